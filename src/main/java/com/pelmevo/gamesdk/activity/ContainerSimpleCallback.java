package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.SimpleCallback;

class ContainerSimpleCallback implements SimpleCallback {
    final ContainerActivity activity;

    ContainerSimpleCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.closeAll();
    }
}
