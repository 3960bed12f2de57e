/*
 * Tracks whether the verification-code field of a FindPasswordView holds any text. It enables that
 * view's OK button only when the phone number is also valid.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class FindPasswordCodeWatcher extends SimpleTextWatcher {
    final FindPasswordView outer;

    FindPasswordCodeWatcher(FindPasswordView view) {
        this.outer = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String code = editable.toString();
        // A single character counts as filled. Emptying the field disables OK at once, whatever
        // phoneValid says.
        if(code.length() >= 1) {
            this.outer.codeFilled = true;
            if(this.outer.phoneValid) {
                this.outer.okButton.setEnabled(true);
            }
        } else {
            this.outer.okButton.setEnabled(false);
            this.outer.codeFilled = false;
        }

    }
}
