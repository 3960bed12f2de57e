/*
 * Registers accounts straight on the shared server, logs them in through the demo's login form and
 * opens the user centre, a PayActivity started with intent_type 7. From its pages the tests change
 * the password, bind a phone and set a user name for a phone account. Each change is then proved
 * by a direct POST to /user/login with the new credentials, which LoginFlowTest.post asserts
 * answers code 0.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.PayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Password change and phone binding from the user centre the float window's account entry opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreFlowTest {
    @BeforeClass
    public static void startServer() {
        // Calling server() also starts the shared server if no earlier test class has.
        TestSupport.server().opensuser = 0;
    }

    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The account is registered first so the login done inside centreOf can succeed.
     */
    static PayActivity openCentre(String user, String pwd) throws Exception {
        LoginFlowTest.register(user, pwd);
        return centreOf(user, pwd);
    }

    /** Logs the account in from the demo and opens the user centre (PayActivity type 7). */
    static PayActivity centreOf(String user, String pwd) throws Exception {
        MainActivity demo = LoginFlowTest.startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        // The login reply is awaited on the demo text, which gains uid== once the SDK holds a
        // logged-in user; the centre is only built after that.
        LoginFlowTest.login(LoginFlowTest.openLogin(demo), user, pwd);
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        PayActivity centre = Robolectric.buildActivity(PayActivity.class,
                new Intent(demo, PayActivity.class).putExtra("intent_type", 7)).setup().get();
        // The centre shows the account name once its server reply lands, so waiting for it makes
        // the centre ready for clicks.
        TestSupport.waitUntil(() -> TestSupport.texts(centre.getWindow().getDecorView()).contains(user));
        return centre;
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldPassword() throws Exception {
        PayActivity centre = openCentre("erin05", "oldpass1");
        TestSupport.view(centre, "rl_revise_trl").performClick();
        PayActivity page = TestSupport.next(centre, PayActivity.class);
        ((EditText) TestSupport.view(page, "et_old_trl")).setText("badpass1");
        ((EditText) TestSupport.view(page, "et_new_trl")).setText("newpass1");
        TestSupport.view(page, "bt_commit_trl").performClick();
        // A wrong old password is refused with 原密码错误; the same page is reused for the retry,
        // keeping the new password already typed.
        TestSupport.waitUntil(() -> LoginFlowTest.toast().contains("原密码错误"));

        ((EditText) TestSupport.view(page, "et_old_trl")).setText("oldpass1");
        // Only the old-password field was changed; the new-password field still holds the value
        // typed earlier.
        TestSupport.view(page, "bt_commit_trl").performClick();
        TestSupport.waitUntil(() -> LoginFlowTest.toast().contains("修改成功"));
        // Logging in over HTTP with the new password proves the server stored it.
        LoginFlowTest.post("/user/login", "username=erin05&passwd=newpass1");
    }

    @Test
    public void phoneIsBoundBySmsCode() throws Exception {
        PayActivity centre = openCentre("fred06", "secret66");
        TestSupport.view(centre, "rl_bund_trl").performClick();
        PayActivity page = TestSupport.next(centre, PayActivity.class);
        TestSupport.enterSmsCode(page, "13700000003", "et_phone_trl", "tv_send_identi1_trl", "et_identi1_trl");
        TestSupport.view(page, "bt_bund_commit1_trl").performClick();
        TestSupport.waitUntil(() -> LoginFlowTest.toast().contains("绑定成功"));
        // The bound phone number now works as a login name with the account's existing password.
        LoginFlowTest.post("/user/login", "username=13700000003&passwd=secret66");
    }

    @Test
    public void phoneAccountSetsAUserName() throws Exception {
        // The account is created by phone and SMS code, so centreOf logs in with the phone number
        // as the name.
        LoginFlowTest.registerPhone("13700000011", "secret77");
        PayActivity centre = centreOf("13700000011", "secret77");
        TestSupport.view(centre, "rl_bunduser_trl").performClick();
        PayActivity page = TestSupport.next(centre, PayActivity.class);
        ((EditText) TestSupport.view(page, "et_bind_user_name_jjyx")).setText("gina07");
        ((EditText) TestSupport.view(page, "et_bind_user_pass_jjyx")).setText("secret78");
        TestSupport.view(page, "bt_bind_user_commit_jjyx").performClick();
        TestSupport.waitUntil(() -> LoginFlowTest.toast().contains("绑定成功"));
        // Logging in with the new name and its own password proves the server stored both.
        LoginFlowTest.post("/user/login", "username=gina07&passwd=secret78");
    }
}
