/*
 * SQLite-backed queue of pending reports. addReport appends a row stamped with the current time,
 * getOldestReport reads the row with the lowest id, and deleteReport removes a row by that id,
 * which together give first-in, first-out order. One helper per process is kept, built on the
 * application context.
 */
package com.eltator.gamesdk.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reports waiting to be sent (table report: id, url, params, time), oldest first by id.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "eltator_report.db";
    private static final int DB_VERSION = 1;
    private static MyDatabaseHelper instance;

    public static synchronized MyDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the long-lived singleton does not keep an
            // activity alive.
            instance = new MyDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private MyDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE report (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, params TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addReport(String url, String params) {
        // Values are bound as arguments, so url and params text is stored as given and never
        // parsed as SQL.
        getWritableDatabase().execSQL("INSERT INTO report (url, params, time) VALUES (?, ?, ?)",
                new Object[]{url, params, System.currentTimeMillis()});
    }

    /**
     * The oldest pending report as {id, url, params}, or null when none is left.
     */
    public String[] getOldestReport() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, url, params FROM report ORDER BY id LIMIT 1", null);
        try {
            // Every column is read as a string, so the id comes back as text and goes to
            // deleteReport in that form.
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)} : null;
        } finally {
            cursor.close();
        }
    }

    public void deleteReport(String id) {
        getWritableDatabase().execSQL("DELETE FROM report WHERE id = ?", new Object[]{id});
    }
}
