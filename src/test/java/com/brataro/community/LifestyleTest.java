/*
 * Exercises the home page nested in the main screen after login. The home fragment sits in
 * frameLayout, and tapping a child of its parent_layout row swaps the page shown in
 * children_frameLayout. The page at index 0 has its own ViewPager of grids, which swaps pages into
 * a further frame. Helpers find the current page through each parent's child fragment manager, so
 * every check reads the fragment attached in that container at that moment. Other tests cover the
 * server-backed trip table for users with and without trips, the work attendance page and its
 * calendar screen, and some fragments and activities opened directly.
 */
package com.brataro.community;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataro.community.activity.CompanyListActivity;
import com.brataro.community.activity.FriendActivity;
import com.brataro.community.activity.TestActivity;
import com.brataro.community.activity.WorkActivity;
import com.brataro.community.bean.ViewPagerBean;
import com.brataro.community.fragment.firstChild.CommonFragment;
import com.brataro.community.fragment.firstChild.FirstChildCardFragment;
import com.brataro.community.fragment.firstChild.FirstChildClothesFragment;
import com.brataro.community.fragment.firstChild.FirstChildCommunicationFragment;
import com.brataro.community.fragment.firstChild.FirstChildDiscountFragment;
import com.brataro.community.fragment.firstChild.FirstChildEnjoyFragment;
import com.brataro.community.fragment.firstChild.FirstChildFoodFragment;
import com.brataro.community.fragment.firstChild.FirstChildHappyFragment;
import com.brataro.community.fragment.firstChild.FirstChildImageFragment;
import com.brataro.community.fragment.firstChild.FirstChildLiveFragment;
import com.brataro.community.fragment.firstChild.FirstChildMoveFragment;
import com.brataro.community.fragment.firstChild.FirstChildMyFragment;
import com.brataro.community.fragment.firstChild.FirstChildTrafficExcelFragment;
import com.brataro.community.fragment.firstChild.FirstChildTravelFragment;
import com.brataro.community.fragment.firstChild.FirstChildUseFragment;
import com.brataro.community.fragment.firstChild.FirstChildWorkFragment;
import com.brataro.community.fragment.firstChild.FristPayPasswordFragment;
import com.brataro.community.fragment.main.HomeFragment;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home page's lifestyle pages, the trip table, work attendance and the pieces beside them. */
@RunWith(RobolectricTestRunner.class)
public class LifestyleTest extends AppTestSupport {

    /** Lets time pass on the screen (layout passes, posted work), then gives what it shows. */
    private static List<String> look(View root) {
        // Advances the main looper's clock by 200 ms, so posted and delayed UI work runs before
        // the texts are read; content filled in by posted runnables would otherwise be missed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return texts(root);
    }

    private static Fragment shown(Fragment parent, int container) {
        // Gives the fragment attached in that container of the parent, or null if none is there.
        return parent.getChildFragmentManager().findFragmentById(container);
    }

    /** The home page (tab one of the main screen) after tapping its child tab. */
    private static Fragment homeTab(Activity main, int tab) throws Exception {
        // The tab index is the position within parent_layout: index 3 opens the trip table and
        // index 4 the work page, as the tests below assert.
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ((ViewGroup) home.getView().findViewById(R.id.parent_layout)).getChildAt(tab).performClick();
        settle();
        // After settle has let the switch complete, returns the page now attached in the home's
        // children_frameLayout.
        return shown(home, R.id.children_frameLayout);
    }

