/*
 * Shows a first-run guide of three full-screen images in a ViewPager, with a start button that
 * appears only on the last page and leads to the login screen. Reaching the last page records the
 * app version as the seen welcome version. The activity closes itself once the user leaves it and
 * returns.
 */
package com.brataro.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.adapter.WelcomeViewPagerAdapter;
import com.brataro.community.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity implements View.OnClickListener {

	private ViewPager viewPager;
	private List<View> list;
	/**
	 * One page is built per drawable, so adding an id here adds a page and moves the last-page
	 * check with it.
	 */
	private int[] images_id = new int[]{R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3};
	private Button launcher_btn;
	private WelcomeViewPagerAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status and navigation bars let the images draw behind them.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_welcome);
		list = new ArrayList<>();

		viewPager = (ViewPager) findViewById(R.id.launcher_viewpager);
		launcher_btn = (Button) findViewById(R.id.launcher_btn);
		launcher_btn.setOnClickListener(this);
		for (int i = 0; i < images_id.length; i++) {
			ImageView img = new ImageView(this);
			img.setImageResource(images_id[i]);
			// FIT_XY stretches each image to fill its page.
			img.setScaleType(ImageView.ScaleType.FIT_XY); //设置填充模式
			img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			//设置填充满ViewPager控件
			list.add(img);
		}
		adapter = new WelcomeViewPagerAdapter(list);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The version is saved when the last page is selected, not when the button is
				// pressed, so swiping to the end is enough to mark the guide as seen.
				if (position == list.size() - 1) {
					launcher_btn.setVisibility(View.VISIBLE);
					MyApplication.getInstance().getBaseSharePreference().saveWelcomeVer(SystemUtil.getVersion(WelcomeActivity.this));
				} else {
					launcher_btn.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen from elsewhere closes it instead of showing the guide again.
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.launcher_btn:
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				// Finishing removes the guide from the back stack, so going back from login does
				// not return here.
				finish();
				break;
		}

	}
}
