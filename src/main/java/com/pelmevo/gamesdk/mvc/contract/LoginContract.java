/* View side of LoginPresenter: submit with the device id, login result, error text and loading. */
package com.pelmevo.gamesdk.mvc.contract;

import com.pelmevo.gamesdk.bean.User;

public interface LoginContract {
    void onSubmit(String imei);

    void onLoginResult(User user);

    void showError(String msg);

    void hideLoading();
}
