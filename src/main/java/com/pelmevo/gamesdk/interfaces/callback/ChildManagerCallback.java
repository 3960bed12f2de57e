/* ChildManagerCallback: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface ChildManagerCallback {
    void onBack();
    void onAddChild();
    void onSwitchChild(User.ChildUser childUser);
}
