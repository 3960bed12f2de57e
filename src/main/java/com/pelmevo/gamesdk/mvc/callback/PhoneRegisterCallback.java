/* View side of PhoneRegisterPresenter: register result, toast, send-code state, loading end and countdown start. */
package com.pelmevo.gamesdk.mvc.callback;

import com.pelmevo.gamesdk.bean.User;

public interface PhoneRegisterCallback {
    void onRegisterResult(User user);
    void showToast(String msg);
    void disableSendCode();
    void enableSendCode();
    void hideLoading();
    void startCountdown();
}
