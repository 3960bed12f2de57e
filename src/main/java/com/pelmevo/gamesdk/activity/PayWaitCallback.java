/*
 * Closing the dialog calls goBack on the PayActivity passed to the constructor; this object holds
 * no other state.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.DialogCallback;

class PayWaitCallback implements DialogCallback {
    final PayActivity activity;

    PayWaitCallback(PayActivity activity) {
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
