package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.BackCallback;

class ContainerBackCallback implements BackCallback {
    final ContainerActivity activity;

    ContainerBackCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.closeAll();
    }
}
