/*
 * Hosts a stack of SDK screen views (login, quick login, logout, gift, news, notice, autonym and
 * others) inside one activity, choosing the first screen from the "intent_type" extra in onCreate.
 * The listener objects built here take this activity, and the package-private methods below push
 * or pop views or move login forward. A finished login goes through onUserInfo, which may pick a
 * child account, and then handleLogin, which reports event 1 to the game's OnSDKEventListener,
 * updates the float windows and finishes the activity. The static callbacks are shared across
 * instances, so the last one set applies.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.bean.User.ChildUser;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.ViewHost;
import com.pelmevo.gamesdk.interfaces.listener.AccountListener;
import com.pelmevo.gamesdk.interfaces.listener.AutonymListener;
import com.pelmevo.gamesdk.interfaces.listener.ComplaintListener;
import com.pelmevo.gamesdk.interfaces.listener.GiftListener;
import com.pelmevo.gamesdk.interfaces.listener.LoginListener;
import com.pelmevo.gamesdk.interfaces.listener.NewsListener;
import com.pelmevo.gamesdk.interfaces.listener.NoticeListener;
import com.pelmevo.gamesdk.interfaces.listener.SdkCallback;
import com.pelmevo.gamesdk.mvc.view.AddChildView;
import com.pelmevo.gamesdk.mvc.view.AutonymView;
import com.pelmevo.gamesdk.mvc.view.BaseView;
import com.pelmevo.gamesdk.mvc.view.BigUserSucceedView;
import com.pelmevo.gamesdk.mvc.view.GameExitView;
import com.pelmevo.gamesdk.mvc.view.GiftView;
import com.pelmevo.gamesdk.mvc.view.LoginView;
import com.pelmevo.gamesdk.mvc.view.LogoutView;
import com.pelmevo.gamesdk.mvc.view.NewsView;
import com.pelmevo.gamesdk.mvc.view.NoticeView;
import com.pelmevo.gamesdk.mvc.view.QuickLoginView;
import com.pelmevo.gamesdk.mvc.view.ComplaintView;
import com.pelmevo.gamesdk.mvc.view.UserRegisterView;
import com.pelmevo.gamesdk.mvc.view.PanelView;
import com.pelmevo.gamesdk.userstore.ShareUserStore;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;

import com.pelmevo.gamesdk.interfaces.callback.ContainerFinishCallback;

import java.util.List;

public class ContainerActivity extends BaseActivity implements ViewHost {
    /**
     * Static, so it outlives this instance and is shared with any other ContainerActivity; each
     * setCallback call overwrites it.
     */
    static SdkCallback sCallback;
    static ContainerFinishCallback sFinishCallback;

    /** Runs once when this page closes (PayActivity waits on it to go back). */
    public static void setFinishCallback(ContainerFinishCallback callback) {
        sFinishCallback = callback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is read and cleared before it is called, so it fires at most once, and a
        // callback set again from inside onFinish is not wiped.
        ContainerFinishCallback callback = sFinishCallback;
        sFinishCallback = null;
        if (callback != null) callback.onFinish();
    }

    Order order;
    LoadingDialog loadingDialog;

    /**
     * Each listener is created once per instance with this activity and handed to the matching
     * view's constructor below.
     */
    LoginListener loginListener = new ContainerLoginCallback(this);
    AccountListener accountListener = new ContainerAccountCallback(this);
    GiftListener giftListener = new ContainerGiftCallback(this);
    NewsListener newsListener = new ContainerNewsCallback(this);
    NoticeListener noticeListener = new ContainerNoticeCallback(this);
    ComplaintListener complaintListener = new ContainerComplaintCallback(this);
    /**
     * There are two AutonymListener instances: this one goes to the view opened for intent type
     * 19, which carries an order, and the next one goes to type 24.
     */
    AutonymListener payAutonymListener = new ContainerPayAutonymCallback(this);
    AutonymListener autonymListener = new ContainerAutonymCallback(this);

    /**
     * Sends event 2 with the given code to the game's listener.
     */
    private void sendEvent(int status) {
        OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(JConstant.CODE, status);
            listener.onEvent(2, bundle);
        }
    }

    /** Keeps the callback for logout and, when it is a screen, shows it on top of the current ones. */
    public void setCallback(SdkCallback callback) {
        sCallback = callback;
        if (callback instanceof BaseView) {
            pushView((BaseView) callback);
        }
    }

    /** Removes every screen and finishes the activity. */
    void closeAll() {
        clearViews();
        finish();
    }

    void close() {
        closeAll();
    }

    BaseView getTopView() {
        // Returns null on an empty stack instead of letting peek throw EmptyStackException.
        return viewStack.empty() ? null : viewStack.peek();
    }

    void updateMessage(String message) {
        // TextUtils.isEmpty also covers null, so neither null nor empty messages show a toast.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /** A user logged in or registered on one of the account screens. */
    void handleUser(User user) {
        onUserInfo(user);
    }

    /** Account login failed with this server code; the game gets event 2 with it. */
    void reportLoginError(int code) {
        sendEvent(code);
    }

    void showOtherLogin() {
        showLogin();
    }

    /** Leaves the quick-login screen for the account login form. */
    void onSwitchAccount() {
        // Clearing first makes the login form replace the quick-login screen instead of stacking
        // above it.
        clearViews();
        showLogin();
    }

    void applyUser(User user) {
        // Skips child selection in onUserInfo and logs this user in directly.
        handleLogin(user);
    }

    /** Drops the user whose login was not finished and all screens. */
    void resetState() {
        PelmevoGamesApi.getInstance().getmSdkInitHelp().clearUser();
        clearViews();
    }

    void showStartPage() {
        showLogin();
    }

    void retryInit() {
        // With no stored user the login page is shown again. Otherwise the saved user resumes at
        // child selection in onUserInfo.
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        if (user == null) {
            showStartPage();
        } else {
            onUserInfo(user);
        }
    }

    /** Returns to the login form (opening it if needed) and fills in the new account. */
    void onRegisterSuccess(String account, String password) {
        // Pops and hides every screen above the nearest LoginView. Example: the stack [Login,
        // Register, Upgrade] loses Upgrade and Register; the stack [QuickLogin, Register] is
        // emptied.
        while (!viewStack.empty() && !(viewStack.peek() instanceof LoginView)) {
            viewStack.pop().onHide();
        }
        // If no LoginView was found, a new one is opened; otherwise the existing one is shown
        // again through showTop. The cast below relies on a LoginView being on top in either case.
        if (viewStack.empty()) {
            showLogin();
        } else {
            showTop();
        }
        ((LoginView) viewStack.peek()).fillAccount(account, password);
    }

    void showAddChildPage() {
        showAddChild();
    }

    void showUpgradePage() {
        showUpgrade();
    }

    private void handleLogin(final User user) {
        // loggingIn is cleared and the logged-in flag is set first, even when no game listener is
        // registered.
        PelmevoGamesApi.getInstance().getmSdkInitHelp().loggingIn = false;
        PelmevoGamesApi.getInstance().getmSdkInitHelp().setLoggedIn(true);
        {
            OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
            // The event, float-window, preference, Fcm and notice steps all run only when the game
            // registered a listener. Clearing screens, finishing and FirstRunThread below run
            // either way.
            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(JConstant.CODE, user.code);
                // When getOpensuser() is 1, the key sent is the chosen child's suid, otherwise the
                // account uid. onUserInfo only calls handleLogin in the first case after it has
                // set a non-null child.
                int opensuser = PelmevoGamesApi.getInstance().getmSdkConfig().getOpensuser();
                bundle.putString(JConstant.USERKEY,
                        opensuser == 1 ? user.getLastChildUser().getSuid() + "" : user.getUid() + "");
                bundle.putString(JConstant.TOKENKEY, user.getToken());
                bundle.putString(JConstant.FCM, user.getFcm() + "");
                listener.onEvent(1, bundle);
                // Accounts with getUserType() above 1 are shown by mobile, the others by
                // getmName(). The same rule names the ShareUser saved below.
                PelmevoGamesApi.getInstance().getmTopFloatviewManager().setAccount(user.getUserType() > 1 ? user.getMobile() : user.getmName(), user.getUserType());

                Activity activity = PelmevoGamesApi.getInstance().getmActivity();
                // The float window is reached through the game's activity from PelmevoGamesApi,
                // not this one, which finishes below.
                FloatWindowManager.getInstance(activity).show();
                FloatWindowManager.getInstance(activity).updateAccountState(user.getUserType());

                PelmevoGamesApi.getInstance().refreshHint();
                // remember the selected child account
                if (opensuser == 1) {
                    // commit writes synchronously, so "childid" is stored before the activity
                    // finishes. onUserInfo reads it on the next login to pick the child again.
                    SharedPreferences preferences = getSharedPreferences("trl", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("childid", user.getLastChildUser().getSuid());
                    editor.commit();
                }
                if (user.getFcm() == 0)
                    PelmevoGamesApi.getInstance().openFcm(activity, new ContainerFcmListener(this));
                if (user.getNotice().length() > 0) {
                    PelmevoGamesApi.getInstance().openNotice(activity);
                }
            }
        }

        // These steps are always reached: the screens are cleared, the activity finishes and
        // FirstRunThread starts, whether or not a listener exists.
        clearViews();
        finish();
        markFirstRunDone();
        // A user with getUserType() 0 is never saved to ShareUserStore. Example: type 2 saves the
        // mobile number, and type 1 saves the getmName() value.
        if (user.getUserType() == 0)
            return;

        //local save
        ShareUser shareUser = new ShareUser();
        shareUser.setName(user.getUserType() > 1 ? user.getMobile() : user.getmName());
        shareUser.setType(user.getUserType());
        ShareUserStore.getInstance(this).saveUser(shareUser);
    }

    private void dispatchIntent() {
        // An unknown or missing type (default 0) opens no screen. Types 2 and 11 use setView,
        // while the others use pushView.
        int type = getIntent().getIntExtra("intent_type", 0);
        if (type == 1) {
            showLogin();
        } else if (type == 2) {
            showQuickLogin();
        } else if (type == 3) {
            showLogout();
        } else if (type == 14) {
            showUpgrade();
        } else if (type == 11) {
            showGameExit();
        } else if (type == 18) {
            showGift();
        }
        else if (type == 23) {
            showNews();
        }
        else if (type == 26) {
            showNotice();
        }else if (type == 22) {
            showComplaint();
        }
        else if(type == 19)
        {
            // The order is kept so that onActivityResult can open payment with it when request 101
            // returns.
            order=(Order)getIntent().getSerializableExtra("pay_data");
            showPayAutonym();
        }
        else if(type == 24)
        {
            showAutonym();
        }
    }

    private void markFirstRunDone() {
        // Starts FirstRunThread on a new thread after finish has been requested.
        new FirstRunThread(this).start();
    }

    final void showPanel() {
        final PanelView panel = new PanelView(this, new ContainerCloseCallback(this));
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    final void handleBack() {

        // popView belongs to the base class. Both the back key and onBackPressed end here.
        popView();
    }

    public void onUserInfo(User user) {
        // The user is stored before child selection, so the getUser() calls below and the
        // handleLogin calls work on this same object.
        PelmevoGamesApi.getInstance().getmSdkInitHelp().setUser(user);
        List<ChildUser> childs = user.getChildUsers();
        SharedPreferences preferences = getSharedPreferences("trl", MODE_PRIVATE);
        String id = preferences.getString("childid", null);
        ChildUser lastchild = null;
        // The do-while(false) runs once, and break leaves it early. lastchild stays null when
        // nothing matches.
        do {
            if (childs == null || childs.size() <= 0)
                break;
            // With exactly one child, that child is chosen if its status is 1, and the stored id
            // is ignored.
            if (childs.size() == 1) {
                for (ChildUser child : childs) {
                    if (child.getStatus() == 1) {
                        lastchild = child;
                        break;
                    }
                }
            } else if (childs.size() > 1 && !TextUtils.isEmpty(id)) {
                for (ChildUser child : childs) {
                    if (id.equals(child.getSuid()) && child.getStatus() == 1) {
                        lastchild = child;
                        break;
                    }
                }
            }
        } while (false);
        // When getOpensuser() is not 1, login goes ahead at once, even with lastchild null.
        if(PelmevoGamesApi.getInstance().getmSdkConfig().getOpensuser()!=1)
        {
            PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().setLastChildUser(lastchild);
            handleLogin(PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser());
            return;
        }
        // With getOpensuser() at 1 and no child chosen, BigUserSucceedView is pushed and
        // handleLogin is not called here.
        if (lastchild == null) {
            BigUserSucceedView panel = new BigUserSucceedView(this, new ContainerSdkCallback(this), this);
            pushView(panel);

            Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
            panel.getContentView().setAnimation(animation);
        }
        else
        {
            PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().setLastChildUser(lastchild);
            handleLogin(PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser());
        }
    }

    @Override
    public void showToast(String message) {
        PelmevoGamesApi.getInstance().toastShow(message);
    }

    public void showLogin() {
        // Each show method builds its view with this activity, pushes it, and sets on its content
        // view the "trl_rightin" animation looked up by name through ResourceUtils.
        LoginView panel = new LoginView(this, loginListener, this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showAddChild() {
        AddChildView panel = new AddChildView(this, new ContainerChildUserCallback(this), this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showLogout() {
        LogoutView panel = new LogoutView(this, new LogoutViewListener(this), this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showUpgrade() {
        UserRegisterView panel = new UserRegisterView(this, new BindViewListener(this), this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showQuickLogin() {
        // Quick login receives the user held by the init helper. Like game exit, it uses setView
        // rather than pushView.
        QuickLoginView panel = new QuickLoginView(this, new LoginViewListener(this), PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser(), this);
        setView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showGameExit() {
        GameExitView panel = new GameExitView(this, new ContainerExitCallback(this));
        setView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showGift() {
        GiftView panel = new GiftView(this, giftListener, this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showNews() {
        NewsView panel = new NewsView(this, newsListener, this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showNotice() {
        NoticeView panel = new NoticeView(this, noticeListener, this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showComplaint() {
        ComplaintView panel = new ComplaintView(this, complaintListener, this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with RESULT_OK is handled. The screens are cleared, and if intent type
        // 19 supplied an order, PayActivity opens with intent type 5 and that order, with
        // PelmevoGamesApi set as its listener. This activity is not finished here.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            clearViews();
            if(order!=null)
            {
                Intent intent = new Intent(this, PayActivity.class);
                PayActivity.setListener(PelmevoGamesApi.getInstance());
                intent.putExtra("intent_type", 5);
                intent.putExtra("pay_data", order);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and the no-title feature are requested before super.onCreate and before
        // any content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        // The dialog must exist before dispatchIntent, because showLoading and hideLoading use it
        // without a null check.
        loadingDialog = new LoadingDialog(this);
        dispatchIntent();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here instead of passing it to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    public void showAutonym()
    {
        AutonymView panel = new AutonymView(this, autonymListener, this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    public void showPayAutonym()
    {
        AutonymView panel = new AutonymView(this, payAutonymListener, this);
        pushView(panel);

        Animation animation = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId(this, "trl_rightin"));
        panel.getContentView().setAnimation(animation);
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
