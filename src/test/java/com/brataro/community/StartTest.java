package com.brataro.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brataro.community.activity.LoginActivity;
import com.brataro.community.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The start: on the first run the launcher opens the guide, whose last page's button opens the login screen;
 * once the guide was seen it opens the login screen, and after a login the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /** Shows the guide's last page (that marks the guide seen) and returns its button. */
    private static View lastGuidePage(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.launcher_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        return guide.findViewById(R.id.launcher_btn);
    }

    @Test
    public void launcherShowsGuideThenLogin() throws Exception {
        Activity guide = startFromLauncher();
        assertEquals(WelcomeActivity.class, guide.getClass());
        assertEquals(View.GONE, guide.findViewById(R.id.launcher_btn).getVisibility());
        View button = lastGuidePage(guide);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(LoginActivity.class, next(guide).getClass());
    }

    @Test
    public void laterStartsSkipTheGuide() throws Exception {
        lastGuidePage(startFromLauncher());
        assertEquals(LoginActivity.class, startFromLauncher().getClass());
        loginAs("张伟", "abc12345");
        assertEquals(MainActivity.class, startFromLauncher().getClass());
    }
}
