/*
 * Stand-in for the host program's platform object (the host is not part of this project). It
 * records and prints the callbacks a plug-in sends to the game, runs work on the main thread,
 * reads the plug-in's files from the app's assets and tells the device id.
 */
package com.fenrelia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class KYPlatform {
    private static KYPlatform instance;
    private static Activity activity;
    /** Each callback and ucall as "code:data", in order. */
    public final List<String> calls = new ArrayList<>();

    public static KYPlatform getInstance() {
        if (instance == null) instance = new KYPlatform();
        return instance;
    }

    public static void setActivity(Activity gameActivity) { activity = gameActivity; }

    public void callback(int code, String data) {
        calls.add(code + ":" + data);
        System.out.println("KYPlatform.callback " + code + " " + data);
    }

    public void ucall(int code) {
        calls.add(code + ":");
        System.out.println("KYPlatform.ucall " + code);
    }

    public void runOnMain(final Handler.Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.handleMessage(null);
            }
        });
    }

    public static Stream stream() { return new Stream(); }

    public static Info info() { return new Info(); }

    public static class Stream {
        public String loadFileContent(String name) {
            try (InputStream in = activity.getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8").trim();
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class Info {
        public String getImei() {
            String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
    }
}
