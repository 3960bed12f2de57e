/* AddChildCallback: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface AddChildCallback {
    void onBack();
    void onClose();
    void onChildAdded(User.ChildUser childUser);
}
