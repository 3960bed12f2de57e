/*
 * Delivers the lists posted by the load tasks to the listeners recorded on the store.
 */
package com.pelmevo.gamesdk.userstore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmevo.gamesdk.bean.User;

import java.util.List;

/**
 * Main-thread handler of {@link UserDataStore}: message 1 goes to the load listener, message 2 to
 * the last-user listener.
 */
class StoreHandler extends Handler {
    final UserDataStore store;

    StoreHandler(UserDataStore store) {
        super(Looper.getMainLooper());
        this.store = store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        List<User> users = (List<User>) msg.obj;
        if (msg.what == 1) {
            if (store.loadListener != null) {
                store.loadListener.onUsersLoaded(users);
            }
        } else if (msg.what == 2) {
            if (store.lastUserListener != null) {
                store.lastUserListener.onUsersLoaded(users);
            }
        }
    }
}
