/*
 * Shows IdentityView's clear icon while the ID-number field has text and hides it when the field
 * is empty.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class IdentityNumberWatcher extends SimpleTextWatcher {
    final IdentityView outer;

    IdentityNumberWatcher(IdentityView view) {
        this.outer = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // GONE rather than INVISIBLE means the icon takes no layout space while the field is
        // empty.
        if(text.length() > 0) {
            this.outer.clearIcon.setVisibility(View.VISIBLE);
        } else {
            this.outer.clearIcon.setVisibility(View.GONE);
        }

    }
}
