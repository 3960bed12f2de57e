package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PasswordTextWatcher extends SimpleTextWatcher {
    final UserRegisterView bindView;

    PasswordTextWatcher(UserRegisterView userRegisterView) {
        this.bindView = userRegisterView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A password needs at least 6 characters
        if (editable.toString().length() >= 6) {
            this.bindView.passwordValid = true;
            if (this.bindView.nameValid) {
                this.bindView.registerButton.setEnabled(true);
                return;
            }
            return;
        }
        this.bindView.registerButton.setEnabled(false);
        this.bindView.passwordValid = false;
    }
}
