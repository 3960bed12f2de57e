/* SDK activity lifecycle hooks implemented by BaseSDK. */
package com.pelmevo.gamesdk.interfaces;

import android.app.Activity;

/**
 * One hook for each Activity lifecycle callback. Each takes the activity it is called from.
 */
public interface SdkLifecycle {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);
}
