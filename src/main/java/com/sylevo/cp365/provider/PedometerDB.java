package com.sylevo.cp365.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylevo.cp365.caibodata.Step;

/**
 * Steps per user and day, in the "step" table of the app database (CaiboDatabase): one row per
 * userId and date (yyyyMMdd) holding that day's step number.
 */
public class PedometerDB {

    private static PedometerDB instance;

    private final CaiboDatabase database;

    private PedometerDB(Context context) {
        database = new CaiboDatabase(context.getApplicationContext());
    }

    public static synchronized PedometerDB getInstance(Context context) {
        if (instance == null) {
            instance = new PedometerDB(context);
        }
        return instance;
    }

    /** The user's row for the day, or null when there is none. */
    public synchronized Step getStep(String userId, String date) {
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.query("step", new String[]{"number", "date", "userId"}, "userId = ? AND date = ?",
                new String[]{userId, date}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Step step = new Step();
            step.setNumber(cursor.getInt(0));
            step.setDate(cursor.getString(1));
            step.setUserId(cursor.getString(2));
            return step;
        } finally {
            cursor.close();
        }
    }

    public synchronized void insertStep(Step step) {
        ContentValues values = new ContentValues();
        values.put("number", String.valueOf(step.getNumber()));
        values.put("date", step.getDate());
        values.put("userId", step.getUserId());
        database.getWritableDatabase().insert("step", null, values);
    }

    /** Writes the step's number into the row of its user and day. */
    public synchronized void updateStep(Step step) {
        ContentValues values = new ContentValues();
        values.put("number", String.valueOf(step.getNumber()));
        database.getWritableDatabase().update("step", values, "userId = ? AND date = ?",
                new String[]{step.getUserId(), step.getDate()});
    }
}
