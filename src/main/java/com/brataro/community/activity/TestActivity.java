/*
 * Demonstrates a reversible code built from the current time and a fixed dosage. The first button
 * encodes and stores the time in currentTime, and the second decodes the first text view using
 * that stored time, so decoding works only after an encode in the same instance.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;

public class TestActivity extends BaseActivity {
	private Button button;
	private Button button2;
	private TextView textView;
	private TextView textView2;
	/**
	 * The dot is removed before parsing, so "0.35" becomes 35, which is "z" in base 36.
	 */
	private String dosage = "0.35";
	private String currentTime;
	/**
	 * Must have at least nine characters, one per time digit read in getBaseCode, or strings[i]
	 * goes out of bounds.
	 */
	private String keyword = "community";

	@Override
	public int getLayoutId() {
		return R.layout.test_activity;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		button = (Button) findViewById(R.id.button);
		button2 = (Button) findViewById(R.id.button2);
		textView = (TextView) findViewById(R.id.textView);
		textView2 = (TextView) findViewById(R.id.textView2);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textView.setText(getEncryptCode());
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without an earlier encode there is no time to rebuild the base code from.
				if (currentTime == null) {
					return;
				}
				textView2.setText("解密码为：" + getDecode(currentTime, textView.getText().toString()));
			}
		});

	}

	private String getBaseCode(String currentTime) {
		// System.currentTimeMillis gives thirteen digits, so the last nine always exist.
		String timeTail = currentTime.substring(currentTime.length() - 9);

		char[] chars = timeTail.toCharArray();//将得到的值全部转换成char型数组
		char[] strings = keyword.toCharArray();

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < chars.length; i++) {
			if (Integer.parseInt(String.valueOf(chars[i])) % 2 == 1) {
				builder.append(String.valueOf(strings[i]).toUpperCase());
			} else {
				builder.append(String.valueOf(strings[i]));
			}
		}

		char[] myString = builder.toString().toCharArray();
		StringBuilder sb = new StringBuilder();

		sb.setLength(0);
		// Each digit character becomes its two-digit hex code, for example '7' is 0x37 and gives
		// "37", so nine digits yield eighteen characters.
		for (int i = 0; i < myString.length; i++) {
			sb.append(Integer.toHexString(chars[i]));
		}
		return sb.toString().toLowerCase();
	}

	private String getEncryptCode() {
		currentTime = String.valueOf(System.currentTimeMillis());
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		String dosage36 = Long.toString(Long.parseLong(dosage.replace(".", "")), 36);
		String encoded = getBaseCode(currentTime) + dosage36;
		// With "z" appended the string has 19 characters, and keeping the last 18 drops the first
		// base-code character.
		encoded = encoded.substring(encoded.length() - 18);
		sb.append(encoded);
		sb.reverse();
		return sb.toString();
	}

	private String getDecode(String time, String eCode) {
		String baseCode = getBaseCode(time);
		StringBuilder sb = new StringBuilder();
		String reversed = sb.append(eCode).reverse().toString();
		// The last eleven base-code characters sit just before the dosage, so parts[1] is the
		// base-36 dosage, here "z".
		String[] parts = reversed.split(baseCode.substring(baseCode.length() - 11));
		String code = String.valueOf(Long.parseLong(parts[1], 36));
		// Puts the decimal point back two places from the right: 35 gives "0.35", 5 gives "0.05",
		// and 135 gives "1.35".
		if (code.length() == 1) {
			return "0.0" + code;
		} else {
			if (code.length() == 2) {
				return "0." + code;
			} else {
				return code.substring(0, code.length() - 2) + "." + code.substring(code.length() - 2);
			}
		}
	}

}
