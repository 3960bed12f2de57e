/*
 * Manages a floating button over the game activity and the side panel that opens from it. A single
 * instance prepares the window parameters, the FloatView and both panels. show adds the FloatView
 * to the WindowManager once and afterwards only makes it visible again. hide hides it and closes
 * the panel, and destroy removes it and clears the instance. A click on the FloatView goes to
 * ShowPopupClickListener, which uses the fields here to open the panel on the FloatView's side.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtils;

public class FloatWindowManager {
    Activity activity;
    WindowManager windowManager;
    WindowManager.LayoutParams floatLayoutParams;
    WindowManager.LayoutParams popupLayoutParams;
    FloatView floatView;
    FloatButton floatButton;
    private boolean shown;
    private boolean floatViewAdded;
    private FloatPositioner positioner;
    PopupWindow popupWindow;
    /**
     * Shared across the process: getInstance with a different activity still returns the one built
     * for the first, until destroy resets this to null.
     */
    static FloatWindowManager instance;
    private int edgeMargin = 20;
    int rightAnimStyle;
    int leftAnimStyle;
    View rightPanel;
    View leftPanel;
    private TextView accountTextLeft;
    private TextView accountTextRight;
    private ImageView accountIconLeft;
    private ImageView accountIconRight;
    private int accountIconRes;
    private int personalIconRes;
    /**
     * 0 selects the account-upgrade entry and any other value the personal-center entry;
     * AccountClickListener reads it to pick the screen to open.
     */
    int accountState;
    private View leftGiftHint;
    private View rightGiftHint;
    private View leftNewsHint;
    private View rightNewsHint;
    /**
     * True when the gift or news hint is visible; null until setHintVisibility first runs.
     */
    public Boolean hintVisible;

    public static FloatWindowManager getInstance(Activity activity){
        if(instance == null)
            instance = new FloatWindowManager(activity);
        return instance;
    }

    private FloatWindowManager(Activity activity){
        this.activity = activity;
        // positioner must exist before initLayoutParams reads its side and y position, and
        // initViews needs the finished floatLayoutParams.
        positioner = new FloatPositioner(activity);
        floatLayoutParams = new WindowManager.LayoutParams();
        popupLayoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
        initViews();
    }

    private void initLayoutParams(){
        // 通过wrapContent指定FloatView的宽高，这样FloatView默认会在左上角
        //设置悬浮窗口长宽数据
        floatLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The overlay never takes key focus, and touches outside it reach the game.
        floatLayoutParams.format = PixelFormat.RGBA_8888;
        floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        floatLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // FloatView默认不在原点，需要计算，正确显示FloatView的位置
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        float x = 0.0f, y = 0.0f;
        // Landscape takes the larger dimension and portrait the smaller, which is the current
        // width either way, for example 1920 on a 1920x1080 landscape screen; any other
        // orientation leaves 0.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            y = Math.max(height, width);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            y = Math.min(height, width);
        }

        // The width becomes x only when the positioner is on the right, placing the view at the
        // right edge; otherwise x stays 0.
        if (this.positioner.isRight()) {
            x = y;
        }

        floatLayoutParams.x = (int) x;
        floatLayoutParams.y = (int) this.positioner.getY();
        // The chosen x is written back so that the positioner and the window start from the same
        // point.
        this.positioner.setX(floatLayoutParams.x);

        floatLayoutParams.width = LayoutParams.WRAP_CONTENT;
        floatLayoutParams.height = LayoutParams.WRAP_CONTENT;

        // The popup parameters get no position here; ShowPopupClickListener copies x and y from
        // floatLayoutParams each time the panel opens.
        popupLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        popupLayoutParams.format = PixelFormat.RGBA_8888;
        popupLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        popupLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        popupLayoutParams.width = LayoutParams.WRAP_CONTENT;
        popupLayoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    private void initViews(){
        floatView = new FloatView(activity);
        // This and the panel listeners are field initializers, which run before the constructor
        // body, so they already exist here even though they are declared further down.
        floatView.setNoDuplicateClickListener(clickListener);
        floatView.init(windowManager, floatLayoutParams, positioner);

        // Both panels are inflated up front, and they share view ids, so bindViews does each
        // lookup on both.
        rightPanel = View.inflate(activity, ResourceUtils.getLayoutId(activity,"trl_float_popup_window_right"), null);
        leftPanel = View.inflate(activity, ResourceUtils.getLayoutId(activity,"trl_float_popup_window_left"), null);
        personalIconRes = ResourceUtils.getDrawableId(activity,"ic_zhuanghu_trl");
        accountIconRes = ResourceUtils.getDrawableId(activity,"ic_zhanghuaq_trl");
        rightAnimStyle = ResourceUtils.getStyleId(activity,"trl_popupWindowRightAnimation");
        leftAnimStyle = ResourceUtils.getStyleId(activity,"trl_popupWindowAnimation");
        bindViews();
    }

    private void bindViews(){
        LinearLayout leftNewsBt = (LinearLayout)leftPanel.findViewById(ResourceUtils.getViewId(activity,"ll_news"));
        LinearLayout leftAccountBt = (LinearLayout)leftPanel.findViewById(ResourceUtils.getViewId(activity,"ll_zhanghuaq"));
        LinearLayout leftRechargeBt = (LinearLayout)leftPanel.findViewById(ResourceUtils.getViewId(activity,"ll_chongzhi"));
        LinearLayout leftComplaintBt = (LinearLayout)leftPanel.findViewById(ResourceUtils.getViewId(activity,"ll_tousu"));

        LinearLayout rightNewsBt = (LinearLayout)rightPanel.findViewById(ResourceUtils.getViewId(activity,"ll_news"));
        LinearLayout rightAccountBt = (LinearLayout)rightPanel.findViewById(ResourceUtils.getViewId(activity,"ll_zhanghuaq"));
        LinearLayout rightRechargeBt = (LinearLayout)rightPanel.findViewById(ResourceUtils.getViewId(activity,"ll_chongzhi"));
        LinearLayout rightComplaintBt = (LinearLayout)rightPanel.findViewById(ResourceUtils.getViewId(activity,"ll_tousu"));

        leftNewsBt.setOnClickListener(newsClickListener);
        rightNewsBt.setOnClickListener(newsClickListener);
        leftAccountBt.setOnClickListener(accountClickListener);
        rightAccountBt.setOnClickListener(accountClickListener);
        leftRechargeBt.setOnClickListener(rechargeClickListener);
        rightRechargeBt.setOnClickListener(rechargeClickListener);
        leftComplaintBt.setOnClickListener(complaintClickListener);
        rightComplaintBt.setOnClickListener(complaintClickListener);
        accountTextLeft = (TextView)leftPanel.findViewById(ResourceUtils.getViewId(activity,"tv_zhanghu_trl"));
        accountTextRight = (TextView)rightPanel.findViewById(ResourceUtils.getViewId(activity,"tv_zhanghu_trl"));
        accountIconLeft = (ImageView)leftPanel.findViewById(ResourceUtils.getViewId(activity,"iv_zhanghu_trl"));
        accountIconRight = (ImageView)rightPanel.findViewById(ResourceUtils.getViewId(activity,"iv_zhanghu_trl"));
        leftGiftHint = leftPanel.findViewById(ResourceUtils.getViewId(activity,"view_gift_hint"));
        rightGiftHint = rightPanel.findViewById(ResourceUtils.getViewId(activity,"view_gift_hint"));
        leftNewsHint = leftPanel.findViewById(ResourceUtils.getViewId(activity,"view_news_hint"));
        rightNewsHint = rightPanel.findViewById(ResourceUtils.getViewId(activity,"view_news_hint"));
    }

    View.OnClickListener newsClickListener = new NewsClickListener(this);

    View.OnClickListener complaintClickListener = new ComplaintClickListener(this);

    View.OnClickListener rechargeClickListener = new RechargeClickListener(this);

    View.OnClickListener accountClickListener = new AccountClickListener(this);

    public void show(){
        // WindowManager rejects adding a view that is already added, so later calls only make it
        // visible again.
        if(!floatViewAdded){
            windowManager.addView(floatView, floatLayoutParams);
            floatViewAdded = true;
        }else {
            floatView.setVisibility(View.VISIBLE);
        }
        shown = true;
        floatView.reset();
        floatView.start();
    }

   public void updateAccountState(int state){
        accountState = state;
       // Both panels get the same text and icon so whichever side opens looks the same.
       if(accountState == 0){
           accountTextLeft.setText("账号升级");
           accountTextRight.setText("账号升级");
           accountIconLeft.setImageResource(accountIconRes);
           accountIconRight.setImageResource(accountIconRes);
       }else {
           accountTextLeft.setText("个人中心");
           accountTextRight.setText("个人中心");
           accountIconLeft.setImageResource(personalIconRes);
           accountIconRight.setImageResource(personalIconRes);
       }
   }

    public void setHintVisibility(Boolean giftVisible, boolean newsVisible){
        hintVisible = giftVisible || newsVisible;
        // Each hint is null-checked because findViewById returns null when a panel layout lacks
        // that view.
        if(leftGiftHint != null){
            leftGiftHint.setVisibility(giftVisible ? View.VISIBLE : View.GONE);
        }
        if(rightGiftHint != null){
            rightGiftHint.setVisibility(giftVisible ? View.VISIBLE : View.GONE);
        }
        if(leftNewsHint != null){
            leftNewsHint.setVisibility(newsVisible ? View.VISIBLE : View.GONE);
        }
        if(rightNewsHint != null){
            rightNewsHint.setVisibility(newsVisible ? View.VISIBLE : View.GONE);
        }
        if(floatView != null){
            floatView.updateHint();
        }
    }

    public void hide() {
        // The view is hidden only after show has run; the popup is dismissed but kept, whereas
        // dismissPopup also drops it.
        if (shown) {
            floatView.setVisibility(View.GONE);
        }
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }

        floatView.reset();
    }

    public void destroy() {
        // A second call does nothing once floatView is null. removeViewImmediate runs only if show
        // actually added the view, and clearing instance makes the next getInstance build a fresh
        // manager.
        if (windowManager != null && floatView != null) {
            dismissPopup();
            if (floatViewAdded) {
                windowManager.removeViewImmediate(floatView);
            }
            floatView = null;
            shown = false;
            floatViewAdded = false;
            instance = null;
            floatButton = null;
        }
    }

    private NoDuplicateClickListener clickListener = new ShowPopupClickListener(this);

    public void dismissPopup(){
        if(popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Created on the thread that builds the manager and bound to that thread's Looper, which must
     * exist.
     */
    Handler handler = new Handler();
}
