/*
 * Bridges a dialog's close and logout events back to the container activity. Closing only closes
 * the activity, while logout tears down the session in the SDK singleton, notifies listeners,
 * hides the floating window and then closes.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callback.LogoutListener;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;

class LogoutViewListener implements LogoutListener {
    final ContainerActivity activity;
    LogoutViewListener(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void onLogout() {
        // The static callback is notified once and then cleared, so a later logout does not reach
        // it again.
        if(ContainerActivity.sCallback != null) {
            ContainerActivity.sCallback.onLogout();
            ContainerActivity.sCallback = null;
        }
        PelmevoGamesApi.getInstance().getmSdkInitHelp().loggedOut = true;
        OnSDKEventListener listener =  PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if(listener != null){
            // Event code 8 goes to the game's SDK event listener, and only if one is registered.
            listener.onEvent(8,null);
        }
        PelmevoGamesApi.getInstance().getmSdkInitHelp().clearUser();
        FloatWindowManager.getInstance(PelmevoGamesApi.getInstance().getmActivity()).hide();
        PelmevoGamesApi.getInstance().getmSdkInitHelp().setLoggedIn(false);
        activity.close();
    }
}
