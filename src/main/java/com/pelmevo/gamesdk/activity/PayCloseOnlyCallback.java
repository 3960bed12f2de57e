package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.SimpleCloseCallback;

class PayCloseOnlyCallback implements SimpleCloseCallback {
    final PayActivity activity;

    PayCloseOnlyCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }
}
