/*
 * Reads the shared-accounts file on its own thread and posts itself, holding the parsed list (or
 * null), to the store's handler.
 */
package com.pelmevo.gamesdk.userstore;

import android.os.Message;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * The task itself is the message payload: the handler reads listener and users from it after run
 * ends.
 */
class LoadShareUsersTask extends Thread {
    final ShareUserStore store;
    final File file;
    final ShareUsersCallback listener;
    /**
     * Stays null if the file is missing, unreadable or not a JSON array, or if parseUsers gives
     * null.
     */
    List users;

    LoadShareUsersTask(ShareUserStore store, File file, ShareUsersCallback listener) {
        this.store = store;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Reads the whole file in 1 KB chunks and decodes it as UTF-8 only once all bytes are
            // in, so a character split across two chunks is still decoded correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            users = store.parseUsers(new JSONArray(out.toString("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Sent whether or not reading succeeded, so the handler is reached in both cases.
        Message message = Message.obtain();
        message.obj = this;
        store.handler.sendMessage(message);
    }
}
