/*
 * Draws the ball as a framed icon plus a hint dot and handles its own touch stream. A touch down
 * restores the full icon, moves past the touch slop drag the window by updating its layout params,
 * and the release either snaps to a side and saves through FloatPositioner or counts as a tap.
 * init must hand over the window manager, params and positioner before dragging works. Every touch
 * end, like start, schedules the delayed fade on a main-looper handler, and reset or detaching
 * cancels it.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * The float ball: an icon with a small hint dot, added to the game activity's window. It can be
 * dragged; on release it snaps to the nearer side edge and the place is saved in the positioner.
 * A tap goes to the click listener. A few seconds after start it turns to the light icon, and
 * reset brings back the full icon.
 */
class FloatView extends FrameLayout {
    /**
     * Three seconds between a touch ending (or start) and the switch to the light icon.
     */
    private static final long FADE_DELAY = 3000;

    private final ImageView ballView;
    private final View hintView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Movement in pixels the finger may make before a touch counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatPositioner positioner;
    private NoDuplicateClickListener clickListener;

    /**
     * Finger position in screen coordinates and window position at touch down; moves are applied
     * as offsets from these so the ball follows the finger without drift.
     */
    private float downRawX, downRawY;
    private int downX, downY;
    /**
     * Set once movement passes the slop; on release it chooses between snapping and a tap.
     */
    private boolean dragging;

    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            ballView.setImageResource(ResourceUtils.getDrawableId(getContext(), "ic_float_light_trl_" + templateType()));
            ballView.setAlpha(0.6f);
        }
    };

    FloatView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        ballView = new ImageView(context);
        ballView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The ball is 48 dp square, for example 96 px at density 2.0.
        addView(ballView, new LayoutParams(size, size));
        hintView = new View(context);
        hintView.setBackgroundResource(ResourceUtils.getDrawableId(context, "trl_gift_hint"));
        int dot = (int) (10 * density);
        // A 10 dp dot pinned to the top right corner over the ball.
        addView(hintView, new LayoutParams(dot, dot, Gravity.TOP | Gravity.RIGHT));
        hintView.setVisibility(View.GONE);
        // Begins with the full icon; the fade is only scheduled once start is called or a touch
        // ends.
        reset();
    }

    /**
     * Falls back to template 1 when there is no config or its value lies outside 1 to 15, so the
     * drawable names built from it end in 1 through 15.
     */
    private static int templateType() {
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        int type = config == null ? 1 : config.getTpltype();
        return type >= 1 && type <= 15 ? type : 1;
    }

    void setNoDuplicateClickListener(NoDuplicateClickListener listener) {
        clickListener = listener;
        // Kept in a field as well, because onTouchEvent consumes every event itself and calls
        // performClick only when a listener was set here.
        setOnClickListener(listener);
    }

    /**
     * Until this runs layoutParams is null, and onTouchEvent leaves events to the default
     * handling.
     */
    void init(WindowManager windowManager, WindowManager.LayoutParams params, FloatPositioner positioner) {
        this.windowManager = windowManager;
        this.layoutParams = params;
        this.positioner = positioner;
    }

    boolean getIsRight() {
        return positioner != null && positioner.isRight();
    }

    /** Full icon, no pending fade. */
    void reset() {
        handler.removeCallbacks(fadeRunnable);
        ballView.setImageResource(ResourceUtils.getDrawableId(getContext(), "ic_float_no_transparent_trl_" + templateType()));
        ballView.setAlpha(1f);
    }

    /** Schedules the fade to the light icon. */
    void start() {
        handler.removeCallbacks(fadeRunnable);
        handler.postDelayed(fadeRunnable, FADE_DELAY);
    }

    /** Shows the dot while the manager has a gift or news hint. */
    void updateHint() {
        FloatWindowManager manager = FloatWindowManager.instance;
        // hintVisible is a Boolean on the shared manager; null, like a missing manager, hides the
        // dot.
        boolean visible = manager != null && manager.hintVisible != null && manager.hintVisible;
        hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layoutParams == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels any pending fade so the ball stays full while touched.
                reset();
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 16 px, a move of 10 px stays a possible tap, while 20 px starts
                // the drag.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    layoutParams.x = downX + (int) dx;
                    // y is held at 0 or more so the ball cannot be dragged above the top; x is
                    // only fixed by the snap on release.
                    layoutParams.y = Math.max(0, downY + (int) dy);
                    updateLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToEdge(event.getRawX());
                } else if (clickListener != null) {
                    // performClick reaches the listener, whose one-second guard drops a repeated
                    // tap.
                    performClick();
                }
                // Every release schedules the fade again, tap or drag.
                start();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still snaps and saves, so the ball does not stay where the
                // gesture broke off.
                if (dragging) snapToEdge(event.getRawX());
                start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void snapToEdge(float rawX) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080 px wide screen a release at x 600 is past 540, so the ball goes right
        // to x 1080 minus its width, 984 for 96 px.
        boolean right = rawX > screenWidth / 2f;
        layoutParams.x = right ? Math.max(0, screenWidth - getWidth()) : 0;
        updateLayout();
        // The saved x, y and side let the ball come back at this place.
        if (positioner != null) positioner.save(layoutParams.x, layoutParams.y, right);
        dragging = false;
    }

    private void updateLayout() {
        // Updates only while the view is attached to a window.
        if (windowManager != null && getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending fade so it does not run after the ball is removed.
        handler.removeCallbacks(fadeRunnable);
        super.onDetachedFromWindow();
    }
}
