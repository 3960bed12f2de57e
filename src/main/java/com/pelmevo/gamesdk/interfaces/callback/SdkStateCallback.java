/* SdkStateCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;


public interface SdkStateCallback {
    void onRestart();
    void onUserReady();
    void onRetry();
}
