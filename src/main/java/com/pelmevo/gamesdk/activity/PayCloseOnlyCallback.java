package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.PayRecordNavigator;
import com.pelmevo.gamesdk.interfaces.callback.SimpleCloseCallback;

class PayCloseOnlyCallback implements SimpleCloseCallback, PayRecordNavigator {
    final PayActivity activity;

    PayCloseOnlyCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }
}
