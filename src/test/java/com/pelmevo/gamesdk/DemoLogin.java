package com.pelmevo.gamesdk;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.activity.ContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.robolectric.Shadows.shadowOf;

/** Starts the demo and logs a fresh account in through the SDK's login screen, as a player would. */
public final class DemoLogin {
    private DemoLogin() {
    }

    public static MainActivity loggedInDemo(String user) throws Exception {
        TestSupport.post("/user/register", "username=" + user + "&passwd=pass1234");
        // The SDK singleton outlives each test's demo; its loading dialog is bound to the first
        // demo activity that paid, so a new demo starts without it (as a new app process would).
        PelmevoGamesApi.getInstance().mLoadingProgressDialog = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv = demo.findViewById(R.id.tv_main);
        TestSupport.waitUntil(() -> tv.getText().toString().contains("初始化"));
        demo.findViewById(R.id.btn_login).performClick();
        ContainerActivity page = TestSupport.next(demo, ContainerActivity.class);
        ((EditText) TestSupport.view(page, "et_login_name_trl")).setText(user);
        ((EditText) TestSupport.view(page, "et_login_passwrod_trl")).setText("pass1234");
        TestSupport.view(page, "bt_login_gologin_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        // drop the screens the login itself opened (the real-name prompt for an unverified user)
        while (shadowOf(demo).getNextStartedActivity() != null) {
        }
        return demo;
    }

    /** Text of the SDK's last toast (it shows its own toast layout). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : TestSupport.texts(ShadowToast.getLatestToast().getView());
    }
}
