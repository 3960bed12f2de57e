/*
 * Passes the list read by LoadShareUsersTask to the listener pending on the ShareUserStore.
 */
package com.pelmevo.gamesdk.userstore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.util.List;

class ShareUserHandler extends Handler {
    final ShareUserStore store;

    ShareUserHandler(ShareUserStore store) {
        super(Looper.getMainLooper());
        this.store = store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (store.listener != null) {
            store.listener.onUsersLoaded((List<ShareUser>) msg.obj);
        }
    }
}
