/*
 * Implements PortfolioDao on a Room database for the portfolioItems table. Writes go through an
 * insertion adapter, an update adapter and a shared delete-by-id statement, each run in an
 * explicit transaction through CoroutinesRoom. Reads run cursor queries and rebuild PortfolioItem
 * objects column by column. The enum fields (metal, purity, weight unit, currency) are stored as
 * their constant names and translated both ways by private switch converters, used by the insert
 * and update bindings and by both row readers. getAll and count return Flows that re-query after
 * table changes; the other four methods are one-shot suspend calls whose result reaches the caller
 * through the Continuation argument.
 */
package app.portfolio.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem;
import com.norvelio.silver_and_gold_price_calc.enums.Currency;
import com.norvelio.silver_and_gold_price_calc.enums.Metal;
import com.norvelio.silver_and_gold_price_calc.enums.Purity;
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * The adapter fields use raw types, so calls such as insertAndReturnId and handle would warn as
 * unchecked. The finalize overrides below use the deprecated Object.finalize; the suppression
 * silences both kinds of warning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PortfolioDaoImpl implements PortfolioDao {
    // The one database every query and transaction runs against. The adapters and the shared
    // statement are built on this same instance, so a transaction begun here also covers their
    // statements.
    private final RoomDatabase database;

    // Writes a whole PortfolioItem with INSERT OR REPLACE; insert is its only user.
    private final EntityInsertionAdapter insertAdapter;

    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    // Overwrites every column of the row whose id matches the item's id; update is its only user.
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    // A compiled DELETE reused across calls. deleteById acquires it, binds the id, runs it and
    // must release it afterwards so later calls can take it again.
    private final SharedSQLiteStatement deleteByIdStatement;

    // Each createQuery below supplies SQL text and each bind fills its placeholders in the same
    // column order as that text. Reordering columns on one side only would store values in the
    // wrong columns.
    public PortfolioDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PortfolioItem>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL and passes any other id through
                // unchanged. A not-yet-saved item with id 0 is therefore written without a key of
                // its own. With OR REPLACE, an item carrying an id that already exists replaces
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `portfolioItems` (`id`,`name`,`timestamp`,`metal`,`purity`,`weight`,`weightUnit`,`currency`,`purchasePrice`,`numberOfUnits`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PortfolioItem entity) {
                // Position 1 feeds the nullif placeholder. For example, id 0 is written as NULL,
                // while id 42 stays 42 and replaces any existing row with id 42.
                statement.bindLong(1, entity.getId());
                // name may be null, so it is bound with bindNull to store SQL NULL. The readers
                // map that NULL back to a null name.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getTimestamp());
                // Enum values are written as their constant names. A null metal, purity, unit or
                // currency makes the converter's switch throw NullPointerException. That happens
                // before the statement runs, and the surrounding transaction is then rolled back.
                statement.bindString(4, PortfolioDaoImpl.this.__Metal_enumToString(entity.getMetal()));
                statement.bindString(5, PortfolioDaoImpl.this.__Purity_enumToString(entity.getPurity()));
                // Weight and purchase price are bound as doubles but read back with getFloat, so a
                // value comes back at float precision. For example, 1.1f widens to a double, is
                // stored, and returns as 1.1f.
                statement.bindDouble(6, entity.getWeight());
                statement.bindString(7, PortfolioDaoImpl.this.__WeightUnit_enumToString(entity.getWeightUnit()));
                statement.bindString(8, PortfolioDaoImpl.this.__Currency_enumToString(entity.getCurrency()));
                statement.bindDouble(9, entity.getPurchasePrice());
                // Bound as a long but read back with getInt, so only values within int range
                // round-trip unchanged.
                statement.bindLong(10, entity.getNumberOfUnits());
                // comment is optional like name, and NULL marks its absence in the column.
                if (entity.getComment() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getComment());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PortfolioItem>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `portfolioItems` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PortfolioItem entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PortfolioItem>(database) {
            @Override
            protected String createQuery() {
                // Every column is rewritten, including id set to itself, for the row matched by
                // the id at position 12. OR ABORT makes a constraint violation cancel this
                // statement and throw. update then skips setTransactionSuccessful, so the
                // transaction rolls back.
                return "UPDATE OR ABORT `portfolioItems` SET `id` = ?,`name` = ?,`timestamp` = ?,`metal` = ?,`purity` = ?,`weight` = ?,`weightUnit` = ?,`currency` = ?,`purchasePrice` = ?,`numberOfUnits` = ?,`comment` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PortfolioItem entity) {
                // Positions 1 to 11 mirror the insert binding, except that id is bound directly.
                // There is no nullif here, so an id of 0 is written as 0.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getTimestamp());
                statement.bindString(4, PortfolioDaoImpl.this.__Metal_enumToString(entity.getMetal()));
                statement.bindString(5, PortfolioDaoImpl.this.__Purity_enumToString(entity.getPurity()));
                statement.bindDouble(6, entity.getWeight());
                statement.bindString(7, PortfolioDaoImpl.this.__WeightUnit_enumToString(entity.getWeightUnit()));
                statement.bindString(8, PortfolioDaoImpl.this.__Currency_enumToString(entity.getCurrency()));
                statement.bindDouble(9, entity.getPurchasePrice());
                statement.bindLong(10, entity.getNumberOfUnits());
                if (entity.getComment() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getComment());
                }
                // The WHERE key reuses the item's own id, so the row keeps its key. An id with no
                // matching row updates zero rows and raises no error.
                statement.bindLong(12, entity.getId());
            }
        };
        // Only the SQL is fixed here. The id placeholder is bound on every call in deleteById, and
        // the compiled form is shared between those calls.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM portfolioItems WHERE id = ?";
                return query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns a shared immutable list, so a caller cannot add converters
        // to it.
        return Collections.emptyList();
    }

    // Maps each Currency constant to the identical text stored in the currency column, for example
    // Currency.EUR to "EUR". __Currency_stringToEnum is the reverse. Both switches must list the
    // same names, or rows written through one cannot be read through the other. A null argument
    // makes the enum switch throw NullPointerException.
    private String __Currency_enumToString(final Currency _value) {
        switch (_value) {
            case AED: {
                return "AED";
            }
            case AFN: {
                return "AFN";
            }
            case AMD: {
                return "AMD";
            }
            case ARS: {
                return "ARS";
            }
            case AUD: {
                return "AUD";
            }
            case AZN: {
                return "AZN";
            }
            case BAM: {
                return "BAM";
            }
            case BBD: {
                return "BBD";
            }
            case BDT: {
                return "BDT";
            }
            case BGN: {
                return "BGN";
            }
            case BHD: {
                return "BHD";
            }
            case BND: {
                return "BND";
            }
            case BOB: {
                return "BOB";
            }
            case BRL: {
                return "BRL";
            }
            case BTC: {
                return "BTC";
            }
            case BSD: {
                return "BSD";
            }
            case BYN: {
                return "BYN";
            }
            case DZD: {
                return "DZD";
            }
            case CAD: {
                return "CAD";
            }
            case CHF: {
                return "CHF";
            }
            case CLP: {
                return "CLP";
            }
            case CNY: {
                return "CNY";
            }
            case COP: {
                return "COP";
            }
            case CRC: {
                return "CRC";
            }
            case CUP: {
                return "CUP";
            }
            case CZK: {
                return "CZK";
            }
            case DKK: {
                return "DKK";
            }
            case DOP: {
                return "DOP";
            }
            case EGP: {
                return "EGP";
            }
            case EUR: {
                return "EUR";
            }
            case FJD: {
                return "FJD";
            }
            case GBP: {
                return "GBP";
            }
            case GEL: {
                return "GEL";
            }
            case GHS: {
                return "GHS";
            }
            case GMD: {
                return "GMD";
            }
            case GTQ: {
                return "GTQ";
            }
            case HKD: {
                return "HKD";
            }
            case HRK: {
                return "HRK";
            }
            case HUF: {
                return "HUF";
            }
            case IDR: {
                return "IDR";
            }
            case ILS: {
                return "ILS";
            }
            case INR: {
                return "INR";
            }
            case IQD: {
                return "IQD";
            }
            case IRR: {
                return "IRR";
            }
            case ISK: {
                return "ISK";
            }
            case JMD: {
                return "JMD";
            }
            case JOD: {
                return "JOD";
            }
            case JPY: {
                return "JPY";
            }
            case KES: {
                return "KES";
            }
            case KHR: {
                return "KHR";
            }
            case KRW: {
                return "KRW";
            }
            case KWD: {
                return "KWD";
            }
            case KZT: {
                return "KZT";
            }
            case LAK: {
                return "LAK";
            }
            case LBP: {
                return "LBP";
            }
            case LKR: {
                return "LKR";
            }
            case MAD: {
                return "MAD";
            }
            case MDL: {
                return "MDL";
            }
            case MGA: {
                return "MGA";
            }
            case MKD: {
                return "MKD";
            }
            case MUR: {
                return "MUR";
            }
            case MVR: {
                return "MVR";
            }
            case MXN: {
                return "MXN";
            }
            case MYR: {
                return "MYR";
            }
            case NAD: {
                return "NAD";
            }
            case NGN: {
                return "NGN";
            }
            case NOK: {
                return "NOK";
            }
            case NPR: {
                return "NPR";
            }
            case NZD: {
                return "NZD";
            }
            case OMR: {
                return "OMR";
            }
            case PAB: {
                return "PAB";
            }
            case PEN: {
                return "PEN";
            }
            case PHP: {
                return "PHP";
            }
            case PKR: {
                return "PKR";
            }
            case PLN: {
                return "PLN";
            }
            case PYG: {
                return "PYG";
            }
            case QAR: {
                return "QAR";
            }
            case RON: {
                return "RON";
            }
            case RSD: {
                return "RSD";
            }
            case RUB: {
                return "RUB";
            }
            case SAR: {
                return "SAR";
            }
            case SCR: {
                return "SCR";
            }
            case SEK: {
                return "SEK";
            }
            case SGD: {
                return "SGD";
            }
            case SYP: {
                return "SYP";
            }
            case THB: {
                return "THB";
            }
            case TND: {
                return "TND";
            }
            case TRY: {
                return "TRY";
            }
            case TWD: {
                return "TWD";
            }
            case UAH: {
                return "UAH";
            }
            case UGX: {
                return "UGX";
            }
            case USD: {
                return "USD";
            }
            case UYU: {
                return "UYU";
            }
            case VES: {
                return "VES";
            }
            case VND: {
                return "VND";
            }
            case ZAR: {
                return "ZAR";
            }
            // Reached only for a Currency constant that has no case above. Any insert or update
            // carrying such a currency then fails with this exception.
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Matches the stored text exactly and case-sensitively: "EUR" yields Currency.EUR, but "eur"
    // or "EUR " falls to the default. A NULL column read as a null string makes the string switch
    // throw NullPointerException.
    private Currency __Currency_stringToEnum(final String _value) {
        switch (_value) {
            case "AED":
                return Currency.AED;
            case "AFN":
                return Currency.AFN;
            case "AMD":
                return Currency.AMD;
            case "ARS":
                return Currency.ARS;
            case "AUD":
                return Currency.AUD;
            case "AZN":
                return Currency.AZN;
            case "BAM":
                return Currency.BAM;
            case "BBD":
                return Currency.BBD;
            case "BDT":
                return Currency.BDT;
            case "BGN":
                return Currency.BGN;
            case "BHD":
                return Currency.BHD;
            case "BND":
                return Currency.BND;
            case "BOB":
                return Currency.BOB;
            case "BRL":
                return Currency.BRL;
            case "BSD":
                return Currency.BSD;
            case "BTC":
                return Currency.BTC;
            case "BYN":
                return Currency.BYN;
            case "CAD":
                return Currency.CAD;
            case "CHF":
                return Currency.CHF;
            case "CLP":
                return Currency.CLP;
            case "CNY":
                return Currency.CNY;
            case "COP":
                return Currency.COP;
            case "CRC":
                return Currency.CRC;
            case "CUP":
                return Currency.CUP;
            case "CZK":
                return Currency.CZK;
            case "DKK":
                return Currency.DKK;
            case "DOP":
                return Currency.DOP;
            case "DZD":
                return Currency.DZD;
            case "EGP":
                return Currency.EGP;
            case "EUR":
                return Currency.EUR;
            case "FJD":
                return Currency.FJD;
            case "GBP":
                return Currency.GBP;
            case "GEL":
                return Currency.GEL;
            case "GHS":
                return Currency.GHS;
            case "GMD":
                return Currency.GMD;
            case "GTQ":
                return Currency.GTQ;
            case "HKD":
                return Currency.HKD;
            case "HRK":
                return Currency.HRK;
            case "HUF":
                return Currency.HUF;
            case "IDR":
                return Currency.IDR;
            case "ILS":
                return Currency.ILS;
            case "INR":
                return Currency.INR;
            case "IQD":
                return Currency.IQD;
            case "IRR":
                return Currency.IRR;
            case "ISK":
                return Currency.ISK;
            case "JMD":
                return Currency.JMD;
            case "JOD":
                return Currency.JOD;
            case "JPY":
                return Currency.JPY;
            case "KES":
                return Currency.KES;
            case "KHR":
                return Currency.KHR;
            case "KRW":
                return Currency.KRW;
            case "KWD":
                return Currency.KWD;
            case "KZT":
                return Currency.KZT;
            case "LAK":
                return Currency.LAK;
            case "LBP":
                return Currency.LBP;
            case "LKR":
                return Currency.LKR;
            case "MAD":
                return Currency.MAD;
            case "MDL":
                return Currency.MDL;
            case "MGA":
                return Currency.MGA;
            case "MKD":
                return Currency.MKD;
            case "MUR":
                return Currency.MUR;
            case "MVR":
                return Currency.MVR;
            case "MXN":
                return Currency.MXN;
            case "MYR":
                return Currency.MYR;
            case "NAD":
                return Currency.NAD;
            case "NGN":
                return Currency.NGN;
            case "NOK":
                return Currency.NOK;
            case "NPR":
                return Currency.NPR;
            case "NZD":
                return Currency.NZD;
            case "OMR":
                return Currency.OMR;
            case "PAB":
                return Currency.PAB;
            case "PEN":
                return Currency.PEN;
            case "PHP":
                return Currency.PHP;
            case "PKR":
                return Currency.PKR;
            case "PLN":
                return Currency.PLN;
            case "PYG":
                return Currency.PYG;
            case "QAR":
                return Currency.QAR;
            case "RON":
                return Currency.RON;
            case "RSD":
                return Currency.RSD;
            case "RUB":
                return Currency.RUB;
            case "SAR":
                return Currency.SAR;
            case "SCR":
                return Currency.SCR;
            case "SEK":
                return Currency.SEK;
            case "SGD":
                return Currency.SGD;
            case "SYP":
                return Currency.SYP;
            case "THB":
                return Currency.THB;
            case "TND":
                return Currency.TND;
            case "TRY":
                return Currency.TRY;
            case "TWD":
                return Currency.TWD;
            case "UAH":
                return Currency.UAH;
            case "UGX":
                return Currency.UGX;
            case "USD":
                return Currency.USD;
            case "UYU":
                return Currency.UYU;
            case "VES":
                return Currency.VES;
            case "VND":
                return Currency.VND;
            case "ZAR":
                return Currency.ZAR;
            // An unknown stored name throws out of the reader's cursor loop. The reader's finally
            // still closes the cursor, but the whole query fails rather than skipping the row.
            default:{
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // Stores each Metal constant under its own name, for example Metal.SILVER as "SILVER".
    // __Metal_stringToEnum must accept exactly these names for stored rows to load.
    private String __Metal_enumToString(final Metal _value) {
        switch (_value) {
            case GOLD: {
                return "GOLD";
            }
            case SILVER: {
                return "SILVER";
            }
            case PLATINUM: {
                return "PLATINUM";
            }
            case PALLADIUM: {
                return "PALLADIUM";
            }
            // Only a Metal constant with no case above lands here, which makes the write that
            // bound it fail.
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Exact, case-sensitive reverse of __Metal_enumToString. Anything other than the four names
    // listed throws, which aborts the surrounding read.
    private Metal __Metal_stringToEnum(final String _value) {
        switch (_value) {
            case "GOLD":
                return Metal.GOLD;
            case "SILVER":
                return Metal.SILVER;
            case "PLATINUM":
                return Metal.PLATINUM;
            case "PALLADIUM":
                return Metal.PALLADIUM;
            default:{
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // Stores each Purity constant under its own name, for example Purity.SILVER_925 as
    // "SILVER_925". The metal prefix is part of the stored text, and no check here ties a purity
    // to the item's metal column.
    private String __Purity_enumToString(final Purity _value) {
        switch (_value) {
            case GOLD_999: {
                return "GOLD_999";
            }
            case GOLD_986: {
                return "GOLD_986";
            }
            case GOLD_958: {
                return "GOLD_958";
            }
            case GOLD_916: {
                return "GOLD_916";
            }
            case GOLD_900: {
                return "GOLD_900";
            }
            case GOLD_875: {
                return "GOLD_875";
            }
            case GOLD_833: {
                return "GOLD_833";
            }
            case GOLD_800: {
                return "GOLD_800";
            }
            case GOLD_792: {
                return "GOLD_792";
            }
            case GOLD_750: {
                return "GOLD_750";
            }
            case GOLD_708: {
                return "GOLD_708";
            }
            case GOLD_667: {
                return "GOLD_667";
            }
            case GOLD_625: {
                return "GOLD_625";
            }
            case GOLD_585: {
                return "GOLD_585";
            }
            case GOLD_542: {
                return "GOLD_542";
            }
            case GOLD_500: {
                return "GOLD_500";
            }
            case GOLD_458: {
                return "GOLD_458";
            }
            case GOLD_417: {
                return "GOLD_417";
            }
            case GOLD_375: {
                return "GOLD_375";
            }
            case GOLD_333: {
                return "GOLD_333";
            }
            case GOLD_292: {
                return "GOLD_292";
            }
            case GOLD_250: {
                return "GOLD_250";
            }
            case SILVER_999: {
                return "SILVER_999";
            }
            case SILVER_980: {
                return "SILVER_980";
            }
            case SILVER_970: {
                return "SILVER_970";
            }
            case SILVER_958: {
                return "SILVER_958";
            }
            case SILVER_950: {
                return "SILVER_950";
            }
            case SILVER_940: {
                return "SILVER_940";
            }
            case SILVER_935: {
                return "SILVER_935";
            }
            case SILVER_930: {
                return "SILVER_930";
            }
            case SILVER_925: {
                return "SILVER_925";
            }
            case SILVER_916: {
                return "SILVER_916";
            }
            case SILVER_915: {
                return "SILVER_915";
            }
            case SILVER_900: {
                return "SILVER_900";
            }
            case SILVER_875: {
                return "SILVER_875";
            }
            case SILVER_844: {
                return "SILVER_844";
            }
            case SILVER_840: {
                return "SILVER_840";
            }
            case SILVER_835: {
                return "SILVER_835";
            }
            case SILVER_833: {
                return "SILVER_833";
            }
            case SILVER_830: {
                return "SILVER_830";
            }
            case SILVER_813: {
                return "SILVER_813";
            }
            case SILVER_800: {
                return "SILVER_800";
            }
            case SILVER_750: {
                return "SILVER_750";
            }
            case SILVER_720: {
                return "SILVER_720";
            }
            case SILVER_700: {
                return "SILVER_700";
            }
            case SILVER_687: {
                return "SILVER_687";
            }
            case SILVER_625: {
                return "SILVER_625";
            }
            case SILVER_600: {
                return "SILVER_600";
            }
            case PLATINUM_999: {
                return "PLATINUM_999";
            }
            case PLATINUM_950: {
                return "PLATINUM_950";
            }
            case PLATINUM_900: {
                return "PLATINUM_900";
            }
            case PLATINUM_850: {
                return "PLATINUM_850";
            }
            case PLATINUM_750: {
                return "PLATINUM_750";
            }
            case PALLADIUM_999: {
                return "PALLADIUM_999";
            }
            case PALLADIUM_950: {
                return "PALLADIUM_950";
            }
            case PALLADIUM_500: {
                return "PALLADIUM_500";
            }
            // Only a Purity constant missing from the cases above reaches this, so a newly listed
            // purity needs a case in both converters.
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Reverse of __Purity_enumToString. The stored name must match one case character for
    // character, otherwise the read throws instead of returning a default purity.
    private Purity __Purity_stringToEnum(final String _value) {
        switch (_value) {
            case "GOLD_999":
                return Purity.GOLD_999;
            case "GOLD_986":
                return Purity.GOLD_986;
            case "GOLD_958":
                return Purity.GOLD_958;
            case "GOLD_916":
                return Purity.GOLD_916;
            case "GOLD_900":
                return Purity.GOLD_900;
            case "GOLD_875":
                return Purity.GOLD_875;
            case "GOLD_833":
                return Purity.GOLD_833;
            case "GOLD_800":
                return Purity.GOLD_800;
            case "GOLD_792":
                return Purity.GOLD_792;
            case "GOLD_750":
                return Purity.GOLD_750;
            case "GOLD_708":
                return Purity.GOLD_708;
            case "GOLD_667":
                return Purity.GOLD_667;
            case "GOLD_625":
                return Purity.GOLD_625;
            case "GOLD_585":
                return Purity.GOLD_585;
            case "GOLD_542":
                return Purity.GOLD_542;
            case "GOLD_500":
                return Purity.GOLD_500;
            case "GOLD_458":
                return Purity.GOLD_458;
            case "GOLD_417":
                return Purity.GOLD_417;
            case "GOLD_375":
                return Purity.GOLD_375;
            case "GOLD_333":
                return Purity.GOLD_333;
            case "GOLD_292":
                return Purity.GOLD_292;
            case "GOLD_250":
                return Purity.GOLD_250;
            case "SILVER_999":
                return Purity.SILVER_999;
            case "SILVER_980":
                return Purity.SILVER_980;
            case "SILVER_970":
                return Purity.SILVER_970;
            case "SILVER_958":
                return Purity.SILVER_958;
            case "SILVER_950":
                return Purity.SILVER_950;
            case "SILVER_940":
                return Purity.SILVER_940;
            case "SILVER_935":
                return Purity.SILVER_935;
            case "SILVER_930":
                return Purity.SILVER_930;
            case "SILVER_925":
                return Purity.SILVER_925;
            case "SILVER_916":
                return Purity.SILVER_916;
            case "SILVER_915":
                return Purity.SILVER_915;
            case "SILVER_900":
                return Purity.SILVER_900;
            case "SILVER_875":
                return Purity.SILVER_875;
            case "SILVER_844":
                return Purity.SILVER_844;
            case "SILVER_840":
                return Purity.SILVER_840;
            case "SILVER_835":
                return Purity.SILVER_835;
            case "SILVER_833":
                return Purity.SILVER_833;
            case "SILVER_830":
                return Purity.SILVER_830;
            case "SILVER_813":
                return Purity.SILVER_813;
            case "SILVER_800":
                return Purity.SILVER_800;
            case "SILVER_750":
                return Purity.SILVER_750;
            case "SILVER_720":
                return Purity.SILVER_720;
            case "SILVER_700":
                return Purity.SILVER_700;
            case "SILVER_687":
                return Purity.SILVER_687;
            case "SILVER_625":
                return Purity.SILVER_625;
            case "SILVER_600":
                return Purity.SILVER_600;
            case "PLATINUM_999":
                return Purity.PLATINUM_999;
            case "PLATINUM_950":
                return Purity.PLATINUM_950;
            case "PLATINUM_900":
                return Purity.PLATINUM_900;
            case "PLATINUM_850":
                return Purity.PLATINUM_850;
            case "PLATINUM_750":
                return Purity.PLATINUM_750;
            case "PALLADIUM_999":
                return Purity.PALLADIUM_999;
            case "PALLADIUM_950":
                return Purity.PALLADIUM_950;
            case "PALLADIUM_500":
                return Purity.PALLADIUM_500;
            default:{
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // Stores each WeightUnit constant under its own name, for example WeightUnit.TROY_OUNCE as
    // "TROY_OUNCE". The numeric weight column is kept in this unit; no conversion happens here.
    private String __WeightUnit_enumToString(final WeightUnit _value) {
        switch (_value) {
            case TROY_OUNCE: {
                return "TROY_OUNCE";
            }
            case GRAM: {
                return "GRAM";
            }
            case MILLIGRAM: {
                return "MILLIGRAM";
            }
            case KILOGRAM: {
                return "KILOGRAM";
            }
            case POUND: {
                return "POUND";
            }
            case GRAIN: {
                return "GRAIN";
            }
            case DWT: {
                return "DWT";
            }
            case TOLA: {
                return "TOLA";
            }
            case TAEL: {
                return "TAEL";
            }
            case TAIWAN_MACE: {
                return "TAIWAN_MACE";
            }
            case TAIWAN_TAEL: {
                return "TAIWAN_TAEL";
            }
            case BAHT: {
                return "BAHT";
            }
            case MITHQAL: {
                return "MITHQAL";
            }
            // Reached only for a WeightUnit constant without a case above.
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Exact reverse of __WeightUnit_enumToString. An unlisted or differently cased stored name
    // throws and fails the read that met it.
    private WeightUnit __WeightUnit_stringToEnum(final String _value) {
        switch (_value) {
            case "TROY_OUNCE":
                return WeightUnit.TROY_OUNCE;
            case "GRAM":
                return WeightUnit.GRAM;
            case "MILLIGRAM":
                return WeightUnit.MILLIGRAM;
            case "KILOGRAM":
                return WeightUnit.KILOGRAM;
            case "POUND":
                return WeightUnit.POUND;
            case "GRAIN":
                return WeightUnit.GRAIN;
            case "DWT":
                return WeightUnit.DWT;
            case "TOLA":
                return WeightUnit.TOLA;
            case "TAEL":
                return WeightUnit.TAEL;
            case "TAIWAN_MACE":
                return WeightUnit.TAIWAN_MACE;
            case "TAIWAN_TAEL":
                return WeightUnit.TAIWAN_TAEL;
            case "BAHT":
                return WeightUnit.BAHT;
            case "MITHQAL":
                return WeightUnit.MITHQAL;
            default:{
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // Suspends until the row is written and yields the rowid returned by insertAndReturnId.
    // Passing true makes CoroutinesRoom run the callable as a transaction task off the caller's
    // thread.
    @Override
    public Object insert(final PortfolioItem item, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                Long _result;
                // If binding or execution throws, for example on a null enum,
                // setTransactionSuccessful is skipped. endTransaction in the finally then rolls
                // the insert back and the exception reaches the caller.
                PortfolioDaoImpl.this.database.beginTransaction();
                try {
                    // insertAndReturnId binds the item through insertAdapter, executes the INSERT
                    // OR REPLACE and returns the rowid of the row it wrote.
                    _result = insertAdapter.insertAndReturnId(item);
                    PortfolioDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    PortfolioDaoImpl.this.database.endTransaction();
                }
                return _result;
            }
        }, $completion);
    }

    // Returns a Flow of the whole table that Room runs again each time portfolioItems is
    // invalidated by a write. The statement is built once outside the callable because the
    // callable runs for every emission.
    @Override
    public Flow getAll() {
        // Newest first: rows with timestamps 100, 300 and 200 are emitted in the order 300, 200,
        // 100. Rows with equal timestamps have no defined order relative to each other.
        final String _sql = "SELECT * FROM portfolioItems ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs each query without a transaction. The table-name array is what Room watches
        // for invalidation, so a query that read another table would have to list it here too.
        return CoroutinesRoom.createFlow(database, false, new String[]{"portfolioItems"}, new Callable<List<PortfolioItem>>() {
            @Override
            public List<PortfolioItem> call() {
                final Cursor _cursor = DBUtil.query(PortfolioDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the column order
                    // that SELECT * produces does not matter. A missing column throws instead of
                    // reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfMetal = CursorUtil.getColumnIndexOrThrow(_cursor, "metal");
                    final int _cursorIndexOfPurity = CursorUtil.getColumnIndexOrThrow(_cursor, "purity");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weightUnit");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePrice");
                    final int _cursorIndexOfNumberOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnits");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    // getCount only sizes the list up front. An empty table yields an empty list,
                    // not null.
                    final List<PortfolioItem> _result = new ArrayList<PortfolioItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PortfolioItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        // isNull is checked before reading, so a NULL name column becomes a null
                        // field rather than depending on what getString returns for NULL.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final Metal _tmpMetal;
                        // Enum columns are turned back into constants by name. One unrecognised
                        // name aborts this entire emission.
                        _tmpMetal = __Metal_stringToEnum(_cursor.getString(_cursorIndexOfMetal));
                        final Purity _tmpPurity;
                        _tmpPurity = __Purity_stringToEnum(_cursor.getString(_cursorIndexOfPurity));
                        final float _tmpWeight;
                        // Read at float precision, even though the insert and update bindings
                        // write a double.
                        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                        final WeightUnit _tmpWeightUnit;
                        _tmpWeightUnit = __WeightUnit_stringToEnum(_cursor.getString(_cursorIndexOfWeightUnit));
                        final Currency _tmpCurrency;
                        _tmpCurrency = __Currency_stringToEnum(_cursor.getString(_cursorIndexOfCurrency));
                        final float _tmpPurchasePrice;
                        _tmpPurchasePrice = _cursor.getFloat(_cursorIndexOfPurchasePrice);
                        final int _tmpNumberOfUnits;
                        _tmpNumberOfUnits = _cursor.getInt(_cursorIndexOfNumberOfUnits);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        // Arguments are matched to the PortfolioItem constructor by position, so
                        // their order must follow its parameter order.
                        _item = new PortfolioItem(_tmpId,_tmpName,_tmpTimestamp,_tmpMetal,_tmpPurity,_tmpWeight,_tmpWeightUnit,_tmpCurrency,_tmpPurchasePrice,_tmpNumberOfUnits,_tmpComment);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a converter throws partway
                    // through a row.
                    _cursor.close();
                }
            }

            // The statement is shared by every run of call, so it cannot be released after a
            // single query. It goes back to the pool only when the garbage collector finalizes
            // this callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // One-shot lookup by id. It yields the matching item, or null when no row has that id.
    @Override
    public Object getById(final long id, Continuation<? super PortfolioItem> $completion) {
        final String _sql = "SELECT * FROM portfolioItems WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite placeholders are 1-based, so the single id is bound at index 1.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The cancellation signal is passed to CoroutinesRoom, which can use it to abort the
        // running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PortfolioItem>() {
            @Override
            public PortfolioItem call() {
                final Cursor _cursor = DBUtil.query(PortfolioDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfMetal = CursorUtil.getColumnIndexOrThrow(_cursor, "metal");
                    final int _cursorIndexOfPurity = CursorUtil.getColumnIndexOrThrow(_cursor, "purity");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weightUnit");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePrice");
                    final int _cursorIndexOfNumberOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnits");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    final PortfolioItem _result;
                    // moveToFirst reads at most one row. For example, getById(7) on a table with
                    // no id 7 finds no row and yields null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final Metal _tmpMetal;
                        _tmpMetal = __Metal_stringToEnum(_cursor.getString(_cursorIndexOfMetal));
                        final Purity _tmpPurity;
                        _tmpPurity = __Purity_stringToEnum(_cursor.getString(_cursorIndexOfPurity));
                        final float _tmpWeight;
                        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                        final WeightUnit _tmpWeightUnit;
                        _tmpWeightUnit = __WeightUnit_stringToEnum(_cursor.getString(_cursorIndexOfWeightUnit));
                        final Currency _tmpCurrency;
                        _tmpCurrency = __Currency_stringToEnum(_cursor.getString(_cursorIndexOfCurrency));
                        final float _tmpPurchasePrice;
                        _tmpPurchasePrice = _cursor.getFloat(_cursorIndexOfPurchasePrice);
                        final int _tmpNumberOfUnits;
                        _tmpNumberOfUnits = _cursor.getInt(_cursorIndexOfNumberOfUnits);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _result = new PortfolioItem(_tmpId,_tmpName,_tmpTimestamp,_tmpMetal,_tmpPurity,_tmpWeight,_tmpWeightUnit,_tmpCurrency,_tmpPurchasePrice,_tmpNumberOfUnits,_tmpComment);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // This statement serves a single query, so unlike the Flow readers it is
                    // released right after the cursor closes, even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Flow of the number of items, emitted again after each change to portfolioItems.
    @Override
    public Flow count() {
        // COUNT(id) counts rows whose id is not NULL. Without GROUP BY it always produces one row,
        // so an empty table emits 0.
        final String _sql = "SELECT COUNT(id) FROM portfolioItems";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"portfolioItems"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(PortfolioDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // The result has exactly one column, so index 0 is read directly and no
                        // lookup by name is done.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same lifetime rule as in getAll: the statement outlives individual runs and is
            // released only on finalization.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Deletes by id and yields the number of rows removed, which is 0 when no row has that id.
    @Override
    public Object deleteById(final long id, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // acquire hands out the shared compiled statement. The id is bound again on every
                // call, so a value left over from an earlier call never reaches the database.
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    // The transaction sits inside the acquire and release pair. That way the
                    // statement is released even when the delete fails and the transaction rolls
                    // back.
                    PortfolioDaoImpl.this.database.beginTransaction();
                    try {
                        // executeUpdateDelete returns the count of rows the DELETE changed, which
                        // becomes this method's result.
                        final Integer _result = _stmt.executeUpdateDelete();
                        PortfolioDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        PortfolioDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    // Each acquire must be matched by a release so the shared statement can be
                    // handed out again to the next call.
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Writes all fields of the item over the row with the same id and completes with Unit once the
    // transaction commits.
    @Override
    public Object update(final PortfolioItem item, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PortfolioDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the item through updateAdapter and executes it. Its returned
                    // row count is dropped, so an item whose id matches no row completes normally
                    // with nothing changed.
                    updateAdapter.handle(item);
                    PortfolioDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PortfolioDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }
}
