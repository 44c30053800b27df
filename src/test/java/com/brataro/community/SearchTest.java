/*
 * Drives the search and voice-search screens under Robolectric, each test starting from a
 * logged-in home screen. openSearch taps the home search bar, takes the started SearchActivity and
 * waits until its hot-term list has the expected number of rows, so checks run only after the list
 * is filled. Before the next screen is fetched, leave pauses the screen that started it. The tests
 * cover recent terms and their clearing, the empty-query toast, the hot terms shown with no
 * reachable server, and the press-to-talk gesture.
 */
package com.brataro.community;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brataro.community.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /** Opens the search screen from the home screen's search bar and waits for the hot terms. */
    private static SearchActivity openSearch(Activity main, int hotTerms) throws Exception {
        main.findViewById(R.id.main_search).performClick();
        SearchActivity search = (SearchActivity) next(main);
        RecyclerView hot = search.findViewById(R.id.activity_search_rv_hot);
        // The row count is the only sign that loading is done: five rows come from the test server
        // and three when it cannot be reached, so the caller passes the count it expects.
        waitFor(() -> hot.getChildCount() == hotTerms);
        return search;
    }

    /** Leaves a screen that started another, as Android pauses it. */
    private static void leave(Activity a) {
        // Robolectric records an intent passed to startActivity without pausing the caller, so the
        // old screen's onPause runs only through this call.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    @Test
    public void searchWithHotTermsRecentTermsAndClear() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        SearchActivity search = openSearch(main, 5);
        RecyclerView hot = search.findViewById(R.id.activity_search_rv_hot);
        assertEquals(Arrays.asList("水费充值", "电费账单", "社区公告", "共享充电桩", "转账"), texts(hot));
        // laid out side by side in a row
        assertTrue(hot.getChildAt(1).getLeft() > hot.getChildAt(0).getLeft());
        // Before any search, the recent-term section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());

        ((EditText) search.findViewById(R.id.activity_search_et)).setText("转账");
        // With text entered, the cancel view submits the query; with an empty field it only shows
        // a toast, as the next test checks.
        search.findViewById(R.id.activity_search_tv_cancel).performClick();
        leave(search);
        Activity result = next(search);
        RecyclerView list = result.findViewById(R.id.RecyclerView);
        // Waits on the adapter's data rather than on laid-out children, so the count of ten does
        // not depend on how many rows fit on screen.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 10);
        assertTrue(texts(result.findViewById(R.id.title_bar)).contains("转账"));

        // the term is kept as a recent one; a hot term opens its results but is not kept
        search = openSearch(main, 5);
        RecyclerView recent = search.findViewById(R.id.activity_search_rv_recent);
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_layout).getVisibility());
        assertEquals(Arrays.asList("转账"), texts(recent));
        ((RecyclerView) search.findViewById(R.id.activity_search_rv_hot)).getChildAt(2).performClick();
        leave(search);
        assertEquals("社区公告", Shadows.shadowOf(search).getNextStartedActivity().getStringExtra("string"));

        search = openSearch(main, 5);
        assertEquals(Arrays.asList("转账"), texts(search.findViewById(R.id.activity_search_rv_recent)));
        search.findViewById(R.id.activity_search_iv_clear).performClick();
        // The clear icon asks first, and the history hides only after the dialog's OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
        leave(search);
        // Reopening shows that the clearing was stored, not just hidden on the open screen.
        search = openSearch(main, 5);
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
    }

    @Test
    public void emptySearchAndUnreachableServer() throws Exception {
        Activity main = loginAs("李娜", "abc12345");
        SearchActivity search = openSearch(main, 5);
        search.findViewById(R.id.activity_search_tv_cancel).performClick();
        assertEquals("搜索内容不能为空", lastToast());
        assertFalse(search.isFinishing());

        // The test server's address is saved so the finally block can restore it even if
        // openSearch fails, keeping later tests on the test server.
        String url = server.url();
        // Points the app at a loopback address with no test server, so the hot-term request fails
        // and the screen falls back to the three terms checked below.
        System.setProperty("community.server", "http://127.0.0.1:1");
        try {
            search = openSearch(main, 3);
        } finally {
            System.setProperty("community.server", url);
        }
        assertEquals(Arrays.asList("经济共同体", "区块链", "示例社区"), texts(search.findViewById(R.id.activity_search_rv_hot)));
    }

    @Test
    public void voiceSearchWavesAndVibrates() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        main.findViewById(R.id.img_speak).performClick();
        Activity speak = next(main);
        View icon = speak.findViewById(R.id.press_speak_icon);
        View wave = speak.findViewById(R.id.wave_view);
        Vibrator vibrator = (Vibrator) speak.getSystemService(Context.VIBRATOR_SERVICE);
        // Clears the flag first so the check after the press sees only redraws caused by it.
        Shadows.shadowOf(wave).clearWasInvalidated();
        // A baseline count, because earlier toasts may already have been counted.
        int toasts = ShadowToast.shownToastCount();
        icon.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 800, 0));
        assertTrue(Shadows.shadowOf(wave).wasInvalidated());
        assertTrue(Shadows.shadowOf(vibrator).isVibrating());
        assertEquals(100, Shadows.shadowOf(vibrator).getMilliseconds());
        // Released at y=780, only 20 px above the press at y=800 and under the cancel distance, so
        // no new toast appears.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 780, 0));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // released more than 100 px above where it was pressed: cancelled
        icon.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 800, 0));
        // 800 − 680 = 120 px.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 680, 0));
        assertEquals("已取消", lastToast());
    }
}
