/*
 * Drives the bank-card screens end to end against the test server. Each test logs in, opens a card
 * list, an add screen, a details screen or a card fragment, acts on it through its views, and then
 * checks the rows shown, the toasts and dialogs, and what a freshly launched list reports. The
 * private helpers carry the flow from screen to screen: next() builds the screen an activity
 * started, returnTo() feeds a finished screen's result back to its caller, and confirm() presses
 * ok on the newest dialog. A later loginAs() in the same test switches which account the server
 * answers for.
 */
package com.brataro.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brataro.community.activity.AddBankActivity;
import com.brataro.community.activity.AddBankActivity2;
import com.brataro.community.activity.BankDetailsActivity;
import com.brataro.community.activity.BankListActivity;
import com.brataro.community.fragment.firstChild.FirstChildCardDetailFragment;
import com.brataro.community.fragment.fourChild.AddBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends AppTestSupport {

    /** Logs in and opens "my bank cards" from the "my" tab. */
    private static BankListActivity openCards(String name) throws Exception {
        // Every account these tests use shares this password; loginAs returns the main screen that
        // the login opens.
        Activity main = loginAs(name, "abc12345");
        // The tab click swaps in its content, and settle() runs the looper so that content is in
        // place before its bank row is clicked.
        main.findViewById(R.id.main_tab_five).performClick();
        settle();
        main.findViewById(R.id.fragment_my_bank).performClick();
        // The second settle() lets the card list's request to the server come back and fill the
        // list.
        BankListActivity list = (BankListActivity) next(main);
        settle();
        return list;
    }

    private static List<String> shownCards(Activity list) {
        // texts() keeps only visible, non-empty texts, in order, so each card row gives three
        // entries: bank name, card type and masked number.
        return texts(list.findViewById(R.id.bank_listView));
    }

    /** The cards listed for the logged-in user, as a fresh "my bank cards" screen shows them. */
    private static List<String> listed() throws Exception {
        // A new screen, not the one under test, so the check reflects the cards stored on the
        // server and not rows an old adapter still holds.
        BankListActivity list = launch(BankListActivity.class, null);
        settle();
        return shownCards(list);
    }

    /** The message of the dialog on screen, after clicking its ok button. */
    private static String confirm() {
        // The message is read after the ok click, from the same view tree already held, so the
        // read still works if the click dismisses the dialog.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        d.findViewById(R.id.dialog_ok).performClick();
        return texts(d.findViewById(R.id.dialog_message)).get(0);
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    private static void returnTo(Activity caller, Activity done) throws Exception {
        // Robolectric does not deliver onActivityResult by itself; this hands the caller the
        // finished screen's intent, result code and data, and settle() lets any reload it starts
        // finish.
        Shadows.shadowOf(caller).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
        settle();
    }

    /** Shows a fragment in a bare host screen, on the back stack under its class name. */
    @Test
    public void listCards() throws Exception {
        BankListActivity list = openCards("张伟");
        // Two cards, three texts each; the masked form shows only the last four digits of each
        // number.
        assertEquals(Arrays.asList("中国工商银行", "储蓄卡", "**** **** **** 0128", "中国建设银行", "储蓄卡", "**** **** **** 0123"), shownCards(list));
        // Row 1 is the second card, and its logo background must come from that bank's drawable.
        View logo = ((ListView) list.findViewById(R.id.bank_listView)).getChildAt(1).findViewById(R.id.bank_logo);
        assertEquals(R.drawable.icon_jianshe, Shadows.shadowOf(logo.getBackground()).getCreatedFromResId());
    }

    @Test
    public void addCard() throws Exception {
        BankListActivity list = openCards("李娜");
        assertFalse(shownCards(list).contains("**** **** **** 0018"));
        list.findViewById(R.id.add_layout).performClick();
        AddBankActivity add = (AddBankActivity) next(list);
        settle();
        // type() focuses the field first, so the formatting runs; the 19 digits come back grouped
        // in fours, as 6228 4800 0000 0000 018.
        type(add, R.id.card_edittext, "6228480000000000018");
        assertEquals("6228 4800 0000 0000 018", ((EditText) add.findViewById(R.id.card_edittext)).getText().toString());
        // The next step shows a dialog naming the bank found for the number; after confirm() the
        // screen waits for the server and finishes.
        add.findViewById(R.id.next_step).performClick();
        assertEquals("中国农业银行", confirm());
        waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.add_success), lastToast());
        // Handing the result back makes the list reload, so the new masked number shows in the
        // same list object.
        returnTo(list, add);
        assertTrue(shownCards(list).contains("**** **** **** 0018"));
    }

    @Test
    public void removeCard() throws Exception {
        // This account logs in by phone number and holds one card, which is row 0; that is why the
        // list is empty after one removal.
        BankListActivity list = openCards("13800000003");
        ((ListView) list.findViewById(R.id.bank_listView)).performItemClick(null, 0, 0);
        // The row click starts the details screen for that card.
        BankDetailsActivity details = (BankDetailsActivity) next(list);
        assertEquals("中国招商银行", ((TextView) details.findViewById(R.id.text_bank_name)).getText().toString());
        ((ViewGroup) details.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        // The third child of the title bar is the delete control; confirm() approves the removal.
        confirm();
        waitFor(details::isFinishing);
        returnTo(list, details);
        // Checked twice: in the list that got the result, and in a fresh list that asks the
        // server.
        assertTrue(shownCards(list).isEmpty());
        assertTrue(listed().isEmpty());
    }

    @Test
    public void addCardRefusals() throws Exception {
        // The first two refusals come from the number itself; the third comes because the number
        // ending 128 is already in this user's list.
        loginAs("张伟", "abc12345");
        AddBankActivity add = launch(AddBankActivity.class, null);
        settle();
        add.findViewById(R.id.next_step).performClick();
        assertEquals(add.getString(R.string.bank_empty), lastToast());
        type(add, R.id.card_edittext, "6222021234567890127");
        add.findViewById(R.id.next_step).performClick();
        // This number differs from the listed one only in its last digit and is refused as an
        // error.
        assertEquals(add.getString(R.string.bank_error), lastToast());
        type(add, R.id.card_edittext, "6222021234567890128");
        add.findViewById(R.id.next_step).performClick();
        assertEquals(add.getString(R.string.bank_haven_added), lastToast());

        // another user's card: not in this user's list, so the server refuses it
        loginAs("李娜", "abc12345");
        // A new add screen after the second login, so no state of the first user's screen carries
        // over.
        add = launch(AddBankActivity.class, null);
        settle();
        type(add, R.id.card_edittext, "6222021234567890128");
        add.findViewById(R.id.next_step).performClick();
        // Here the number passes the checks and the bank dialog appears; the refusal then comes
        // from the server as a toast, and the screen stays open.
        confirm();
        settle();
        assertEquals("该银行卡已绑定", lastToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void addCardWithSmsCode() throws Exception {
        // This add flow also needs the holder's name, ID number, phone and an SMS code.
        loginAs("李娜", "abc12345");
        AddBankActivity2 add = launch(AddBankActivity2.class, null);
        settle();
        add.findViewById(R.id.name_reminder).performClick();
        assertEquals("为保证账户资金安全,只能绑定认证用户本人的银行卡.", confirm());
        // A phone that is already registered is refused when a code is asked for.
        type(add, R.id.phone_edittext, "13800000002");
        add.findViewById(R.id.bank_button_getCode).performClick();
        settle();
        assertEquals("该手机号已注册", lastToast());
        type(add, R.id.phone_edittext, "13900000009");
        add.findViewById(R.id.bank_button_getCode).performClick();
        settle();
        View getCode = add.findViewById(R.id.bank_button_getCode);
        // Once a code is sent the button stays disabled for a countdown; idling 61 seconds of fake
        // clock ends it.
        assertFalse(getCode.isClickable());
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(getCode.isClickable());
        type(add, R.id.card_name, "李娜");
        type(add, R.id.ids_edittext, "110101198801016410");
        type(add, R.id.card_number, "6222600000000000040");
        // server.codeFor returns the code the server issued to that phone, as an SMS would carry
        // it.
        type(add, R.id.code_edittext, server.codeFor("13900000009"));
        add.findViewById(R.id.next_step).performClick();
        // Submitting before the bank row is resolved is refused; clicking the bank row then looks
        // the bank up from the typed card number.
        assertEquals("请校验并获取银行卡开户行！", lastToast());
        add.findViewById(R.id.card_bank_layout).performClick();
        assertEquals("中国交通银行", ((TextView) add.findViewById(R.id.card_bank)).getText().toString());
        add.findViewById(R.id.next_step).performClick();
        settle();
        assertEquals("绑定成功", lastToast());
        // A fresh list confirms the server stored the card.
        assertTrue(listed().contains("**** **** **** 0040"));
    }

    @Test
    public void bankRowReadsTheNumberTyped() throws Exception {
        loginAs("李娜", "abc12345");
        AddBankActivity2 add = launch(AddBankActivity2.class, null);
        settle();
        type(add, R.id.card_number, "6222600000000000040");
        add.findViewById(R.id.card_bank_layout).performClick();
        assertEquals("中国交通银行", text(add, R.id.card_bank));
        add.findViewById(R.id.next_step).performClick(); // stops at the empty name
        // The card number changes between two lookups, and the second lookup must give a different
        // bank.
        type(add, R.id.card_number, "6216600000000000034");
        add.findViewById(R.id.card_bank_layout).performClick();
        assertEquals("中国银行", text(add, R.id.card_bank));
    }

    @Test
    public void addCardFragmentAndCardDetail() throws Exception {
        loginAs("李娜", "abc12345");
        FragmentActivity a = host(AddBankFragment.newInstance());
        type(a, R.id.card_edittext, "6216600000000000034");
        a.findViewById(R.id.next_step).performClick();
        assertEquals("中国银行", confirm());
        settle();
        assertEquals("绑定成功", lastToast());
        // host() put the fragment on the back stack, so a count of 0 shows the fragment removed
        // itself after the add.
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(listed().contains("**** **** **** 0034"));

        // The detail fragment takes the bank name and number from its arguments and shows the
        // number unmasked.
        FirstChildCardDetailFragment detail = FirstChildCardDetailFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("name", "中国银行");
        args.putString("number", "6216600000000000034");
        detail.setArguments(args);
        a = host(detail);
        assertEquals(Arrays.asList("中国银行", "6216600000000000034"), Arrays.asList(
                ((TextView) a.findViewById(R.id.text_bank_name)).getText().toString(),
                ((TextView) a.findViewById(R.id.text_bank_number)).getText().toString()));
        // The back control must pop the fragment off the host's back stack.
        a.findViewById(R.id.left_back).performClick();
        settle();
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
    }
}
