/*
 * Room's generated implementation of AppDatabase defines the SQL schema of four tables, creates
 * and validates them when the file is opened, and hands out four lazily built DAOs.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates the tables on first open,
 * forwards lifecycle events to registered callbacks and compares the live schema with the expected
 * one. createInvalidationTracker names the same four tables so observers hear about writes to
 * them. The DAO getters share the lock on this and cache each DAO in a volatile field, and
 * clearAllTables must run off the main thread.
 */
package com.norvelio.silver_and_gold_price_calc.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.portfolio.dao.HistoryQuoteDao;
import app.portfolio.dao.HistoryQuoteDaoImpl;
import app.portfolio.dao.LiveQuoteDao;
import app.portfolio.dao.LiveQuoteDaoImpl;
import app.portfolio.dao.PortfolioDao;
import app.portfolio.dao.PortfolioDaoImpl;
import app.portfolio.dao.PriceWidgetConfigDao;
import app.portfolio.dao.PriceWidgetConfigDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set once by its getter; volatile lets the unlocked first
     * check in the getter see a fully built instance.
     */
    private volatile HistoryQuoteDao historyQuoteDao;

    private volatile PortfolioDao portfolioDao;

    private volatile LiveQuoteDao liveQuoteDao;

    private volatile PriceWidgetConfigDao pwConfigDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(2) declares schema version 2, which Room compares with the file's version to
        // decide on creation or migration; the two strings after the delegate are the identity
        // hash and legacy hash that RoomOpenHelper checks against room_master_table on open.
        final RoomOpenHelper openDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // liveQuotes keeps one row per code, its primary key, so a second row with the
                // same code conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `liveQuotes` (`code` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`code`))");
                // historyQuotes is keyed on the pair (code, date): one price per code per date
                // string, so rows for the same code on two dates coexist, but a repeated code and
                // date pair conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `historyQuotes` (`code` TEXT NOT NULL, `date` TEXT NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`code`, `date`))");
                // id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row; every other
                // column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `portfolioItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `metal` TEXT NOT NULL, `purity` TEXT NOT NULL, `weight` REAL NOT NULL, `weightUnit` TEXT NOT NULL, `currency` TEXT NOT NULL, `purchasePrice` REAL NOT NULL, `numberOfUnits` INTEGER NOT NULL, `comment` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `price_widget_configurations` (`widgetId` INTEGER NOT NULL, `metal` TEXT NOT NULL, `purity` TEXT NOT NULL, `currency` TEXT NOT NULL, `weightUnit` TEXT NOT NULL, PRIMARY KEY(`widgetId`))");
                // room_master_table holds a single row with id 42, which INSERT OR REPLACE
                // overwrites rather than duplicates; its stored hash must equal the identity hash
                // passed to RoomOpenHelper, or RoomOpenHelper refuses to open the file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '143bd4b8ac2de7929c727eebcdbd5318')");
            }

            // Drops only the four entity tables, leaving room_master_table, then calls onDestructiveMigration on every
            // registered callback. A null callback list is skipped.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `liveQuotes`");
                _db.execSQL("DROP TABLE IF EXISTS `historyQuotes`");
                _db.execSQL("DROP TABLE IF EXISTS `portfolioItems`");
                _db.execSQL("DROP TABLE IF EXISTS `price_widget_configurations`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AppDatabase_Impl.this.mCallbacks.iterator();
                    while(iterator.hasNext()) {
                        RoomDatabase.Callback _cb = (RoomDatabase.Callback)iterator.next();
                        _cb.onDestructiveMigration(_db);
                    }
                }
            }

            // Runs no SQL; it only forwards to each callback's onCreate.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AppDatabase_Impl.this.mCallbacks.iterator();
                    while(iterator.hasNext()) {
                        RoomDatabase.Callback _cb = (RoomDatabase.Callback)iterator.next();
                        _cb.onCreate(_db);
                    }
                }
            }

            // Stores the handle in mDatabase and calls internalInitInvalidationTracker before the callbacks run, so every callback
            // sees the handle already stored.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AppDatabase_Impl.this.mCallbacks.iterator();
                    while(iterator.hasNext()) {
                        RoomDatabase.Callback _cb = (RoomDatabase.Callback)iterator.next();
                        _cb.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step; DBUtil removes the FTS sync triggers that Room
                // may have created.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Tables are checked in the order liveQuotes, historyQuotes, portfolioItems,
            // price_widget_configurations. The first mismatch returns an invalid result whose
            // message names the table and entity class with the expected and found TableInfo, and
            // later tables are not read.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsLiveQuotes = new HashMap<>(3);
                // Column arguments are name, SQL type, not-null flag, primary-key position (0 when
                // not in the key), default value and origin; no table here expects foreign keys or
                // indices, hence the empty sets.
                _columnsLiveQuotes.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsLiveQuotes.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsLiveQuotes.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                HashSet _foreignKeysLiveQuotes = new HashSet<>(0);
                HashSet _indicesLiveQuotes = new HashSet<>(0);
                TableInfo _infoLiveQuotes = new TableInfo("liveQuotes", _columnsLiveQuotes, _foreignKeysLiveQuotes, _indicesLiveQuotes);
                // TableInfo.read takes the live definition from the opened file, and equals
                // compares its columns, foreign keys and indices with the expected ones.
                TableInfo _existingLiveQuotes = TableInfo.read(_db, "liveQuotes");
                if (!_infoLiveQuotes.equals(_existingLiveQuotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "liveQuotes(com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive).\n Expected:\n" + _infoLiveQuotes + "\n Found:\n" + _existingLiveQuotes);
                } else {
                    HashMap _columnsHistoryQuotes = new HashMap<>(3);
                    _columnsHistoryQuotes.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                    // Key positions 1 for code and 2 for date mirror PRIMARY KEY(`code`, `date`)
                    // in createAllTables; changing the key order in only one of the two places
                    // makes validation fail.
                    _columnsHistoryQuotes.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                    _columnsHistoryQuotes.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                    HashSet _foreignKeysHistoryQuotes = new HashSet<>(0);
                    HashSet _indicesHistoryQuotes = new HashSet<>(0);
                    TableInfo _infoHistoryQuotes = new TableInfo("historyQuotes", _columnsHistoryQuotes, _foreignKeysHistoryQuotes, _indicesHistoryQuotes);
                    TableInfo _existingHistoryQuotes = TableInfo.read(_db, "historyQuotes");
                    if (!_infoHistoryQuotes.equals(_existingHistoryQuotes)) {
                        return new RoomOpenHelper.ValidationResult(false, "historyQuotes(com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory).\n Expected:\n" + _infoHistoryQuotes + "\n Found:\n" + _existingHistoryQuotes);
                    } else {
                        HashMap _columnsPortfolioItems = new HashMap<>(11);
                        _columnsPortfolioItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsPortfolioItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                        _columnsPortfolioItems.put("metal", new TableInfo.Column("metal", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("purity", new TableInfo.Column("purity", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                        _columnsPortfolioItems.put("weightUnit", new TableInfo.Column("weightUnit", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("purchasePrice", new TableInfo.Column("purchasePrice", "REAL", true, 0, null, 1));
                        _columnsPortfolioItems.put("numberOfUnits", new TableInfo.Column("numberOfUnits", "INTEGER", true, 0, null, 1));
                        _columnsPortfolioItems.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
                        HashSet _foreignKeysPortfolioItems = new HashSet<>(0);
                        HashSet _indicesPortfolioItems = new HashSet<>(0);
                        TableInfo _infoPortfolioItems = new TableInfo("portfolioItems", _columnsPortfolioItems, _foreignKeysPortfolioItems, _indicesPortfolioItems);
                        TableInfo _existingPortfolioItems = TableInfo.read(_db, "portfolioItems");
                        if (!_infoPortfolioItems.equals(_existingPortfolioItems)) {
                            return new RoomOpenHelper.ValidationResult(false, "portfolioItems(com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem).\n Expected:\n" + _infoPortfolioItems + "\n Found:\n" + _existingPortfolioItems);
                        } else {
                            HashMap _columnsPriceWidgetConfigurations = new HashMap<>(5);
                            _columnsPriceWidgetConfigurations.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1));
                            _columnsPriceWidgetConfigurations.put("metal", new TableInfo.Column("metal", "TEXT", true, 0, null, 1));
                            _columnsPriceWidgetConfigurations.put("purity", new TableInfo.Column("purity", "TEXT", true, 0, null, 1));
                            _columnsPriceWidgetConfigurations.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                            _columnsPriceWidgetConfigurations.put("weightUnit", new TableInfo.Column("weightUnit", "TEXT", true, 0, null, 1));
                            HashSet _foreignKeysPriceWidgetConfigurations = new HashSet<>(0);
                            HashSet _indicesPriceWidgetConfigurations = new HashSet<>(0);
                            TableInfo _infoPriceWidgetConfigurations = new TableInfo("price_widget_configurations", _columnsPriceWidgetConfigurations, _foreignKeysPriceWidgetConfigurations, _indicesPriceWidgetConfigurations);
                            TableInfo _existingPriceWidgetConfigurations = TableInfo.read(_db, "price_widget_configurations");
                            // Reaching this line means the first three tables matched, so a match
                            // here yields the only valid result, which carries no message.
                            return !_infoPriceWidgetConfigurations.equals(_existingPriceWidgetConfigurations) ? new RoomOpenHelper.ValidationResult(false, "price_widget_configurations(com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig).\n Expected:\n" + _infoPriceWidgetConfigurations + "\n Found:\n" + _existingPriceWidgetConfigurations) : new RoomOpenHelper.ValidationResult(true, null);
                        }
                    }
                }
            }
        }, "143bd4b8ac2de7929c727eebcdbd5318", "064da9432962bf3e617ee02e864be17c");
        // The open delegate becomes the SQLite callback, so creation, migration and validation run
        // when the database is first opened, through whichever helper factory the configuration
        // supplies.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openDelegate).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty; only tables named in the
        // array notify observers of changes.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"liveQuotes", "historyQuotes", "portfolioItems", "price_widget_configurations"});
    }

    /**
     * Empties the four entity tables in one transaction, then checkpoints and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws on the main thread unless the database was built to
        // allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All four DELETEs commit or roll back together.
            _db.execSQL("DELETE FROM `liveQuotes`");
            _db.execSQL("DELETE FROM `historyQuotes`");
            _db.execSQL("DELETE FROM `portfolioItems`");
            _db.execSQL("DELETE FROM `price_widget_configurations`");
            super.setTransactionSuccessful();
        } finally {
            // Cleanup runs in finally, even if a DELETE throws: the transaction ends first, then a
            // full WAL checkpoint runs, then VACUUM. SQLite rejects VACUUM inside a transaction,
            // hence the inTransaction guard, which matters when clearAllTables is called within an
            // outer transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }


    /**
     * Double-checked locking: the first call takes the lock on this and builds the DAO, and later
     * calls return the cached instance without locking; the other three getters use the same
     * pattern and the same lock.
     */
    @Override
    public PortfolioDao getPortfolioDao() {
        if (this.portfolioDao != null) {
            return this.portfolioDao;
        } else {
            synchronized(this) {
                if (this.portfolioDao == null) {
                    this.portfolioDao = new PortfolioDaoImpl(this);
                }

                return this.portfolioDao;
            }
        }
    }

    @Override
    public PriceWidgetConfigDao getSettingsDao() {
        if (this.pwConfigDao != null) {
            return this.pwConfigDao;
        } else {
            synchronized(this) {
                if (this.pwConfigDao == null) {
                    this.pwConfigDao = new PriceWidgetConfigDaoImpl(this);
                }

                return this.pwConfigDao;
            }
        }
    }

    @Override
    public HistoryQuoteDao getPriceDao() {
        if (this.historyQuoteDao != null) {
            return this.historyQuoteDao;
        } else {
            synchronized(this) {
                if (this.historyQuoteDao == null) {
                    this.historyQuoteDao = new HistoryQuoteDaoImpl(this);
                }

                return this.historyQuoteDao;
            }
        }
    }

    @Override
    public LiveQuoteDao getRateDao() {
        if (this.liveQuoteDao != null) {
            return this.liveQuoteDao;
        } else {
            synchronized(this) {
                if (this.liveQuoteDao == null) {
                    this.liveQuoteDao = new LiveQuoteDaoImpl(this);
                }

                return this.liveQuoteDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map autoMigrationSpecsMap) {
        // No auto migrations are declared, so the spec map is not read and an empty list is
        // returned.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // Empty because there are no auto migrations.
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the type converters its implementation requires.
     */
    @Override
    protected Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LiveQuoteDao.class, LiveQuoteDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PortfolioDao.class, PortfolioDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HistoryQuoteDao.class, HistoryQuoteDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PriceWidgetConfigDao.class, PriceWidgetConfigDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
