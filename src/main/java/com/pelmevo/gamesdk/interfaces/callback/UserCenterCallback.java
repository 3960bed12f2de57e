/* UserCenterCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserCenterCallback extends com.pelmevo.gamesdk.interfaces.listener.AccountListener {
    void onClose();
    void onUser(User user);
    void onBack();
    void onShowAccount();
    void onDone();
    void onShowSettings();
}
