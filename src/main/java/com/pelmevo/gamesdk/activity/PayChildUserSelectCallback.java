package com.pelmevo.gamesdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callback.ChildManagerCallback;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserSelectCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

class PayChildUserSelectCallback implements ChildUserSelectCallback, ChildManagerCallback {
    final PayActivity activity;

    PayChildUserSelectCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddChildUser() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 16);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 105);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onChildUserSelected(User.ChildUser childUser) {
        PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().setLastChildUser(childUser);
        OnSDKEventListener onSDKEventListener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (onSDKEventListener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(JConstant.CODE, 0);
            bundle.putString(JConstant.USERKEY, childUser.getSuid());
            bundle.putString(JConstant.TOKENKEY, PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getToken());
            bundle.putString(JConstant.FCM, "" + PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getFcm());
            onSDKEventListener.onEvent(19, bundle);
            activity.getSharedPreferences("trl", Context.MODE_PRIVATE).edit().putString("childid", childUser.getSuid()).commit();
        }
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onBack() {
        onClose();
    }

    @Override
    public void onAddChild() {
        onAddChildUser();
    }

    @Override
    public void onSwitchChild(User.ChildUser childUser) {
        onChildUserSelected(childUser);
    }
}
