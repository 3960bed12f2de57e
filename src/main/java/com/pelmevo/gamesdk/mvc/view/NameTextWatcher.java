/** Shows UserRegisterView's clear icon while the name field holds text. */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class NameTextWatcher extends SimpleTextWatcher {
    private final UserRegisterView owner;

    NameTextWatcher(UserRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length is not trimmed, so spaces alone show the icon. An empty field uses GONE, so
        // the hidden icon takes no space.
        owner.clearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
