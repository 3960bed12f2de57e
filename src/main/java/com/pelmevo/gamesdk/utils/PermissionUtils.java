/*
 * Runtime permission helpers. One listener is kept for the next permission answer; the SDK entry
 * forwards onRequestPermissionsResult here.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /** Receives the answer to one permission request. */
    public interface PermissionListener {
        void onGranted(int requestCode);

        void onDenied(int requestCode);
    }

    private static PermissionListener sListener;

    public static boolean hasPermission(Context context, String permission) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setPermissionListener(PermissionListener listener) {
        sListener = listener;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity == null) return;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Hands the answer to the waiting listener once; all permissions must be granted for
     * onGranted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        PermissionListener listener = sListener;
        if (listener == null) return;
        sListener = null;
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            listener.onGranted(requestCode);
        } else {
            listener.onDenied(requestCode);
        }
    }
}
