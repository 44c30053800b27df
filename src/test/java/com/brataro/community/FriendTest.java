/*
 * Drives the contacts feature through the UI. Each test logs in through AppTestSupport and reaches
 * a contact list, either on the contacts screen or on the main screen's third tab. It then moves
 * on by clicking views and taking the screen each click started with next(). The private helpers
 * share one pattern: read the row texts of main_recycler, click a row or a title-bar button, then
 * settle() before asserting. Adding or deleting a friend is checked by reading the earlier contact
 * list again, after the details screen has finished.
 */
package com.brataro.community;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brataro.community.activity.FriendActivity;
import com.brataro.community.activity.FriendDetailsActivity;
import com.brataro.community.activity.SearchFriendActivity;
import com.brataro.community.activity.TransferSureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FriendTest extends AppTestSupport {

    /**
     * Returns the texts of the rows currently laid out, section letters and names in screen order,
     * so one section with one contact gives a letter followed by that name.
     */
    private static List<String> contacts(Activity screen) {
        return texts(screen.findViewById(R.id.main_recycler));
    }

    /** Logs in and opens the contacts from the home page's contacts button. */
    private static FriendActivity openContacts(String name) throws Exception {
        Activity main = loginAs(name, "abc12345");
        settle();
        main.findViewById(R.id.tongxunlu_img).performClick();
        // The home page's contacts icon starts FriendActivity, which next(main) takes. The second
        // settle lets that list load before callers read it.
        FriendActivity friends = (FriendActivity) next(main);
        settle();
        return friends;
    }

    /** Clicks the contact row with this name and returns the screen it opens. */
    private static FriendDetailsActivity open(Activity screen, String name) throws Exception {
        ViewGroup recycler = screen.findViewById(R.id.main_recycler);
        // Only child views are searched, that is, rows actually laid out; a contact scrolled out
        // of view is reported as not listed even if the adapter holds it.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                // The cast fails if the clicked row starts anything other than
                // FriendDetailsActivity.
                return (FriendDetailsActivity) next(screen);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Searches a phone on the search screen and returns what it opens. */
    private static Activity search(SearchFriendActivity s, String phone) throws Exception {
        ((EditText) s.findViewById(R.id.activity_search_et)).setText(phone);
        s.findViewById(R.id.search_button).performClick();
        settle();
        // A search that finds a user finishes the search screen and opens the result, so next(s)
        // is taken only then. A refused search leaves the screen open and gives null, letting the
        // test search again on the same screen.
        return s.isFinishing() ? next(s) : null;
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void browseContacts() throws Exception {
        FriendActivity friends = openContacts("张伟");
        // the short screen shows 李娜; the side bar's W brings 王芳 to the top
        assertEquals(Arrays.asList("L", "李娜"), contacts(friends));
        View bar = friends.findViewById(R.id.main_side_bar);
        // The touch lands at 22.5/27 of the bar's height, the middle of slot 22 of 27 equal slots.
        // Counting A as slot 0, slot 22 is W, the letter asserted next; on a 270 px bar the touch
        // is at y = 225.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 22.5f / 27, 0));
        settle();
        assertEquals(Arrays.asList("W", "王芳"), contacts(friends));
        EditText filter = friends.findViewById(R.id.friend_search);
        // The filter matches the pinyin spelling as well as the Chinese character used further
        // down; each time only the matching section and name remain.
        filter.setText("wang");
        settle();
        assertEquals(Arrays.asList("W", "王芳"), contacts(friends));
        filter.setText("李");
        settle();
        assertEquals(Arrays.asList("L", "李娜"), contacts(friends));
    }

    @Test
    public void findAndAddFriend() throws Exception {
        FriendActivity friends = openContacts("李娜");
        // The contact must not be a friend yet, so the final check proves the add.
        assertFalse(contacts(friends).contains("王芳"));
        clickRightOf(friends);
        // The title bar's right button opens a popup whose all_text entry starts the search
        // screen, taken by next(friends) on the next line.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.all_text).performClick();
        FriendDetailsActivity details = (FriendDetailsActivity) search((SearchFriendActivity) next(friends), "13800000004");
        assertEquals("王芳", text(details, R.id.user_name));
        assertEquals("13800000004", text(details, R.id.user_phone));
        details.findViewById(R.id.add_friend).performClick();
        // A successful add finishes the details screen; after settle, the contact list opened at
        // the start shows the new friend.
        waitFor(details::isFinishing);
        assertEquals("添加成功", lastToast());
        settle();
        assertTrue(contacts(friends).contains("王芳"));
    }

    @Test
    public void viewTransferAndDeleteFriend() throws Exception {
        // Gives the test server's user 101 a head picture, so the avatar click below has exactly
        // one image and the viewer's title reads 1/1.
        server.user("sysUserId", "101").put("headPicPath", server.url() + "/files/101-head.jpg");
        FriendActivity friends = openContacts("李娜");
        FriendDetailsActivity details = open(friends, "张伟");
        assertEquals("13800000001", text(details, R.id.user_phone));
        // The add button is hidden because the opened contact is already a friend.
        assertEquals(View.GONE, details.findViewById(R.id.add_friend).getVisibility());
        details.findViewById(R.id.circleImageView).performClick();
        assertEquals("1/1", text(next(details), R.id.activity_photo_tv_title));
        details.findViewById(R.id.charge_money).performClick();
        TransferSureActivity transfer = (TransferSureActivity) next(details);
        assertTrue(texts(transfer.getWindow().getDecorView()).contains("张伟"));

        // On the details screen the right title-bar button asks for confirmation in a dialog;
        // dialog_ok deletes the friend and the screen finishes.
        clickRightOf(details);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(details::isFinishing);
        assertEquals("删除成功", lastToast());
        settle();
        assertFalse(contacts(friends).contains("张伟"));
    }

    @Test
    public void findFriendRefusals() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        main.findViewById(R.id.index_add_img).performClick();
        SearchFriendActivity s = (SearchFriendActivity) next(main);
        // An empty phone is refused with the login_hint toast, and a number with no account gets
        // the no_user dialog; both leave the search screen open, so search returns null.
        search(s, "");
        assertEquals(s.getString(R.string.login_hint), lastToast());
        search(s, "13900000000");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(s.getString(R.string.no_user)));
        FriendDetailsActivity details = (FriendDetailsActivity) search(s, "13800000002");
        details.findViewById(R.id.add_friend).performClick();
        settle();
        assertEquals("已经是好友了", lastToast());
        // Adding someone who is already a friend only shows a toast and keeps the details screen
        // open.
        assertFalse(details.isFinishing());
        // The previous successful search finished s, so a fresh search screen is launched for the
        // logged-in user's own number.
        details = (FriendDetailsActivity) search(launch(SearchFriendActivity.class, null), "13800000001");
        details.findViewById(R.id.add_friend).performClick();
        settle();
        assertEquals("不能添加自己为好友", lastToast());
    }

    @Test
    public void friendsTabPages() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        main.findViewById(R.id.main_tab_three).performClick();
        settle();
        assertEquals(Arrays.asList("L", "李娜", "W", "王芳"), contacts(main));
        assertEquals("13800000003", text(open(main, "王芳"), R.id.user_phone));
        // Two levels above the first friend tab is the container whose content changes with the
        // three friend tabs, so texts(tab) reads whichever page is shown.
        View tab = (View) main.findViewById(R.id.friend_tab_one).getParent().getParent();
        assertTrue(texts(tab).contains("朋友"));
        main.findViewById(R.id.friend_tab_two).performClick();
        settle();
        assertTrue(texts(tab).contains("暂无群组"));
        main.findViewById(R.id.friend_tab_three).performClick();
        settle();
        assertTrue(texts(tab).contains("暂无消息"));
        main.findViewById(R.id.friend_tab_one).performClick();
        settle();
        assertTrue(contacts(main).contains("李娜"));
        ((ViewGroup) tab.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        // The tab title bar's child at index 2 starts the search screen, the same button position
        // that clickRightOf uses.
        assertEquals(SearchFriendActivity.class, next(main).getClass());
    }

    /**
     * Clicks the third child of the activity's title_bar, which these tests treat as its
     * right-hand button; a title bar with fewer than three children makes getChildAt return null
     * and the click throw.
     */
    private static void clickRightOf(Activity a) {
        ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(2).performClick();
    }
}
