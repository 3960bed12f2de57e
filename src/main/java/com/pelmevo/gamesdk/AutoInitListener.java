/* Registered by login() when init had not finished: a successful init opens the login screen. */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.utils.SdkInitHelper;

class AutoInitListener implements SdkInitHelper.OnInitFinishListener {
    final PelmevoGamesApi api;
    final Activity activity;

    AutoInitListener(PelmevoGamesApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public void onInitFinish(boolean success) {
        if (success) {
            api.login(activity);
        } else {
            api.toastShow("初始化失败，请检查网络后重试");
        }
    }
}
