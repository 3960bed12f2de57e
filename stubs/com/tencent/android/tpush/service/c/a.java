/*
 * Stand-in for the push library's report manager (the library is not served); g calls its two
 * report methods, which here only log the report.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;
import android.util.Log;

class a {
    static void access$1400(a owner, Context context, Object extra) {
        Log.i("SrvMessageManager", "report 1");
    }

    static void access$1500(a owner, Context context, long time) {
        Log.i("SrvMessageManager", "report 2 " + time);
    }
}
