package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.ResultCloseCallback;

class PayCloseCallback implements ResultCloseCallback {
    final PayActivity activity;

    PayCloseCallback(PayActivity activity) {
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
