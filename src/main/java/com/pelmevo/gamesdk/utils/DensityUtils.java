/**
 * Static helpers shared by the views: dp/px conversion, password visibility, countdown seconds,
 * simple text checks, list sizing and device information.
 */
package com.pelmevo.gamesdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class DensityUtils {
    /**
     * Exactly 11 digits with 1 as the first; a leading +, spaces or dashes fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * No sign and no leading zero: "10" matches, "0" and "01" do not.
     */
    private static final Pattern POSITIVE_INTEGER = Pattern.compile("^[1-9]\\d*$");
    private static final String CHANNEL_FILE = "sdkchannelId.txt";

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Shows the text of a password field in clear when visible is true, masked otherwise. */
    public static void setPasswordVisible(EditText editText, boolean visible) {
        if (editText == null) return;
        editText.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public static void togglePasswordVisibility(EditText editText, boolean visible) {
        setPasswordVisible(editText, visible);
    }

    /** Whole seconds in the given milliseconds. */
    public static int toSeconds(long millis) {
        // Truncates, so 59999 ms gives 59.
        return (int) (millis / 1000);
    }

    public static int millisToSeconds(long millis) {
        return toSeconds(millis);
    }

    public static boolean isNotEmpty(String text) {
        // Text that is only whitespace counts as empty, so "  " gives false.
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPositiveInteger(String text) {
        return text != null && POSITIVE_INTEGER.matcher(text).matches();
    }

    public static boolean isExternalStorageAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Sets the list's height to the sum of its rows, so it shows every row without scrolling. */
    public static void setListViewHeight(ListView listView, View rootView) {
        if (listView == null) return;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view and measured with no limits in either
            // direction, so it reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        // n rows have n - 1 dividers; for example, three rows of 40 px with 2 px dividers give 120
        // + 4 = 124.
        if (adapter.getCount() > 1) {
            total += listView.getDividerHeight() * (adapter.getCount() - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list with no layout params yet gets new ones that fill the parent's width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, total);
        } else {
            params.height = total;
        }
        listView.setLayoutParams(params);
        // Asks the given root to lay out again with the new height.
        if (rootView != null) rootView.requestLayout();
    }

    /** Channel id from the assets file sdkchannelId.txt; "" when it is missing. Never null. */
    public static String getChannelId(Context context) {
        if (context == null) return "";
        InputStream in = null;
        try {
            in = context.getAssets().open(CHANNEL_FILE);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line = reader.readLine();
            // Only the first line is used, trimmed; an empty file gives "".
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null) return "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission, getDeviceId throws a SecurityException, which is
            // caught below; that case and a null id both give "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (context == null) return "";
        try {
            // Settings.Secure.ANDROID_ID needs no permission; a null result gives "".
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** 1 when the build looks like an emulator, 0 otherwise. */
    public static int getSimulatorFlag(Context context) {
        // String.valueOf turns a null field into "null", so the checks below never meet null.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        // Any single match counts as an emulator; for example, a product name containing "sdk"
        // gives 1.
        boolean emulator = fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || product.contains("sdk")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
        return emulator ? 1 : 0;
    }
}
