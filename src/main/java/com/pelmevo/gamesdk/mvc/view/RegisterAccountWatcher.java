/*
 * Keeps the clear button and the register button in step with the account field. The clear button
 * is visible for any text. Register is enabled only when the account has at least 5 characters and
 * RegisterPasswordWatcher has marked the password valid.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class RegisterAccountWatcher extends SimpleTextWatcher {
    final RegisterView view;

    RegisterAccountWatcher(RegisterView outer) {
        this.view = outer;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String txt = s.toString();
        if (txt.length() > 0) {
            view.clearButton.setVisibility(View.VISIBLE);
        } else {
            view.clearButton.setVisibility(View.GONE);
        }
        // Uses the untrimmed length: "ab12" keeps register off, while "ab123" turns it on if
        // passwordValid is already set.
        if (txt.length() >= 5) {
            view.accountValid = true;
            if (view.passwordValid) {
                view.registerButton.setEnabled(true);
            }
        } else {
            view.registerButton.setEnabled(false);
            view.accountValid = false;
        }
    }
}
