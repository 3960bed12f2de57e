/*
 * Singleton entry point that the game calls. initSdk stores the activity and config, builds the
 * shared helpers, and then continues to initsdk only once READ_PHONE_STATE is granted, either at
 * once or through a permission listener. The login, exit, notice, real-name and payment screens
 * are opened by starting ContainerActivity (or PayActivity) with an intent_type number. Most calls
 * first pass SafetyJudgment and then ask mSdkInitHelp whether a user is logged in. mSdkInitHelp is
 * created only in initSdk, so initSdk must be called with valid arguments before the other
 * methods. login falls back to autoInit when the helper exists but reports that it is not
 * initialized.
 */
package com.pelmevo.gamesdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.data.DataManager;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.utils.cppKey;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.PermissionUtils;
import com.pelmevo.gamesdk.utils.SdkInitHelper;
import com.pelmevo.gamesdk.utils.GameDataUtils;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;
import com.pelmevo.gamesdk.view.ConfirmDialog;
import com.pelmevo.gamesdk.view.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk入口类
 */


public class PelmevoGamesApi extends BaseSDK {
    /**
     * Lazy singleton; it has package visibility so that callbacks such as PayOrderCallback can
     * read it directly.
     */
    static PelmevoGamesApi mPelmevoGamesApi = null;

    ConfirmDialog mPermissionsConfirmDialog;

    private PelmevoGamesApi() {
    }

