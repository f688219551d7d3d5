package com.norvelio.silver_and_gold_price_calc.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

import app.portfolio.dao.HistoryQuoteDao;
import app.portfolio.dao.LiveQuoteDao;
import app.portfolio.dao.LiveQuoteDaoImpl;
import app.portfolio.dao.PortfolioDao;
import app.portfolio.dao.PortfolioDaoImpl;
import app.portfolio.dao.PortfolioDaoImpl2;
import app.portfolio.dao.PriceWidgetConfigDao;
import app.portfolio.dao.PriceWidgetConfigDaoImpl;

import l5.s_2;
import l5.u_2;

/**
 * Room database over four entity tables; each DAO is created lazily and then shared by every
 * caller of this object.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile HistoryQuoteDao historyQuoteDao;

    private volatile PortfolioDao portfolioDao;

    private volatile LiveQuoteDao liveQuoteDao;

    private volatile PriceWidgetConfigDao pwConfigDao;

    /**
     * Builds the open helper around the delegate below, which creates, drops and validates the
     * schema.
     */
    @Override
    protected p5.h_2 h(l5.g_2 config) {
        final u_2 openDelegate = new u_2(config, new u_2.b_2(2) {
            // Creates all four tables plus room_master_table. IF NOT EXISTS makes a rerun
            // harmless, and INSERT OR REPLACE keeps a single row with id 42.
            @Override
            public void a(p5.g_2 _db) {
                // Keyed by code alone, so this table holds one price per code.
                _db.y("CREATE TABLE IF NOT EXISTS `liveQuotes` (`code` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`code`))");
                // Composite key: one row per code and date pair, so a second row for the same pair
                // conflicts.
                _db.y("CREATE TABLE IF NOT EXISTS `historyQuotes` (`code` TEXT NOT NULL, `date` TEXT NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`code`, `date`))");
                // With AUTOINCREMENT, SQLite never reuses the id of a deleted row.
                _db.y("CREATE TABLE IF NOT EXISTS `portfolioItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `metal` TEXT NOT NULL, `purity` TEXT NOT NULL, `weight` REAL NOT NULL, `weightUnit` TEXT NOT NULL, `currency` TEXT NOT NULL, `purchasePrice` REAL NOT NULL, `numberOfUnits` INTEGER NOT NULL, `comment` TEXT NOT NULL)");
                // One configuration row per widgetId.
                _db.y("CREATE TABLE IF NOT EXISTS `price_widget_configurations` (`widgetId` INTEGER NOT NULL, `metal` TEXT NOT NULL, `purity` TEXT NOT NULL, `currency` TEXT NOT NULL, `weightUnit` TEXT NOT NULL, PRIMARY KEY(`widgetId`))");
                _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first hash string passed after the
                // delegate; change both together.
                _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '143bd4b8ac2de7929c727eebcdbd5318')");
            }

            // Drops only the four entity tables, leaving room_master_table, then calls b on every
            // registered callback. A null callback list is skipped.
            @Override
            public void b(p5.g_2 _db) {
                _db.y("DROP TABLE IF EXISTS `liveQuotes`");
                _db.y("DROP TABLE IF EXISTS `historyQuotes`");
                _db.y("DROP TABLE IF EXISTS `portfolioItems`");
                _db.y("DROP TABLE IF EXISTS `price_widget_configurations`");
                if (AppDatabase_Impl.this.h_4 != null) {
                    Iterator iterator = AppDatabase_Impl.this.h_4.iterator();
                    while(iterator.hasNext()) {
                        s_2.b_2 _cb = (s_2.b_2)iterator.next();
                        _cb.b(_db);
                    }
                }
            }

            // Runs no SQL; it only forwards to each callback's a.
            @Override
            public void c(p5.g_2 _db) {
                if (AppDatabase_Impl.this.h_4 != null) {
                    Iterator iterator = AppDatabase_Impl.this.h_4.iterator();
                    while(iterator.hasNext()) {
                        s_2.b_2 _cb = (s_2.b_2)iterator.next();
                        _cb.a(_db);
                    }
                }
            }

            // Stores the handle in field a and calls w before the callbacks run, so every callback
            // sees the handle already stored.
            @Override
            public void d(p5.g_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.w(_db);
                if (AppDatabase_Impl.this.h_4 != null) {
                    Iterator iterator = AppDatabase_Impl.this.h_4.iterator();
                    while(iterator.hasNext()) {
                        s_2.b_2 _cb = (s_2.b_2)iterator.next();
                        _cb.c(_db);
                    }
                }
            }

            @Override
            public void e(p5.g_2 _db) {
            }

            @Override
            public void f(p5.g_2 _db) {
                n5.b_2.b(_db);
            }

            // Compares the expected shape of each table with the one on disk, in creation order.
            // It returns failure with both descriptions for the first table that differs, and
            // success only when all four match.
            @Override
            public u_2.c_2 g(p5.g_2 _db) {
                HashMap _columnsLiveQuotes = new HashMap<>(3);
                // The fourth argument gives each key column its position in the PRIMARY KEY
                // clause; every other column has 0.
                _columnsLiveQuotes.put("code", new n5.f_2.a_2("code", "TEXT", true, 1, null, 1));
                _columnsLiveQuotes.put("timestamp", new n5.f_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsLiveQuotes.put("price", new n5.f_2.a_2("price", "REAL", true, 0, null, 1));
                // No foreign keys or indices are expected; any added to the schema must also be
                // listed in these sets.
                HashSet _foreignKeysLiveQuotes = new HashSet<>(0);
                HashSet _indicesLiveQuotes = new HashSet<>(0);
                n5.f_2 _infoLiveQuotes = new n5.f_2("liveQuotes", _columnsLiveQuotes, _foreignKeysLiveQuotes, _indicesLiveQuotes);
                n5.f_2 _existingLiveQuotes = n5.f_2.a(_db, "liveQuotes");
                if (!_infoLiveQuotes.equals(_existingLiveQuotes)) {
                    return new u_2.c_2(false, "liveQuotes(com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive).\n Expected:\n" + _infoLiveQuotes + "\n Found:\n" + _existingLiveQuotes);
                } else {
                    HashMap _columnsHistoryQuotes = new HashMap<>(3);
                    _columnsHistoryQuotes.put("code", new n5.f_2.a_2("code", "TEXT", true, 1, null, 1));
                    // date has 2 because it is the second column of PRIMARY KEY(`code`, `date`).
                    _columnsHistoryQuotes.put("date", new n5.f_2.a_2("date", "TEXT", true, 2, null, 1));
                    _columnsHistoryQuotes.put("price", new n5.f_2.a_2("price", "REAL", true, 0, null, 1));
                    HashSet _foreignKeysHistoryQuotes = new HashSet<>(0);
                    HashSet _indicesHistoryQuotes = new HashSet<>(0);
                    n5.f_2 _infoHistoryQuotes = new n5.f_2("historyQuotes", _columnsHistoryQuotes, _foreignKeysHistoryQuotes, _indicesHistoryQuotes);
                    n5.f_2 _existingHistoryQuotes = n5.f_2.a(_db, "historyQuotes");
                    if (!_infoHistoryQuotes.equals(_existingHistoryQuotes)) {
                        return new u_2.c_2(false, "historyQuotes(com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory).\n Expected:\n" + _infoHistoryQuotes + "\n Found:\n" + _existingHistoryQuotes);
                    } else {
                        // Capacity 11 matches the eleven columns of portfolioItems.
                        HashMap _columnsPortfolioItems = new HashMap<>(11);
                        _columnsPortfolioItems.put("id", new n5.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                        _columnsPortfolioItems.put("name", new n5.f_2.a_2("name", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("timestamp", new n5.f_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                        _columnsPortfolioItems.put("metal", new n5.f_2.a_2("metal", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("purity", new n5.f_2.a_2("purity", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("weight", new n5.f_2.a_2("weight", "REAL", true, 0, null, 1));
                        _columnsPortfolioItems.put("weightUnit", new n5.f_2.a_2("weightUnit", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("currency", new n5.f_2.a_2("currency", "TEXT", true, 0, null, 1));
                        _columnsPortfolioItems.put("purchasePrice", new n5.f_2.a_2("purchasePrice", "REAL", true, 0, null, 1));
                        _columnsPortfolioItems.put("numberOfUnits", new n5.f_2.a_2("numberOfUnits", "INTEGER", true, 0, null, 1));
                        _columnsPortfolioItems.put("comment", new n5.f_2.a_2("comment", "TEXT", true, 0, null, 1));
                        HashSet _foreignKeysPortfolioItems = new HashSet<>(0);
                        HashSet _indicesPortfolioItems = new HashSet<>(0);
                        n5.f_2 _infoPortfolioItems = new n5.f_2("portfolioItems", _columnsPortfolioItems, _foreignKeysPortfolioItems, _indicesPortfolioItems);
                        n5.f_2 _existingPortfolioItems = n5.f_2.a(_db, "portfolioItems");
                        if (!_infoPortfolioItems.equals(_existingPortfolioItems)) {
                            return new u_2.c_2(false, "portfolioItems(com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem).\n Expected:\n" + _infoPortfolioItems + "\n Found:\n" + _existingPortfolioItems);
                        } else {
                            HashMap _columnsPriceWidgetConfigurations = new HashMap<>(5);
                            _columnsPriceWidgetConfigurations.put("widgetId", new n5.f_2.a_2("widgetId", "INTEGER", true, 1, null, 1));
                            _columnsPriceWidgetConfigurations.put("metal", new n5.f_2.a_2("metal", "TEXT", true, 0, null, 1));
                            _columnsPriceWidgetConfigurations.put("purity", new n5.f_2.a_2("purity", "TEXT", true, 0, null, 1));
                            _columnsPriceWidgetConfigurations.put("currency", new n5.f_2.a_2("currency", "TEXT", true, 0, null, 1));
                            _columnsPriceWidgetConfigurations.put("weightUnit", new n5.f_2.a_2("weightUnit", "TEXT", true, 0, null, 1));
                            HashSet _foreignKeysPriceWidgetConfigurations = new HashSet<>(0);
                            HashSet _indicesPriceWidgetConfigurations = new HashSet<>(0);
                            n5.f_2 _infoPriceWidgetConfigurations = new n5.f_2("price_widget_configurations", _columnsPriceWidgetConfigurations, _foreignKeysPriceWidgetConfigurations, _indicesPriceWidgetConfigurations);
                            n5.f_2 _existingPriceWidgetConfigurations = n5.f_2.a(_db, "price_widget_configurations");
                            return !_infoPriceWidgetConfigurations.equals(_existingPriceWidgetConfigurations) ? new u_2.c_2(false, "price_widget_configurations(com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig).\n Expected:\n" + _infoPriceWidgetConfigurations + "\n Found:\n" + _existingPriceWidgetConfigurations) : new u_2.c_2(true, null);
                        }
                    }
                }
            }
        }, "143bd4b8ac2de7929c727eebcdbd5318", "064da9432962bf3e617ee02e864be17c");
        p5.h_2.b_2 _sqliteConfig = p5.h_2.b_2.a(config.a).d(config.b).c(openDelegate).b();
        p5.h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    /**
     * Watches the four entity tables, with no shadow tables or views; the names must match the
     * tables created above.
     */
    @Override
    protected InvalidationTracker g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"liveQuotes", "historyQuotes", "portfolioItems", "price_widget_configurations"});
    }


    /**
     * Double-checked locking: the volatile field is read without the lock, then checked again
     * inside it, so concurrent first calls create only one instance.
     */
    @Override
    public HistoryQuoteDao getPortfolioDao() {
        if (this.historyQuoteDao != null) {
            return this.historyQuoteDao;
        } else {
            synchronized(this) {
                if (this.historyQuoteDao == null) {
                    this.historyQuoteDao = new PortfolioDaoImpl(this);
                }

                return this.historyQuoteDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as above.
     */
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

    /**
     * Same lazy, locked creation as above.
     */
    @Override
    public PortfolioDao getPriceDao() {
        if (this.portfolioDao != null) {
            return this.portfolioDao;
        } else {
            synchronized(this) {
                if (this.portfolioDao == null) {
                    this.portfolioDao = new PortfolioDaoImpl2(this);
                }

                return this.portfolioDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as above.
     */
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

    /**
     * No auto-migrations; every call returns a new empty list.
     */
    @Override
    public List j(Map autoMigrationSpecsMap) {
        return new ArrayList();
    }

    /**
     * Every call returns a new empty set.
     */
    @Override
    public Set p() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the type converters its implementation requires; HistoryQuoteDao
     * takes PortfolioDaoImpl.emptyList().
     */
    @Override
    protected Map q() {
        HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LiveQuoteDao.class, LiveQuoteDaoImpl.requiredTypeConverters());
        _typeConvertersMap.put(PortfolioDao.class, PortfolioDaoImpl2.requiredTypeConverters());
        _typeConvertersMap.put(HistoryQuoteDao.class, PortfolioDaoImpl.emptyList());
        _typeConvertersMap.put(PriceWidgetConfigDao.class, PriceWidgetConfigDaoImpl.requiredTypeConverters());
        return _typeConvertersMap;
    }
}
