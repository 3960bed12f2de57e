/*
 * Stand-in for the push library's logger (the library is not served): h writes an error line.
 */
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {
    public static void h(String tag, String msg) {
        Log.e(tag, msg);
    }
}
