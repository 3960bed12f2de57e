/* Navigation of the account register page: success with the new user, switch to phone login or
 * to an existing account, back, close and show the user agreement. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface RegisterNavigator {
    void onRegisterSuccess(User user);

    void onPhoneLogin();

    void onHaveAccount();

    void onBack();

    void onClose();

    void onShowAgreement();
}
