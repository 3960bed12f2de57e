/*
 * Keeps LoginView's account flag, clear button and login button in step with the account text,
 * reading LoginView's passwordValid flag to decide whether login can be enabled.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

/** Tracks whether the login account field is filled; shows the clear button and enables login. */
class LoginAccountWatcher extends SimpleTextWatcher {
    final LoginView outer;

    LoginAccountWatcher(LoginView view) {
        this.outer = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String account = editable.toString().trim();
        // The text is trimmed, so an account of only spaces counts as empty. Login is enabled only
        // if the password is also valid, and emptying the account always disables it.
        if (account.length() > 0) {
            this.outer.accountValid = true;
            this.outer.clearButton.setVisibility(View.VISIBLE);
            if (this.outer.passwordValid) {
                this.outer.loginButton.setEnabled(true);
            }
        } else {
            this.outer.accountValid = false;
            this.outer.clearButton.setVisibility(View.INVISIBLE);
            this.outer.loginButton.setEnabled(false);
        }
    }
}