    /**
     * Synchronized so that two threads calling it first still create only one instance.
     */
    public static synchronized PelmevoGamesApi getInstance() {
        if (mPelmevoGamesApi == null) {
            mPelmevoGamesApi = new PelmevoGamesApi();
        }
        return mPelmevoGamesApi;
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
    }


    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity) {
    }


    @Override
    public void onStart(Activity activity) {
    }


    @Override
    public void hideFloatball(Activity activity) {
        // Hides the float ball only while a user is logged in; otherwise the call has no effect.
        if (!SafetyJudgment(activity)) {
            if (mSdkInitHelp.isLoggedIn()) FloatWindowManager.getInstance(activity).hide();
        }
    }

    @Override
    public void showFloatball(Activity activity) {
        if (!SafetyJudgment(activity)) {
            if (!mSdkInitHelp.isLoggedIn()) return;
            FloatWindowManager.getInstance(activity).show();
            // Reads the user type through the singleton, which is this same instance, and passes
            // it on to the float window just shown.
            int accountState = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUserInfo().getUserType();
            FloatWindowManager.getInstance(activity).updateAccountState(accountState);
        }
    }

    @Override
    public void gameExit(Activity activity, final OnGameExitListener listener) {
        if (!SafetyJudgment(activity)) {
            // Stored before the exit screen starts, so the listener can be read back through
            // getmOnGameExitListener.
            mOnGameExitListener = listener;

            Intent intent = new Intent(activity, ContainerActivity.class);
            intent.putExtra("intent_type", 11);
            activity.startActivity(intent);
        }
    }

    @Override
    public void initSdk(Activity activity, SDKConfig sdkConfig, OnInitSdkListener callback) {

        // All three conditions must hold. Otherwise no field changes and the callback, if there is
        // one, receives (-2, 16), so a missing appid leaves the SDK uninitialized.
        if ((null != activity) && (null != sdkConfig) && !TextUtils.isEmpty(sdkConfig.getAppid())) {
            mActivity = activity;
            mSdkConfig = sdkConfig;
            mOnInitSdkListener = callback;
            mCppKey = new cppKey();
            mPermissionsConfirmDialog = new ConfirmDialog(mActivity);
            // The toast is built before anything that may call toastShow, such as initsdk when the
            // permission is denied.
            initToastView(mActivity);
            DataManager.getInstance().init(mActivity);
            mSdkInitHelp = new SdkInitHelper(mActivity);
            // Last step of setup: init continues now, or after the user answers the permission
            // request.
            checkInitRead_Phone_State_Permissions();
        } else {
            if (callback != null) {
                callback.onEvent(-2, 16);
            }
        }
    }

    @Override
    public void reCallBack(OnSDKEventListener listener) {
        onSDKEventListener = listener;
    }

    @Override
    public void login(final Activity activity) {

        if (!SafetyJudgment(activity)) {
            // When the helper is not initialized, this call does not open the login screen itself;
            // it starts autoInit with this activity and returns.
            if (!mSdkInitHelp.isInitialized()) {
                autoInit(activity);
                return;
            }
            mActivity = activity;
            initTopHintView();

            Intent intent = new Intent(activity, ContainerActivity.class);
            // Counts as logged in when user info exists and loggedOut is false; for example, info
            // present with loggedOut false opens type 2.
            boolean islogin = (null != mSdkInitHelp.getUserInfo()) && !(mSdkInitHelp.loggedOut);
            // 2: switch account, 1: login
            intent.putExtra("intent_type", (islogin) ? 2 : 1);
            activity.startActivity(intent);
        }
    }

    @Override
    public void logout() {
        // Without a login, a toast is shown and no request is sent; LogoutCallback handles the
        // server reply.
        if (!mSdkInitHelp.isLoggedIn()) {
            mPelmevoGamesApi.toastShow("请先登录");
            return;
        }

        com.pelmevo.gamesdk.http.HttpManager.getInstance().post(ApiUrls.LOGOUT_URL, null, null, new LogoutCallback(this));
    }

    @Override
    public void openUserCenter(Activity activity) {
        if (!SafetyJudgment(activity)) {

        }
    }

    @Override
    public void pay(final Activity activity, final PayData payData) {
        if (!SafetyJudgment(activity)) {
            if (!mSdkInitHelp.isLoggedIn()) {
                mPelmevoGamesApi.toastShow("请先登录");
                return;
            }

            // Only item_name is checked for presence; every other field is copied into the map as
            // given, possibly null.
            if (null == payData || TextUtils.isEmpty(payData.getItem_name())) {
                mPelmevoGamesApi.toastShow("支付参数不齐");
                return;
            }
            mActivity = activity;
            initBottomHintView();
            // Reused across calls; PayOrderCallback dismisses it on both success and failure.
            if (mLoadingProgressDialog == null) mLoadingProgressDialog = new LoadingDialog(mActivity);
            mLoadingProgressDialog.show();

            Map<String, String> params = new HashMap<>();
            params.put("uid", payData.getUid());
            params.put("cporder", payData.getCporder());
            params.put("sid", payData.getSid());
            params.put("amount", payData.getAmount());
            params.put("item_id", payData.getItem_id());
            params.put("item_name", payData.getItem_name());
            params.put("extra", payData.getExtra());
            params.put("role_id", payData.getRole_id());
            params.put("role_name", payData.getRole_name());

            com.pelmevo.gamesdk.http.HttpManager.getInstance().post(ApiUrls.CREATE_ORDER_URL, params, null, new PayOrderCallback(this, payData, activity));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void synchroniGameData(Activity activity, GameRoleData gameRoleData) {
        if (!SafetyJudgment(activity)) {
            if (!mSdkInitHelp.isLoggedIn()) return;
            // A logged-out user is ignored without any message; a sid that is not a positive
            // integer string is rejected with a toast before any data is sent.
            if (!DensityUtils.isPositiveInteger(gameRoleData.getSid())) {
                mPelmevoGamesApi.toastShow("同步游戏数据时区服必须是正整数数字,请检查");
                return;
            }
            GameDataUtils.synchronize(gameRoleData);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // The managers are destroyed and set to null, so initTopHintView and initBottomHintView
        // build new ones for the next activity.
        if (!SafetyJudgment(activity)) {
            if (mTopFloatviewManager != null) {
                mTopFloatviewManager.destroy();
                mTopFloatviewManager = null;
            }
            if (mBottomFloatviewManager != null) {
                mBottomFloatviewManager.destroy();
                mBottomFloatviewManager = null;
            }

            FloatWindowManager.getInstance(activity).hide();
            FloatWindowManager.getInstance(activity).destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result on together with mActivity; the phone-state check below registers its
        // listener on PermissionUtils before it makes its request.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, mActivity);
    }

    /**
     * If the permission is already granted, init runs synchronously. Otherwise
     * PhoneStatePermissionListener is registered before the request with code 10 is made.
     */
    private void checkInitRead_Phone_State_Permissions() {
        if (PermissionUtils.hasPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            initsdk();
        } else {
            PermissionUtils.setPermissionListener(new PhoneStatePermissionListener(this));
            PermissionUtils.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
        }
    }



    private void checkAccess_Wifi_State_Permissions() {
        PermissionUtils.setPermissionListener(new WifiStatePermissionListener(this));
        PermissionUtils.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 11);
    }

    /**
     * Checks the permission again because autoInit and the permission listener also lead here.
     * Without it, the callback gets (-4, 16) and a toast is shown. With it, device fields are
     * written into the shared config before the config goes to mSdkInitHelp.
     */
    final void initsdk() {
        if (!PermissionUtils.hasPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            if (null != mOnInitSdkListener) {
                mOnInitSdkListener.onEvent(-4, 16);
            }
            toastShow("手机状态权限被禁用，请在权限管理修改");
            return;
        }
        String channelId = DensityUtils.getChannelId(mActivity);
        String IMEI = DensityUtils.getImei(mActivity);
        // Uses another device id when the IMEI comes back empty.
        if (TextUtils.isEmpty(IMEI)) IMEI = DensityUtils.getDeviceId(mActivity);
        int simulator = DensityUtils.getSimulatorFlag(mActivity);
        // An empty channel id is stored as "0"; channelId must not be null, because equals is
        // called on it.
        mSdkConfig.setChannelId(channelId.equals("") ? "0" : channelId);
        mSdkConfig.setIMEI(IMEI);
        mSdkConfig.setSimulator(simulator);
        mSdkInitHelp.init(mSdkConfig, mOnInitSdkListener);

        // A failure to save the cache file is only printed and does not undo the init already
        // started.
        try {
            com.pelmevo.gamesdk.utils.CacheFileUtils.save(mActivity);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Requires a login and then opens container screen type 26.
     */
    public void openNotice(Activity activity) {
        if (SafetyJudgment(activity)) return;
        if (!mSdkInitHelp.isLoggedIn()) {
            mPelmevoGamesApi.toastShow("请先登录");
            return;
        }

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("intent_type", 26);
        activity.startActivity(intent);

    }


    public void openFcm(Activity activity, OnFcmListener listener) {
        if (!SafetyJudgment(activity)) {

            if (!mSdkInitHelp.isLoggedIn()) {
                mPelmevoGamesApi.toastShow("请先登录");
                return;
            }
            // A fcm value above 0 is treated as already verified, so the screen is not opened; a
            // value of 0 or below stores the listener and opens type 24.
            if (mSdkInitHelp.getUserInfo().getFcm() > 0) {
                mPelmevoGamesApi.toastShow("您已完成实名认证了");
                return;
            }
            mOnFcmListener = listener;
            Intent intent = new Intent(activity, ContainerActivity.class);
            intent.putExtra("intent_type", 24);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns the fcm value as a string, for example 1 gives "1", or "0" when nobody is logged in.
     */
    public String getFcm() {

        if (!mSdkInitHelp.isLoggedIn()) {

            return "0";
        }
        return mSdkInitHelp.getUserInfo().getFcm() + "";
    }

    /**
     * Needs an earlier initSdk that built the helper and set an appid; otherwise it prepares the
     * toast on this activity and asks for a restart. When those are present, AutoInitListener is
     * registered before initsdk runs, so it is in place when the helper's init starts.
     */
    private void autoInit(Activity activity){
        if(mSdkInitHelp==null||mSdkConfig==null||TextUtils.isEmpty(mSdkConfig.getAppid())){
            initToastView(activity);
            toastShow("初始化参数未齐全！请重新启动游戏 或联系客服！");
            return;
        }
        mSdkInitHelp.setOnInitFinishListener(new AutoInitListener(this, activity));
        initsdk();
    }

}
