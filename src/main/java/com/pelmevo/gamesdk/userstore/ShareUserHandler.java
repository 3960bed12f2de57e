/*
 * Passes the list read by a LoadShareUsersTask to the listener that task was started for.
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
        LoadShareUsersTask task = (LoadShareUsersTask) msg.obj;
        if (task.listener != null) {
            task.listener.onUsersLoaded((List<ShareUser>) task.users);
        }
    }
}
