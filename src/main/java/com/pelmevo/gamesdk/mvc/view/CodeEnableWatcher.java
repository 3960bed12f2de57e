/*
 * Enables the unbind submit button only while the code field holds at least four characters: 123
 * keeps it disabled, while 1234 enables it.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class CodeEnableWatcher extends SimpleTextWatcher {

    final BindUnbindPhoneView owner;

    CodeEnableWatcher(BindUnbindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() >= 4) {
            owner.submitButton.setEnabled(true);
        } else {
            owner.submitButton.setEnabled(false);
        }
    }

}
