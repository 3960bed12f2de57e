/* MainViewCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface MainViewCallback {
    void onClose();
    void onLogin(User user);
    void onRegister();
    void onBack();
    void onShowPanel();

    default void onRegisterSuccess(User user) {
        onLogin(user);
    }

    default void showQuickRegister() {
        onRegister();
    }

    default void showLogin() {
        onBack();
    }

    default void showAgreement() {
        onShowPanel();
    }
}
