/*
 * The login screen's side of the saved-account list: an empty-state hook and the visibility of
 * the list toggle, which receive the list's setAllRegistered and setHasUsers reports.
 */
package com.pelmevo.gamesdk.view;

public interface LoginViewListener extends UserListCallback {
    void onEmptyState(boolean isEmpty);

    void setUserListVisible(boolean isVisible);

    @Override
    default void setHasUsers(boolean hasUsers) {
        setUserListVisible(hasUsers);
    }

    @Override
    default void setAllRegistered(boolean allRegistered) {
        onEmptyState(allRegistered);
    }
}
