/*
 * A Runnable that acts on the stored type when run: 1 and 2 each call a different static method of
 * a, passing the owner and the context, and any other value only logs an error.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class g implements Runnable {

    Context b;
    int a_3;
    final a c;

    public g(a owner, Context context, int type) {
        this.c = owner;
        this.b = context;
        this.a_3 = type;
    }

    @Override
    public void run() {
        // the type selects which report is sent
        switch (this.a_3) {
            case 1:
                a.access$1400(this.c, this.b, null);
                return;
            case 2:
                a.access$1500(this.c, this.b, -1L);
                return;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
                return;
        }
    }
}
