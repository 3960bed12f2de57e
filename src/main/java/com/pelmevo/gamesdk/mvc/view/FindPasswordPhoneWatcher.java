/*
 * Checks the phone field of a FindPasswordView after each edit, using its length without format
 * tags. That length drives both the get-code control and, together with codeFilled, the OK button.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class FindPasswordPhoneWatcher extends SimpleTextWatcher {
    final FindPasswordView outer;

    FindPasswordPhoneWatcher(FindPasswordView view) {
        this.outer = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Stripping the format tag first means only real characters count: thirteen shown
        // characters with two tag characters give length 11.
        String phone = editable.toString().replace(this.outer.phoneEdit.getFormatTag(), "");
        // Get-code also needs countDown.canResend, so typing a full number cannot re-enable it
        // while a countdown is still running.
        if(phone.length() >= 11 && this.outer.countDown.canResend) {
            this.outer.getCodeView.setEnabled(true);
        } else {
            this.outer.getCodeView.setEnabled(false);
        }

        if(phone.length() >= 11) {
            this.outer.phoneValid = true;
            if(this.outer.codeFilled) {
                this.outer.okButton.setEnabled(true);
            }
        } else {
            this.outer.okButton.setEnabled(false);
            this.outer.phoneValid = false;
        }

    }
}
