/*
 * Opens the SDK's local account database and creates its user table.
 */
package com.pelmevo.gamesdk.userstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the user table read and written by {@link UserDataStore}.
 */
class UserDbHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "trl_users.db";
    static final int DB_VERSION = 1;

    UserDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS user ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT,"
                + "password TEXT,"
                + "usertype INTEGER,"
                + "secrect TEXT,"
                + "token TEXT,"
                + "mobile TEXT,"
                + "uid INTEGER,"
                + "tim INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS user");
        onCreate(db);
    }
}
