package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.DialogCallback;

class PayEmptyCallback implements DialogCallback {
    final PayActivity activity;

    PayEmptyCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onConfirm() {
    }
}
