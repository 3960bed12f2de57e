package com.fenrelia.sy99;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the demo app (MainActivity) under Robolectric, its host here, with the stand-in server
 * running, takes the steps given in -Ddemo.steps (comma separated) and prints the screen after
 * each. A step is a demo button (login, realname, pay, exit, role, hide, show, logout), "id=text"
 * to type into a view of the screen on top, or "@id" to tap a view of the screen on top (or its row).
 * The account demo01 / secret1 is registered on the stand-in server first.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {
    private final Deque<Activity> screens = new ArrayDeque<>();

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
            Activity top = screens.peek();
            if (step.startsWith("@")) {
                View v = TestSupport.view(top, step.substring(1));
                if (!v.performClick()) ((View) v.getParent()).performClick();
            } else if (step.contains("=")) {
                String[] kv = step.split("=", 2);
                ((TextView) TestSupport.view(top, kv[0])).setText(kv[1]);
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

    /** Lets replies arrive, follows started and finished screens, then prints the demo text and the top screen. */
    private void print(String step) {
        TestSupport.idleFor(1500);
        for (Activity a : screens.toArray(new Activity[0])) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                screens.push(Robolectric.buildActivity(activityClass(next), next).setup().get());
                TestSupport.idleFor(1000);
            }
        }
        while (screens.size() > 1 && screens.peek().isFinishing()) screens.pop();
        Activity main = screens.getLast();
        System.out.println("== " + step + " ==");
        System.out.println("demo: " + ((TextView) main.findViewById(R.id.tv_main)).getText());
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
