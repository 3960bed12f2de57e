/* View side of UserUpPresenter: upgrade result, error text and loading end. */
package com.pelmevo.gamesdk.mvc.contract;

import com.pelmevo.gamesdk.bean.User;

public interface IUserUpView {
    void onRegisterResult(User user);

    void showError(String msg);

    void hideLoading();
}
