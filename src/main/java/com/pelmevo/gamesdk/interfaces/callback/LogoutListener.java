/* LogoutListener: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface LogoutListener {
    void onClose();
    void onLogout();

    /** Cancel on the logout panel: same as close. */
    default void onCancel() {
        onClose();
    }

    /** The server confirmed the logout. */
    default void onLogoutSuccess() {
        onLogout();
    }
}
