/*
 * Queued task run after a quick login: the stored row of the same uid takes the new token and
 * secret and the current time, so it sorts first; name, password and type stay as stored.
 */
package com.pelmevo.gamesdk.userstore;

import android.content.ContentValues;

import com.pelmevo.gamesdk.bean.User;

class UpdateLoginUserTask extends Thread {
    final UserDataStore store;
    final User user;

    UpdateLoginUserTask(UserDataStore store, User user) {
        this.store = store;
        this.user = user;
    }

    @Override
    public void run() {
        if (user == null) {
            return;
        }
        if (store.database == null) {
            store.database = store.dbHelper.getWritableDatabase();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("token", user.getToken());
            values.put("secrect", user.getSecrect());
            values.put("tim", System.currentTimeMillis());
            store.database.update("user", values, "uid=?", new String[]{user.getUid() + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
