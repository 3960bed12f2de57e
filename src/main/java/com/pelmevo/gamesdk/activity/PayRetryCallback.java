package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.RetryResultCallback;

class PayRetryCallback implements RetryResultCallback {
    final PayActivity activity;

    PayRetryCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onDone() {
        activity.setResult(101);
        activity.goBack();
    }
}
