/*
 * Tracks whether UserRegisterView's password has at least 6 characters, writing passwordValid and
 * enabling registerButton only when nameValid is also true.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PasswordTextWatcher extends SimpleTextWatcher {
    final UserRegisterView owner;

    PasswordTextWatcher(UserRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A password needs at least 6 characters
        if (editable.toString().length() >= 6) {
            this.owner.passwordValid = true;
            if (this.owner.nameValid) {
                this.owner.registerButton.setEnabled(true);
                return;
            }
            return;
        }
        // Length counts the raw text, spaces included; e.g. 5 characters disables register, and
        // spaces are rejected later in onClick.
        this.owner.registerButton.setEnabled(false);
        this.owner.passwordValid = false;
    }
}
