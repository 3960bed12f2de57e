/*
 * Shows the clear button of BindUnbindPhoneView's bind form while the phone field has any text, and
 * hides it once the field is empty.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PhoneClearWatcher extends SimpleTextWatcher {

    final BindUnbindPhoneView owner;

    PhoneClearWatcher(BindUnbindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearButton.setVisibility(View.GONE);
        }
    }

}
