/* UserUpListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.listener;

public interface UserUpListener {
    void onSuccess(com.pelmevo.gamesdk.bean.User user);
    void onShowAgreement();
    void onClose();
    void onPhoneLogin();
}
