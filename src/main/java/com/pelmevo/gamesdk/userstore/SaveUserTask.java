/*
 * Writes one account to the user table on a pool thread. It encrypts the password and stamps tim
 * with the current time, so the account sorts first in both load tasks.
 */
package com.pelmevo.gamesdk.userstore;

import android.content.ContentValues;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.CryptoUtils;

class SaveUserTask extends Thread {
    final UserDataStore store;
    final User user;
    SaveUserTask(UserDataStore store,User user){
        this.store = store;
        this.user = user;
    }
    @Override
    public void run() {
        if(store.database == null){
            store.database = store.dbHelper.getReadableDatabase();
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("name",user.getmName());
            contentValues.put("password", CryptoUtils.encrypt(user.getmPass()));
            contentValues.put("usertype",user.getUserType());
            contentValues.put("secrect",user.getSecrect());
            contentValues.put("token",user.getToken());
            contentValues.put("mobile",user.getMobile());
            contentValues.put("uid",user.getUid());
            contentValues.put("tim",System.currentTimeMillis());
            // The uid is turned into text, so 42 becomes "42", and any row with it is removed
            // before the insert. This keeps one row per uid.
            store.deleteUserById(user.getUid() +"");
            store.database.replace("user",null,contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
