/** Shows RealNameView's phone clear icon while the phone field holds text. */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class RealNamePhoneTextWatcher extends SimpleTextWatcher {
    private final RealNameView owner;

    RealNamePhoneTextWatcher(RealNameView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.clearPhoneButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
