/*
 * Checks BindPhoneView's phone field after each edit, toggling the code button and, together with
 * codeValid, the login button.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PhoneTextWatcher extends SimpleTextWatcher {
    final BindPhoneView owner;

    PhoneTextWatcher(BindPhoneView bindPhoneView) {
        this.owner = bindPhoneView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The format tag is stripped so only entered characters count toward the 11-character
        // threshold.
        String replace = editable.toString().replace(this.owner.phoneEdit.getFormatTag(), "");
        // The code button is only usable for a full phone number and when no countdown is running
        if (replace.length() < 11 || !this.owner.countDownTimer.finished) {
            this.owner.codeButton.setEnabled(false);
        } else {
            this.owner.codeButton.setEnabled(true);
        }
        // E.g. 11 stripped characters set phoneValid; 10 clear it and disable login even when a
        // code has been typed.
        if (replace.length() >= 11) {
            this.owner.phoneValid = true;
            if (this.owner.codeValid) {
                this.owner.loginButton.setEnabled(true);
                return;
            }
            return;
        }
        this.owner.loginButton.setEnabled(false);
        this.owner.phoneValid = false;
    }
}
