package com.brataro.community;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void logInWithNameAndPassword() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("101", MyApplication.getInstance().getBaseSharePreference().readUserId());
    }
}
