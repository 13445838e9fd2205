/*
 * Creates and versions the SQLite file behind the content provider, with an accounts table keyed
 * by an autoincrement _id and a step table for step counts. The framework calls onCreate the first
 * time the file is opened, and onUpgrade when the stored version is lower than the one passed
 * here.
 */
package com.sylevo.cp365.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylevo.cp365.util.LogUtils;

public class CaiboDatabase extends SQLiteOpenHelper {

    private static final String logTag = LogUtils.makeLogTag(CaiboDatabase.class);
    public CaiboDatabase(Context context) {
        // Version 6: raising this number makes the framework call onUpgrade on existing installs.
        super(context, "caibo.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createAccountSql = "CREATE TABLE accounts("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_id TEXT NOT NULL,"
                + "nick_name TEXT,"
                + "user_name TEXT,"
                + "userMobile TEXT NOT NULL,"
                + "userType TEXT,"
                + "userAccountStatus TEXT,"
                + "userHeadPicUrl TEXT,"
                + "userIdCardNo TEXT,"
                + "userSex TEXT,"
                + "userStatus TEXT,"
                + "height TEXT,"
                + "weight TEXT,"
                + "true_name TEXT,"
                + "passwordStatus TEXT)";
        db.execSQL(createAccountSql);
        // Step rows store the date as an integer and the user id as text, and nothing ties them to
        // the accounts table.
        db.execSQL("create table step(id integer primary key autoincrement,number text,date integer,userId text)" );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new StringBuilder("upgrade from ").append(oldVersion).append(" to ").append(newVersion);
        // Any version increase drops both tables, so all stored accounts and steps are lost, and
        // onCreate then rebuilds them empty.
        if(newVersion - oldVersion >0){
            db.execSQL("DROP TABLE IF EXISTS accounts");
            db.execSQL("DROP TABLE IF EXISTS step");
        }
        onCreate(db);
    }
}
