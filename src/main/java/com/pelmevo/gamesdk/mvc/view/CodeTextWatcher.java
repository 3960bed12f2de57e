/*
 * Tracks whether BindPhoneView's code field holds any text, writing codeValid and enabling
 * loginButton only when phoneValid is also true.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class CodeTextWatcher extends SimpleTextWatcher {
    final BindPhoneView owner;

    CodeTextWatcher(BindPhoneView bindPhoneView) {
        this.owner = bindPhoneView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() >= 1) {
            this.owner.codeValid = true;
            if (this.owner.phoneValid) {
                this.owner.loginButton.setEnabled(true);
                return;
            }
            return;
        }
        // An empty field, e.g. after deleting the last character, disables login whatever the
        // phone state is.
        this.owner.loginButton.setEnabled(false);
        this.owner.codeValid = false;
    }
}
