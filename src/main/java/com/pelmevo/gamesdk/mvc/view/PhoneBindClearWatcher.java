/*
 * Shows the phone field's clear icon while the field holds any text. When the field becomes empty
 * it sets the icon to GONE, so it takes no space; it reaches the icon through the owner's
 * package-visible field.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PhoneBindClearWatcher extends SimpleTextWatcher {
    private final PhoneBindView owner;

    PhoneBindClearWatcher(PhoneBindView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            owner.clearIcon.setVisibility(View.VISIBLE);
        } else {
            owner.clearIcon.setVisibility(View.GONE);
        }
    }
}
