/*
 * LoginListener: the container's login navigation. The login screen's events map onto the
 * AccountCallback pages: success to onUser, failure code to onSelect, register to openPhoneRegister and
 * forgot password (with the typed account) to openFindPassword.
 */
package com.pelmevo.gamesdk.interfaces.listener;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.AccountCallback;

public interface LoginListener extends com.pelmevo.gamesdk.interfaces.callback.LoginListener, AccountCallback {
    @Override
    default void onLoginSuccess(User user) {
        onUser(user);
    }

    @Override
    default void onLoginFailed(int code) {
        onSelect(code);
    }

    @Override
    default void onRegister() {
        openPhoneRegister();
    }

    @Override
    default void onForgotPassword(String account) {
        openFindPassword(account);
    }
}
