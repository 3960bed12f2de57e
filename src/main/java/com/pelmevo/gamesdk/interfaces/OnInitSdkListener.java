/* Callback the game passes to initSdk; receives init result events (type, code). */
package com.pelmevo.gamesdk.interfaces;

public interface OnInitSdkListener {
    void onEvent(int type, int code);
}
