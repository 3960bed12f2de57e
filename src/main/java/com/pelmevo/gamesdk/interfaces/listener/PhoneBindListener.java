/* PhoneBindListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.listener;

public interface PhoneBindListener {
    void onSuccess();
    void onBindSuccess();

    void onBindClose();
}
