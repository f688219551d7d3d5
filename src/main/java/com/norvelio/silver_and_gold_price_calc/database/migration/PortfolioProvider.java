/*
 * This ContentProvider exposes one table, portfolio, in its own SQLite file through two URI forms
 * under one authority. onCreate only builds the inner PortfolioDbHelper; the table is created when
 * a method first asks for a readable or writable database. Inserts use the table URI, delete and
 * update the row URI, and query either; every write notifies content observers.
 */
package com.norvelio.silver_and_gold_price_calc.database.migration;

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

    /**
     * Code 1 is the whole table and code 2 one row whose last path segment is numeric (#); the
     * data methods reject any other match.
     */
    public static final UriMatcher uriMatcher;
    private PortfolioDbHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(-5);
        uriMatcher.addURI("com.norvelio.silver_and_gold_price_calc", "portfolio", 1);
        uriMatcher.addURI("com.norvelio.silver_and_gold_price_calc", "portfolio/#", 2);
    }

    /**
     * Accepts only the portfolio/# form. The row is chosen solely by the id in the path, as in
     * update, and observers of the whole table are notified.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != 2) {
            throw new RuntimeException("Cant match Uri " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // For example, a URI ending in portfolio/12 deletes with the where clause _id = 12 and
        // returns the row count, which is 0 when no such row exists.
        int i = db.delete("portfolio", "_id = " + uri.getLastPathSegment(), null);
        getContext().getContentResolver().notifyChange(PortfolioContract.CONTENT_URI, null);

        return i;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != 1) {
            throw new RuntimeException("Cant match Uri " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that number becomes
        // the last segment of the returned URI, so id 5 gives CONTENT_URI/5.
        long id = db.insert("portfolio", null, values);
        getContext().getContentResolver().notifyChange(uri, null);

        return Uri.withAppendedPath(PortfolioContract.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public boolean onCreate() {
        dbHelper = new PortfolioDbHelper(getContext());
        Log.e("provider", "db was crated");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case 1:
                cursor = dbHelper.getReadableDatabase().query("portfolio", projection, selection,
                        selectionArgs, null, null, sortOrder);
                // The cursor watches the passed URI, so a notifyChange on it tells observers to
                // requery.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case 2:
                // Only the id from the path filters; selection and selectionArgs are ignored, and
                // unlike case 1 no notification URI is set.
                String idSelection = "_id = " + uri.getLastPathSegment();
                cursor = dbHelper.getReadableDatabase().query("portfolio", projection, idSelection,
                        null, null, null, sortOrder);
                break;
            default:
                throw new RuntimeException("Cant match Uri " + uri);
        }
        return cursor;
    }

    /**
     * Only the portfolio/# form is accepted. The row is chosen solely by the id in the path;
     * selection and selectionArg are not used. Observers of the whole table are notified.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArg) {
        if (uriMatcher.match(uri) != 2) {
            throw new RuntimeException("Cant match Uri " + uri);
        }
        String idSelection = "_id = " + uri.getLastPathSegment();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int i = db.update("portfolio", values, idSelection, null);
        getContext().getContentResolver().notifyChange(PortfolioContract.CONTENT_URI, null);
        return i;
    }

    /**
     * Opens portfolio.db at version 1 and creates the portfolio table the first time the file is
     * opened; onUpgrade leaves the schema unchanged.
     */
    private class PortfolioDbHelper extends SQLiteOpenHelper {

        public PortfolioDbHelper(Context context) {
            super(context, "portfolio.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE portfolio (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT, currency TEXT, purity INTEGER, metal INTEGER, weight_units INTEGER, num_of_units INTEGER, weight REAL, purchase_price REAL, current_price REAL, market_price_ozt REAL )");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
