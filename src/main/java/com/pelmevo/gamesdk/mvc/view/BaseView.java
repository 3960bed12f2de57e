/*
 * Shared base for the SDK's screens. It holds the inflated root view, an optional alternate view
 * and the inflater, with overridable getters for the screen views. It also provides keyboard scrolling,
 * inline field errors and an empty onHide hook.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.utils.ScrollWatcher;

public abstract class BaseView {

    ViewCallback viewCallback;
    LayoutInflater inflater;

    View rootView;
    View updateView;

    public View getView() {
        return rootView;
    }

    public View getContentView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View getUpdateView() {
        return updateView;
    }

    public View getHeaderView() {
        return null;
    }

    public View getFooterView() {
        return null;
    }

    public View getDividerView() {
        return null;
    }

    public View getTitleView() {
        return null;
    }

    protected void scrollToView(View parentView, View subView, int paddingLeft) {
        // A zero or negative padding becomes 5.
        if (paddingLeft <= 0) paddingLeft = 5;
        // The keyboard is watched on rootView, while the listener scrolls parentView.
        new ScrollWatcher(rootView).setListener(new ScrollAdjustListener(this, subView, paddingLeft, parentView));
    }

    public void showError(EditText editText, String text) {
        editText.setError(text);
        editText.setFocusable(true);
    }

    public View getAltView() {
        return updateView;
    }

    public void onHide() { }
}
