package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.ReviseListener;
import com.pelmevo.gamesdk.interfaces.callback.UserUpdateCallback;

class PayUserCallback implements UserUpdateCallback, ReviseListener {
    final PayActivity activity;

    PayUserCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void onUserUpdated(User user) {
        PelmevoGamesApi.getInstance().getmSdkInitHelp().updateUser(user);
        activity.goBack();
    }

    @Override
    public void onRevised(User user) {
        onUserUpdated(user);
    }
}
