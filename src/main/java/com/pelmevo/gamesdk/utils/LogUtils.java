/* Thin wrapper around android.util.Log with the SDK's tag. */
package com.pelmevo.gamesdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "PelmevoSDK";
    /**
     * String.valueOf turns a null message into the text "null", so android.util.Log never receives
     * a null message.
     */
    public static void log(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void logWithTag(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
}
