/* ChildUserViewCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface ChildUserViewCallback extends com.pelmevo.gamesdk.interfaces.listener.UserUpPhoneListener {
    void onBack();
    void onUpgraded(User user);
    void onClose();
    void onShowPanel();

    default void onSuccess(User user) {
        onUpgraded(user);
    }

    default void onShowAgreement() {
        onShowPanel();
    }
}
