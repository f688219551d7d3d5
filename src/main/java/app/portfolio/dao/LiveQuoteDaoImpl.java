package app.portfolio.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the liveQuotes table: one row per code, replaced by every newer quote.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveQuoteDaoImpl implements LiveQuoteDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<QuoteLive> __insertionAdapterOfQuoteLive;

    public LiveQuoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuoteLive = new EntityInsertionAdapter<QuoteLive>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `liveQuotes` (`code`,`timestamp`,`price`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull QuoteLive entity) {
                statement.bindString(1, entity.getCode());
                statement.bindLong(2, entity.getTimestamp());
                statement.bindDouble(3, entity.getPrice());
            }
        };
    }

    @Override
    public Object insertAll(final List<QuoteLive> quotes, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQuoteLive.insert(quotes);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<QuoteLive>> getAll() {
        final String _sql = "SELECT * FROM liveQuotes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"liveQuotes"}, new Callable<List<QuoteLive>>() {
            @Override
            public List<QuoteLive> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final List<QuoteLive> _result = new ArrayList<QuoteLive>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final QuoteLive _item;
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final float _tmpPrice;
                        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
                        _item = new QuoteLive(_tmpCode,_tmpTimestamp,_tmpPrice);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
