/*
 * Watches the phone field and keeps the get-code action and the submit button in step with its
 * length.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PhoneRegisterPhoneWatcher extends SimpleTextWatcher {
    final PhoneRegisterView phoneRegisterView;

    PhoneRegisterPhoneWatcher(PhoneRegisterView phoneRegisterView) {
        this.phoneRegisterView = phoneRegisterView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Strips the PhoneEditText format tag, so only entered characters count; eleven digits
        // count as 11 whatever separators are shown.
        String origin = s.toString().replace(phoneRegisterView.phoneEdit.getFormatTag(), "");
        // The get-code action is enabled only when the number is long enough and the timer reports
        // that a code may be sent.
        if (origin.length() >= 11 && phoneRegisterView.countDownHelper.canSendCode) {
            phoneRegisterView.getCodeText.setEnabled(true);
        } else {
            phoneRegisterView.getCodeText.setEnabled(false);
        }
        // Marks the phone valid at 11 or more characters, and enables submit only if the code is
        // valid too.
        if (origin.length() >= 11) {
            phoneRegisterView.phoneValid = true;
            if (phoneRegisterView.codeValid) {
                phoneRegisterView.bindButton.setEnabled(true);
            }
        } else {
            phoneRegisterView.bindButton.setEnabled(false);
            phoneRegisterView.phoneValid = false;
        }
    }

}
