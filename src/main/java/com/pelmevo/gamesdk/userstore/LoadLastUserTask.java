/*
 * Reads the single most recent account, the row with the largest tim, and posts it inside a list
 * to the store's handler as message 2. Each column is decoded the same way LoadUsersTask decodes
 * it.
 */
package com.pelmevo.gamesdk.userstore;

import android.database.Cursor;
import android.os.Message;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

class LoadLastUserTask extends Thread {
    final UserDataStore store;
    LoadLastUserTask(UserDataStore store){
        this.store = store;
    }
    @Override
    public void run() {
        Cursor cursor = null;
        // Null if the query throws, and empty if the table has no rows.
        List<User> users = null;
        try {
            // The limit "1" makes the list hold at most one user: with tim values 100 and 200,
            // only the 200 row comes back.
            cursor = store.database.query("user", null, null, null, null, null, "tim desc","1");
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
        Message message = Message.obtain();
        // Code 2 separates this result from the full list that LoadUsersTask sends as code 1.
        message.what = 2;
        message.obj = users;
        store.handler.sendMessage(message);

    }
}
