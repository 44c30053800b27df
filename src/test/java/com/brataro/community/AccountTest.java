/*
 * Robolectric tests that drive login, registration and password reset through the real activities
 * with clicks and typing. A server object supplies the codes texted to phones (codeFor) and looks
 * up stored accounts by field (user). Each test waits with waitFor for asynchronous answers, then
 * checks toasts, the next started activity, and values saved in BaseSharePreferences.
 */
package com.brataro.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.brataro.community.activity.CommonWebActivity;
import com.brataro.community.activity.FindPasswordActivity;
import com.brataro.community.activity.LoginActivity;
import com.brataro.community.activity.RegisterFirstActivity;
import com.brataro.community.activity.RegisterSecondActivity;
import com.brataro.community.activity.RegisterThirdActivity;
import com.brataro.community.base.BaseSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in (name, phone, third party), register, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    static LoginActivity loginScreen() {
        // Permissions are granted before launch, and every login-screen test goes through this
        // helper.
        grantPermissions();
        return launch(LoginActivity.class, null);
    }

    /** Types name and password on a new login screen, taps log in and lets the answer arrive. */
    static LoginActivity tryLogin(String name, String password) throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.activity_login_editText_username, name);
        type(login, R.id.activity_login_editText_password, password);
        // toastAfter is used instead of a plain click, so this returns only once the answer's
        // toast has appeared, and callers can assert it with lastToast.
        toastAfter(login.findViewById(R.id.activity_login_button_login));
        return login;
    }

    /** Taps the view and waits for the toast it brings (a network answer may come first); returns its text. */
    static String toastAfter(View button) throws Exception {
        // Counting toasts, rather than comparing text, tells a new toast apart from an earlier one
        // with the same text.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return lastToast();
    }

    static BaseSharePreferences prefs() {
        return MyApplication.getInstance().getBaseSharePreference();
    }

    /** A six-digit code that is not the one texted to the phone. */
    static String wrongCode(String phone) {
        // Picks one of two fixed codes, whichever differs from the real one, so only the code
        // check fails. When no code was sent it returns "111111".
        return "111111".equals(server.codeFor(phone)) ? "222222" : "111111";
    }

    @Test
    public void logInWithNameAndPassword() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        assertEquals(MainActivity.class, main.getClass());
        for (int tab : new int[]{R.id.main_tab_one, R.id.main_tab_two, R.id.main_tab_three, R.id.main_tab_four, R.id.main_tab_five}) {
            assertTrue(main.findViewById(tab).isShown());
        }
        // A successful login stores user id 101.
        assertEquals("101", prefs().readUserId());
        // The whole BASE_PF preferences map is turned into a string, so the raw password found
        // under any key fails the test.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("BASE_PF", 0).getAll().toString();
        // A password is stored, but not as the typed text.
        assertFalse(prefs().readPassword().isEmpty() || stored.contains("abc12345"));
        // The real name arrives later from the server, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> "张伟".equals(prefs().readRealname()));
        // Login also records a device id on the server for the account.
        assertFalse(server.user("sysUserId", "101").getString("userDeviceId").isEmpty());
    }

    @Test
    public void logInRefusesEmptyNameAndWrongPassword() throws Exception {
        // An empty name is refused with the login hint as a toast.
        assertEquals(tryLogin("", "abc12345").getString(R.string.login_hint), lastToast());
        LoginActivity login = tryLogin("张伟", "wrong123");
        assertEquals("密码错误", lastToast());
        assertFalse(login.isFinishing());
        // After the failed login the screen stays open and no user id is saved.
        assertEquals("", prefs().readUserId());
        // the eye shows the password as plain text
        login.findViewById(R.id.password_visible).performClick();
        // After the eye is tapped, the input type is plain text with the visible-password
        // variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) login.findViewById(R.id.activity_login_editText_password)).getInputType());
    }

    /**
     * A name shared by several accounts brings up a dialog. Confirming opens an ID-number input,
     * and a matching number logs in as user 104.
     */
    @Test
    public void sharedNameAsksForIdNumber() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.activity_login_editText_username, "王芳");
        type(login, R.id.activity_login_editText_password, "xyz67890");
        login.findViewById(R.id.activity_login_button_login).performClick();
        // The condition requires a dialog with dialog_ok, so a dialog without that button does not
        // end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(login.getString(R.string.duplication_of_name)));
        ask.findViewById(R.id.dialog_ok).performClick();
        // The latest dialog is now the input that tapping OK opened.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_input)).setText("110101198507079904");
        edit.findViewById(R.id.dialog_ok).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals("104", prefs().readUserId());
    }

    @Test
    public void logInWithPhoneAndCode() throws Exception {
        LoginActivity login = loginScreen();
        // Switches to phone login; the same two fields then hold the phone number and the code.
        login.findViewById(R.id.login_phone).performClick();
        type(login, R.id.activity_login_editText_username, "13899999999");
        // An unregistered phone is refused before any code is sent.
        assertEquals("该手机号未注册", toastAfter(login.findViewById(R.id.getCode_button)));

        type(login, R.id.activity_login_editText_username, "13800000002");
        assertEquals("验证码已发送", toastAfter(login.findViewById(R.id.getCode_button)));
        type(login, R.id.activity_login_editText_password, wrongCode("13800000002"));
        // A wrong code is refused with a toast, and the login screen stays.
        assertEquals("验证码错误", toastAfter(login.findViewById(R.id.activity_login_button_login)));

        // The code the server actually sent logs in as user 102.
        type(login, R.id.activity_login_editText_password, server.codeFor("13800000002"));
        login.findViewById(R.id.activity_login_button_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals("102", prefs().readUserId());
    }

    @Test
    public void weChatAndQqSignInSayNotAuthorised() throws Exception {
        LoginActivity login = loginScreen();
        // Without the WeChat package installed, the app asks for it to be installed.
        assertEquals("请安装微信客户端", toastAfter(login.findViewById(R.id.login_img_weixin)));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow PackageManager lets the app try authorising; the
        // attempt then fails, as the QQ one does.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        assertEquals("授权失败", toastAfter(login.findViewById(R.id.login_img_weixin)));
        assertEquals("授权失败", toastAfter(login.findViewById(R.id.login_img_qq)));
        assertFalse(login.isFinishing());
        // After both failures the login screen stays open and starts no activity.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerInThreeStepsThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.goRegister).performClick();
        Activity first = next(login);
        assertEquals(RegisterFirstActivity.class, first.getClass());
        first.findViewById(R.id.activity_register_textView_agreement).performClick();
        Activity web = next(first);
        assertEquals(CommonWebActivity.class, web.getClass());
        // The agreement link opens the web page, with a url ending in f=userAgreement.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("f=userAgreement"));

        String phone = "13900000009";
        type(first, R.id.activity_register_editText_phone, phone);
        first.findViewById(R.id.activity_register_button_getValidate).performClick();
        // The test waits until the server holds a code for the phone, instead of waiting for a
        // toast.
        waitFor(() -> server.codeFor(phone) != null);
        type(first, R.id.activity_register_editText_validate, wrongCode(phone));
        // A wrong code keeps the user on the first registration step.
        assertEquals("验证码错误", toastAfter(first.findViewById(R.id.next_button_register)));
        type(first, R.id.activity_register_editText_validate, server.codeFor(phone));
        first.findViewById(R.id.next_button_register).performClick();
        waitFor(first::isFinishing);

        Activity second = next(first);
        assertEquals(RegisterSecondActivity.class, second.getClass());
        type(second, R.id.activity_register_editText_password, "pass1234");
        second.findViewById(R.id.button_two).performClick();
        Activity third = next(second);
        assertEquals(RegisterThirdActivity.class, third.getClass());
        type(third, R.id.register_username, "赵敏");
        type(third, R.id.register_userId, "110101199003077571");
        // An ID number that is already registered is refused on the third step.
        assertEquals("该身份证号已注册", toastAfter(third.findViewById(R.id.button_register)));
        type(third, R.id.register_userId, "110101199506151235");
        third.findViewById(R.id.button_register).performClick();
        waitFor(third::isFinishing);
        assertEquals(MainActivity.class, next(third).getClass());
        // The stored user id equals the id of the new account, found on the server by its
        // registration phone, so the app is logged in as that account.
        String id = server.user("registerPhone", phone).getString("sysUserId");
        assertEquals(id, prefs().readUserId());

        // The new name and password also work on a fresh login.
        assertEquals(MainActivity.class, loginAs("赵敏", "pass1234").getClass());
        assertEquals(id, prefs().readUserId());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.forget_password).performClick();
        Activity find = next(login);
        assertEquals(FindPasswordActivity.class, find.getClass());
        String phone = "13800000002";
        type(find, R.id.activity_find_password_editText_username, phone);
        find.findViewById(R.id.activity_find_password_button_getValidate).performClick();
        // This screen's toast ends in an exclamation mark, unlike the one on the login screen.
        waitFor(() -> "验证码已发送!".equals(lastToast()));
        type(find, R.id.activity_find_password_editText_password, "newpass99");
        type(find, R.id.activity_find_password_editText_validate, wrongCode(phone));
        assertEquals("验证码错误", toastAfter(find.findViewById(R.id.activity_find_password_button_commit)));
        type(find, R.id.activity_find_password_editText_validate, server.codeFor(phone));
        find.findViewById(R.id.activity_find_password_button_commit).performClick();
        waitFor(find::isFinishing);
        // After the reset the screen closes with a toast asking the user to log in again.
        assertEquals("密码已重置,请重新登录!", lastToast());

        // The old password is now refused and only the new one logs in.
        tryLogin("李娜", "abc12345");
        assertEquals("密码错误", lastToast());
        assertEquals(MainActivity.class, loginAs("李娜", "newpass99").getClass());
    }
}
