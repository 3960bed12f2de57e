/*
 * Queued task that sets the token and the tim of the row with the given uid.
 */
package com.pelmevo.gamesdk.userstore;

import android.content.ContentValues;

/**
 * Each update runs on its own thread. The database is opened on first use and kept in
 * store.database for the tasks that follow.
 */
class UpdateUserRecordTask extends Thread {
    final UserDataStore store;
    final String tim;
    final int uid;
    final String token;

    UpdateUserRecordTask(UserDataStore store, String tim, int uid, String token) {
        this.store = store;
        this.tim = tim;
        this.uid = uid;
        this.token = token;
    }

    @Override
    public void run() {
        if (store.database == null) {
            store.database = store.dbHelper.getWritableDatabase();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("token", token);
            // tim is stored as given. The column is INTEGER, so SQLite's type affinity stores
            // numeric text as an integer.
            values.put("tim", tim);
            // The uid is matched as text, so uid 42 becomes "42". When no row matches, nothing
            // changes and no error is raised.
            store.database.update("user", values, "uid=?", new String[]{uid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
