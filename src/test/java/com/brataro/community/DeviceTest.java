/*
 * Robolectric tests that drive the home device screens the way a user would and then check both
 * the views and the fake server's rows. The static helpers chain together: a test logs in, reaches
 * the device list or the devices table, and taps rows, table cells, title-bar items or popup menu
 * items. Each of these steps returns the activity that opened next, and the test passes that
 * activity to the following step. Dialog and picker helpers act on the most recent dialog and then
 * settle, so asserts see the server's reply. Server state is read back through `device` and
 * `balance`.
 */
package com.brataro.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brataro.community.activity.AddDeviceActivity;
import com.brataro.community.activity.BlueToothActivity;
import com.brataro.community.activity.DeviceBackNoteActivity;
import com.brataro.community.activity.DeviceControlActivity;
import com.brataro.community.activity.PayActivity;
import com.brataro.community.activity.PayResultActivity;
import com.brataro.community.activity.RecordDetailsActivity;
import com.brataro.community.activity.ScanActivity;
import com.brataro.community.fragment.main.HomeFragment2;
import com.brataro.community.fragment.main.MyFragment;
import com.mylhyl.zxing.scanner.ScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home devices: list, add, valve, rename, delete, recharge, records, charts, Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestSupport {

    /**
     * WATER and POWER are device numbers that `device()` uses to look up server rows. WATER_NAME
     * and ELEC are exact texts matched inside list rows by `row()`.
     */
    static final String WATER = "82075037190101", POWER = "82075037190102", WATER_NAME = "水表 / 供水", ELEC = "电表 / 供电";

    /** A user's tap: the click, then the main looper runs. */
    static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, so the next line already sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached support fragment of the wanted class and fails the test with an
     * AssertionError when there is none. An activity that is not a FragmentActivity fails on the
     * cast instead.
     */
    static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The home page's second child tab: the device list. */
    static ListView deviceList(Activity main) throws Exception {
        View home = fragment(main, HomeFragment2.class).getView();
        // Child index 1 of parent_layout is the tab that shows the list; other indexes switch to
        // other tabs.
        tap(((ViewGroup) home.findViewById(R.id.parent_layout)).getChildAt(1));
        settle();
        final ListView list = home.findViewById(R.id.listView);
        // Waits for both an adapter and at least one laid-out row, because `row()` only scans
        // views that already exist.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** The list row whose texts hold this text. */
    static View row(ListView list, String text) throws Exception {
        // `texts(...).contains` compares whole strings, so `text` must equal one view's full text;
        // that is why notes are searched as "(" + note + ")". Only rows that are currently laid
        // out are scanned, and the first match wins.
        waitFor(() -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    /** Taps a device row twice (select, then open), as the list wants. */
    static Activity open(Activity main, ListView list, String text) throws Exception {
        tap(row(list, text).findViewById(R.id.device_message));
        tap(row(list, text).findViewById(R.id.device_message));
        return next(main);
    }

    /** The "my" tab's devices entry: the devices table. */
    static Activity devicesTable(Activity main) throws Exception {
        // Index 4 of MainActivity's parentLayout is the "my" tab. Settling before the lookup lets
        // MyFragment attach its view.
        tap(((MainActivity) main).parentLayout.getChildAt(4));
        settle();
        tap(fragment(main, MyFragment.class).getView().findViewById(R.id.fragment_my_pay));
        Activity live = next(main);
        // The table counts as loaded once more than 9 texts are shown; fewer means the rows have
        // not arrived yet.
        waitFor(() -> texts(live.findViewById(R.id.contentView)).size() > 9);
        return live;
    }

    /** Taps the table cell with this text in the row whose first cell is `label`. */
    static void cell(Activity live, String label, String text) throws Exception {
        // `all` lists views in pre-order, so an outer ViewGroup whose first text equals `label` is
        // matched before its inner rows. Only the first cell with exactly `text` is tapped, and
        // then the search returns.
        for (View v : all(live.findViewById(R.id.contentView))) {
            if (v instanceof ViewGroup && texts(v).size() > 1 && texts(v).get(0).equals(label)) {
                for (View c : all(v)) {
                    if (c instanceof TextView && ((TextView) c).getText().toString().equals(text)) {
                        tap(c);
                        return;
                    }
                }
            }
        }
        throw new AssertionError(label + "/" + text);
    }

    /**
     * Pre-order walk that includes `v` itself; recursion goes as deep as the view tree.
     */
    static List<View> all(View v) {
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The text of the last toast, the app's own toast view included. */
    /** Fills the last dialog's input (when given) and confirms it. */
    static void confirm(String input) throws Exception {
        // Always the newest dialog. A null input skips typing and only confirms, as the delete and
        // the password-free recharge do.
        Dialog d = ShadowDialog.getLatestDialog();
        if (input != null) ((EditText) d.findViewById(R.id.dialog_input)).setText(input);
        tap(d.findViewById(R.id.dialog_ok));
        settle();
    }

    /** Picks item `index` in the last picker dialog and confirms it. */
    static void pick(int index) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : all(d.getWindow().getDecorView())) {
            // Every NumberPicker in the dialog gets the same value. A negative index leaves the
            // pickers alone and only confirms.
            if (v instanceof NumberPicker && index >= 0) ((NumberPicker) v).setValue(index);
        }
        for (View v : all(d.getWindow().getDecorView())) {
            // Every TextView reading "确定" is tapped, not just the first one.
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) tap(v);
        }
        settle();
    }

    /** Taps the title bar's right image (2) or right text (3). */
    static void titleRight(Activity a, int child) {
        // Relies on the title bar's child order: index 2 is the right image and index 3 the right
        // text.
        tap(((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(child));
    }

    /** Opens an item of the device page's menu (all_text records, do_text delete, undo_text charts). */
    static void menu(Activity details, int item) {
        titleRight(details, 2);
        // The menu opens as a popup, so the item is searched in the application's latest popup
        // window, not in the activity.
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    static JSONObject device(String id) {
        // First server row with this deviceId; `get(0)` throws when the device is unknown.
        return server.rows("devices", "deviceId", id).get(0);
    }

    static String balance(String userId) {
        // The wallet amount as the server stores it, a string; callers compare it exactly or
        // through BigDecimal.
        return server.user("sysUserId", userId).getString("amount");
    }

    @Test
    public void viewMyDevices() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        ListView list = deviceList(main);
        // The logged-in user's list holds 21 device entries.
        assertEquals(21, list.getAdapter().getCount());
        String note = device(POWER).getString("note");
        // The list shows the note wrapped in parentheses as a single text.
        assertTrue(texts(list).contains("(" + note + ")"));
        Activity live = devicesTable(main);
        List<String> table = texts(live.findViewById(R.id.contentView));
        // The table shows the note, both payment modes and a zero amount formatted as "0.00元".
        assertTrue(table.contains(note) && table.contains("后付费") && table.contains("预付费") && table.contains("0.00元"));
    }

    @Test
    public void addDeviceByScanningItsCode() throws Exception {
        Activity main = loginAs("13800000003", "abc12345");
        ListView list = deviceList(main);
        // add_layout sits outside the ListView, so it is found from the list's root view.
        tap(list.getRootView().findViewById(R.id.add_layout));
        AddDeviceActivity add = (AddDeviceActivity) next(main);
        tap(add.findViewById(R.id.scan_add));
        // Keeps the intent started for a result, so the same intent can launch ScanActivity and
        // then receive its reply.
        Intent scanIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        // a code too short to hold a device number is refused, and the screen stays
        shadowOf(add).receiveResult(scanIntent, 321, new Intent().putExtra("result", "IMEI:123"));
        // The refusal shows up in a dialog, not a toast.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未识别出二维码"));
        ScanActivity scan = launch(ScanActivity.class, scanIntent);
        ((ScannerView) scan.findViewById(R.id.scanner_view)).deliverScanResult("IMEI:82075037190901;");
        assertTrue(scan.isFinishing());
        // Hands the scanner's real result code and intent back to the add screen, just as the
        // framework would.
        shadowOf(add).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The "IMEI:" prefix and the trailing ";" are stripped, leaving the 14-digit number.
        assertEquals("82075037190901", ((EditText) add.findViewById(R.id.device_number)).getText().toString());
        ((EditText) add.findViewById(R.id.device_back)).setText("新燃气表");
        tap(add.findViewById(R.id.sure_add));
        waitFor(add::isFinishing);
        // Binding writes the logged-in account's id, 103, into the device row.
        assertEquals("103", device("82075037190901").getString("sysUserId"));
        // The open list picks up the new device without being reopened; `row()` waits for it.
        row(list, "(新燃气表)");
        assertTrue(texts(devicesTable(main).findViewById(R.id.contentView)).contains("新燃气表"));
    }

    @Test
    public void addDeviceRefusals() throws Exception {
        loginAs("李娜", "abc12345");
        AddDeviceActivity add = launch(AddDeviceActivity.class, null);
        tap(add.findViewById(R.id.sure_add));
        // An empty number is refused locally, with the input_device string as the toast.
        assertEquals(add.getString(R.string.input_device), lastToast());
        ((EditText) add.findViewById(R.id.device_number)).setText(POWER);
        tap(add.findViewById(R.id.sure_add));
        waitFor(() -> "该设备已被其他用户绑定".equals(lastToast()));
        ((EditText) add.findViewById(R.id.device_number)).setText("82075037199999");
        tap(add.findViewById(R.id.sure_add));
        waitFor(() -> "设备不存在".equals(lastToast()));
        // None of the three refusals closes the screen.
        assertFalse(add.isFinishing());
    }

    @Test
    public void switchValveFromListAndControlPage() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        ListView list = deviceList(main);
        // The first tap selects the row; only then does switch_view toggle the valve.
        tap(row(list, ELEC).findViewById(R.id.device_message));
        tap(row(list, ELEC).findViewById(R.id.switch_view));
        waitFor(() -> "已关闭".equals(lastToast()));
        assertEquals("02", device(POWER).getString("valueStatus"));
        Activity live = devicesTable(main);
        // The cell is found in the row labeled by the device's current note; "关/OFF" is the cell
        // that opens the control page.
        cell(live, device(POWER).getString("note"), "关/OFF");
        DeviceControlActivity control = (DeviceControlActivity) next(live);
        View switchView = control.findViewById(R.id.switchView);
        tap(switchView);
        waitFor(() -> "已开启".equals(lastToast()));
        assertEquals("01", device(POWER).getString("valueStatus"));
        assertTrue(texts(live.findViewById(R.id.contentView)).contains("开/ON"));
        // After the change is reflected, contentView still has exactly one child.
        assertEquals(1, ((ViewGroup) live.findViewById(R.id.contentView)).getChildCount());
        // locked for a minute after use
        assertFalse(switchView.isEnabled());
    }

    @Test
    public void renameDeviceFromEachPage() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        ListView list = deviceList(main);
        Activity details = open(main, list, WATER_NAME);
        tap(details.findViewById(R.id.device_note));
        // Confirming the dialog with text sends the new note to the server; the wait polls the
        // server row.
        confirm("厨房水表");
        waitFor(() -> "厨房水表".equals(device(WATER).getString("note")));
        row(list, "(厨房水表)");
        // The row's index in the list is passed on, so the rename page can update that row.
        int position = list.indexOfChild(row(list, WATER_NAME));
        Intent intent = new Intent().putExtra("equipmentId", WATER).putExtra("noteString", "厨房水表").putExtra("position", position);
        Activity back = launch(DeviceBackNoteActivity.class, intent);
        tap(back.findViewById(R.id.layout_beizhu));
        confirm("水表C");
        waitFor(() -> "水表C".equals(device(WATER).getString("note")));
        // Renaming from DeviceBackNoteActivity updates the list row at the given position.
        assertTrue(texts(row(list, WATER_NAME)).contains("(水表C)"));
        Activity postPaid = open(main, list, ELEC);
        // On the post-paid page, the right image (index 2) opens the setting page that holds
        // layout_beizhu.
        titleRight(postPaid, 2);
        Activity setting = next(postPaid);
        tap(setting.findViewById(R.id.layout_beizhu));
        confirm("电表B");
        waitFor(() -> "电表B".equals(device(POWER).getString("note")));
        assertTrue(texts(row(list, ELEC)).contains("(电表B)"));
        Activity live = devicesTable(main);
        // The table row is now labeled by the note "水表C" set earlier.
        cell(live, "水表C", "开/ON");
        Activity control = next(live);
        tap(control.findViewById(R.id.layout_beizhu));
        confirm("水表A");
        waitFor(() -> "水表A".equals(device(WATER).getString("note")));
        // Both the server and the open table must show the rename made on the control page.
        waitFor(() -> texts(live.findViewById(R.id.contentView)).contains("水表A"));
    }

    @Test
    public void deleteDevice() throws Exception {
        Activity main = loginAs("李娜", "abc12345");
        Activity live = devicesTable(main);
        // This device's row is labeled by its number; "充值/代扣" opens its details page.
        cell(live, "82075037190201", "充值/代扣");
        Activity details = next(live);
        menu(details, R.id.do_text);
        confirm(null);
        waitFor(details::isFinishing);
        // Unbinding leaves sysUserId as an empty string rather than removing the row.
        assertEquals("", device("82075037190201").getString("sysUserId"));
        waitFor(() -> !texts(live.findViewById(R.id.contentView)).contains("82075037190201"));
    }

    @Test
    public void rechargeFromWalletBalance() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        // Both balances are captured before paying, so only the change is asserted.
        String before = device(WATER).getString("accountBalance"), wallet = balance("101");
        Activity details = open(main, deviceList(main), WATER_NAME);
        settle();
        // charge_number2 is the 20 amount: the wallet drops by 20 and the device rises by 20.
        tap(details.findViewById(R.id.charge_number2));
        tap(details.findViewById(R.id.pay_rightNow));
        confirm("123456");
        // Waits until the result page has been started, because payment answers asynchronously.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity result = next(details);
        assertEquals(PayResultActivity.class, result.getClass());
        // The code shown on the result page must match the server's first recharge row for WATER.
        String code = server.rows("recharges", "deviceId", WATER).get(0).getString("rechargeCode");
        assertTrue(texts(result.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("余额支付", code)));
        // BigDecimal equality includes scale: for a wallet of "200.00", subtracting 20 gives
        // 180.00, which matches "180.00" but not "180".
        assertEquals(new java.math.BigDecimal(wallet).subtract(new java.math.BigDecimal(20)), new java.math.BigDecimal(balance("101")));
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal(20)), new java.math.BigDecimal(device(WATER).getString("accountBalance")));
    }

    @Test
    public void rechargeRefusals() throws Exception {
        Activity main = loginAs("李娜", "abc12345");
        // The row is found by WATER's note, wrapped in parentheses as the list shows it.
        Activity details = open(main, deviceList(main), "(" + device(WATER).getString("note") + ")");
        settle();
        tap(details.findViewById(R.id.pay_rightNow));
        confirm("654321");
        // A wrong payment password is refused with a toast, and the wallet string stays exactly
        // "200.00".
        waitFor(() -> "密码错误,请重新输入".equals(lastToast()));
        assertEquals("200.00", balance("102"));
        tap(details.findViewById(R.id.charge_number5));
        tap(details.findViewById(R.id.pay_rightNow));
        // For charge_number5, confirming without a password leads to PayActivity instead of a
        // wallet payment.
        confirm(null);
        assertEquals(PayActivity.class, next(details).getClass());
    }

    @Test
    public void rechargeRecords() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Activity details = open(main, deviceList(main), WATER_NAME);
        menu(details, R.id.all_text);
        Activity records = next(details);
        ViewGroup recycler = records.findViewById(R.id.RecyclerView);
        waitFor(() -> texts(recycler).contains("-50.00"));
        for (View v : all(recycler)) {
            // Only direct children of the RecyclerView are tapped, so the item view is clicked
            // rather than its inner text view.
            if (v.getParent() == recycler && texts(v).contains("-50.00")) tap(v);
        }
        Activity record = next(records);
        assertEquals(RecordDetailsActivity.class, record.getClass());
        // The detail page must show the record code, the amount, the status, the method, the fee
        // type and the company.
        assertTrue(texts(record.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "R20261201101", "50.00", "[充值成功]", "余额充值", "水费", "示例自来水公司")));
    }

    @Test
    public void usageCharts() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Activity details = open(main, deviceList(main), WATER_NAME);
        menu(details, R.id.undo_text);
        Activity charts = next(details);
        TextView used = charts.findViewById(R.id.all_used), money = (TextView) charts.findViewById(R.id.all_money);
        waitFor(() -> used.getText().toString().endsWith("m³"));
        double month = Double.parseDouble(used.getText().toString().replace("m³", ""));
        assertTrue(month > 0);
        // Money is usage times 5 with two decimals; for example, 7.2 m³ shows as "¥ 36.00".
        assertEquals(String.format("¥ %.2f", month * 5), money.getText().toString());
        // a month picked from the list (MM/yyyy) loads that month's days
        String first = used.getText().toString();
        tap(charts.findViewById(R.id.dosage_date));
        // Item 1 of the month list is expected to be the previous month.
        pick(1);
        java.time.YearMonth last = java.time.YearMonth.now().minusMonths(1);
        // In month view there is one bar per day, for example 30 bars for a 30-day month.
        waitFor(() -> !first.equals(used.getText().toString()) && bars(charts) == last.lengthOfMonth());
        tap(charts.findViewById(R.id.condition_layout));
        // When last month falls in the previous year, the year view holds 12 months; otherwise it
        // holds the months so far this year. For example, in March the first 3 seeds give 7.2 +
        // 6.8 + 7.0 = 21.0, so "21.00m³" and "¥ 105.00". In January all 12 seeds sum to 96.9.
        int months = last.getYear() < java.time.LocalDate.now().getYear() ? 12 : java.time.LocalDate.now().getMonthValue();
        double[] seed = {7.2, 6.8, 7.0, 7.5, 8.1, 9.3, 10.2, 10.0, 8.6, 7.7, 7.1, 7.4};
        double year = 0;
        for (int i = 0; i < months; i++) year += seed[i];
        String expected = String.format("%.2fm³", year);
        waitFor(() -> expected.equals(used.getText().toString()));
        assertEquals(String.format("¥ %.2f", year * 5), money.getText().toString());
        // In year view there is one bar per month.
        assertEquals(months, bars(charts));
        // a year picked in the year view, then back to months: that year's month with its days
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        tap(charts.findViewById(R.id.dosage_date));
        pick(1);
        // Item 1 in the year picker is expected to be last year, keeping the previously chosen
        // month.
        java.time.YearMonth back = java.time.YearMonth.of(java.time.LocalDate.now().getYear() - 1, last.getMonthValue());
        TextView shown = charts.findViewById(R.id.dosage_date);
        // In year view the date label shows the year alone.
        waitFor(() -> String.valueOf(back.getYear()).equals(shown.getText().toString()));
        tap(charts.findViewById(R.id.condition_layout));
        waitFor(() -> bars(charts) == back.lengthOfMonth());
        // Back in month view the label is MM/yyyy, with the month padded to two digits.
        assertEquals(String.format("%02d/%d", back.getMonthValue(), back.getYear()), shown.getText().toString());
    }

    private static int bars(Activity charts) {
        // Counts the entries across the chart's data sets, which is one bar per day or per month.
        return ((com.github.mikephil.charting.charts.BarChart) charts.findViewById(R.id.barChart)).getData().getEntryCount();
    }

    @Test
    public void scanAndConnectBluetooth() throws Exception {
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter starts disabled, so tapping bluetooth_layout has to turn it on, which the
        // toast confirms.
        shadowOf(adapter).setEnabled(false);
        Activity bt = launch(BlueToothActivity.class, null);
        tap(bt.findViewById(R.id.bluetooth_layout));
        waitFor(() -> "蓝牙已开启".equals(lastToast()));
        // A remote device with a fixed address and a name; the list is expected to show that name.
        android.bluetooth.BluetoothDevice meter = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(meter).setName("水表蓝牙");
        // An ACTION_FOUND broadcast makes the screen list the device as if a scan had found it.
        bt.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, meter));
        // Lets 6 s pass, after which the search text is expected to read "搜索设备" again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(6000));
        ListView found = bt.findViewById(R.id.bluetooth_list);
        waitFor(() -> texts(found).contains("水表蓝牙") && texts(bt.findViewById(R.id.search_text)).contains("搜索设备"));
        assertTrue(texts(found).contains("BLE"));
        // Clicking the first found item must open exactly one GATT connection to the meter.
        found.performItemClick(found.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(meter).getBluetoothGatts().size());
    }
}
