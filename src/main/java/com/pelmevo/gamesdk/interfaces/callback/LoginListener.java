/* LoginListener: what the account login screen (LoginView) reports to its host. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface LoginListener {
    void onLoginSuccess(User user);

    void onLoginFailed(int code);

    void onRegister();

    void onClose();

    void onForgotPassword(String account);
}
