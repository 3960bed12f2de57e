/*
 * Called with the stored shared accounts: puts the new account first (dropping an older entry
 * with the same name) and writes the list back to the users file under the trlSdk folder.
 */
package com.pelmevo.gamesdk.userstore;

import android.os.Environment;

import com.pelmevo.gamesdk.bean.ShareUser;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * onUsersLoaded builds the new list on the caller's thread and passes the file write to a fresh
 * thread.
 */
class SaveShareUserTask implements ShareUsersCallback {
    final ShareUserStore store;
    final ShareUser user;

    SaveShareUserTask(ShareUserStore store, ShareUser user) {
        this.store = store;
        this.user = user;
    }

    @Override
    public void onUsersLoaded(List<ShareUser> users) {
        // An account without a name saves nothing.
        if (user == null || user.getName() == null) {
            return;
        }
        // The new account comes first, followed by the stored ones in their order, without any
        // entry of the same name. For example, stored [b, a, c] and new a give [a, b, c].
        final List<ShareUser> list = new ArrayList<>();
        list.add(user);
        if (users != null) {
            for (ShareUser u : users) {
                if (!user.getName().equals(u.getName())) {
                    list.add(u);
                }
            }
        }
        new Thread() {
            @Override
            public void run() {
                write(list);
            }
        }.start();
    }

    void write(List<ShareUser> list) {
        JSONArray array = store.toJsonArray(list);
        // When toJsonArray gives null, the file is left as it was.
        if (array == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // If the folder cannot be made, opening the file below throws; the exception is caught
            // and printed.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "trlSdk");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // FileOutputStream replaces the whole file on each save.
            out = new FileOutputStream(new File(folder, "users"));
            out.write(array.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
