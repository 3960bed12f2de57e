/* Public game SDK API implemented by BaseSDK. */
package com.pelmevo.gamesdk.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;

/**
 * Every result comes back through a listener or an event rather than a return value.
 */
public interface GameSdkApi {
    /**
     * The outcome arrives later through OnInitSdkListener.onEvent(type, code), not when this call
     * returns.
     */
    void initSdk(Activity activity, SDKConfig sdkConfig, OnInitSdkListener callback);

    /**
     * Registers the listener that receives SDK events; their Bundle uses the keys defined in
     * JConstant.
     */
    void reCallBack(OnSDKEventListener listener);

    void login(Activity activity);

    void logout();

    void openUserCenter(Activity activity);

    void pay(Activity activity, PayData payData);

    void synchroniGameData(Activity activity, GameRoleData gameRoleData);

    /**
     * The player's choice is reported through OnGameExitListener.onEvent(int).
     */
    void gameExit(Activity activity, OnGameExitListener listener);

    void showFloatball(Activity activity);

    void hideFloatball(Activity activity);

    /**
     * These match the Activity callbacks of the same names, so the game's activity passes its
     * results straight through.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
