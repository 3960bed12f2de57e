/*
 * Routes login-view events to the container activity: showing the login form, passing a logged-in
 * user to onUserInfo, and going back.
 */
package com.pelmevo.gamesdk.activity;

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
}
