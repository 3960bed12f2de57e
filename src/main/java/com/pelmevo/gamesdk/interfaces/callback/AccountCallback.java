/* AccountCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface AccountCallback {
    void openPhoneRegister();
    void onSelect(int code);
    void onUser(User user);
    void openFindPassword(String account);
    void onOtherLogin();
}
