/* ChildUserSelectCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface ChildUserSelectCallback {
    void onAddChildUser();
    void onChildUserSelected(User.ChildUser childUser);
    void onClose();
}
