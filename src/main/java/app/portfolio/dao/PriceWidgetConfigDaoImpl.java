/*
 * Stores and reads one price widget configuration per widget id in the price_widget_configurations
 * table, as five columns: the id plus metal, purity, currency and weight unit. Every public method
 * hands its work to CoroutinesRoom.execute together with the caller's Continuation, so callers use
 * them as suspend functions and the database work runs off the calling thread. Writes go through
 * either a combined insert-or-update adapter or a shared delete statement, each wrapped in an
 * explicit transaction. Reads rebuild PriceWidgetConfig objects column by column. Each enum value
 * crosses the database boundary through a pair of private switch methods, one for each direction,
 * that must agree on the exact string for every constant.
 */
package app.portfolio.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig;
import com.norvelio.silver_and_gold_price_calc.enums.Currency;
import com.norvelio.silver_and_gold_price_calc.enums.Metal;
import com.norvelio.silver_and_gold_price_calc.enums.Purity;
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * Data access for the price_widget_configurations table. Each enum column is stored as the
 * constant's exact name, so renaming or removing a constant in Metal, Purity, Currency or
 * WeightUnit makes existing rows unreadable: the matching stringToEnum method throws on the
 * old name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceWidgetConfigDaoImpl implements PriceWidgetConfigDao {
    // The single database handle shared by both adapters, the delete statement and both queries;
    // writes call its transaction methods, and reads pass it to DBUtil.query.
    private final RoomDatabase __db;

    // Built once in the constructor and reused for every upsert call: EntityUpsertionAdapter first
    // runs the insert adapter and, when the insert fails with a uniqueness conflict, runs the
    // update adapter for the same object instead.
    private final EntityUpsertionAdapter<PriceWidgetConfig> __upsertAdapterOfPriceWidgetConfig;

    // One compiled DELETE statement reused across deleteByWidgetId calls; each call must acquire
    // it and release it again, or later calls cannot reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByWidgetId;

    // Only builds the adapters and the shared statement; no SQL runs here, so constructing the DAO
    // does not touch the database.
    public PriceWidgetConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The first adapter writes a new row and the second overwrites an existing one; both bind
        // the same five values in the same order.
        this.__upsertAdapterOfPriceWidgetConfig = new EntityUpsertionAdapter<PriceWidgetConfig>(new EntityInsertionAdapter<PriceWidgetConfig>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The five placeholders follow the column order listed here, so bind below must
                // fill positions 1 to 5 in exactly this order or values land in the wrong columns.
                return "INSERT INTO `price_widget_configurations` (`widgetId`,`metal`,`purity`,`currency`,`weightUnit`) VALUES (?,?,?,?,?)";
            }

            // Enums are stored as the text from the enumToString helpers, so Metal.SILVER with
            // Currency.EUR becomes the strings "SILVER" and "EUR" in positions 2 and 4.
            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement,
                    @NonNull PriceWidgetConfig value) {
                // A null enum getter makes the matching enumToString switch throw
                // NullPointerException before anything is written.
                statement.bindLong(1, value.getWidgetId());
                statement.bindString(2, __Metal_enumToString(value.getMetal()));
                statement.bindString(3, __Purity_enumToString(value.getPurity()));
                statement.bindString(4, __Currency_enumToString(value.getCurrency()));
                statement.bindString(5, __WeightUnit_enumToString(value.getWeightUnit()));
            }
        }, new EntityDeletionOrUpdateAdapter<PriceWidgetConfig>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The SET list rewrites widgetId as well, and the sixth placeholder is the WHERE
                // key, so the row is found by the object's own widget id.
                return "UPDATE `price_widget_configurations` SET `widgetId` = ?,`metal` = ?,`purity` = ?,`currency` = ?,`weightUnit` = ? WHERE `widgetId` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement,
                    @NonNull PriceWidgetConfig value) {
                statement.bindLong(1, value.getWidgetId());
                statement.bindString(2, __Metal_enumToString(value.getMetal()));
                statement.bindString(3, __Purity_enumToString(value.getPurity()));
                statement.bindString(4, __Currency_enumToString(value.getCurrency()));
                statement.bindString(5, __WeightUnit_enumToString(value.getWeightUnit()));
                // Binds the same widget id as position 1, so the SET and WHERE values are equal
                // and an update never moves a row to a different id; a widget id of 7 is written
                // as 7 and matched as 7.
                statement.bindLong(6, value.getWidgetId());
            }
        });
        // SharedSQLiteStatement compiles the DELETE once and hands the same statement back on
        // acquire while no other call holds it.
        this.__preparedStmtOfDeleteByWidgetId = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // One placeholder, filled with the widget id on each call; a delete for an id with
                // no row removes nothing.
                final String _query = "DELETE FROM price_widget_configurations WHERE widgetId = ?";
                return _query;
            }
        };
    }

    // Runs with the inTransaction flag set to true, so CoroutinesRoom.execute uses the database's
    // transaction executor; the returned Object is the suspend result, which completes with Unit
    // once the write has committed.
    @Override
    public Object upsert(final PriceWidgetConfig config,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction keeps the insert attempt and any fallback update in one
                // commit, so a failure in either leaves the table unchanged.
                __db.beginTransaction();
                try {
                    __upsertAdapterOfPriceWidgetConfig.upsert(config);
                    // Must come after the upsert and before endTransaction; if upsert throws, this
                    // line is skipped and endTransaction rolls the transaction back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always runs, so the transaction is closed on both success and exception; an
                    // open transaction would block other writers.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Completes with the number of rows the DELETE removed, which is 0 when no row has that widget
    // id.
    @Override
    public Object deleteByWidgetId(final int widgetId, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Acquired outside the transaction and released in the outer finally, so the
                // shared statement goes back to the pool even if beginning the transaction or the
                // delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWidgetId.acquire();
                int _argIndex = 1;
                // Placeholder indexes start at 1; the int id widens to a long for binding, which
                // keeps negative and large values unchanged.
                _stmt.bindLong(_argIndex, widgetId);
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns how many rows matched the WHERE clause, and
                        // that count becomes the coroutine result.
                        final Integer _result = _stmt.executeUpdateDelete();
                        // Marks the delete for commit; it is reached only when executeUpdateDelete
                        // returned normally.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByWidgetId.release(_stmt);
                }
            }
        }, $completion);
    }

    // Completes with a list of every saved configuration, in whatever order SQLite returns the
    // rows; an empty table gives an empty list, not null.
    @Override
    public Object getAll(final Continuation<? super List<PriceWidgetConfig>> $completion) {
        final String _sql = "SELECT * FROM price_widget_configurations";
        // Takes a pooled query object with zero bound arguments; it is released in the finally
        // block after the cursor closes, so each call uses it exactly once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Handed to CoroutinesRoom.execute, which cancels it when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means no transaction executor is needed, because a single SELECT reads a
        // consistent snapshot by itself.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PriceWidgetConfig>>() {
            @Override
            public List<PriceWidgetConfig> call() {
                // The false argument asks DBUtil.query not to copy the cursor into memory, so rows
                // are read straight from the live cursor, which is why it must be closed in the
                // finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; if any of the
                    // five columns is missing the lookup throws before any row is read, so a
                    // schema mismatch fails at once instead of returning wrong data.
                    final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                    final int _cursorIndexOfMetal = CursorUtil.getColumnIndexOrThrow(_cursor, "metal");
                    final int _cursorIndexOfPurity = CursorUtil.getColumnIndexOrThrow(_cursor, "purity");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weightUnit");
                    // Sized from the row count to avoid resizing while filling; a count of 0 gives
                    // an empty list with no further work.
                    final List<PriceWidgetConfig> _result = new ArrayList<PriceWidgetConfig>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and ends after the last; with no rows the body never runs.
                    while(_cursor.moveToNext()) {
                        final PriceWidgetConfig _item;
                        final int _tmpWidgetId;
                        // Reads the id as an int, matching the int widget id taken by the other
                        // methods.
                        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
                        final Metal _tmpMetal;
                        final String _tmp;
                        // A stored NULL comes back as null here, and the switch in
                        // __Metal_stringToEnum then throws NullPointerException, because a switch
                        // on a null string does.
                        _tmp = _cursor.getString(_cursorIndexOfMetal);
                        // An unknown name throws IllegalArgumentException out of call, so a single
                        // bad row fails the whole read and no partial list is returned.
                        _tmpMetal = __Metal_stringToEnum(_tmp);
                        final Purity _tmpPurity;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPurity);
                        _tmpPurity = __Purity_stringToEnum(_tmp_1);
                        final Currency _tmpCurrency;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCurrency);
                        _tmpCurrency = __Currency_stringToEnum(_tmp_2);
                        final WeightUnit _tmpWeightUnit;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfWeightUnit);
                        _tmpWeightUnit = __WeightUnit_stringToEnum(_tmp_3);
                        // Constructor arguments follow the column order widgetId, metal, purity,
                        // currency, weightUnit; reordering them would swap fields in the result.
                        _item = new PriceWidgetConfig(_tmpWidgetId,_tmpMetal,_tmpPurity,_tmpCurrency,_tmpWeightUnit);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query object is released, and both run on
                    // success and on any exception thrown while mapping rows.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Completes with the matching configuration, or with null when no row has that widget id.
    @Override
    public Object getByWidgetId(final int widgetId, final Continuation<? super PriceWidgetConfig> $completion) {
        final String _sql = "SELECT * FROM price_widget_configurations WHERE widgetId = ?";
        // Acquired with room for one argument, matching the single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound on the calling thread before execution, so the query object already carries the id
        // when call runs on the database executor.
        _statement.bindLong(_argIndex, widgetId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PriceWidgetConfig>() {
            @Override
            public PriceWidgetConfig call() {
                // Same uncopied read as in getAll; the cursor is closed in the finally block
                // below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws before reading if any expected column is absent, just as getAll does.
                    final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                    final int _cursorIndexOfMetal = CursorUtil.getColumnIndexOrThrow(_cursor, "metal");
                    final int _cursorIndexOfPurity = CursorUtil.getColumnIndexOrThrow(_cursor, "purity");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weightUnit");
                    final PriceWidgetConfig _result;
                    // moveToFirst returns false on an empty result; when it succeeds only the
                    // first row is mapped, and any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpWidgetId;
                        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
                        final Metal _tmpMetal;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfMetal);
                        // A stored name that matches no Metal constant throws here instead of
                        // producing a null field.
                        _tmpMetal = __Metal_stringToEnum(_tmp);
                        final Purity _tmpPurity;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPurity);
                        _tmpPurity = __Purity_stringToEnum(_tmp_1);
                        final Currency _tmpCurrency;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCurrency);
                        _tmpCurrency = __Currency_stringToEnum(_tmp_2);
                        final WeightUnit _tmpWeightUnit;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfWeightUnit);
                        _tmpWeightUnit = __WeightUnit_stringToEnum(_tmp_3);
                        // Built only when a row exists, with arguments in the same column order as
                        // in getAll.
                        _result = new PriceWidgetConfig(_tmpWidgetId,_tmpMetal,_tmpPurity,_tmpCurrency,_tmpWeightUnit);
                    } else {
                        // A widget id with no saved row, such as one never upserted or one removed
                        // by deleteByWidgetId, ends here and the coroutine completes with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs for both the found and not-found cases, so the pooled query is always
                    // returned after one use.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Writes each Currency constant as its own name, for example Currency.JPY becomes "JPY"; every
    // string here must match a case label in __Currency_stringToEnum or saved rows cannot be read
    // back. A null argument throws NullPointerException at the switch.
    private String __Currency_enumToString(final Currency _value) {
        switch (_value) {
            case USD: return "USD";
            case INR: return "INR";
            case BDT: return "BDT";
            case CAD: return "CAD";
            case AUD: return "AUD";
            case GBP: return "GBP";
            case JPY: return "JPY";
            case KRW: return "KRW";
            case CNY: return "CNY";
            case CHF: return "CHF";
            case FJD: return "FJD";
            case RUB: return "RUB";
            case RSD: return "RSD";
            case HUF: return "HUF";
            case TRY: return "TRY";
            case TWD: return "TWD";
            case UGX: return "UGX";
            case UAH: return "UAH";
            case AED: return "AED";
            case AFN: return "AFN";
            case AMD: return "AMD";
            case ARS: return "ARS";
            case AZN: return "AZN";
            case BAM: return "BAM";
            case BBD: return "BBD";
            case BGN: return "BGN";
            case BHD: return "BHD";
            case BND: return "BND";
            case BOB: return "BOB";
            case BRL: return "BRL";
            case BSD: return "BSD";
            case BYN: return "BYN";
            case CLP: return "CLP";
            case COP: return "COP";
            case CRC: return "CRC";
            case CUP: return "CUP";
            case CZK: return "CZK";
            case DKK: return "DKK";
            case DOP: return "DOP";
            case DZD: return "DZD";
            case EGP: return "EGP";
            case EUR: return "EUR";
            case GEL: return "GEL";
            case GHS: return "GHS";
            case GMD: return "GMD";
            case GTQ: return "GTQ";
            case HKD: return "HKD";
            case HRK: return "HRK";
            case IDR: return "IDR";
            case ILS: return "ILS";
            case IQD: return "IQD";
            case IRR: return "IRR";
            case ISK: return "ISK";
            case JMD: return "JMD";
            case JOD: return "JOD";
            case KES: return "KES";
            case KHR: return "KHR";
            case KWD: return "KWD";
            case KZT: return "KZT";
            case LAK: return "LAK";
            case LBP: return "LBP";
            case LKR: return "LKR";
            case MAD: return "MAD";
            case MDL: return "MDL";
            case MGA: return "MGA";
            case MKD: return "MKD";
            case MUR: return "MUR";
            case MVR: return "MVR";
            case MXN: return "MXN";
            case MYR: return "MYR";
            case NAD: return "NAD";
            case NGN: return "NGN";
            case NOK: return "NOK";
            case NPR: return "NPR";
            case NZD: return "NZD";
            case OMR: return "OMR";
            case PAB: return "PAB";
            case PEN: return "PEN";
            case PHP: return "PHP";
            case PKR: return "PKR";
            case PLN: return "PLN";
            case PYG: return "PYG";
            case QAR: return "QAR";
            case RON: return "RON";
            case SAR: return "SAR";
            case SCR: return "SCR";
            case SEK: return "SEK";
            case SGD: return "SGD";
            case SYP: return "SYP";
            case THB: return "THB";
            case TND: return "TND";
            case UYU: return "UYU";
            case VES: return "VES";
            case VND: return "VND";
            case ZAR: return "ZAR";
            case BTC: return "BTC";
            // Reached only by a Currency constant with no case above, so adding a constant to the
            // enum without a case here makes saving that currency throw.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Matching is exact and case-sensitive: "EUR" maps to Currency.EUR, while "eur" or " EUR"
    // falls through to the default and throws.
    private Currency __Currency_stringToEnum(final String value) {
        switch (value) {
            case "USD": {
                return Currency.USD;
            }
            case "INR": {
                return Currency.INR;
            }
            case "BDT": {
                return Currency.BDT;
            }
            case "CAD": {
                return Currency.CAD;
            }
            case "AUD": {
                return Currency.AUD;
            }
            case "GBP": {
                return Currency.GBP;
            }
            case "JPY": {
                return Currency.JPY;
            }
            case "KRW": {
                return Currency.KRW;
            }
            case "CNY": {
                return Currency.CNY;
            }
            case "CHF": {
                return Currency.CHF;
            }
            case "FJD": {
                return Currency.FJD;
            }
            case "RUB": {
                return Currency.RUB;
            }
            case "RSD": {
                return Currency.RSD;
            }
            case "HUF": {
                return Currency.HUF;
            }
            case "TRY": {
                return Currency.TRY;
            }
            case "TWD": {
                return Currency.TWD;
            }
            case "UGX": {
                return Currency.UGX;
            }
            case "UAH": {
                return Currency.UAH;
            }
            case "AED": {
                return Currency.AED;
            }
            case "AFN": {
                return Currency.AFN;
            }
            case "AMD": {
                return Currency.AMD;
            }
            case "ARS": {
                return Currency.ARS;
            }
            case "AZN": {
                return Currency.AZN;
            }
            case "BAM": {
                return Currency.BAM;
            }
            case "BBD": {
                return Currency.BBD;
            }
            case "BGN": {
                return Currency.BGN;
            }
            case "BHD": {
                return Currency.BHD;
            }
            case "BND": {
                return Currency.BND;
            }
            case "BOB": {
                return Currency.BOB;
            }
            case "BRL": {
                return Currency.BRL;
            }
            case "BSD": {
                return Currency.BSD;
            }
            case "BYN": {
                return Currency.BYN;
            }
            case "CLP": {
                return Currency.CLP;
            }
            case "COP": {
                return Currency.COP;
            }
            case "CRC": {
                return Currency.CRC;
            }
            case "CUP": {
                return Currency.CUP;
            }
            case "CZK": {
                return Currency.CZK;
            }
            case "DKK": {
                return Currency.DKK;
            }
            case "DOP": {
                return Currency.DOP;
            }
            case "DZD": {
                return Currency.DZD;
            }
            case "EGP": {
                return Currency.EGP;
            }
            case "EUR": {
                return Currency.EUR;
            }
            case "GEL": {
                return Currency.GEL;
            }
            case "GHS": {
                return Currency.GHS;
            }
            case "GMD": {
                return Currency.GMD;
            }
            case "GTQ": {
                return Currency.GTQ;
            }
            case "HKD": {
                return Currency.HKD;
            }
            case "HRK": {
                return Currency.HRK;
            }
            case "IDR": {
                return Currency.IDR;
            }
            case "ILS": {
                return Currency.ILS;
            }
            case "IQD": {
                return Currency.IQD;
            }
            case "IRR": {
                return Currency.IRR;
            }
            case "ISK": {
                return Currency.ISK;
            }
            case "JMD": {
                return Currency.JMD;
            }
            case "JOD": {
                return Currency.JOD;
            }
            case "KES": {
                return Currency.KES;
            }
            case "KHR": {
                return Currency.KHR;
            }
            case "KWD": {
                return Currency.KWD;
            }
            case "KZT": {
                return Currency.KZT;
            }
            case "LAK": {
                return Currency.LAK;
            }
            case "LBP": {
                return Currency.LBP;
            }
            case "LKR": {
                return Currency.LKR;
            }
            case "MAD": {
                return Currency.MAD;
            }
            case "MDL": {
                return Currency.MDL;
            }
            case "MGA": {
                return Currency.MGA;
            }
            case "MKD": {
                return Currency.MKD;
            }
            case "MUR": {
                return Currency.MUR;
            }
            case "MVR": {
                return Currency.MVR;
            }
            case "MXN": {
                return Currency.MXN;
            }
            case "MYR": {
                return Currency.MYR;
            }
            case "NAD": {
                return Currency.NAD;
            }
            case "NGN": {
                return Currency.NGN;
            }
            case "NOK": {
                return Currency.NOK;
            }
            case "NPR": {
                return Currency.NPR;
            }
            case "NZD": {
                return Currency.NZD;
            }
            case "OMR": {
                return Currency.OMR;
            }
            case "PAB": {
                return Currency.PAB;
            }
            case "PEN": {
                return Currency.PEN;
            }
            case "PHP": {
                return Currency.PHP;
            }
            case "PKR": {
                return Currency.PKR;
            }
            case "PLN": {
                return Currency.PLN;
            }
            case "PYG": {
                return Currency.PYG;
            }
            case "QAR": {
                return Currency.QAR;
            }
            case "RON": {
                return Currency.RON;
            }
            case "SAR": {
                return Currency.SAR;
            }
            case "SCR": {
                return Currency.SCR;
            }
            case "SEK": {
                return Currency.SEK;
            }
            case "SGD": {
                return Currency.SGD;
            }
            case "SYP": {
                return Currency.SYP;
            }
            case "THB": {
                return Currency.THB;
            }
            case "TND": {
                return Currency.TND;
            }
            case "UYU": {
                return Currency.UYU;
            }
            case "VES": {
                return Currency.VES;
            }
            case "VND": {
                return Currency.VND;
            }
            case "ZAR": {
                return Currency.ZAR;
            }
            case "BTC": {
                return Currency.BTC;
            }
            // Raised for any stored text that is not one of the listed names, which aborts the
            // whole read that reached it.
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    // Stores the metal by name, so Metal.PALLADIUM is written as "PALLADIUM"; the four names must
    // match the labels in __Metal_stringToEnum.
    private String __Metal_enumToString(final Metal _value) {
        switch (_value) {
            case GOLD: return "GOLD";
            case SILVER: return "SILVER";
            case PLATINUM: return "PLATINUM";
            case PALLADIUM: return "PALLADIUM";
            // Only a Metal constant missing from the cases above reaches this throw.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // The reverse of __Metal_enumToString; text saved by that method always maps back to the same
    // constant.
    private Metal __Metal_stringToEnum(final String value) {
        switch (value) {
            case "GOLD": {
                return Metal.GOLD;
            }
            case "SILVER": {
                return Metal.SILVER;
            }
            case "PLATINUM": {
                return Metal.PLATINUM;
            }
            case "PALLADIUM": {
                return Metal.PALLADIUM;
            }
            // Any other text, including a lowercase form such as "gold", ends here with
            // IllegalArgumentException.
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    // Each purity is stored under its full constant name, metal prefix included, so
    // Purity.SILVER_925 is written as "SILVER_925" and a name alone tells the metal and grade
    // apart.
    private String __Purity_enumToString(final Purity _value) {
        switch (_value) {
            case GOLD_250: return "GOLD_250";
            case GOLD_292: return "GOLD_292";
            case GOLD_333: return "GOLD_333";
            case GOLD_375: return "GOLD_375";
            case GOLD_417: return "GOLD_417";
            case GOLD_458: return "GOLD_458";
            case GOLD_500: return "GOLD_500";
            case GOLD_542: return "GOLD_542";
            case GOLD_585: return "GOLD_585";
            case GOLD_625: return "GOLD_625";
            case GOLD_667: return "GOLD_667";
            case GOLD_708: return "GOLD_708";
            case GOLD_750: return "GOLD_750";
            case GOLD_792: return "GOLD_792";
            case GOLD_800: return "GOLD_800";
            case GOLD_833: return "GOLD_833";
            case GOLD_875: return "GOLD_875";
            case GOLD_900: return "GOLD_900";
            case GOLD_916: return "GOLD_916";
            case GOLD_958: return "GOLD_958";
            case GOLD_986: return "GOLD_986";
            case GOLD_999: return "GOLD_999";
            case SILVER_999: return "SILVER_999";
            case SILVER_980: return "SILVER_980";
            case SILVER_970: return "SILVER_970";
            case SILVER_958: return "SILVER_958";
            case SILVER_950: return "SILVER_950";
            case SILVER_940: return "SILVER_940";
            case SILVER_935: return "SILVER_935";
            case SILVER_930: return "SILVER_930";
            case SILVER_925: return "SILVER_925";
            case SILVER_916: return "SILVER_916";
            case SILVER_915: return "SILVER_915";
            case SILVER_900: return "SILVER_900";
            case SILVER_875: return "SILVER_875";
            case SILVER_844: return "SILVER_844";
            case SILVER_840: return "SILVER_840";
            case SILVER_835: return "SILVER_835";
            case SILVER_833: return "SILVER_833";
            case SILVER_830: return "SILVER_830";
            case SILVER_813: return "SILVER_813";
            case SILVER_800: return "SILVER_800";
            case SILVER_750: return "SILVER_750";
            case SILVER_720: return "SILVER_720";
            case SILVER_700: return "SILVER_700";
            case SILVER_687: return "SILVER_687";
            case SILVER_625: return "SILVER_625";
            case SILVER_600: return "SILVER_600";
            case PLATINUM_999: return "PLATINUM_999";
            case PLATINUM_950: return "PLATINUM_950";
            case PLATINUM_900: return "PLATINUM_900";
            case PLATINUM_850: return "PLATINUM_850";
            case PLATINUM_750: return "PLATINUM_750";
            case PALLADIUM_999: return "PALLADIUM_999";
            case PALLADIUM_950: return "PALLADIUM_950";
            case PALLADIUM_500: return "PALLADIUM_500";
            // A Purity constant added without a matching case here makes upsert throw for
            // configurations that use it.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Must accept every string __Purity_enumToString can produce; a case removed here while the
    // constant still exists makes rows with that purity unreadable.
    private Purity __Purity_stringToEnum(final String value) {
        switch (value) {
            case "GOLD_250": {
                return Purity.GOLD_250;
            }
            case "GOLD_292": {
                return Purity.GOLD_292;
            }
            case "GOLD_333": {
                return Purity.GOLD_333;
            }
            case "GOLD_375": {
                return Purity.GOLD_375;
            }
            case "GOLD_417": {
                return Purity.GOLD_417;
            }
            case "GOLD_458": {
                return Purity.GOLD_458;
            }
            case "GOLD_500": {
                return Purity.GOLD_500;
            }
            case "GOLD_542": {
                return Purity.GOLD_542;
            }
            case "GOLD_585": {
                return Purity.GOLD_585;
            }
            case "GOLD_625": {
                return Purity.GOLD_625;
            }
            case "GOLD_667": {
                return Purity.GOLD_667;
            }
            case "GOLD_708": {
                return Purity.GOLD_708;
            }
            case "GOLD_750": {
                return Purity.GOLD_750;
            }
            case "GOLD_792": {
                return Purity.GOLD_792;
            }
            case "GOLD_800": {
                return Purity.GOLD_800;
            }
            case "GOLD_833": {
                return Purity.GOLD_833;
            }
            case "GOLD_875": {
                return Purity.GOLD_875;
            }
            case "GOLD_900": {
                return Purity.GOLD_900;
            }
            case "GOLD_916": {
                return Purity.GOLD_916;
            }
            case "GOLD_958": {
                return Purity.GOLD_958;
            }
            case "GOLD_986": {
                return Purity.GOLD_986;
            }
            case "GOLD_999": {
                return Purity.GOLD_999;
            }
            case "SILVER_999": {
                return Purity.SILVER_999;
            }
            case "SILVER_980": {
                return Purity.SILVER_980;
            }
            case "SILVER_970": {
                return Purity.SILVER_970;
            }
            case "SILVER_958": {
                return Purity.SILVER_958;
            }
            case "SILVER_950": {
                return Purity.SILVER_950;
            }
            case "SILVER_940": {
                return Purity.SILVER_940;
            }
            case "SILVER_935": {
                return Purity.SILVER_935;
            }
            case "SILVER_930": {
                return Purity.SILVER_930;
            }
            case "SILVER_925": {
                return Purity.SILVER_925;
            }
            case "SILVER_916": {
                return Purity.SILVER_916;
            }
            case "SILVER_915": {
                return Purity.SILVER_915;
            }
            case "SILVER_900": {
                return Purity.SILVER_900;
            }
            case "SILVER_875": {
                return Purity.SILVER_875;
            }
            case "SILVER_844": {
                return Purity.SILVER_844;
            }
            case "SILVER_840": {
                return Purity.SILVER_840;
            }
            case "SILVER_835": {
                return Purity.SILVER_835;
            }
            case "SILVER_833": {
                return Purity.SILVER_833;
            }
            case "SILVER_830": {
                return Purity.SILVER_830;
            }
            case "SILVER_813": {
                return Purity.SILVER_813;
            }
            case "SILVER_800": {
                return Purity.SILVER_800;
            }
            case "SILVER_750": {
                return Purity.SILVER_750;
            }
            case "SILVER_720": {
                return Purity.SILVER_720;
            }
            case "SILVER_700": {
                return Purity.SILVER_700;
            }
            case "SILVER_687": {
                return Purity.SILVER_687;
            }
            case "SILVER_625": {
                return Purity.SILVER_625;
            }
            case "SILVER_600": {
                return Purity.SILVER_600;
            }
            case "PLATINUM_999": {
                return Purity.PLATINUM_999;
            }
            case "PLATINUM_950": {
                return Purity.PLATINUM_950;
            }
            case "PLATINUM_900": {
                return Purity.PLATINUM_900;
            }
            case "PLATINUM_850": {
                return Purity.PLATINUM_850;
            }
            case "PLATINUM_750": {
                return Purity.PLATINUM_750;
            }
            case "PALLADIUM_999": {
                return Purity.PALLADIUM_999;
            }
            case "PALLADIUM_950": {
                return Purity.PALLADIUM_950;
            }
            case "PALLADIUM_500": {
                return Purity.PALLADIUM_500;
            }
            // Stored purity text with no matching case throws, which fails the entire getAll or
            // getByWidgetId call that read it.
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    // Stores weight units by name, for example WeightUnit.TROY_OUNCE as "TROY_OUNCE"; the thirteen
    // names here match the thirteen labels in __WeightUnit_stringToEnum.
    private String __WeightUnit_enumToString(final WeightUnit _value) {
        switch (_value) {
            case TROY_OUNCE: return "TROY_OUNCE";
            case GRAM: return "GRAM";
            case MILLIGRAM: return "MILLIGRAM";
            case KILOGRAM: return "KILOGRAM";
            case POUND: return "POUND";
            case GRAIN: return "GRAIN";
            case DWT: return "DWT";
            case TOLA: return "TOLA";
            case TAEL: return "TAEL";
            case TAIWAN_MACE: return "TAIWAN_MACE";
            case TAIWAN_TAEL: return "TAIWAN_TAEL";
            case BAHT: return "BAHT";
            case MITHQAL: return "MITHQAL";
            // Reached only by a WeightUnit constant that has no case above.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Exact, case-sensitive match on the stored text; "Gram" or "gram" does not map to
    // WeightUnit.GRAM and throws.
    private WeightUnit __WeightUnit_stringToEnum(final String value) {
        switch (value) {
            case "TROY_OUNCE": {
                return WeightUnit.TROY_OUNCE;
            }
            case "GRAM": {
                return WeightUnit.GRAM;
            }
            case "MILLIGRAM": {
                return WeightUnit.MILLIGRAM;
            }
            case "KILOGRAM": {
                return WeightUnit.KILOGRAM;
            }
            case "POUND": {
                return WeightUnit.POUND;
            }
            case "GRAIN": {
                return WeightUnit.GRAIN;
            }
            case "DWT": {
                return WeightUnit.DWT;
            }
            case "TOLA": {
                return WeightUnit.TOLA;
            }
            case "TAEL": {
                return WeightUnit.TAEL;
            }
            case "TAIWAN_MACE": {
                return WeightUnit.TAIWAN_MACE;
            }
            case "TAIWAN_TAEL": {
                return WeightUnit.TAIWAN_TAEL;
            }
            case "BAHT": {
                return WeightUnit.BAHT;
            }
            case "MITHQAL": {
                return WeightUnit.MITHQAL;
            }
            // Stored weight-unit text with no matching case ends the read here with
            // IllegalArgumentException.
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        // Returns the shared immutable empty list from Collections, so callers cannot add entries
        // to it.
        return Collections.emptyList();
    }
}
