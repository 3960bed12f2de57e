/** Click listener that ignores a click arriving within one second of the last accepted one. */
package com.pelmevo.gamesdk.view.floatwindow;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDuplicateClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
