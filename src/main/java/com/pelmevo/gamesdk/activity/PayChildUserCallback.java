package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.AddChildCallback;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserCallback;

class PayChildUserCallback implements ChildUserCallback, AddChildCallback {
    final PayActivity activity;

    PayChildUserCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onChildUser(User.ChildUser childUser) {
        activity.updateMessage("");
        Intent intent = new Intent();
        intent.putExtra("child", childUser);
        activity.setResult(105, intent);
        activity.goBack();
    }

    @Override
    public void onBack() {
        onClose();
    }
}
