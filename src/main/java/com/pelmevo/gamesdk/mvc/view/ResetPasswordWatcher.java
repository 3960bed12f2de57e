/*
 * On every edit, passes the raw text to SafetyView, whose level changes reach
 * ResetPasswordView.onLevelChanged. It swaps the description for the strength layout once there is
 * text, and back again when the field is empty. It also enables OK from 6 characters.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class ResetPasswordWatcher extends SimpleTextWatcher {

    final ResetPasswordView view;

    ResetPasswordWatcher(ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String txt = s.toString();
        view.safetyView.setPassword(txt);
        // The visibility checks make each swap happen once per transition: typing a second
        // character skips both branches because describeLayout is already visible.
        if (txt.length() > 0 && view.describeLayout.getVisibility() == View.GONE) {
            view.describeView.setVisibility(View.GONE);
            view.describeLayout.setVisibility(View.VISIBLE);
        } else if (txt.length() <= 0 && view.describeView.getVisibility() == View.GONE) {
            view.describeView.setVisibility(View.VISIBLE);
            view.describeLayout.setVisibility(View.GONE);
        }
        // "abc12" keeps OK disabled and "abc123" enables it. The length counts spaces, which
        // submitReset rejects later.
        if (txt.length() >= 6) {
            view.okButton.setEnabled(true);
        } else {
            view.okButton.setEnabled(false);
        }
    }
}
