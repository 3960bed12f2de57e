/*
 * A close from the prompt is passed on as goBack to the PayActivity this callback was built with;
 * that activity is fixed at construction.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.PromptCallback;

class PayVoucherListCallback implements PromptCallback {
    final PayActivity activity;

    PayVoucherListCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onClose() {
        activity.goBack();
    }
}
