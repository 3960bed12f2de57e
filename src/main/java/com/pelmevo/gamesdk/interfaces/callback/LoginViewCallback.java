/* LoginViewCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface LoginViewCallback {
    void onShowLogin();
    void onLogin(User user);
    void onBack();

    /** The quick-login screen has no user or the switch link was tapped. */
    void onSwitchAccount();

    /** Quick login (token refresh) succeeded. */
    void onLoginSuccess(User user);

    /** Quick login failed (network error or a server code other than 101). */
    void onLoginFailed();

    /** Quick login was refused with code 101 (token no longer valid). */
    void onLoginRejected();
}
