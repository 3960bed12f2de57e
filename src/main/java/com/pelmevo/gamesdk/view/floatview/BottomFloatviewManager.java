/*
 * Shows a short text bar at the bottom centre of an activity's window for three seconds. The bar
 * is inflated on the first non-empty message, attached to the decor view and then reused. Each
 * showMessage sets the text, brings the bar to the front and restarts a main-looper timer that
 * hides it again. destroy cancels the timer and detaches the bar, so the next message builds a new
 * one.
 */
package com.pelmevo.gamesdk.view.floatview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * A message bar at the bottom of the game screen, used for the payment result. It is added to the
 * activity's decor view and hides itself after a few seconds.
 */
public class BottomFloatviewManager {
    /**
     * Three seconds in milliseconds, counted again from each new message.
     */
    private static final long SHOW_TIME = 3000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View rootView;
    private TextView messageView;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView != null) rootView.setVisibility(View.GONE);
        }
    };

    public BottomFloatviewManager(Activity activity) {
        this.activity = activity;
    }

    private void ensureView() {
        // Inflates only once; with a null activity rootView stays null, and showMessage then
        // returns without showing anything.
        if (rootView != null || activity == null) return;
        rootView = View.inflate(activity, ResourceUtils.getLayoutId(activity, "trl_bottom_floatview_layout"), null);
        messageView = (TextView) rootView.findViewById(ResourceUtils.getId(activity, "tv_message"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(rootView, params);
        // Added hidden, so attaching the bar shows nothing until a message sets it visible.
        rootView.setVisibility(View.GONE);
    }

    /** An empty message shows nothing. */
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) return;
        ensureView();
        if (rootView == null) return;
        messageView.setText(message);
        rootView.setVisibility(View.VISIBLE);
        rootView.bringToFront();
        // Dropping the pending hide first gives a second message within three seconds its own full
        // three seconds instead of vanishing with the first one's timer.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, SHOW_TIME);
    }

    public void destroy() {
        handler.removeCallbacks(hideRunnable);
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Clearing the reference makes a later showMessage inflate and attach a fresh bar.
        rootView = null;
    }
}
