/* AccountListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;

import com.pelmevo.gamesdk.bean.User;

public interface AccountListener extends com.pelmevo.gamesdk.interfaces.callback.RegisterNavigator {
    void onClose();
    void onUser(User user);
    void onBack();
    void onShowAccount();
    void onDone();
    void onShowSettings();

    /**
     * A finished registration is treated like a login, so the new user is handed straight to
     * onUser.
     */
    default void onRegisterSuccess(User user) {
        onUser(user);
    }

    /**
     * Phone login falls back to onBack, as does having an account, so both return to the previous
     * page.
     */
    default void onPhoneLogin() {
        onBack();
    }

    default void onHaveAccount() {
        onBack();
    }

    /**
     * Showing the agreement does nothing unless an implementor overrides it.
     */
    default void onShowAgreement() {
    }
}
