/*
 * Close and done both call goBack on PayActivity; only done first sets result code 101 for the
 * activity that started it.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.ResultCloseCallback;

class PayUserBindCallback implements ResultCloseCallback {
    final PayActivity activity;

    PayUserBindCallback(PayActivity activity) {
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
