/*
 * Tests the settings area under Robolectric: each test logs in as a test user, opens the "my" tab
 * and its settings row, then moves into one sub-screen. The main field holds the home screen so
 * openSettings can run again later in a test, and the language test replaces it with the restarted
 * home screen. okDialog waits for the app's message dialog, returns its texts and taps OK, while
 * find and withText search a view tree. Each result is checked on screen, in toasts, in stored
 * preferences, in Robolectric shadows or in the test server's rows.
 */
package com.brataro.community;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brataro.community.activity.AboutUsActivity;
import com.brataro.community.activity.ChangePasswordActivity;
import com.brataro.community.activity.CommonWebActivity;
import com.brataro.community.activity.CompanyActivity;
import com.brataro.community.activity.LoginActivity;
import com.brataro.community.activity.MoreLanguageActivity;
import com.brataro.community.activity.MyFeedbackActivity;
import com.brataro.community.activity.NotificationSwitchActivity;
import com.brataro.community.activity.SafetyCenterActivity;
import com.brataro.community.activity.SettingActivity;
import com.brataro.community.utils.SPUtil;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import cn.jpush.android.api.JPushInterface;

import static com.brataro.community.AccountTest.prefs;
import static com.brataro.community.AccountTest.toastAfter;
import static com.brataro.community.AccountTest.tryLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (passwords, log out, cache, notifications, language, about, feedback). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    /**
     * Set by settings(); it must hold a live home screen before openSettings runs, because that
     * method clicks its tab directly.
     */
    private Activity main;

    /** Logs in, opens the "my" tab and taps its settings row. */
    private Activity settings(String name) throws Exception {
        main = loginAs(name, "abc12345");
        return openSettings();
    }

    private Activity openSettings() throws Exception {
        main.findViewById(R.id.main_tab_five).performClick();
        settle();
        main.findViewById(R.id.fragment_my_setting).performClick();
        Activity settings = next(main);
        // Fails early if the row opened some other screen, so later view ids are looked up on the
        // right activity.
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    private static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return next(screen);
    }

    /** Waits for one of the app's message dialogs and taps its OK button; returns its texts. */
    private static List<String> okDialog() throws Exception {
        // Requiring dialog_ok means the wait continues while the latest dialog lacks that button,
        // until the app's message dialog is the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The texts are read before the click, since tapping OK may close the dialog and start the
        // next screen.
        List<String> texts = texts(d.getWindow().getDecorView());
        d.findViewById(R.id.dialog_ok).performClick();
        return texts;
    }

    /** The first view of the tree that passes the test. */
    private static View find(View v, Predicate<View> test) {
        // Depth-first pre-order: a node is tested before its children, and children from first to
        // last, so the first match in layout order wins; null when nothing matches.
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(Activity a, String text) {
        // Matches the whole text exactly, so a label that only contains the text is not found;
        // when the label is absent the result is null and a caller's click throws a
        // NullPointerException.
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    @Test
    public void changeLoginPassword() throws Exception {
        Activity safety = tap(settings("李娜"), R.id.layout_safety);
        assertEquals(SafetyCenterActivity.class, safety.getClass());
        Activity change = tap(safety, R.id.change_password);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        View ok = change.findViewById(R.id.exit_button);
        assertEquals("请输入当前密码！", toastAfter(ok));
        type(change, R.id.change_pwd_et, "wrong123");
        type(change, R.id.change_pwd_et_new, "newpass88");
        type(change, R.id.change_pwd_et_next, "newpass89");
        // The new and repeat passwords differ only in the last digit, so the mismatch toast
        // appears before any request.
        assertEquals("两次密码输入不统一！", toastAfter(ok));
        type(change, R.id.change_pwd_et_next, "newpass88");
        ok.performClick();
        // Once the fields match, the wrong current password reaches the server, and its refusal
        // appears in a dialog rather than a toast.
        assertTrue(okDialog().contains("原密码错误"));

        type(change, R.id.change_pwd_et, "abc12345");
        ok.performClick();
        waitFor(change::isFinishing);
        assertEquals("您已成功修改密码,请重新登录", lastToast());
        assertEquals(LoginActivity.class, next(change).getClass());
        // The old password now fails and the new one logs in, which shows that the change reached
        // the server.
        tryLogin("李娜", "abc12345");
        assertEquals("密码错误", lastToast());
        assertEquals(MainActivity.class, loginAs("李娜", "newpass88").getClass());
    }

    @Test
    public void logOutAndSwitchAccount() throws Exception {
        Activity settings = settings("张伟");
        // Logging in stored a device id on the server's record for user 101.
        assertFalse(server.user("sysUserId", "101").getString("userDeviceId").isEmpty());
        settings.findViewById(R.id.out_login).performClick();
        assertTrue(okDialog().contains(settings.getString(R.string.set_whether_outLogin)));
        assertEquals(LoginActivity.class, next(settings).getClass());
        assertEquals("", prefs().readUserId());
        // The server-side clearing is awaited rather than asserted at once, because it may land
        // after the login screen appears.
        waitFor(() -> server.user("sysUserId", "101").getString("userDeviceId").isEmpty());

        loginAs("张伟", "abc12345");
        Activity company = launch(CompanyActivity.class, null);
        withText(company, "切换账户").performClick();
        okDialog();
        assertEquals(LoginActivity.class, next(company).getClass());
        assertEquals("", prefs().readUserId());
    }

    @Test
    public void clearCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 5 × 1024 = 5120 bytes, which the settings row shows as "5.00KB" when it opens.
            out.write(new byte[5 * 1024]);
        }
        Activity settings = settings("张伟");
        TextView size = settings.findViewById(R.id.tv_clear);
        assertEquals("5.00KB", size.getText().toString());
        settings.findViewById(R.id.layout_clear).performClick();
        okDialog();
        // Moves the main looper clock forward 2.5 s so that delayed work posted by the clearing
        // runs before the label is expected to reach "0KB".
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitFor(() -> "0KB".equals(size.getText().toString()));
        assertEquals(settings.getString(R.string.set_clear_cache_success), lastToast());
        assertFalse(cached.exists());
    }

    @Test
    public void turnNotificationsOffAndOn() throws Exception {
        Activity settings = settings("张伟");
        Activity sw = tap(settings, R.id.layout_inform);
        assertEquals(NotificationSwitchActivity.class, sw.getClass());
        SwitchButton button = sw.findViewById(R.id.switch_button);
        assertTrue(button.isChecked());
        // Tapping the row rather than the switch flips the switch and stops push delivery.
        sw.findViewById(R.id.switchView).performClick();
        assertFalse(button.isChecked());
        assertTrue(JPushInterface.isPushStopped(sw));

        // Reopened from the same settings screen, the switch comes back off, so the choice was
        // stored.
        sw = tap(settings, R.id.layout_inform);
        button = (SwitchButton) sw.findViewById(R.id.switch_button);
        assertFalse(button.isChecked());
        sw.findViewById(R.id.switchView).performClick();
        assertTrue(button.isChecked());
        assertFalse(JPushInterface.isPushStopped(sw));
        assertEquals("0", prefs().readIsNotification());

        // with the app's notifications off in the system, the row offers the system's app page
        Shadows.shadowOf((NotificationManager) sw.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        settings = openSettings();
        settings.findViewById(R.id.layout_inform).performClick();
        okDialog();
        Intent system = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:com.brataro.community", system.getData().toString());
    }

    @Test
    public void changeLanguageRestartsInIt() throws Exception {
        Activity language = tap(settings("张伟"), R.id.layout_language);
        assertEquals(MoreLanguageActivity.class, language.getClass());
        ListView list = language.findViewById(R.id.listView);
        // Four languages are offered; position 2 is picked and saved, and the stored selection
        // equals that position.
        assertEquals(4, list.getCount());
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        withText(language, language.getString(R.string.save)).performClick();
        assertEquals(2, SPUtil.getInstance(language).getSelectLanguage());
        // Saving restarts into a new home screen, which is kept in main so openSettings runs on
        // it; its settings title then appears in the chosen language.
        main = next(language);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(texts(openSettings().getWindow().getDecorView()).contains("Настройки"));
    }

    @Test
    public void aboutUs() throws Exception {
        Activity about = tap(settings("张伟"), R.id.layout_version);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertEquals(about.getString(R.string.app_name) + "1.0",
                ((TextView) about.findViewById(R.id.activity_about_us_level)).getText().toString());

        Activity web = tap(about, R.id.activity_about_us_agreement);
        assertEquals(CommonWebActivity.class, web.getClass());
        assertTrue(texts(web.getWindow().getDecorView()).contains(about.getString(R.string.agreement_or_clause)));
        // The WebView is found by its type in the web screen's tree.
        WebView page = (WebView) find(web.getWindow().getDecorView(), v -> v instanceof WebView);
        // Only the end of the URL is checked, so the host is not fixed by this test.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("newEconomiesapi.php?m=h5&mid=8&id=1&f=userAgreement"));

        about.findViewById(R.id.layout_my_contact).performClick();
        // The contact row shows the number in a dialog; OK then starts a dial intent with a tel:
        // URI for it.
        assertTrue(okDialog().contains("400-0000000"));
        Intent dial = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000000", dial.getData().toString());
    }

    @Test
    public void sendFeedback() throws Exception {
        Activity feedback = tap(settings("张伟"), R.id.layout_opinion);
        assertEquals(MyFeedbackActivity.class, feedback.getClass());
        Button send = feedback.findViewById(R.id.btn_feedback);
        // The send button starts disabled and stays disabled for whitespace-only text.
        assertFalse(send.isEnabled());
        type(feedback, R.id.et_feedback, "   ");
        assertFalse(send.isEnabled());
        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        assertTrue(send.isEnabled());
        send.performClick();
        // Sending closes the screen; the stored row holds the text and the logged-in user's id.
        waitFor(feedback::isFinishing);
        assertEquals("您的建议已提交!", lastToast());
        assertEquals("希望增加夜间模式", server.rows("feedback").get(0).getString("str"));
        assertEquals("101", server.rows("feedback").get(0).getString("sysUserId"));
    }
}
