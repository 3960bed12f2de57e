/*
 * Reads every saved account from the user table, newest tim first, and posts the resulting list to
 * the store's handler as message 1. Passwords are decrypted while reading; the other columns are
 * copied as stored.
 */
package com.pelmevo.gamesdk.userstore;

import android.database.Cursor;
import android.os.Message;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Thread but is passed to the store's executor, which calls run on a pool thread.
 */
class LoadUsersTask extends Thread {
    final UserDataStore store;
    LoadUsersTask(UserDataStore store){
        this.store = store;
    }
    @Override
    public void run() {
        Cursor cursor = null;
        // Stays null if the query itself throws; if a later row fails, the rows read so far are
        // sent.
        List<User> users = null;
        try {
            cursor = store.database.query("user", null, null, null, null, null, "tim desc");
            users = new ArrayList<>();
            User user;
            while (cursor.moveToNext()){
                String username = cursor.getString(cursor.getColumnIndex("name"));
                String password = CryptoUtils.decrypt(cursor.getString(cursor.getColumnIndex("password")));
                int usertype = cursor.getInt(cursor.getColumnIndex("usertype"));
                String secrect = cursor.getString(cursor.getColumnIndex("secrect"));
                String token = cursor.getString(cursor.getColumnIndex("token"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                user = new User(usertype, password, username);
                user.setSecrect(secrect);
                user.setToken(token);
                user.setUid(uid);
                user.setSecrect(secrect);
                user.setMobile(mobile);
                users.add(user);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        // The message is sent in every case, so the handler can get null, a partial list, or an
        // empty list for an empty table.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = users;
        store.handler.sendMessage(message);

    }
}
