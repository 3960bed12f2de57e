/* Callback for anti-addiction (fcm) events such as 20/21. */
package com.pelmevo.gamesdk.interfaces;

public interface OnFcmListener {
    void onEvent(int type);
}
