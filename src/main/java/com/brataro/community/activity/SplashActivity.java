/*
 * Picks the first screen at launch from two stored preference values, then closes itself. If the
 * stored guide version differs from the app version, the guide opens first. Otherwise a non-empty
 * stored user id leads to the main screen, and anything else goes to login.
 */
package com.brataro.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brataro.community.MainActivity;
import com.brataro.community.MyApplication;
import com.brataro.community.base.BaseSharePreferences;
import com.brataro.community.utils.SystemUtil;

/**
 * 启动页：这个版本还没看过引导页时打开引导页（WelcomeActivity 到最后一页时记下版本），
 * 否则已登录的用户直接进首页，没有登录的去登录。没有布局，打开下一页就结束。
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseSharePreferences preferences = MyApplication.getInstance().getBaseSharePreference();
		Class<? extends Activity> next = LoginActivity.class;
		// TextUtils.equals counts two nulls as equal, so a null stored value only skips the guide
		// if the version read is also null.
		if (!TextUtils.equals(preferences.readWelcomeVer(), SystemUtil.getVersion(this))) {
			next = WelcomeActivity.class;
		} else if (!TextUtils.isEmpty(preferences.readUserId())) {
			next = MainActivity.class;
		}
		startActivity(new Intent(this, next));
		finish();
	}
}
