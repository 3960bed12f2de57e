/*
 * Marks LoginView's password as valid once it has at least six characters. Login is enabled only
 * when the account is valid too.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class LoginPasswordWatcher extends SimpleTextWatcher {
    final LoginView outer;

    LoginPasswordWatcher(LoginView view) {
        this.outer = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String password = editable.toString();
        // Five characters or fewer disable login at once. accountValid is only read here, never
        // set.
        if(password.length() >= 6) {
            this.outer.passwordValid = true;
            if(this.outer.accountValid) {
                this.outer.loginButton.setEnabled(true);
            }
        } else {
            this.outer.loginButton.setEnabled(false);
            this.outer.passwordValid = false;
        }

    }
}
