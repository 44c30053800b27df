/*
 * Drives the device billing screens against the test server. It covers paying bills by WeChat or
 * Alipay, the automatic pre-deposit rule, monthly withholding on postpaid meters, granting and
 * revoking other users' access to a meter, the auto-deduct and recharge pages placed under the
 * home page, and the refusals on each path. Device IDs and the helpers tap, pick, confirm, open,
 * deviceList, fragment and titleRight come from DeviceTest. A payment is completed by marking the
 * order paid on the server and passing a PayResp to WXPayEntryActivity.onResp, as the WeChat SDK
 * would. Each test then reads both the screens and the server's stored rows.
 */
package com.brataro.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brataro.community.bean.AccreditPersonBean;
import com.brataro.community.activity.AccreditMessageActivity;
import com.brataro.community.activity.DebitNoPayActivity;
import com.brataro.community.activity.DebitPayActivity;
import com.brataro.community.activity.DeviceBuckleActivity;
import com.brataro.community.activity.DeviceSettingActivity;
import com.brataro.community.activity.PayResultActivity;
import com.brataro.community.fragment.firstChild.AccreditPersonFragment;
import com.brataro.community.fragment.firstChild.FirstChildWaterDetailFragment;
import com.brataro.community.fragment.firstChild.FirstChildWaterFragment;
import com.brataro.community.fragment.firstChild.FirstChildWaterRechargeFragment;
import com.brataro.community.fragment.main.HomeFragment2;
import com.brataro.community.wxapi.WXPayEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.brataro.community.DeviceTest.ELEC;
import static com.brataro.community.DeviceTest.POWER;
import static com.brataro.community.DeviceTest.WATER;
import static com.brataro.community.DeviceTest.WATER_NAME;
import static com.brataro.community.DeviceTest.confirm;
import static com.brataro.community.DeviceTest.deviceList;
import static com.brataro.community.DeviceTest.fragment;
import static com.brataro.community.DeviceTest.open;
import static com.brataro.community.DeviceTest.pick;
import static com.brataro.community.DeviceTest.tap;
import static com.brataro.community.DeviceTest.titleRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device billing: WeChat/Alipay, pre-deposit, postpaid bills and withholding, authorisations, auto-deduct pages. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBillingTest extends AppTestSupport {

    /**
     * Walks the whole window, so titles and bars outside the content view are included.
     */
    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * The same walk over a dialog's window.
     */
    static List<String> screen(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** The bill page as a user would reach it for this postpaid meter. */
    static DebitPayActivity bill(String deviceId, String owner) throws Exception {
        // These are the extras a device screen would pass. The bill screen loads its amount over
        // the network, so the wait ends only once the amount shows its currency sign.
        Intent intent = new Intent().putExtra("equipmentId", deviceId).putExtra("sysUserId", owner).putExtra("industryId", "1")
                .putExtra("company", "示例供电公司").putExtra("address", "北京市").putExtra("note", "");
        DebitPayActivity bill = launch(DebitPayActivity.class, intent);
        waitFor(() -> text(bill, R.id.account_money).startsWith("¥ "));
        return bill;
    }

    /** Opens the pay-method dialog from the bill's pay button and chooses a method (1 Alipay, 2 WeChat). */
    static void payBy(Activity bill, int method) throws Exception {
        tap(bill.findViewById(R.id.sure_pay));
        payWith(method);
    }

    /** Chooses a method in the pay-method dialog on screen (0 balance, 1 Alipay, 2 WeChat). */
    static void payWith(int method) throws Exception {
        // The index is passed as view position, position and id alike, so the choice is made as a
        // real list click would make it.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView methods = d.findViewById(R.id.listView);
        methods.performItemClick(methods.getChildAt(method), method, method);
        // The sure button applies the chosen method, and settle() lets the order request reach the
        // server.
        tap(d.findViewById(R.id.pop_sure));
        settle();
    }

    static JSONObject rule(String deviceId, String type) {
        // Returns the first rule of that recharge type for the device, or null if there is none;
        // the tests use type "0" for the pre-deposit rule and "1" for withholding.
        for (JSONObject r : server.rows("rules", "deviceId", deviceId)) {
            if (type.equals(r.getString("rechargeType"))) return r;
        }
        return null;
    }

    @Test
    public void payBillByWeChatOrAlipay() throws Exception {
        loginAs("李娜", "abc12345");
        // The meter belongs to user 102, whose bill reads 52.00.
        DebitPayActivity bill = bill("82075037190202", "102");
        assertEquals("¥ 52.00", text(bill, R.id.account_money));
        payBy(bill, 1);
        waitFor(() -> "支付失败".equals(lastToast()));
        payBy(bill, 2);
        // The wait expects two orders for the device after both attempts.
        waitFor(() -> server.rows("orders", "deviceId", "82075037190202").size() == 2);
        List<JSONObject> orders = server.rows("orders", "deviceId", "82075037190202");
        // Until a payment is confirmed, neither the user's amount nor the bill's status changes;
        // status 0 turns to 1 below once the bill is paid.
        assertEquals("200.00", server.user("sysUserId", "102").getString("amount"));
        assertEquals("0", server.rows("bills", "billId", "B202611201").get(0).getString("billStatus"));
        // markPaid records the first order as paid on the server; the errCode 0 callback then
        // leads the app to the result screen.
        assertTrue(server.markPaid(orders.get(0).getString("outTradeNo")));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        // The result screen is started after a network answer on another thread; peeking leaves
        // the intent in place for next() to read.
        waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        Activity result = next(bill);
        assertEquals(PayResultActivity.class, result.getClass());
        assertTrue(screen(result).containsAll(Arrays.asList("支付成功", "微信支付")));
        assertEquals("1", server.rows("bills", "billId", "B202611201").get(0).getString("billStatus"));
    }

    @Test
    public void viewOnePostpaidBill() throws Exception {
        loginAs("张伟", "abc12345");
        // User 101 owns POWER; its open bill shows the amount, bill ID, month and meter ID.
        DebitPayActivity bill = bill(POWER, "101");
        assertTrue(screen(bill).containsAll(Arrays.asList("¥ 98.80", "B202611101", "-- 2026-11 --", POWER)));
        tap(bill.findViewById(R.id.sure_pay));
        // The pay dialog repeats the amount beside the two outside methods.
        assertTrue(screen(ShadowDialog.getLatestDialog()).containsAll(Arrays.asList("¥ 98.80", "支付宝", "微信")));
        // This screen shows a meter's latest payment; WATER has one of 50.00.
        Activity paid = launch(DebitNoPayActivity.class, new Intent().putExtra("deviceId", WATER).putExtra("company", "示例自来水公司"));
        waitFor(() -> screen(paid).contains("缴费金额：50.00元"));
        assertTrue(screen(paid).containsAll(Arrays.asList("最近缴费：2026-12-01", "示例自来水公司", WATER)));
        loginAs("李娜", "abc12345"); // her water meter has no payments
        // With no payments the amount reads 0.00, and the loading text must not be left showing.
        Activity none = launch(DebitNoPayActivity.class, new Intent().putExtra("deviceId", "82075037190201").putExtra("company", "示例自来水公司"));
        waitFor(() -> screen(none).contains("缴费金额：0.00元"));
        assertFalse(screen(none).contains("加载中…"));
    }

    @Test
    public void automaticPreDeposit() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        ListView list = deviceList(main);
        Activity details = open(main, list, WATER_NAME);
        // The pre-deposit row reads "去开通" while no rule exists and "已开通" once one does.
        waitFor(() -> "去开通".equals(text(details, R.id.user_pre_money)));
        tap(details.findViewById(R.id.user_pre_money));
        DeviceBuckleActivity buckle = (DeviceBuckleActivity) next(details);
        tap(buckle.findViewById(R.id.money_set_layout));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.num_add));
        tap(d.findViewById(R.id.money_reduce));
        // a recharge no larger than the threshold is warned of
        TextView remind = d.findViewById(R.id.dialog_remind);
        assertEquals(View.VISIBLE, remind.getVisibility());
        assertEquals("自动充值金额不大于余额下限，充值后余额仍可能不足", remind.getText().toString());
        // Two presses on the recharge amount clear the warning and give the pair of 30 and 80
        // shown in the buckle text.
        tap(d.findViewById(R.id.money_add));
        tap(d.findViewById(R.id.money_add));
        assertEquals(View.GONE, remind.getVisibility());
        tap(d.findViewById(R.id.sure_set));
        assertEquals("可用余额不足30元时自动充值80元", text(buckle, R.id.buckle_text));
        // Saving sends the rule; the server row keeps the threshold as deviceMoney and the
        // recharge as prestoreMoney.
        tap(buckle.findViewById(R.id.set_buckle));
        waitFor(buckle::isFinishing);
        assertEquals("30", rule(WATER, "0").getString("deviceMoney"));
        assertEquals("80", rule(WATER, "0").getString("prestoreMoney"));
        Activity again = open(main, list, WATER_NAME);
        waitFor(() -> "已开通".equals(text(again, R.id.user_pre_money)));
        tap(again.findViewById(R.id.device_pre));
        Activity change = next(again);
        tap(change.findViewById(R.id.money_set_layout));
        // The change screen starts from the stored 80, and one press here raises it to 100.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.money_add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_set));
        tap(change.findViewById(R.id.set_buckle));
        waitFor(change::isFinishing);
        assertEquals("100", rule(WATER, "0").getString("prestoreMoney"));
        Activity third = open(main, list, WATER_NAME);
        waitFor(() -> "已开通".equals(text(third, R.id.user_pre_money)));
        tap(third.findViewById(R.id.device_pre));
        Activity cancel = next(third);
        // The title bar's right control cancels the rule here; confirm(null) accepts the dialog
        // without typing a value.
        titleRight(cancel, 3);
        confirm(null);
        waitFor(cancel::isFinishing);
        // A cancelled rule leaves no row behind.
        assertEquals(null, rule(WATER, "0"));
    }

    @Test
    public void postpaidBillsAndWithholding() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Activity postPaid = open(main, deviceList(main), ELEC);
        RecyclerView bills = postPaid.findViewById(R.id.mRecyclerView);
        // The postpaid screen lists two bills once they load.
        waitFor(() -> ((BaseQuickAdapter) bills.getAdapter()).getData().size() == 2);
        // Three rounds: set 80, change it to 120, then cancel. null marks the cancel round and the
        // rule expected to be gone.
        String[] amounts = {"80", "120", null};
        for (String amount : amounts) {
            // Each round reopens settings from the postpaid title bar, since the withholding
            // screen finishes at the end of every round.
            titleRight(postPaid, 2);
            Activity setting = next(postPaid);
            settle();
            tap(setting.findViewById(R.id.layout_daikou));
            Activity withhold = next(setting);
            if (amount == null) {
                titleRight(withhold, 3);
                confirm(null);
            } else {
                tap(withhold.findViewById(R.id.choice_layout));
                // pick(4) yields the 5th of the month, as both the date text and the stored
                // prestoreTime "5" show.
                pick(4);
                assertEquals("每月5号", text(withhold, R.id.the_date));
                tap(withhold.findViewById(R.id.daikou_layout));
                // confirm(amount) types the amount into the dialog and accepts it.
                confirm(amount);
                tap(withhold.findViewById(R.id.charge_set));
            }
            waitFor(withhold::isFinishing);
            JSONObject rule = rule(POWER, "1");
            // In the cancel round both fields are expected null because the rule is gone.
            assertEquals(amount, rule == null ? null : rule.getString("withholdMoney"));
            assertEquals(amount == null ? null : "5", rule == null ? null : rule.getString("prestoreTime"));
        }
    }

    @Test
    public void authoriseOtherUsers() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Activity details = open(main, deviceList(main), WATER_NAME);
        tap(details.findViewById(R.id.device_accredit));
        Activity accredit = next(details);
        ListView persons = (ListView) fragment(accredit, AccreditPersonFragment.class).getView().findViewById(R.id.listView);
        // User 102 already holds access to this meter when the screen opens.
        waitFor(() -> texts(persons).contains("李娜"));
        tap(accredit.findViewById(R.id.accredit_tab_recode));
        // Switching to the records tab must load its rows.
        waitFor(() -> screen(accredit).contains("充值额下发"));
        titleRight(accredit, 3);
        Activity add = next(accredit);
        ((EditText) add.findViewById(R.id.activity_search_et)).setText("13800000003");
        tap(add.findViewById(R.id.search_button));
        // Searching the phone finds the third account, user 103.
        waitFor(() -> screen(add).contains("王芳"));
        tap(add.findViewById(R.id.result_layout));
        Activity grant = next(add);
        tap(grant.findViewById(R.id.save_data));
        // Saving without a period is refused before anything is sent.
        assertEquals("请选择授权期限", lastToast());
        tap(grant.findViewById(R.id.date_layout));
        pick(-1);
        tap(grant.findViewById(R.id.save_data));
        waitFor(grant::isFinishing);
        tap(accredit.findViewById(R.id.accredit_tab_person));
        waitFor(() -> texts(persons).contains("王芳"));
        // A new grant has scope "1"; the change round below switches on the second permission,
        // making it "1,2".
        assertEquals("1", auth("103").getString("authorizedScope"));
        String[] steps = {"change", "cancel"};
        for (String step : steps) {
            // Each person row shows three texts, so the phone's index divided by 3 gives its row;
            // a phone at index 4 is row 1.
            int row = texts(persons).indexOf("13800000003") / 3;
            persons.performItemClick(persons.getChildAt(row), row, row);
            // The list starts the message screen for a result, so the test builds that screen from
            // the intent it sent.
            Intent sent = shadowOf(accredit).getNextStartedActivityForResult().intent;
            AccreditMessageActivity message = launch(AccreditMessageActivity.class, sent);
            if (step.equals("change")) {
                ((SwitchButton) message.findViewById(R.id.switch_button)).setChecked(true);
                tap(message.findViewById(R.id.save_data));
            } else {
                titleRight(message, 3);
            }
            waitFor(message::isFinishing);
            if (step.equals("change")) {
                assertEquals("1,2", auth("103").getString("authorizedScope"));
                settle(); // the list's reload after the change lands before the cancel
            } else {
                // Only the cancel hands its result back, so the list can drop the revoked person.
                shadowOf(accredit).receiveResult(sent, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
            }
        }
        assertEquals(null, auth("103"));
        // The list ends with user 102's entry alone.
        waitFor(() -> persons.getAdapter().getCount() == 1
                && "102".equals(((AccreditPersonBean) persons.getAdapter().getItem(0)).getSysUserId()));
    }

    @Test
    public void saveAfterARefusedCancelEdits() throws Exception {
        loginAs("张伟", "abc12345");
        Intent lina = new Intent().putExtra("deviceId", WATER).putExtra("userId", "102");
        Intent shown = new Intent(lina).putExtra("flag", true).putExtra("date", "2030-12-31").putExtra("jurisdiction", "1,2");
        // Both screens are built from one intent that shows an existing grant with scope 1,2 and
        // an end date; the first one's cancel revokes it.
        Activity first = launch(AccreditMessageActivity.class, shown), second = launch(AccreditMessageActivity.class, shown);
        titleRight(first, 3);
        waitFor(first::isFinishing);
        // the second screen's cancel comes too late; she is then granted again
        titleRight(second, 3);
        waitFor(() -> "该用户未授权".equals(lastToast()));
        // Without the flag, date and scope extras the screen grants anew, and a period must be
        // picked.
        Activity grant = launch(AccreditMessageActivity.class, lina);
        tap(grant.findViewById(R.id.date_layout));
        pick(-1);
        tap(grant.findViewById(R.id.save_data));
        waitFor(grant::isFinishing);
        // The second screen still holds scope 1,2, and saving now edits the renewed grant to that
        // scope.
        tap(second.findViewById(R.id.save_data));
        waitFor(second::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("1,2", auth("102").getString("authorizedScope"));
    }

    /** Shows a page among the home page's children, where these pages put each other. */
    static View show(Activity main, Fragment page, Bundle args) throws Exception {
        // The page goes into the child manager of HomeFragment2, on its back stack; settle() lets
        // the commit and the page's loads finish before its view is returned.
        page.setArguments(args);
        fragment(main, HomeFragment2.class).getChildFragmentManager().beginTransaction()
                .replace(R.id.children_frameLayout, page).addToBackStack(null).commit();
        settle();
        return page.getView();
    }

    @Test
    public void waterAutoDeductPages() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Bundle args = new Bundle();
        // The water tests pass type false and the power test passes true.
        args.putBoolean("type", false);
        Fragment page = new FirstChildWaterFragment();
        View water = show(main, page, args);
        assertEquals(View.VISIBLE, water.findViewById(R.id.remind_layout).getVisibility());
        tap(water.findViewById(R.id.btn_change));
        settle();
        // The setting screen shows inside the same activity, so it is found through its save
        // button's root view.
        View set = main.findViewById(R.id.charge_set).getRootView();
        tap(set.findViewById(R.id.choice_layout));
        pick(4);
        tap(set.findViewById(R.id.daikou_layout));
        confirm("50");
        tap(set.findViewById(R.id.charge_set));
        settle();
        // The shared preference holds "2" after the monthly deduction is saved and "1" after it is
        // cancelled below.
        assertEquals("2", MyApplication.getInstance().getBaseSharePreference().readSetCharge());
        assertTrue(texts(page.getView()).containsAll(Arrays.asList("每月5号", "50元", "修改每月自动代扣")));
        // A new page instance must read the saved day and amount back.
        assertTrue(texts(show(main, new FirstChildWaterFragment(), args)).containsAll(Arrays.asList("每月5号", "50元")));
        args.putString("deviceMoney", "58.20");
        args.putString("equipmentId", WATER);
        page = new FirstChildWaterRechargeFragment();
        View recharge = show(main, page, args);
        assertTrue(texts(recharge).containsAll(Arrays.asList("每月5号", "50元", "修改每月自动预存")));
        tap(recharge.findViewById(R.id.pay_setting));
        settle();
        // right_text cancels the setting; after confirm the button offers to set it again.
        tap(main.findViewById(R.id.right_text));
        confirm(null);
        assertEquals("1", MyApplication.getInstance().getBaseSharePreference().readSetCharge());
        assertEquals("设置每月自动预存", ((TextView) page.getView().findViewById(R.id.pay_setting)).getText().toString());
        args.putString("title", "供水");
        args.putString("money", "35.00");
        View detail = show(main, new FirstChildWaterDetailFragment(), args);
        // The detail page shows the title as a heading, the deduction label, and the money as a
        // negative amount.
        assertTrue(texts(detail).containsAll(Arrays.asList("供水详情", "水费代扣", "-35.00")));
    }

    @Test
    public void powerRechargesAddUp() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("type", true);
        args.putString("deviceMoney", "58.20");
        args.putString("equipmentId", POWER);
        // before the wallet balance is known (nobody logged in), 内部结算 leaves the page as it is
        Fragment early = new FirstChildWaterRechargeFragment();
        early.setArguments(args);
        // host() places the page in a bare activity, outside the home page.
        host(early);
        tap(early.getView().findViewById(R.id.pay_rightNow));
        payWith(0);
        assertTrue(early.isAdded());
        Activity main = loginAs("张伟", "abc12345");
        View recharge = show(main, new FirstChildWaterRechargeFragment(), args);
        // Each WeChat recharge of 10 adds to the shown figure: 58.2 + 10 = 68.2, then 78.2.
        for (String total : new String[]{"68.2", "78.2"}) {
            tap(recharge.findViewById(R.id.pay_rightNow));
            assertTrue(screen(ShadowDialog.getLatestDialog()).contains("电费"));
            payWith(2);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the order is placed
            assertEquals("10.00", server.rows("orders", "deviceId", POWER).get(0).getString("money"));
            // WeChat comes to the front to pay, so this screen is stopped when the result arrives
            android.app.Instrumentation ins = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            ins.callActivityOnPause(main);
            ins.callActivityOnStop(main);
            PayResp paid = new PayResp();
            paid.errCode = 0;
            // The success comes while the screen is stopped; the page applies it only after the
            // resume.
            Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
            ins.callActivityOnRestart(main);
            ins.callActivityOnStart(main);
            ins.callActivityOnResume(main);
            // settle() lets the update that follows the resume finish before the figure is read.
            settle();
            assertEquals(total, ((TextView) recharge.findViewById(R.id.debt_text)).getText().toString());
        }
        // from the wallet balance, after the pay password
        tap(recharge.findViewById(R.id.pay_rightNow));
        payWith(0);
        // confirm types the pay password into the dialog.
        confirm("123456");
        waitFor(() -> "88.2".equals(((TextView) recharge.findViewById(R.id.debt_text)).getText().toString()));
        // The wallet payment is taken from user 101's amount stored on the server.
        assertEquals("490.00", server.user("sysUserId", "101").getString("amount"));
    }

    @Test
    public void billingRefusals() throws Exception {
        loginAs("张伟", "abc12345");
        DebitPayActivity bill = bill(POWER, "101");
        tap(bill.findViewById(R.id.sure_pay));
        Dialog methods = ShadowDialog.getLatestDialog();
        // Pressing sure with no method chosen is refused; closing the dialog lets payBy open a
        // fresh one.
        tap(methods.findViewById(R.id.pop_sure));
        assertEquals("请选择支付方式!", lastToast());
        tap(methods.findViewById(R.id.pop_close));
        payBy(bill, 2);
        // a paid result that the provider never confirmed to the server
        PayResp unconfirmed = new PayResp();
        unconfirmed.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(unconfirmed);
        // Without markPaid the server still reports the order unpaid, so the app toasts, starts no
        // result screen, and the bill stays at 0.
        waitFor(() -> "订单未支付".equals(lastToast()));
        assertEquals(null, shadowOf(bill).peekNextStartedActivity());
        assertEquals("0", server.rows("bills", "billId", "B202611101").get(0).getString("billStatus"));
        Activity withhold = launch(DeviceSettingActivity.class, new Intent().putExtra("deviceId", POWER).putExtra("industryId", "1"));
        // Saving withholding without an amount is refused.
        tap(withhold.findViewById(R.id.charge_set));
        assertEquals("请填写代扣金额", lastToast());
        Activity add = launch(com.brataro.community.activity.AddAccreditActivity.class, new Intent().putExtra("deviceId", WATER));
        // An empty phone is refused, then a phone that no account has.
        tap(add.findViewById(R.id.search_button));
        assertEquals("请输入手机号", lastToast());
        ((EditText) add.findViewById(R.id.activity_search_et)).setText("13900000000");
        tap(add.findViewById(R.id.search_button));
        waitFor(() -> screen(ShadowDialog.getLatestDialog()).contains("暂无此用户"));
        Activity main = loginAs("李娜", "abc12345");
        // The second user's list labels the row with the meter's note in brackets, and on her side
        // the authorise row is hidden.
        Activity details = open(main, deviceList(main), "(" + server.rows("devices", "deviceId", WATER).get(0).getString("note") + ")");
        assertEquals(View.GONE, details.findViewById(R.id.device_accredit).getVisibility());
    }

    static JSONObject auth(String userId) {
        // Finds one user's grant on WATER, or returns null once it is revoked.
        for (JSONObject a : server.rows("auths", "deviceId", WATER)) {
            if (userId.equals(a.getString("sysUserId"))) return a;
        }
        return null;
    }
}
