/* UserUpPhoneListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.listener;

public interface UserUpPhoneListener {
    void onSuccess(com.pelmevo.gamesdk.bean.User user);
    void onClose();
    void onShowAgreement();
    void onBack();
}
