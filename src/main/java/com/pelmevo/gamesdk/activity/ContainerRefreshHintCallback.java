package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.RefreshHintCallback;

class ContainerRefreshHintCallback implements RefreshHintCallback {
    final ContainerActivity activity;

    ContainerRefreshHintCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.closeAll();
        PelmevoGamesApi.getInstance().refreshHint();
    }
}
