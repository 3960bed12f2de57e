/*
 * Base state and helpers for the SDK entry point. It holds the current activity, a static config,
 * the init helper, the listeners and UI pieces that are created lazily: the toast, the hint float
 * views, and the loading and offline dialogs. Each helper builds its view once and then reuses it,
 * so the views stay bound to whichever mActivity was set when they were first built. payBack shows
 * the loading dialog and asks the server to check the order, and PayBackCallback handles the
 * reply. refreshHint reads its config through the PelmevoGamesApi singleton, so initSdk must
 * have run first.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevo.gamesdk.activity.ActivityStack;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.GameSdkApi;
import com.pelmevo.gamesdk.interfaces.SdkLifecycle;
import com.pelmevo.gamesdk.interfaces.PayBackListener;
import com.pelmevo.gamesdk.utils.cppKey;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.utils.SdkInitHelper;
import com.pelmevo.gamesdk.view.floatview.BottomFloatviewManager;
import com.pelmevo.gamesdk.view.floatview.TopFloatviewManager;
import com.pelmevo.gamesdk.view.ForcedOfflineDialog;
import com.pelmevo.gamesdk.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSDK implements GameSdkApi, SdkLifecycle, PayBackListener {
    private String SDK_VER = "5.2.1";
    protected Activity mActivity;
    /**
     * Static, so every instance shares one config; PelmevoGamesApi.initSdk assigns it and
     * initsdk later fills in the device fields.
     */
    protected static SDKConfig mSdkConfig;
    protected SdkInitHelper mSdkInitHelp;
    protected OnGameExitListener mOnGameExitListener;
    protected OnFcmListener mOnFcmListener;
    protected OnSDKEventListener onSDKEventListener;
    protected cppKey mCppKey;
    protected LoadingDialog mLoadingProgressDialog;
    protected TopFloatviewManager mTopFloatviewManager;
    protected BottomFloatviewManager mBottomFloatviewManager;
    protected OnInitSdkListener mOnInitSdkListener;
    ForcedOfflineDialog mForcedOfflineDialog ;

    protected TextView mTvToast;
    protected Toast toast;


    protected void initTopHintView() {
        if (null == mTopFloatviewManager) {
            mTopFloatviewManager = new TopFloatviewManager(mActivity);
        }
    }

    /**
     * Builds the custom toast only once; later calls return early, so the toast keeps the context
     * from the first call. Until this has run, toastShow does nothing.
     */
    protected void initToastView(final Context context) {
        if (toast != null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId
                (context, "trl_toast"), null);
        mTvToast = view.findViewById(ResourceUtils.getId(context, "tv_toast_trl"));
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
    }

    protected void initBottomHintView() {
        if (null == mBottomFloatviewManager) {
            mBottomFloatviewManager = new BottomFloatviewManager(mActivity);
        }
    }


    /**
     * Returns true when the activity is null, so a caller that tests !SafetyJudgment skips its
     * work and only this error is logged.
     */
    protected boolean SafetyJudgment(Activity activity) {
        if (null == activity) {
            LogUtils.error("调起方法的activity 不可为null");
            return true;
        }
        return false;
    }

    @Override
    public void payBack(final String orderid, final String order) {
        // Created once and reused, so it stays bound to the activity current at its first use;
        // pay() may have created it already, without this message.
        if (null == mLoadingProgressDialog) {
            mLoadingProgressDialog = new LoadingDialog(mActivity);
            mLoadingProgressDialog.setMessage("订单确认中");
        }
        mLoadingProgressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);

        com.pelmevo.gamesdk.http.HttpManager.getInstance().get(ApiUrls.ORDER_CHECK_URL, params, null, new PayBackCallback(this, order));
    }

    /**
     * Does nothing until an activity is set. The dialog is built only once, so later calls show
     * the first message again instead of the new msg.
     */
    public void forcedOffline(String msg){
        Activity activity = mActivity;
        if (null == activity) return;
        if(null==mForcedOfflineDialog){
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }
            mForcedOfflineDialog  = new ForcedOfflineDialog(activity);
            mForcedOfflineDialog.setMessage(msg);
            mForcedOfflineDialog.setListener(new ForcedOfflineListener(this, activity));
        }
        mForcedOfflineDialog.show();



    }

    /**
     * 刷新显示
     */

    public void refreshHint() {
        // Sends the appid as the third argument to the configured check URL; CardMessageCallback
        // then sets the float window's hint flags from the reply.
        Map<String, String> params = new HashMap<>();
        params.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        com.pelmevo.gamesdk.http.HttpManager.getInstance().get(PelmevoGamesApi.getInstance().getmSdkConfig().getCheckgifturl(), null, params, new CardMessageCallback(this));
    }


    /**
     * Drops the message silently if initToastView has not run yet.
     */
    public void toastShow(String info) {
        if (null != toast) {
            mTvToast.setText(info);
            toast.show();
        }
    }


    public OnSDKEventListener getOnSDKEventListener() {
        return onSDKEventListener;
    }

    public String getSDK_VER() {
        return SDK_VER;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public SDKConfig getmSdkConfig() {
        return mSdkConfig;
    }

    public SdkInitHelper getmSdkInitHelp() {
        return mSdkInitHelp;
    }

    public OnGameExitListener getmOnGameExitListener() {
        return mOnGameExitListener;
    }

    public OnFcmListener getmOnfcmListener() {
        return mOnFcmListener;
    }

    public cppKey getmCppKey() {
        return mCppKey;
    }

    public TopFloatviewManager getmTopFloatviewManager() {
        return mTopFloatviewManager;
    }

    /**
     * Unlike the top getter, this one creates the manager on demand with the current mActivity, so
     * it never returns null.
     */
    public BottomFloatviewManager getmBottomFloatviewManager() {
        if (null == mBottomFloatviewManager) mBottomFloatviewManager = new BottomFloatviewManager(mActivity);
        return mBottomFloatviewManager;
    }


}
