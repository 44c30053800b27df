/*
 * Checks the main screen reached by logging in, and the system services it touches. Most tests
 * click through the UI and read texts, toasts, dialogs and started intents through Robolectric
 * shadows. Others first set shadow state, such as a last known GPS location or notifications
 * turned off. They then check what the screen stored in the app's shared preferences, or which
 * dialog it raised. The location tests drive MainActivity's lifecycle and its permission answer
 * directly, with a saved user id in place of a login.
 */
package com.brataro.community;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brataro.community.activity.CommonWebActivity;
import com.brataro.community.activity.MessageCenterActivity;
import com.brataro.community.fragment.main.HomeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen after login: its tabs, push alias, location, notification dialog, messages, logistics and invoices. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /**
     * Reads the texts inside the latest toast's view rather than one message string, so a toast
     * built from its own layout is read as well.
     */
    private static List<String> toast() {
        return texts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void tabsShowTheirPagesAndBackTwiceLeaves() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        View frame = main.findViewById(R.id.frameLayout);
        // home: the header buttons open their screens, the child tabs their pages
        int[] buttons = {R.id.main_search, R.id.img_speak, R.id.top_layout1, R.id.top_layout4, R.id.tongxunlu_img, R.id.index_add_img};
        List<String> opened = new ArrayList<>();
        // getNextStartedActivity removes the intent it returns, so reading it right after each
        // click pairs every button with the screen it started, in the order of the array.
        for (int b : buttons) {
            main.findViewById(b).performClick();
            // The short class name is given relative to the app package, hence the leading dot in
            // the expected names.
            opened.add(Shadows.shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".activity.SearchActivity", ".activity.SpeakActivity", ".activity.ScanActivity",
                ".activity.AccountActivity", ".activity.FriendActivity", ".activity.SearchFriendActivity"), opened);
        main.findViewById(R.id.message_layout).performClick();
        // With no new messages, the message button shows a toast instead of starting a screen.
        assertEquals(Arrays.asList("暂无最新消息"), toast());
        HomeFragment2 home = (HomeFragment2) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ViewGroup childTabs = main.findViewById(R.id.parent_layout);
        List<String> children = new ArrayList<>();
        // Each child tab of parent_layout is clicked in order, and the page then in
        // children_frameLayout must be visible; the expected list has seven pages, one per tab.
        for (int i = 0; i < childTabs.getChildCount(); i++) {
            childTabs.getChildAt(i).performClick();
            settle();
            Fragment child = home.getChildFragmentManager().findFragmentById(R.id.children_frameLayout);
            assertTrue(child.isVisible());
            children.add(child.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("FirstChildMyFragment", "FirstChildControllerFragment", "FirstChildCommunicationFragment",
                "FirstChildTrafficExcelFragment", "FirstChildWorkFragment", "FirstChildHappyFragment", "FirstChildEnjoyFragment"), children);
        // the other four tabs
        main.findViewById(R.id.main_tab_two).performClick();
        // Each bottom tab loads from the test server, so the test waits for a value that only that
        // tab's data contains.
        waitFor(() -> texts(frame).contains("SF1234567890"));
        main.findViewById(R.id.main_tab_three).performClick();
        waitFor(() -> texts(frame).contains("李娜"));
        main.findViewById(R.id.main_tab_four).performClick();
        waitFor(() -> texts(frame).contains("社区新增两处共享充电桩"));
        main.findViewById(R.id.main_tab_five).performClick();
        waitFor(() -> texts(frame).contains("张伟"));
        // the service row reads 联系客服, the help row 帮助中心
        assertEquals(main.getString(R.string.my_service), texts(main.findViewById(R.id.fragment_my_contact)).get(0));
        assertEquals(main.getString(R.string.my_help), texts(main.findViewById(R.id.fragment_my_help)).get(0));
        // The profile page has replaced the contacts page in the shared frame, so the contact name
        // from the third tab is gone.
        assertFalse(texts(frame).contains("李娜"));
        // The first back press only shows the exit_out toast and keeps the screen; a second press
        // right after finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList(main.getString(R.string.exit_out)), toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushAliasAndLocationAreSaved() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.99);
        here.setLongitude(116.47);
        // The fix is stamped with the current time, so it counts as a recent last known location.
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        loginAs("张伟", "abc12345");
        settle();
        // After login the alias flag reads "yes", and the location is stored as latitude and
        // longitude joined by a comma: 39.99 and 116.47 give "39.99,116.47".
        assertEquals("yes", MyApplication.getInstance().getBaseSharePreference().readIsSetAlias());
        assertEquals("39.99,116.47", MyApplication.getInstance().getBaseSharePreference().readLocation());
    }

    @Test
    public void closedMainScreenStopsSavingTheLocation() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.99);
        here.setLongitude(116.47);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Location permissions are granted up front so the screen reads the fix without asking;
        // MainActivity is then started directly with only a saved user id.
        grantPermissions();
        MyApplication.getInstance().getBaseSharePreference().saveUserId("101");
        // setup runs the screen through create, start and resume, then it is taken down to
        // destroyed; the location stored during setup is checked first.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals("39.99,116.47", MyApplication.getInstance().getBaseSharePreference().readLocation());
        Location moved = new Location(here);
        moved.setLatitude(40.5);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, moved);
        // After the screen is destroyed, a new fix and ten seconds of looper time must not change
        // the stored value, so no location updates outlive the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("39.99,116.47", MyApplication.getInstance().getBaseSharePreference().readLocation());
    }

    @Test
    public void locationRefusedClosesTheMainScreen() throws Exception {
        MyApplication.getInstance().getBaseSharePreference().saveUserId("101");
        Activity main = launch(MainActivity.class, null);
        // Without granted permissions, the screen asks for fine and coarse location when it
        // launches.
        String[] asked = Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked));
        // Feeds the denial of both permissions back under request code 168.
        main.onRequestPermissionsResult(168, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The refusal shows the location_permission toast, finishes the screen and leaves the
        // stored location empty.
        assertEquals(Arrays.asList(main.getString(R.string.location_permission)), toast());
        assertTrue(main.isFinishing());
        assertEquals("", MyApplication.getInstance().getBaseSharePreference().readLocation());
    }

    @Test
    public void notificationsOffShowsDialogToSettings() throws Exception {
        // Notifications are turned off before login, so the main screen shows its dialog when it
        // starts.
        Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        Activity main = loginAs("张伟", "abc12345");
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains(main.getString(R.string.my_no_notification)));
        // The dialog's OK opens this app's details page in system settings, addressed with a
        // package: URI.
        d.findViewById(R.id.dialog_ok).performClick();
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void messageInboxOpensAMessage() throws Exception {
        loginAs("张伟", "abc12345");
        // The inbox is launched directly after login; the test waits until at least three messages
        // have loaded.
        Activity inbox = launch(MessageCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) inbox.findViewById(R.id.fragment_message_recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() >= 3);
        assertTrue(texts(rv).containsAll(Arrays.asList("系统维护通知", "电费账单已出", "充值成功")));
        // The click goes to item_sysmsg_main inside the second row; it opens CommonWebActivity
        // titled with that message.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_sysmsg_main).performClick();
        Activity page = next(inbox);
        assertEquals(CommonWebActivity.class, page.getClass());
        assertTrue(texts(page.getWindow().getDecorView()).contains("电费账单已出"));
        // The web view loads the server's message page for id 802, the message in the clicked row.
        assertEquals(server.url() + "/newEconomiesapi.php?m=h5&f=message&id=802",
                Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.common_webview)).getLastLoadedUrl());
    }

    @Test
    public void logisticsAndInvoiceTables() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        View frame = main.findViewById(R.id.frameLayout);
        main.findViewById(R.id.main_tab_two).performClick();
        waitFor(() -> texts(frame).contains("SF1234567890"));
        // header and rows line up: ... receiver's phone, status, recipient
        List<String> t = texts(frame);
        // The first data row starts at the index of its first cell. The three texts just before it
        // are the header's last three cells, so header and rows share one column order.
        int row = t.indexOf("2026-12-12");
        assertEquals(Arrays.asList(main.getString(R.string.logistics_phone), main.getString(R.string.logistics_state),
                main.getString(R.string.logistics_recipients)), t.subList(row - 3, row));
        // With the row starting at index r, cells r+7 to r+9 are the phone, status and recipient,
        // and r+10 already starts the next row, so each row is ten cells wide.
        assertEquals(Arrays.asList("13800000001", "已签收", "张伟", "2026-12-15"), t.subList(row + 7, row + 11));
        main.findViewById(R.id.logistics_tab_two).performClick();
        waitFor(() -> texts(frame).contains("示例航空公司"));
        t = texts(frame);
        // On the invoice tab, the last three texts are the last row's company, its view action and
        // its status.
        assertEquals(Arrays.asList("示例航空公司", main.getString(R.string.invoice_look), "开具中"), t.subList(t.size() - 3, t.size()));
        // a user with no shipments or invoices sees the empty page
        Activity other = loginAs("李娜", "abc12345");
        // Logging in again as a user with no shipments or invoices gives a new main screen, whose
        // logistics tab shows the empty text.
        other.findViewById(R.id.main_tab_two).performClick();
        waitFor(() -> texts(other.findViewById(R.id.frameLayout)).contains(other.getString(R.string.empty_no_data)));
    }
}
