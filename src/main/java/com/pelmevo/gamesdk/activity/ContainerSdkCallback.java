package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.SdkStateCallback;

class ContainerSdkCallback implements SdkStateCallback {
    final ContainerActivity activity;

    ContainerSdkCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRestart() {
        activity.resetState();
        activity.showStartPage();
    }

    @Override
    public void onUserReady() {
        activity.applyUser(PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser());
        activity.closeAll();
    }

    @Override
    public void onRetry() {
        activity.retryInit();
    }
}
