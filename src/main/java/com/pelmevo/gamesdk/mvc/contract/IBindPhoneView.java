/* View side of BindPhonePresenter: bind/unbind result, toast, dialog dismiss and code button state. */
package com.pelmevo.gamesdk.mvc.contract;

import com.pelmevo.gamesdk.bean.User;

public interface IBindPhoneView {
    void onUserResult(User user);
    void showToast(String msg);
    void dismissDialog();
    void startCountdown();
    void disableGetCode();
    void enableGetCode();
}
