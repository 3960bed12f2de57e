/*
 * Drives the real-name flow in the SDK demo. The demo's button opens a prompt ContainerActivity,
 * and the prompt's card opens a PayActivity form with name and ID fields. A valid pair reports
 * success to the demo's tv_main. A 17-digit ID is rejected at once with a toast. An 18-digit ID
 * the server refuses leaves the form open, and closing it reports failure. The static helpers
 * openPrompt, openForm and submit chain those screens and are public or package-visible for use by
 * other tests.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.DemoLogin;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @BeforeClass
    public static void startServer() {
        // Set once on the shared server object before any test in the class runs.
        TestSupport.server().opensuser = 0;
    }

    /** Demo's real-name button → prompt → form (IdentityInfoView). */
    public static PayActivity openForm(MainActivity demo) {
        return openForm(openPrompt(demo));
    }

    static ContainerActivity openPrompt(MainActivity demo) {
        demo.findViewById(R.id.test_verify_realname_btn).performClick();
        // TestSupport.next returns the activity the demo just started, as the given class.
        return TestSupport.next(demo, ContainerActivity.class);
    }

    static PayActivity openForm(ContainerActivity prompt) {
        TestSupport.view(prompt, "tv_autonym_card").performClick();
        // The form is a PayActivity, not a ContainerActivity, and it is started by the prompt, so
        // it is taken from the prompt's queue.
        return TestSupport.next(prompt, PayActivity.class);
    }

    public static void submit(PayActivity form, String name, String id) {
        ((EditText) TestSupport.view(form, "et_name")).setText(name);
        ((EditText) TestSupport.view(form, "et_identi")).setText(id);
        // Does not wait: any server check that follows finishes later, so callers wait on the
        // toast or on the demo's text.
        TestSupport.view(form, "bt_commit_jjyx").performClick();
    }

    @Test
    public void verifiedNameAndIdReportSuccessToTheDemo() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("real01");
        TextView tv = demo.findViewById(R.id.tv_main);
        ContainerActivity prompt = openPrompt(demo);
        PayActivity form = openForm(prompt);
        submit(form, "张三", "110101199003071233");
        // The exact-match check waits for the whole success text, not just a prefix of it.
        TestSupport.waitUntil(() -> tv.getText().toString().equals("实名认证成功"));
        assertTrue(form.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the form's
        // result code and intent are handed to the prompt by hand. The prompt can then drop its
        // request text.
        shadowOf(prompt).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertFalse(TestSupport.texts(prompt.getWindow().getDecorView()).contains("请完成实名认证"));
        demo.findViewById(R.id.test_verify_realname_btn).performClick();
        // A second press of the demo button after success only raises a toast. The expected string
        // keeps the brackets and trailing space found in what DemoLogin.toast() returns.
        assertEquals("[您已完成实名认证了] ", DemoLogin.toast());
    }

    @Test
    public void badIdNumbersAreRejectedAndClosingReportsFailure() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("real02");
        TextView tv = demo.findViewById(R.id.tv_main);
        PayActivity form = openForm(demo);
        // One digit short of 18, so the form rejects it itself. The toast is already there without
        // any wait.
        submit(form, "张三", "11010119900307123");
        assertEquals("[身份证号码格式不正确] ", DemoLogin.toast());
        // Same length as the accepted number but with a different last digit. This refusal comes
        // back later, hence the wait, and the form stays open for another try.
        submit(form, "张三", "110101199003071234");
        TestSupport.waitUntil(() -> DemoLogin.toast().contains("身份证号码不正确"));
        assertFalse(form.isFinishing());
        // Closing the form without success is what sets the demo's text to the failure message.
        TestSupport.view(form, "rl_guanbi_jjyx").performClick();
        assertEquals("实名认证失败", tv.getText().toString());
    }
}
