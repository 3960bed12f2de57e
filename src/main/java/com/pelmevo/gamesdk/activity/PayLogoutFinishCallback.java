package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.ContainerFinishCallback;

class PayLogoutFinishCallback implements ContainerFinishCallback {
    final PayNavigationCallback outer;

    PayLogoutFinishCallback(PayNavigationCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish() {
        outer.activity.goBack();
    }
}
