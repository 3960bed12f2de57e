/*
 * Stand-in for the host program's plug-in base class (the host is not part of this project).
 * A channel plug-in extends it; the host sets the game activity and then calls these methods.
 * Each default does nothing and answers false or an empty string.
 */
package com.fenrelia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class IFenreliaSDK {
    private Activity activity;

    public void setActivity(Activity activity) { this.activity = activity; }
    public Activity getActivity() { return activity; }

    public String userCenter(String data) { return ""; }
    public Boolean onCreate(Bundle savedInstanceState) { return false; }
    public String SetCallback(String data) { return ""; }
    public Boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }
    public Boolean onResume() { return false; }
    public Boolean onDestroy() { return false; }
    public Boolean onRestart() { return false; }
    public Boolean onPause() { return false; }
    public Boolean onStop() { return false; }
    public Boolean onStart() { return false; }
    public Boolean onWindowFocusChanged(boolean hasFocus) { return false; }
    public Boolean onBackPressed() { return false; }
    public String confirmUserName(String data) { return ""; }
    public String customExtraData(String data) { return ""; }
    public Boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { return false; }
    public void onKeyDown(int keyCode, KeyEvent event) { }
    public Boolean onSaveInstanceState(Bundle outState) { return false; }
    public Boolean onRestoreInstanceState(Bundle savedInstanceState) { return false; }
    public Boolean onNewIntent(Intent intent) { return false; }
    public Boolean onConfigurationChanged(Configuration newConfig) { return false; }
    public Boolean isSupport(int code) { return false; }
    public boolean dispatchKeyEvent(KeyEvent event) { return false; }
    public String callInit(String data) { return ""; }
    public String showLogin(String data) { return ""; }
    public String showPay(String data) { return ""; }
    public String switchAccount(String data) { return ""; }
    public String sendData(String data) { return ""; }
    public String loginOut(String data) { return ""; }
    public String loginInfo(String data) { return ""; }
    public String getSuffix(String data) { return ""; }
    public Boolean PressBack(String data) { return false; }
    public String getSDKId() { return ""; }
}
