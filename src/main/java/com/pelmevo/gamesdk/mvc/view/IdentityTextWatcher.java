/*
 * Toggles the ID field's clear icon: it is visible while the field holds any text and GONE when
 * the field is empty. The watcher is attached in IdentityInfoView.bindListeners.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class IdentityTextWatcher extends SimpleTextWatcher {
    private final IdentityInfoView owner;

    IdentityTextWatcher(IdentityInfoView owner) {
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
