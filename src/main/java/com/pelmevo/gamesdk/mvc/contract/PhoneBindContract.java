/* View side of PhonePresenter: bind result, toast, countdown start, send button state, loading dismiss. */
package com.pelmevo.gamesdk.mvc.contract;

import com.pelmevo.gamesdk.bean.User;

public interface PhoneBindContract {
    void onBindResult(User user);
    void showToast(String msg);
    void startCountdown();
    void disableSendButton();
    void enableSendButton();
    void dismissLoading();
}
