/* AccountCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface AccountCallback {
    void openSubPage();
    void onSelect(int position);
    void onUser(User user);
    void openTextEntry(String amount);
    void onOtherLogin();
}
