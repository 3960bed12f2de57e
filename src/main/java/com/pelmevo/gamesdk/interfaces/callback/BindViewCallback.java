/* BindViewCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface BindViewCallback extends com.pelmevo.gamesdk.interfaces.listener.UserUpListener {
    void onClose();
    void onUpgraded(User user);
    void onBindPhone();
    void onShowPanel();

    default void onSuccess(User user) {
        onUpgraded(user);
    }

    default void onShowAgreement() {
        onShowPanel();
    }

    default void onPhoneLogin() {
        onBindPhone();
    }
}
