package com.fenrelia.sy99;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the demo app (MainActivity) under Robolectric, its host here, with the stand-in server
 * running, takes the steps given in -Ddemo.steps (comma separated) and prints the screen after
 * each. A step is a demo button (login, realname, pay, exit, role, hide, show, logout), "ball" to
 * tap the float ball, "@id" to tap a view (or its row) and "id=text" to type into one, looked up
 * in the ball's panel when it shows, else on the screens from the top down to the demo;
 * "id=sms:PHONE" types the last code the stand-in server sent to PHONE. As a device would, the
 * runner lets the clock move with real time, hands a finished screen's result to the screen that
 * started it for one, and prints new toasts and a showing dialog.
 * The account demo01 / secret1 is registered on the stand-in server first.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {
    private final Deque<Activity> screens = new ArrayDeque<>();
    /** Screens started for a result, and the screen each hands its result to. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private int toasts;

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + TestSupport.server().getBaseUrl());
        System.out.println("registered demo01 / secret1: " + TestSupport.post("/user/register", "appid=androidtt&username=demo01&passwd=secret1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        screens.push(Robolectric.buildActivity(MainActivity.class).setup().get());
        print("start");
        String steps = System.getProperty("demo.steps", "login,realname,pay,role,hide,show,logout,exit");
        for (String step : steps.split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.equals("ball")) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the ball ignores taps within a second
                ((View) field(ball(), "floatView")).performClick();
            } else if (step.startsWith("@")) {
                View v = find(step.substring(1));
                if (!v.performClick()) ((View) v.getParent()).performClick();
            } else if (step.contains("=")) {
                String[] kv = step.split("=", 2);
                String text = kv[1].startsWith("sms:") ? TestSupport.server().getSmsCode(kv[1].substring(4)) : kv[1];
                ((TextView) find(kv[0])).setText(text);
            } else {
                screens.getLast().findViewById(button(step)).performClick();
            }
            print(step);
        }
    }

    private static int button(String step) {
        switch (step) {
            case "login": return R.id.btn_login;
            case "realname": return R.id.test_verify_realname_btn;
            case "pay": return R.id.btn_pay;
            case "exit": return R.id.btn_exit;
            case "role": return R.id.btn_role;
            case "hide": return R.id.btn_hint_ball;
            case "show": return R.id.btn_show_ball;
            case "logout": return R.id.btn_logout;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The view with this id in the ball's panel when it shows, else on the screens from the top down. */
    private View find(String name) throws Exception {
        Object ball = ball();
        PopupWindow panel = ball == null ? null : (PopupWindow) field(ball, "popupWindow");
        View v = panel != null && panel.isShowing() ? panel.getContentView().findViewById(TestSupport.id(name)) : null;
        for (java.util.Iterator<Activity> it = screens.iterator(); v == null && it.hasNext(); ) {
            v = TestSupport.view(it.next(), name);
        }
        if (v != null) return v;
        throw new IllegalArgumentException("no view " + name);
    }

    private static Object ball() throws Exception {
        return field(null, "instance");
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = FloatWindowManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Runs the main looper while the clock moves with real time. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Lets replies arrive, follows finished and started screens, then prints the demo text, a new
     * toast, a showing dialog and the top screen.
     */
    private void print(String step) {
        settle(1500);
        boolean changed = true;
        while (changed) {
            changed = false;
            for (Activity a : screens.toArray(new Activity[0])) {
                if (a != screens.getLast() && a.isFinishing()) {
                    screens.remove(a);
                    Activity caller = callers.remove(a);
                    if (caller != null) {
                        shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    changed = true;
                }
            }
            // Robolectric keeps one list of started activities for the whole app: the caller is
            // taken to be the top screen still open.
            ShadowActivity.IntentForResult next = shadowOf(screens.peek()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                Activity started = Robolectric.buildActivity(activityClass(next.intent), next.intent).setup().get();
                if (next.requestCode >= 0) callers.put(started, screens.peek());
                screens.push(started);
                changed = true;
            }
            if (changed) settle(1000);
        }
        Activity main = screens.getLast();
        System.out.println("== " + step + " ==");
        System.out.println("demo: " + ((TextView) main.findViewById(R.id.tv_main)).getText());
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            System.out.println("toast: " + (toast.getView() != null ? TestSupport.texts(toast.getView()) : ShadowToast.getTextOfLatestToast()));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + TestSupport.texts(dialog.getWindow().getDecorView()));
        }
        Activity top = screens.peek();
        if (top != main) {
            View root = top.getWindow().getDecorView();
            System.out.println(top.getClass().getSimpleName() + ": " + TestSupport.texts(root));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
