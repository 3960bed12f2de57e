/*
 * Reply to logout(). Code 0 ends the local session (user cleared, float window hidden) and sends
 * event 8 to the game; any other reply only shows a toast.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.parser.JsonParser;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;

/**
 * Takes the api rather than an Activity so the activity is looked up only when the reply arrives,
 * through api.getmActivity().
 */
class LogoutCallback implements HttpCallback {
    final PelmevoGamesApi api;

    LogoutCallback(PelmevoGamesApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String response) {
        int code = JsonParser.parseCode(response);
        // The code picks one of three outcomes. For example, 0 ends the session, 25 shows the
        // server's msg, and 3 (or any negative) shows 系统错误(3).
        if (code == 0) {
            // If the api holds no activity at this point, endSession skips hiding the float window
            // but still clears the user and sends event 8.
            endSession(api, api.getmActivity());
        } else if (code > 10) {
            api.toastShow(JsonParser.parseMsg(response));
        } else {
            api.toastShow(String.format("系统错误(%s)", code));
        }
    }

    @Override
    public void onFailure(String error) {
        // A failed request leaves the session as it was and shows the error text unchanged.
        api.toastShow(error);
    }

    /**
     * Static and typed on BaseSDK so ForcedOfflineListener can share it. Local state is cleared
     * before event 8, so the game's listener already sees a logged-out SDK.
     */
    static void endSession(BaseSDK sdk, Activity activity) {
        // Without an init helper no user state is cleared, yet the game still receives event 8
        // below.
        if (sdk.mSdkInitHelp != null) {
            sdk.mSdkInitHelp.loggedOut = true;
            sdk.mSdkInitHelp.clearUser();
            sdk.mSdkInitHelp.setLoggedIn(false);
        }
        if (activity != null) {
            FloatWindowManager.getInstance(activity).hide();
        }
        OnSDKEventListener listener = sdk.getOnSDKEventListener();
        if (listener != null) {
            listener.onEvent(8, null);
        }
    }
}
