/*
 * Exercises the SDK's login screens from the demo. The scenarios are form login with a wrong and a
 * right password, quick login of a remembered account, and its fallback when the token has been
 * replaced. They also include password reset by SMS code, the saved-account list with a deletion,
 * child accounts chosen at login and switched from the user centre, and the shared-account file
 * store. Accounts are created by direct POSTs to the shared server, and each test starts its own
 * demo. Login pages are built from the intents the demo queues, and each step pumps the looper
 * until a reply shows in the demo text, a toast or a view.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.userstore.ShareUserStore;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @BeforeClass
    public static void startServer() {
        // Calling server() also starts the shared server if no earlier test class has.
        TestSupport.server().opensuser = 0;
    }

    @org.junit.After
    public void childAccountsOff() {
        // The child-account test sets opensuser to 1 on the shared server; resetting it after
        // every test keeps that value from reaching later tests.
        TestSupport.server().opensuser = 0;
    }

    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Creates an account on the stand-in server the way any other client would. */
    static void register(String user, String pwd) throws Exception {
        // Registration goes straight to the server; post asserts a code 0 reply, so a refused
        // registration stops the test here.
        post("/user/register", "username=" + user + "&passwd=" + pwd);
    }

    /** Registers a phone account on the stand-in server with the code it sent. */
    static void registerPhone(String phone, String pwd) throws Exception {
        // send_code must come first: it makes the server record a code for the phone, which
        // getSmsCode then reads for the register call.
        post("/user/send_code", "mobile=" + phone + "&type=reg");
        post("/user/phone_register", "mobile=" + phone + "&code=" + TestSupport.server().getSmsCode(phone) + "&passwd=" + pwd);
    }

    static void post(String path, String form) throws Exception {
        // Success is a plain substring check for "code":0 in the reply body.
        assertTrue(TestSupport.post(path, form).contains("\"code\":0"));
    }

    static MainActivity startDemo() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv = demo.findViewById(R.id.tv_main);
        // Waits for an init result of either kind, since 初始化 appears in both, so that later clicks
        // reach an SDK that has answered init.
        TestSupport.waitUntil(() -> tv.getText().toString().contains("初始化"));
        return demo;
    }

    static ContainerActivity openLogin(MainActivity demo) {
        demo.findViewById(R.id.btn_login).performClick();
        // next builds and resumes the page from the intent the click queued, and throws if nothing
        // was started.
        return TestSupport.next(demo, ContainerActivity.class);
    }

    static void login(ContainerActivity page, String user, String pwd) {
        ((EditText) TestSupport.view(page, "et_login_name_trl")).setText(user);
        ((EditText) TestSupport.view(page, "et_login_passwrod_trl")).setText(pwd);
        TestSupport.view(page, "bt_login_gologin_trl").performClick();
    }

    static String toast() {
        // The SDK's toast uses its own layout, so its text is read from the view tree; no toast
        // gives an empty string.
        return ShadowToast.getLatestToast() == null ? "" : TestSupport.texts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void registeredAccountLogsInFromTheDemo() throws Exception {
        register("alice01", "secret123");
        // tpltype is 0 while the demo initialises and 1 before the login page opens; the _1 logo
        // asserted below shows the page takes the value at the time it opens.
        TestSupport.server().tpltype = 0;
        MainActivity demo = startDemo();
        TestSupport.server().tpltype = 1;
        ContainerActivity page = openLogin(demo);
        android.widget.ImageView logo = TestSupport.view(page, "trl_ic_logo");
        assertEquals(R.drawable.ic_logo_trl_1, shadowOf(logo.getDrawable()).getCreatedFromResId());
        login(page, "alice01", "wrongpass");
        TextView tv = demo.findViewById(R.id.tv_main);
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("登录失败"));
        // A wrong password gives error code 1003 in the demo text and a toast whose only text is
        // [密码错误].
        assertEquals("登录失败    错误码==1003", tv.getText().toString());
        assertEquals("[密码错误] ", toast());
        login(page, "alice01", "secret123");
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        // A successful login finishes the form page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void rememberedAccountIsOfferedAgain() throws Exception {
        register("bob02", "secret456");
        MainActivity demo = startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        login(openLogin(demo), "bob02", "secret456");
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        String first = tv.getText().toString();

        // Logged in: the login button opens quick login, which logs the same account in again by itself.
        ContainerActivity quick = openLogin(demo);
        assertTrue(TestSupport.texts(quick.getWindow().getDecorView()).contains("[bob02]"));
        // A second of looper time is pumped first so that any delayed quick-login step can run
        // before the wait starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> !tv.getText().toString().equals(first) && tv.getText().toString().contains("uid=="));
        // The text up to token must equal the first login's, while the whole text differs, so only
        // the part from token on has changed.
        assertEquals(first.substring(0, first.indexOf("token")), tv.getText().toString().substring(0, first.indexOf("token")));

        // After logout the demo reopens the login form with the remembered account filled in.
        demo.findViewById(R.id.btn_logout).performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().contains("注销"));
        // Logout queues the login form; the remembered name is filled in after the page starts,
        // hence the wait.
        ContainerActivity form = TestSupport.next(demo, ContainerActivity.class);
        EditText name = TestSupport.view(form, "et_login_name_trl");
        TestSupport.waitUntil(() -> name.getText().toString().equals("bob02"));
        TestSupport.view(form, "bt_login_gologin_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
    }

    @Test
    public void quickLoginWithAReplacedTokenFallsBackToTheForm() throws Exception {
        register("hank08", "secret888");
        MainActivity demo = startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        login(openLogin(demo), "hank08", "secret888");
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        post("/user/login", "username=hank08&passwd=secret888"); // a login elsewhere replaces the token

        ContainerActivity quick = openLogin(demo);
        // Quick login with the replaced token gets 登录已失效, and the same page falls back to the form
        // with the account name still filled in.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> toast().contains("登录已失效"));
        assertEquals("hank08", ((EditText) TestSupport.view(quick, "et_login_name_trl")).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        String phone = "13900000002";
        registerPhone(phone, "oldpass1");
        MainActivity demo = startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        ContainerActivity page = openLogin(demo);
        TestSupport.view(page, "tv_login_findview_trl").performClick();
        ((EditText) TestSupport.view(page, "et_findpass_phone_trl")).setText(phone);
        TestSupport.view(page, "tv_findpass_getcode_trl").performClick();
        TestSupport.waitUntil(() -> toast().contains("验证码已发送"));
        // The code the server recorded for this phone is read so a surely different one can be
        // typed first: 999998 if the code is 999999, otherwise 999999.
        String code = TestSupport.server().getSmsCode(phone);
        ((EditText) TestSupport.view(page, "et_findpass_code_trl")).setText(code.equals("999999") ? "999998" : "999999");
        TestSupport.view(page, "bt_findpass_ok_trl").performClick();
        TestSupport.waitUntil(() -> toast().contains("验证码错误"));

        ((EditText) TestSupport.view(page, "et_findpass_code_trl")).setText(code);
        TestSupport.view(page, "bt_findpass_ok_trl").performClick();
        // The reset step replaces the form inside the same activity, so the wait is for its field
        // to appear rather than for a new intent.
        TestSupport.waitUntil(() -> TestSupport.view(page, "et_resetpassword_password_trl") != null);
        ((EditText) TestSupport.view(page, "et_resetpassword_password_trl")).setText("new pass");
        TestSupport.view(page, "bt_resetpassword_ok_trl").performClick();
        // A password with a space is refused with 密码不可含空格, and the loading dialog must not stay up
        // afterwards.
        TestSupport.waitUntil(() -> toast().contains("密码不可含空格"));
        assertFalse("loading stays up", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((EditText) TestSupport.view(page, "et_resetpassword_password_trl")).setText("newpass2");
        TestSupport.view(page, "bt_resetpassword_ok_trl").performClick();
        TestSupport.waitUntil(() -> toast().contains("重置成功"));

        // Back on the login form with the phone and the new password filled in.
        assertEquals(phone, ((EditText) TestSupport.view(page, "et_login_name_trl")).getText().toString());
        TestSupport.view(page, "bt_login_gologin_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
    }

    /** Opens quick login from the demo, switches to the form and opens its saved-account list. */
    static ListView savedAccounts(MainActivity demo) {
        // Starts from quick login, so the demo must already be logged in; the switch link shows
        // the form, whose name field fills with a saved account before the list toggle is shown
        // and tapped.
        ContainerActivity page = openLogin(demo);
        TestSupport.view(page, "tv_quicklogin_swicth_trl").performClick();
        EditText name = TestSupport.view(page, "et_login_name_trl");
        TestSupport.waitUntil(() -> name.getText().length() > 0);
        assertTrue(TestSupport.view(page, "image_login_showlist_trl").isShown());
        TestSupport.view(page, "image_login_showlist_trl").performClick();
        return TestSupport.view(page, "listv_login_userlist_trl");
    }

    /** Quick login's switch leads to the form; another account logs in as a new login (event 1). */
    @Test
    public void switchedAccountsAreListedOnTheFormAndOneIsDeleted() throws Exception {
        register("ivy09", "secret909");
        register("jack10", "secret010");
        MainActivity demo = startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        login(openLogin(demo), "ivy09", "secret909");
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        String ivy = tv.getText().toString();
        ContainerActivity quick = openLogin(demo);
        TestSupport.view(quick, "tv_quicklogin_swicth_trl").performClick();
        // Logging another account in from the switched form counts as a fresh login, so the demo
        // text starts with the normal login message rather than the switch message.
        login(quick, "jack10", "secret010");
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid==") && !tv.getText().toString().equals(ivy));
        assertTrue(tv.getText().toString().startsWith("demo 游戏SDK返回信息"));

        ListView list = savedAccounts(demo);
        TestSupport.waitUntil(() -> TestSupport.texts(list).contains("[ivy09]") && TestSupport.texts(list).contains("[jack10]"));
        // Rows are matched by their bracketed name; the delete control inside the row is found by
        // its content description 删除.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains("[ivy09]")) {
                java.util.ArrayList<android.view.View> delete = new java.util.ArrayList<>();
                list.getChildAt(i).findViewsWithText(delete, "删除", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                delete.get(0).performClick();
            }
        }
        // The deleted row leaves the open list, and a freshly opened list confirms the deletion
        // was stored.
        TestSupport.waitUntil(() -> !TestSupport.texts(list).contains("[ivy09]"));
        ListView next = savedAccounts(demo);
        TestSupport.waitUntil(() -> TestSupport.texts(next).contains("[jack10]"));
        assertFalse(TestSupport.texts(next).contains("[ivy09]"));
    }

    /**
     * With child accounts on: the child page's 切换账号 leads back to the form; the chosen child logs
     * in (event 1); the user centre's child switch sends event 19 and the next login keeps it.
     */
    @Test
    public void childAccountIsChosenAndSwitchedFromTheUserCentre() throws Exception {
        // Child accounts are turned on for this test only; the @After method turns them off.
        TestSupport.server().opensuser = 1;
        register("kim11", "secret111");
        MainActivity demo = startDemo();
        TextView tv = demo.findViewById(R.id.tv_main);
        // This account is logged in first so that its 切换账号 button has an account to switch away
        // from.
        register("lee12", "secret121");
        ContainerActivity page = openLogin(demo);
        login(page, "lee12", "secret121");
        TestSupport.waitUntil(() -> TestSupport.view(page, "bt_big_user_succeed_change") != null);
        TestSupport.view(page, "bt_big_user_succeed_change").performClick(); // 切换账号: back to the form
        login(page, "kim11", "secret111");
        for (String child : new String[]{"alt1", "alt2"}) {
            // Each child added appears as a row on the same page; waiting for each name before the
            // next add keeps the two adds in order.
            TestSupport.waitUntil(() -> TestSupport.view(page, "bt_big_user_succeed_add") != null);
            TestSupport.view(page, "bt_big_user_succeed_add").performClick();
            ((EditText) TestSupport.view(page, "et_bt_add_child_jjyx")).setText(child);
            TestSupport.view(page, "bt_add_child_jjyx").performClick();
            TestSupport.waitUntil(() -> TestSupport.texts(page.getWindow().getDecorView()).contains("[" + child + "]"));
        }
        android.view.View rows = TestSupport.view(page, "ll_big_user_succeed_container");
        ((android.view.ViewGroup) rows).getChildAt(1).performClick(); // rows are listed newest first: alt1
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        String first = tv.getText().toString();

        PayActivity centre = Robolectric.buildActivity(PayActivity.class,
                new android.content.Intent(demo, PayActivity.class).putExtra("intent_type", 7)).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(centre.getWindow().getDecorView()).contains("kim11"));
        // The child manager shows alt1, the child picked at login, as the current one.
        TestSupport.view(centre, "bt_personer_child_mananger").performClick();
        PayActivity manager = TestSupport.next(centre, PayActivity.class);
        assertEquals("alt1", ((TextView) TestSupport.view(manager, "tv_child_mananger_name")).getText().toString());
        ((android.view.ViewGroup) TestSupport.view(manager, "ll_child_mananger_container")).getChildAt(0).performClick();
        // The first row picked in the manager needs confirming; the dialog's OK sends the switch
        // event to the demo at once, so the text is read without waiting.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(TestSupport.id("tv_message_popupwindow_ok")).performClick();
        String switched = tv.getText().toString();
        // The uid part runs from "uid" up to "token"; it must be absent from the first login's
        // text, so a different child is now in use.
        String uid = switched.substring(switched.indexOf("uid"), switched.indexOf("token"));
        assertTrue(switched, switched.startsWith("demo 游戏SDK要求切换登录") && !first.contains(uid));

        // The next login goes straight into the child switched to.
        openLogin(demo);
        // With the account logged in, openLogin starts quick login; after the looper second it
        // logs in by itself with the switched child's uid.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("demo 游戏SDK返回信息"));
        assertTrue(tv.getText().toString().contains(uid));
    }

    @Test
    public void sharedAccountsReachTheirLoaderWhenASaveFollowsAtOnce() throws Exception {
        // External storage is mounted and a users file holding one account, alpha, is written
        // under trlSdk before the store is first used.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "trlSdk");
        folder.mkdirs();
        java.nio.file.Files.write(new java.io.File(folder, "users").toPath(), "[{\"name\":\"alpha\",\"type\":1}]".getBytes("UTF-8"));
        ShareUserStore store = ShareUserStore.getInstance(RuntimeEnvironment.getApplication());
        List<List<ShareUser>> loaded = new ArrayList<>();
        // saveUser is called right after loadUsers; the loader must still receive the file's
        // contents with alpha first. The wait lets an asynchronous load finish.
        store.loadUsers(loaded::add);
        ShareUser bravo = new ShareUser();
        bravo.setName("bravo");
        store.saveUser(bravo);
        TestSupport.waitUntil(() -> !loaded.isEmpty());
        assertEquals("alpha", loaded.get(0).get(0).getName());
    }
}
