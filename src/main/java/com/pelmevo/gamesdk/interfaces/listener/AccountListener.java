/* AccountListener: callback interface for the container screen's views. */
package com.pelmevo.gamesdk.interfaces.listener;

import com.pelmevo.gamesdk.bean.User;

public interface AccountListener {
    void onClose();
    void onUser(User user);
    void onBack();
    void onShowAccount();
    void onDone();
    void onShowSettings();
}
