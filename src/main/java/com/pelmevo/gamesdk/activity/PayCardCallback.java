package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.interfaces.callback.IdCardCallback;

class PayCardCallback implements IdCardCallback {
    final PayActivity activity;

    PayCardCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onIdCardEntered(String name, String cardId) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("cardid", cardId);
        activity.setResult(104, intent);
    }
}
