/*
 * Stand-in for the host program's game activity, which is not part of this project: the splash
 * (IkkLaunchView) starts it. It shows an empty screen.
 */
package com.ky.game;

import android.app.Activity;

public class MainGameActivity extends Activity {
}
