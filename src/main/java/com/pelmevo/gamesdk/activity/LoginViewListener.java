/*
 * Routes login-view events to the container activity: showing the login form, passing a logged-in
 * user to onUserInfo, and going back.
 */
package com.pelmevo.gamesdk.activity;

import android.text.TextUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.LoginViewCallback;

class LoginViewListener implements LoginViewCallback {
    final ContainerActivity activity;
    LoginViewListener(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onShowLogin() {
        activity.showLogin();
    }

    @Override
    public void onLogin(User user) {
        activity.onUserInfo(user);
    }

    @Override
    public void onBack() {
        activity.goBack();
    }

    @Override
    public void onSwitchAccount() {
        activity.onSwitchAccount();
    }

    @Override
    public void onLoginSuccess(User user) {
        // The refresh reply has no name, password or type; they come from the remembered user.
        User last = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        if (last != null && TextUtils.isEmpty(user.getmName())) {
            user.setmName(last.getmName());
            user.setmPass(last.getmPass());
            user.setUserType(last.getUserType());
            if (TextUtils.isEmpty(user.getMobile())) user.setMobile(last.getMobile());
        }
        activity.onUserInfo(user);
    }

    @Override
    public void onLoginFailed() {
        activity.onSwitchAccount();
    }

    @Override
    public void onLoginRejected() {
        activity.onSwitchAccount();
    }
}
