package app.portfolio.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the historyQuotes table: one row per code and date.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryQuoteDaoImpl implements HistoryQuoteDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<QuoteHistory> __insertionAdapterOfQuoteHistory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    public HistoryQuoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuoteHistory = new EntityInsertionAdapter<QuoteHistory>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `historyQuotes` (`code`,`date`,`price`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull QuoteHistory entity) {
                statement.bindString(1, entity.getCode());
                statement.bindString(2, entity.getDate());
                statement.bindDouble(3, entity.getPrice());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM historyQuotes WHERE date < ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertAll(final List<QuoteHistory> quotes, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQuoteHistory.insert(quotes);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<QuoteHistory>> getAll() {
        final String _sql = "SELECT * FROM historyQuotes ORDER BY date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"historyQuotes"}, new Callable<List<QuoteHistory>>() {
            @Override
            public List<QuoteHistory> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final List<QuoteHistory> _result = new ArrayList<QuoteHistory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final QuoteHistory _item;
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final float _tmpPrice;
                        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
                        _item = new QuoteHistory(_tmpCode,_tmpDate,_tmpPrice);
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

    @Override
    public Object deleteBefore(final String cutoff, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, cutoff);
                try {
                    __db.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteBefore.release(_stmt);
                }
            }
        }, $completion);
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
