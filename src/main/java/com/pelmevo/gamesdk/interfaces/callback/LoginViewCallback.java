/* LoginViewCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface LoginViewCallback {
    void onShowLogin();
    void onLogin(User user);
    void onBack();
}
