/*
 * Queued task that sets the token of the rows with the given mobile number.
 */
package com.pelmevo.gamesdk.userstore;

import android.content.ContentValues;

/**
 * Each update runs on its own thread and shares store.database, which is opened on first use.
 */
class UpdateUserTokenTask extends Thread {
    final UserDataStore store;
    final String mobile;
    final String token;

    UpdateUserTokenTask(UserDataStore store, String mobile, String token) {
        this.store = store;
        this.mobile = mobile;
        this.token = token;
    }

    @Override
    public void run() {
        // A null mobile updates nothing.
        if (mobile == null) {
            return;
        }
        if (store.database == null) {
            store.database = store.dbHelper.getWritableDatabase();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("token", token);
            // Every row with this mobile gets the token, and a null token writes NULL. When no row
            // matches, nothing changes.
            store.database.update("user", values, "mobile=?", new String[]{mobile});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
