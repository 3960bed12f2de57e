/* View side of UserUpPhonePresenter: upgrade/login result, error text and countdown start. */
package com.pelmevo.gamesdk.mvc.contract;

import com.pelmevo.gamesdk.bean.User;

public interface IUserUpPhoneView {
    void onLoginResult(User user);
    void showError(String msg);
    void startCountdown();
    void disableCodeButton();
    void enableCodeButton();
    void hideLoading();
}
