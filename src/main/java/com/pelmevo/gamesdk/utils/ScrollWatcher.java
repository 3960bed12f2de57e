/*
 * Watches a view's layout for the soft keyboard: when the visible area shrinks it reports
 * onKeyboardShow, when it grows back it reports onKeyboardHide.
 */
package com.pelmevo.gamesdk.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ScrollWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    ScrollListener listener;
    int lastBottom = -1;
    boolean shown;

    public ScrollWatcher(View view) {
        this.view = view;
        if (view != null) view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public ScrollWatcher setListener(ScrollListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int full = view.getRootView().getHeight();
        boolean keyboard = full - r.bottom > full / 4;
        if (listener != null && keyboard != shown) {
            if (keyboard) listener.onKeyboardShow(view.getTop(), r.bottom);
            else listener.onKeyboardHide();
        }
        shown = keyboard;
        lastBottom = r.bottom;
    }
}
