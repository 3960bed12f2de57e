/* ChildUserCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

/**
 * Host side of the add-child screens: onBack goes to onClose and an added child to onChildUser.
 */
public interface ChildUserCallback extends AddChildCallback {
    void onClose();
    void onChildUser(User.ChildUser childUser);

    @Override
    default void onBack() {
        onClose();
    }

    @Override
    default void onChildAdded(User.ChildUser childUser) {
        onChildUser(childUser);
    }
}
