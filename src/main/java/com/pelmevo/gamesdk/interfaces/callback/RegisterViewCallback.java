/* Navigation callback of the register/reset-password pages: close, back, and a finished
 * registration with the account and password. */
package com.pelmevo.gamesdk.interfaces.callback;

public interface RegisterViewCallback {
    void onClose();

    void onRegister(String account, String password);

    void onBack();

    /* Password reset done: by default handled like a registration (log in with the new password). */
    default void onResetSuccess(String account, String password) {
        onRegister(account, password);
    }
}
