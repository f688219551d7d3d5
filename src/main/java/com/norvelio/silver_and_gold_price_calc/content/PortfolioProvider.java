/*
 * Exposes one SQLite table, portfolio in portfolio.db, through a ContentProvider. A static
 * UriMatcher gives the table URI code 1 and a numeric row URI code 2. query accepts both codes,
 * insert only the table URI, and update and delete only a row URI; anything else throws a
 * RuntimeException. Each write calls notifyChange, so cursors registered by query reload.
 */
package com.norvelio.silver_and_gold_price_calc.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import contract.PortfolioContract;

public class PortfolioProvider extends ContentProvider {

    private PortfolioDbHelper dbHelper;

    /**
     * Version is 1 and onUpgrade is empty, so raising the version would leave the existing table
     * as it is.
     */
    private class PortfolioDbHelper extends SQLiteOpenHelper {

        public PortfolioDbHelper(Context context) {
            super(context, "portfolio.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is filled by AUTOINCREMENT and is the number the row URIs carry; the other
            // columns are the names callers use in ContentValues and projections.
            db.execSQL("CREATE TABLE portfolio (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT, currency TEXT, purity INTEGER, metal INTEGER, weight_units INTEGER, num_of_units INTEGER, weight REAL, purchase_price REAL, current_price REAL, market_price_ozt REAL )");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static final UriMatcher uriMatcher;

    static {
        // -5 is what match returns for a URI fitting neither pattern, and insert, query, update
        // and delete all reject it with a RuntimeException.
        uriMatcher = new UriMatcher(-5);
        uriMatcher.addURI("com.norvelio.silver_and_gold_price_calc", "portfolio", 1);
        // # matches only a numeric segment, so .../portfolio/7 gives code 2 and .../portfolio/abc
        // gives -5.
        uriMatcher.addURI("com.norvelio.silver_and_gold_price_calc", "portfolio/#", 2);
    }

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the database; the first getReadableDatabase or
        // getWritableDatabase call opens it and runs onCreate if the file is new.
        dbHelper = new PortfolioDbHelper(getContext());
        Log.e("provider", "db was crated");
        return (dbHelper == null) ? false : true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = null;
        switch (uriMatcher.match(uri)) {
            // Only single-row URIs are accepted here. The row comes only from the path id, as in
            // update; the caller's selection and arguments are ignored.
            case 2:
                db = dbHelper.getWritableDatabase();
                // Returns the number of rows removed: 1 if a row has this _id, 0 if none does.
                int result = db.delete("portfolio", "_id = " + uri.getLastPathSegment(), null);
                getContext().getContentResolver().notifyChange(PortfolioContract.CONTENT_URI, null);
                return result;

            default:
                throw new RuntimeException("Cant match Uri " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        switch (uriMatcher.match(uri)) {
            case 1:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // SQLiteDatabase.insert returns -1 when the row cannot be written, and that value
                // is appended to the returned URI as is.
                long id = db.insert("portfolio", null, contentValues);
                // Notifies the URI passed in, whereas update and delete notify
                // PortfolioContract.CONTENT_URI.
                getContext().getContentResolver().notifyChange(uri, null);
                return Uri.withAppendedPath(PortfolioContract.CONTENT_URI, String.valueOf(id));

            default:
                throw new RuntimeException("Cant match Uri " + uri);

        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = null;

        SQLiteDatabase db;
        switch (uriMatcher.match(uri)) {
            case 1:
                db = dbHelper.getReadableDatabase();
                cursor = db.query("portfolio", projection, selection, selectionArgs, null, null,
                        sortOrder);
                // Registers the table cursor for change notifications, so the notifyChange calls
                // in the write methods make it reload. Row cursors from code 2 are not registered.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;

            case 2:
                db = dbHelper.getReadableDatabase();
                // The # pattern admits only digits, so ".../portfolio/7" gives "_id = 7". The
                // caller's selection and its selectionArgs are replaced.
                String mSelection = "_id = " + uri.getLastPathSegment();
                cursor = db.query("portfolio", projection, mSelection, null,
                        null, null, sortOrder);
                break;

            default:
                throw new RuntimeException("Cant match Uri " + uri);
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
                      String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case 2:
                String mSelection = "_id = " + uri.getLastPathSegment();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Returns the count of changed rows, 0 if no row has this _id; observers are
                // notified either way.
                int result = db.update("portfolio", contentValues, mSelection, null);
                getContext().getContentResolver().notifyChange(PortfolioContract.CONTENT_URI, null);
                return result;
        }

        // Reached for code 1 and for -5, since update works on one row only.
        throw new RuntimeException("Cant match Uri " + uri);
    }
}
