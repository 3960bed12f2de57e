/*
 * Mirrors the account watcher for the password. Six or more characters set passwordValid and
 * enable register if the account flag is already set; shorter input disables register. Whichever
 * field meets its length second is the one that enables the button.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class RegisterPasswordWatcher extends SimpleTextWatcher {

    final RegisterView view;

    RegisterPasswordWatcher(RegisterView outer) {
        this.view = outer;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String txt = s.toString();
        if (txt.length() >= 6) {
            view.passwordValid = true;
            if (view.accountValid) {
                view.registerButton.setEnabled(true);
            }
        } else {
            view.registerButton.setEnabled(false);
            view.passwordValid = false;
        }
    }
}
