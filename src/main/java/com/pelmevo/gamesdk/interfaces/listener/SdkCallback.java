/* SdkCallback: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.listener;

public interface SdkCallback {
    default void onLogout() {
    }
}
