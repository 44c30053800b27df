package com.brataro.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brataro.community.activity.AccountActivity;
import com.brataro.community.activity.AffordMoneyActivity;
import com.brataro.community.activity.DeviceAccountActivity;
import com.brataro.community.adapter.FirstPayListAdapter;
import com.brataro.community.adapter.FourBillListAdapter;
import com.brataro.community.bean.DealRecordBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.activity.FriendDetailsActivity;
import com.brataro.community.activity.MyBillListActivity;
import com.brataro.community.activity.MyRecodeActivity;
import com.brataro.community.activity.PayActivity;
import com.brataro.community.activity.PayPasswordActivity;
import com.brataro.community.activity.PayResultActivity;
import com.brataro.community.activity.PaySuccessActivity;
import com.brataro.community.activity.PaymentRecordsActivity;
import com.brataro.community.activity.TransferActivity;
import com.brataro.community.activity.TransferSureActivity;
import com.brataro.community.fragment.firstChild.FirstChildRecodeListFragment;
import com.brataro.community.fragment.fourChild.FourBillListFragment;
import com.brataro.community.fragment.main.FourthFragment;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet (balance, top-up, transfer, pay password, history, records, older pieces). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    private static String amount(String phone) {
        return server.user("registerPhone", phone).getString("amount");
    }

    /**
     * Gives the balance expected after a change. setScale(2) without a rounding mode throws if the
     * sum would need more than two decimals. Example: plus("1000.50", -50) is "950.50", and
     * plus("12", 100) is "112.00".
     */
    private static String plus(String a, int b) {
        return new BigDecimal(a).add(BigDecimal.valueOf(b)).setScale(2).toPlainString();
    }

    /** Runs the main looper's clock on (animations, delays). */
    private static void advance(long ms) throws Exception {
        // idleFor runs every task due within ms; settle then handles what those tasks posted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Logs in and opens the wallet from the home screen's fourth header button. */
    private static AccountActivity openAccount(String name) throws Exception {
        // Every test here logs in with this same password.
        Activity main = loginAs(name, "abc12345");
        main.findViewById(R.id.top_layout4).performClick();
        AccountActivity account = (AccountActivity) next(main);
        settle();
        // The wallet screen's balance and chart are read only after 1.5 s of looper time.
        advance(1500);
        return account;
    }

    /** Types the pay password into the pay dialog and confirms it. */
    private static void payPassword(String password) throws Exception {
        // Expects the pay-password dialog to be the latest dialog shown, so it must be called
        // right after the click that opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_input)).setText(password);
        d.findViewById(R.id.dialog_ok).performClick();
        settle();
    }

    /** Types digits into a six-box code view (its hidden EditText). */
    private static void typeCode(Activity a, int id, String digits) {
        ((EditText) ((ViewGroup) a.findViewById(id)).getChildAt(1)).setText(digits);
    }

    /** Another client's form post straight to the backend stand-in. */
    private static void post(String path, String... kv) throws Exception {
        // kv holds key and value pairs in turn; an odd count makes kv[i + 1] overflow.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/newEconomies" + path).post(form.build()).build()).execute().close();
    }

    /** Clicks the view showing this text in the latest dialog (the date picker's button). */
    private static void pick(String label) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    private static void pickPopup(String label) {
        // Searches the content of the latest popup window, unlike pick, which searches the latest
        // dialog.
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label);
    }

    /**
     * Depth-first search that clicks the first TextView whose exact text is label. It is true only
     * when performClick ran a listener, so a match with no listener lets the search move on to
     * later views.
     */
    private static boolean click(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView list(View root) {
        // Every list screen used here names its RecyclerView R.id.RecyclerView; the cast fails for
        // any other view type.
        return (RecyclerView) root.findViewById(R.id.RecyclerView);
    }

    @Test
    public void balanceShowsAccountState() throws Exception {
        AccountActivity account = openAccount("张伟");
        assertEquals(amount("13800000001"), text(account, R.id.account_money));
        assertEquals(amount("13800000001"), text(account, R.id.income_money));
        assertEquals("550.00", text(account, R.id.income_total_money));
        assertEquals(7, ((LineChart) account.findViewById(R.id.lineChart)).getData().getEntryCount());
        // a frozen account refuses transfers
        server.user("registerPhone", "13800000001").put("state", "01");
        account.onEvent(new RefreshEvent("pay"));
        settle();
        account.findViewById(R.id.account_trans).performClick();
        assertEquals(account.getString(R.string.account_freeze), lastToast());
        // Taken off again so the seeded user is as it was.
        server.user("registerPhone", "13800000001").remove("state");
    }

    @Test
    public void topUpUnpaidThenPaid() throws Exception {
        AccountActivity account = openAccount("李娜");
        String before = amount("13800000002");
        account.findViewById(R.id.button_into).performClick();
        PayActivity pay = (PayActivity) next(account);
        // Confirming with an empty amount is refused with the amount hint.
        pay.findViewById(R.id.pay_sure).performClick();
        assertEquals(pay.getString(R.string.input_money_hint), lastToast());
        ((EditText) pay.findViewById(R.id.pay_money_edit)).setText("100");
        String[] says = {"未安装微信，支付未完成", "未安装银联支付控件，支付未完成", "支付未完成"};
        int[] ways = {R.id.pay_way_wx, R.id.pay_way_union, R.id.pay_way_ali};
        // Each pay way is tried in turn, and each leaves its own unfinished-payment toast. waitFor
        // polls because the answer comes back asynchronously.
        for (int i = 0; i < 3; i++) {
            pay.findViewById(ways[i]).performClick();
            pay.findViewById(R.id.pay_sure).performClick();
            String expected = says[i];
            waitFor(() -> expected.equals(lastToast()));
        }
        // None of the three unfinished attempts changed the balance.
        assertEquals(before, amount("13800000002"));
        // test code only: the provider's notice, then the Alipay SDK's paid answer
        assertTrue(server.markPaid(ReflectionHelpers.getField(pay, "alipayOutTradeNo")));
        Handler handler = ReflectionHelpers.getField(pay, "mHandler");
        handler.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        settle();
        // Three seconds of looper time let the screen finish and open the result screen.
        advance(3000);
        waitFor(() -> pay.isFinishing());
        Activity result = next(pay);
        assertEquals(PayResultActivity.class, result.getClass());
        assertTrue(screen(result).containsAll(Arrays.asList("充值成功", "100")));
        assertEquals(plus(before, 100), amount("13800000002"));
        advance(1500);
        // Once the clock runs on again, the wallet screen behind shows the new balance too.
        assertEquals(plus(before, 100), text(account, R.id.account_money));
    }

    @Test
    public void transferMovesMoney() throws Exception {
        AccountActivity account = openAccount("张伟");
        String payer = amount("13800000001"), payee = amount("13800000002");
        account.findViewById(R.id.account_trans).performClick();
        TransferActivity transfer = (TransferActivity) next(account);
        ((EditText) transfer.findViewById(R.id.input_account)).setText("13800000002");
        transfer.findViewById(R.id.next_step).performClick();
        // The transfer screen finishes as it opens the confirm step, so its next intent is read
        // only after that.
        waitFor(() -> transfer.isFinishing());
        Intent i = Shadows.shadowOf(transfer).getNextStartedActivity();
        // Built through a controller so that the activity can be destroyed at the end of the test.
        ActivityController<TransferSureActivity> c = Robolectric.buildActivity(TransferSureActivity.class, i).setup();
        TransferSureActivity sure = c.get();
        assertTrue(screen(sure).contains("李娜"));
        ((EditText) sure.findViewById(R.id.money_edit)).setText("50");
        sure.findViewById(R.id.next_step).performClick();
        // 123456 is the seeded pay password for this user.
        payPassword("123456");
        waitFor(() -> sure.isFinishing());
        assertTrue(screen(next(sure)).containsAll(Arrays.asList("转账成功", "50")));
        // Example: a payer at 1000.00 ends at 950.00 and the payee gains 50.00.
        assertEquals(plus(payer, -50), amount("13800000001"));
        assertEquals(plus(payee, 50), amount("13800000002"));
        c.destroy();
        advance(1500);
        assertEquals(plus(payer, -50), text(account, R.id.account_money));
    }

    @Test
    public void transferRefusals() throws Exception {
        AccountActivity account = openAccount("李娜");
        String payer = amount("13800000002"), payee = amount("13800000001");
        account.findViewById(R.id.account_trans).performClick();
        TransferActivity transfer = (TransferActivity) next(account);
        transfer.findViewById(R.id.next_step).performClick();
        assertEquals("请填写对方账户", lastToast());
        ((EditText) transfer.findViewById(R.id.input_account)).setText("13899999999");
        // An unknown phone shows a dialog saying there is no such user, and the transfer screen
        // stays open.
        transfer.findViewById(R.id.next_step).performClick();
        settle();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂无此用户"));
        assertFalse(transfer.isFinishing());
        // from a friend's page
        Bundle b = new Bundle();
        b.putString("id", "1");
        b.putString("userId", "101");
        b.putString("phone", "13800000001");
        b.putString("name", "张伟");
        // The friend's page takes its id, userId, phone and name from these extras; its transfer
        // button opens the confirm step already filled with that friend.
        FriendDetailsActivity friend = launch(FriendDetailsActivity.class, new Intent().putExtras(b));
        settle();
        friend.findViewById(R.id.charge_money).performClick();
        TransferSureActivity sure = (TransferSureActivity) next(friend);
        assertTrue(screen(sure).contains("张伟"));
        sure.findViewById(R.id.next_step).performClick();
        assertEquals("请填写金额", lastToast());
        ((EditText) sure.findViewById(R.id.money_edit)).setText("10");
        sure.findViewById(R.id.next_step).performClick();
        // A wrong pay password is refused with a toast, and nothing moves.
        payPassword("000000");
        waitFor(() -> "密码错误,请重新输入".equals(lastToast()));
        ((EditText) sure.findViewById(R.id.money_edit)).setText("100000");
        sure.findViewById(R.id.next_step).performClick();
        payPassword("123456");
        waitFor(() -> "余额不足".equals(lastToast()));
        assertFalse(sure.isFinishing());
        // Neither balance moved after the refusals.
        assertEquals(payer, amount("13800000002"));
        assertEquals(payee, amount("13800000001"));
    }

    @Test
    public void payPasswordSetThenChanged() throws Exception {
        Activity main = loginAs("13800000003", "abc12345");
        // This user has no pay password yet. The second header button shows a dialog, and its OK
        // opens the setting screen.
        main.findViewById(R.id.top_layout2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        PayPasswordActivity set = (PayPasswordActivity) next(main);
        typeCode(set, R.id.icv, "654321");
        typeCode(set, R.id.newIcv, "654322");
        set.findViewById(R.id.sure_setting).performClick();
        // Two different entries are refused as a mismatch.
        assertEquals(set.getString(R.string.password_no_pair), lastToast());
        typeCode(set, R.id.icv, "654321");
        typeCode(set, R.id.newIcv, "654321");
        set.findViewById(R.id.sure_setting).performClick();
        waitFor(() -> set.isFinishing());
        assertEquals("654321", server.user("registerPhone", "13800000003").getString("payPassword"));
        // the gate now opens the payment code; changing checks the old password first
        main.findViewById(R.id.top_layout2).performClick();
        // With a password set, the same button opens the payment-code screen directly.
        assertEquals(AffordMoneyActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        PayPasswordActivity change = launch(PayPasswordActivity.class, null);
        typeCode(change, R.id.icv, "111111");
        change.findViewById(R.id.sure_setting).performClick();
        // Changing the password asks for the old one first, and a wrong one gets a toast.
        waitFor(() -> "支付密码错误".equals(lastToast()));
        typeCode(change, R.id.icv, "654321");
        change.findViewById(R.id.sure_setting).performClick();
        // The right old password reveals the second code box for the new password.
        waitFor(() -> change.findViewById(R.id.layout_again).getVisibility() == View.VISIBLE);
        typeCode(change, R.id.icv, "135790");
        typeCode(change, R.id.newIcv, "135790");
        change.findViewById(R.id.sure_setting).performClick();
        waitFor(() -> change.isFinishing());
        assertEquals("135790", server.user("registerPhone", "13800000003").getString("payPassword"));
    }

    @Test
    public void historyFiltersByTypeAndDateAndPages() throws Exception {
        // Eleven payments of 1 from user 101 to 102, enough to need more than one page of 10.
        for (int i = 0; i < 11; i++) {
            post("/ZWH/zwhPay.do", "payeeId", "102", "draweeId", "101", "money", "1");
        }
        AccountActivity account = openAccount("张伟");
        account.findViewById(R.id.account_deal).performClick();
        MyRecodeActivity history = (MyRecodeActivity) next(account);
        advance(100);
        RecyclerView list = list(history.getWindow().getDecorView());
        // rows is read once; the later checks read this same list object after each reload.
        List<DealRecordBean> rows = ((FourBillListAdapter) list.getAdapter()).getData();
        assertEquals(10, rows.size());
        // Scrolling to the last row loads the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        assertTrue(rows.size() > 11);
        // type: 转账 (02)
        history.findViewById(R.id.button_screen).performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) pop.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        pop.findViewById(R.id.affirm_button).performClick();
        advance(100);
        assertEquals(history.getString(R.string.pay), text(history, R.id.button_screen));
        assertEquals(10, rows.size());
        for (DealRecordBean r : rows) {
            assertEquals("02", r.getChangeType());
        }
        // no type, and a date range from the picker: today to today
        history.findViewById(R.id.button_screen).performClick();
        // Reset clears the type filter before the date filter is set.
        pop.findViewById(R.id.reset_button).performClick();
        pop.findViewById(R.id.affirm_button).performClick();
        history.findViewById(R.id.button_classify).performClick();
        View time = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.time_start, R.id.time_end}) {
            time.findViewById(id).performClick();
            // Confirming the picker without changing it keeps its initial date, so start and end
            // are the same day.
            pick("确定");
        }
        time.findViewById(R.id.affirm_time).performClick();
        advance(100);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        // The start field's text has to be a prefix of each row's createTime, so its date format
        // matches the records.
        String today = ((TextView) time.findViewById(R.id.time_start)).getText().toString();
        assertTrue(rows.size() >= 11);
        for (DealRecordBean r : rows) {
            assertTrue(r.getCreateTime().startsWith(today));
        }
    }

    @Test
    public void historyAndRecordInACommaLocale() throws Exception {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("ru")); // the app offers Russian, which writes 1,5
        try {
            AccountActivity account = openAccount("张伟");
            account.findViewById(R.id.account_deal).performClick();
            MyRecodeActivity history = (MyRecodeActivity) next(account);
            advance(100);
            // The history list still fills under a locale that writes a comma as decimal mark.
            assertTrue(list(history.getWindow().getDecorView()).getChildCount() > 0);
            // a device's recharge record, from its records
            Activity records = launch(DeviceAccountActivity.class, new Intent().putExtra("equipmentId", DeviceTest.WATER)
                    .putExtra("industryId", "2").putExtra("company", "示例自来水公司"));
            RecyclerView rows = list(records.getWindow().getDecorView());
            // Waits for the device's record list to load its -50.00 entry.
            waitFor(() -> texts(rows).contains("-50.00"));
            for (View v : DeviceTest.all(rows)) {
                // Only direct children of the list are item rows, so the click goes to the row
                // itself rather than a text inside it.
                if (v.getParent() == rows && texts(v).contains("-50.00")) v.performClick();
            }
            assertTrue(screen(next(records)).containsAll(Arrays.asList("R20261201101", "50.00")));
        } finally {
            // Restored in finally so other tests keep the default locale even if this one fails.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void billPaymentRecordsFilter() throws Exception {
        // an unpaid device top-up order beside the two paid ones of the seed
        post("/WechatPayApp/wechatPayRechargeMoney.do", "sysUserId", "101", "money", "20", "deviceId", "82075037190101");
        loginAs("张伟", "abc12345");
        PaymentRecordsActivity records = launch(PaymentRecordsActivity.class, null);
        advance(100);
        RecyclerView list = list(records.getWindow().getDecorView());
        assertEquals(3, ((FirstPayListAdapter) list.getAdapter()).getData().size());
        String[] labels = {"已缴", "未缴"};
        int[] counts = {2, 1};
        for (int i = 0; i < 2; i++) {
            // The title's filter label reads 全部 at first and 已缴 after the first pick, so the
            // second round opens it by that label.
            click(records.findViewById(R.id.title_bar), i == 0 ? "全部" : labels[0]);
            pickPopup(labels[i]);
            advance(100);
            assertEquals(counts[i], ((FirstPayListAdapter) list.getAdapter()).getData().size());
        }
        // The unpaid top-up is listed with the [充值中] tag.
        assertTrue(screen(records).contains("[充值中]"));
        // the same records in the fragment
        Activity host = host(FirstChildRecodeListFragment.newInstance());
        advance(100);
        RecyclerView list2 = list(host.getWindow().getDecorView());
        assertEquals(3, ((FirstPayListAdapter) list2.getAdapter()).getData().size());
        host.findViewById(R.id.right_screen).performClick();
        pickPopup("已缴");
        advance(100);
        assertEquals(2, ((FirstPayListAdapter) list2.getAdapter()).getData().size());
    }

    @Test
    public void olderWalletPiecesOpen() throws Exception {
        loginAs("李娜", "abc12345");
        Activity four = host(FourthFragment.newInstance());
        advance(1500);
        assertEquals(amount("13800000002"), text(four, R.id.account_money));
        Activity bills = host(FourBillListFragment.newInstance());
        advance(100);
        assertTrue(((FourBillListAdapter) list(bills.getWindow().getDecorView()).getAdapter()).getData().size() > 0);
        MyBillListActivity local = launch(MyBillListActivity.class, null);
        advance(100);
        assertTrue(screen(local).contains("账单流水"));
        // the 充值 filter shows the server's rows in place of the ones made on the phone
        local.findViewById(R.id.button_screen).performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) pop.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        pop.findViewById(R.id.affirm_button).performClick();
        advance(100);
        long rows = server.rows("flows", "sysUserId", "102").stream().filter(f -> "01".equals(f.getString("changeType"))).count();
        assertEquals(rows, ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) local.findViewById(R.id.sticky_list)).getAdapter().getCount());
        assertTrue(screen(local).contains("[充值]"));
        assertFalse(screen(local).contains("生活缴费"));
        // With payType 0 the success screen shows the transfer text and the amount it was given.
        Activity ok = launch(PaySuccessActivity.class, new Intent().putExtra("payType", "0").putExtra("textMoney", "12"));
        assertTrue(screen(ok).containsAll(Arrays.asList("转账成功", "12")));
    }
}
