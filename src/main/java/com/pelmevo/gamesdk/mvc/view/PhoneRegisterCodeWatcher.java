/*
 * Watches the code field. Any non-empty code counts as valid, and submit is enabled only if the
 * phone is valid too.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PhoneRegisterCodeWatcher extends SimpleTextWatcher {

    final PhoneRegisterView phoneRegisterView;

    PhoneRegisterCodeWatcher(PhoneRegisterView phoneRegisterView) {
        this.phoneRegisterView = phoneRegisterView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() >= 1) {
            phoneRegisterView.codeValid = true;
            if (phoneRegisterView.phoneValid) {
                phoneRegisterView.bindButton.setEnabled(true);
            }
        } else {
            phoneRegisterView.bindButton.setEnabled(false);
            phoneRegisterView.codeValid = false;
        }
    }
}
