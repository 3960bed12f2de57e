package com.pelmevo.gamesdk.view.floatview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * The welcome bar shown at the top of the game screen after a login: the account name with an
 * icon for the account type. It is added to the activity's decor view and hides itself after a
 * few seconds.
 */
public class TopFloatviewManager {
    private static final long SHOW_TIME = 3000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View rootView;
    private TextView nameView;
    private ImageView typeView;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView != null) rootView.setVisibility(View.GONE);
        }
    };

    public TopFloatviewManager(Activity activity) {
        this.activity = activity;
    }

    private void ensureView() {
        if (rootView != null || activity == null) return;
        rootView = View.inflate(activity, ResourceUtils.getLayoutId(activity, "trl_top_floatview_layout"), null);
        nameView = (TextView) rootView.findViewById(ResourceUtils.getId(activity, "tv_tophint_name_trl"));
        typeView = (ImageView) rootView.findViewById(ResourceUtils.getId(activity, "image_tophint_usertype_trl"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(rootView, params);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Shows "name，欢迎回来" with the type icon: phone accounts (type above 1) get the phone icon,
     * type 0 the guest icon and other types the account icon.
     */
    public void setAccount(String name, int userType) {
        ensureView();
        if (rootView == null) return;
        nameView.setText(String.format("%s，欢迎回来", name == null ? "" : name));
        String icon;
        if (userType > 1) {
            icon = "ic_usertype_phone_trl";
        } else if (userType == 0) {
            icon = "ic_usertype_youke_trl";
        } else {
            icon = "ic_usertype_jj_trl";
        }
        typeView.setImageResource(ResourceUtils.getDrawableId(activity, icon));
        rootView.setVisibility(View.VISIBLE);
        rootView.bringToFront();
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, SHOW_TIME);
    }

    public void destroy() {
        handler.removeCallbacks(hideRunnable);
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
