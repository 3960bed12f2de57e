package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.ContainerFinishCallback;

class PayNavigationInnerCallback implements ContainerFinishCallback {
    final PayNavigationCallback outer;

    PayNavigationInnerCallback(PayNavigationCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish() {
        outer.activity.goBack();
    }
}
