package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.CloseCallback;

class ContainerCloseCallback implements CloseCallback {
    final ContainerActivity activity;

    ContainerCloseCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }
}