    @Test
    public void lifestylePagesFromTheHomeGrid() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Before any tap the home page shows FirstChildImageFragment.
        assertEquals(FirstChildImageFragment.class, shown(home, R.id.children_frameLayout).getClass());
        Fragment my = homeTab(main, 0);
        assertEquals(FirstChildMyFragment.class, my.getClass());
        assertEquals(FirstChildCardFragment.class, shown(my, R.id.fragment_children_frameLayout).getClass());
        // The order of this list matches each grid item's getIndex(): an item with index 1 must
        // open FirstChildClothesFragment, and index 8 FirstChildEnjoyFragment.
        List<Class<?>> pages = Arrays.asList(FirstChildCardFragment.class, FirstChildClothesFragment.class, FirstChildFoodFragment.class,
                FirstChildLiveFragment.class, FirstChildMoveFragment.class, FirstChildUseFragment.class, FirstChildTravelFragment.class,
                FirstChildHappyFragment.class, FirstChildEnjoyFragment.class);
        ViewPager grids = my.getView().findViewById(R.id.the_viewpager);
        int seen = 0;
        // Only grids the ViewPager has already created as children are visited. The count check
        // after the loop requires them to hold nine items in total, one per page class.
        for (int g = grids.getChildCount() - 1; g >= 0; g--) {
            GridView grid = (GridView) grids.getChildAt(g);
            for (int i = 0; i < grid.getCount(); i++) {
                ViewPagerBean item = (ViewPagerBean) grid.getItemAtPosition(i);
                // The item view passed is null, so the click works only if the grid's listener
                // goes by position alone.
                grid.performItemClick(null, i, i);
                settle();
                Fragment page = shown(my, R.id.fragment_children_frameLayout);
                assertEquals(pages.get(item.getIndex()), page.getClass());
                assertTrue(page.isVisible());
                seen++;
            }
        }
        assertEquals(9, seen);
        // Tab 2 is the communication page, whose text appears only after look lets time pass.
        assertTrue(look(homeTab(main, 2).getView()).contains("移动手机"));
        assertEquals(FirstChildCommunicationFragment.class, shown(home, R.id.children_frameLayout).getClass());
        // Tabs 5 and 6 open, directly in the home frame, the same page classes that the grid opens
        // inside the page at index 0.
        assertEquals(FirstChildHappyFragment.class, homeTab(main, 5).getClass());
        assertEquals(FirstChildEnjoyFragment.class, homeTab(main, 6).getClass());
    }

    @Test
    public void tripTableFromTheServer() throws Exception {
        Fragment trips = homeTab(loginAs("张伟", "abc12345"), 3);
        assertEquals(FirstChildTrafficExcelFragment.class, trips.getClass());
        // Polls until a row from the server appears, then rereads the whole table. The cells
        // checked include headers, stations, a fare of 553.00 and both invoice states.
        waitFor(() -> look(trips.getView()).contains("G101"));
        List<String> table = look(trips.getView());
        assertTrue(table.containsAll(Arrays.asList("购买日期", "班次", "2026-11-28", "北京南", "上海虹桥", "可以开票", "553.00", "CA1502", "不能开票")));
    }

    @Test
    public void tripTableEmptyForAUserWithoutTrips() throws Exception {
        Fragment trips = homeTab(loginAs("李娜", "abc12345"), 3);
        // A user with no trips gets the empty_no_data text instead of rows.
        waitFor(() -> look(trips.getView()).contains(trips.getString(R.string.empty_no_data)));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void workAttendanceWithItsCalendar() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Fragment work = homeTab(main, 4);
        assertEquals(FirstChildWorkFragment.class, work.getClass());
        // The work date shows today in yyyy.MM.dd, so month and day are zero-padded.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), ((TextView) work.getView().findViewById(R.id.work_date)).getText().toString());
        // The QR code image must already be set when the page is shown.
        assertNotNull(((ImageView) work.getView().findViewById(R.id.the_qrcode)).getDrawable());
        work.getView().findViewById(R.id.work_recode).performClick();
        // work_recode starts WorkActivity from the main screen.
        Activity sign = next(main);
        assertEquals(WorkActivity.class, sign.getClass());
        List<String> shown = look(sign.getWindow().getDecorView());
        LocalDate today = new LocalDate();
        // The calendar header joins year and month without padding, because getMonthOfYear returns
        // 1 to 12: March reads 3月.
        assertTrue(shown.contains(today.getYear() + "年" + today.getMonthOfYear() + "月"));
        // Day 7 exists in every month, so it is among the calendar's texts whatever today is.
        assertTrue(shown.contains("7"));
        assertTrue(shown.contains("签到"));
        assertTrue(shown.contains("签退"));
    }

    @Test
    public void otherHomePiecesOpen() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        // Each fragment is added over the screen's content with commitNow, so it is attached and
        // visible before the assertion; a plain commit would still be pending.
        for (Fragment f : new Fragment[]{HomeFragment.newInstance(), CommonFragment.newInstance(), FristPayPasswordFragment.newInstance(), FirstChildDiscountFragment.newInstance()}) {
            ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertTrue(f.isVisible());
        }
        // After the fragments are added, the home_layout4 view found in the screen starts
        // FriendActivity.
        main.findViewById(R.id.home_layout4).performClick();
        assertEquals(FriendActivity.class, next(main).getClass());

        TestActivity test = launch(TestActivity.class, null);
        test.findViewById(R.id.button2).performClick(); // before there is a code: nothing to decode
        assertEquals("", text(test, R.id.textView2));
        test.findViewById(R.id.button).performClick();
        // button writes an 18-character code into textView. The next button2 click turns that code
        // into the text asserted in textView2.
        assertEquals(18, ((TextView) test.findViewById(R.id.textView)).getText().length());
        test.findViewById(R.id.button2).performClick();
        assertEquals("解密码为：0.35", ((TextView) test.findViewById(R.id.textView2)).getText().toString());
        // CompanyListActivity launches without extras, and its layout carries the register button.
        assertNotNull(launch(CompanyListActivity.class, null).findViewById(R.id.activity_register_button_register));
    }
}
