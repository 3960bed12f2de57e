/*
 * Told when the soft keyboard appears (with the view's old top and the visible bottom) or hides.
 */
package com.pelmevo.gamesdk.utils;

public interface ScrollListener {
    void onKeyboardShow(int oldTop, int bottom);

    void onKeyboardHide();
}
