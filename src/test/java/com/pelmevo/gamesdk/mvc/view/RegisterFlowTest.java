/*
 * Exercises the two ways of registering from the SDK login page: by phone with an SMS code, and by
 * account name and password. Each flow first tries input that must be refused and checks that the
 * demo's tv_main does not gain the "uid==" marker. It then corrects the input and waits for that
 * marker, which shows the login went through. The page helpers come from LoginFlowTest. The
 * server's SMS code is read back through TestSupport.server().getSmsCode.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.ContainerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server().opensuser = 0;
    }

    @Before
    public void grantPhoneState() {
        // Granted before each test, ahead of the demo activity being built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Replaces the whole text of the EditText with the given id on the page.
     */
    static void type(ContainerActivity page, String field, String text) {
        ((EditText) TestSupport.view(page, field)).setText(text);
    }

    @Test
    public void phoneRegistrationFromTheLoginPageEndsLoggedIn() {
        MainActivity demo = LoginFlowTest.startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        ContainerActivity page = LoginFlowTest.openLogin(demo);
        // The login page's register button opens phone registration first.
        TestSupport.view(page, "bt_login_regiter_trl").performClick();
        type(page, "et_phoneregiter_phone_trl", "13800000001");
        TestSupport.view(page, "tv_phoneregiter_getcode_trl").performClick();
        TestSupport.waitUntil(() -> LoginFlowTest.toast().contains("验证码已发送"));
        // Reads back the code the server recorded for this number after the send succeeded.
        String code = TestSupport.server().getSmsCode("13800000001");

        // Picks a code that can never equal the real one: if the server sent 999999 the test types
        // 999998, otherwise it types 999999.
        type(page, "et_phoneregiter_code_trl", code.equals("999999") ? "999998" : "999999");
        TestSupport.view(page, "bt_phoneregiter_go_trl").performClick();
        TestSupport.waitUntil(() -> LoginFlowTest.toast().contains("验证码错误"));
        // The failure toast can come before any login would, so the absent marker only shows that
        // no login had happened yet.
        assertFalse(tv.getText().toString().contains("uid=="));

        type(page, "et_phoneregiter_code_trl", code);
        TestSupport.view(page, "bt_phoneregiter_go_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
    }

    @Test
    public void accountRegistrationEndsLoggedInAndTakenNamesAreRefused() throws Exception {
        // Registers carol03 first so that the form below meets a name that is already taken.
        LoginFlowTest.register("carol03", "secret789");
        MainActivity demo = LoginFlowTest.startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        ContainerActivity page = LoginFlowTest.openLogin(demo);
        TestSupport.view(page, "bt_login_regiter_trl").performClick();
        // Switches from phone registration to the account name and password form.
        TestSupport.view(page, "tv_phoneregiter_jjregiter_trl").performClick();
        type(page, "et_regiter_name_trl", "12345678");
        type(page, "et_regiter_passwrod_trl", "pass1234");
        TestSupport.view(page, "bt_regiter_go_trl").performClick();
        // Compared without waiting, so the all-digit name is refused by the page itself before any
        // request.
        assertEquals("[账号不能纯数字] ", LoginFlowTest.toast());
        type(page, "et_regiter_name_trl", "carol03");
        type(page, "et_regiter_passwrod_trl", "pass1234");
        TestSupport.view(page, "bt_regiter_go_trl").performClick();
        // A taken name is refused by the server, so the toast arrives later.
        TestSupport.waitUntil(() -> LoginFlowTest.toast().contains("账号已存在"));
        assertFalse(tv.getText().toString().contains("uid=="));

        // Only the name changes: the password field still holds pass1234 from the try above.
        type(page, "et_regiter_name_trl", "dave04");
        TestSupport.view(page, "bt_regiter_go_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
    }
}
