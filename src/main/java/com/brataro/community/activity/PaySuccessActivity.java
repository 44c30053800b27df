/*
 * Shows a finished transfer in the same result layout that PayResultActivity uses, with a fixed
 * title and right-hand text, and tapping that text finishes the activity. The amount and pay type
 * code come from the launching Intent. They decide which of the two views is shown and which label
 * and icon appear.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.view.EaseTitleBar;

public class PaySuccessActivity extends BaseActivity
{
  @BindView(R.id.title_bar) EaseTitleBar titleBar;
  @BindView(R.id.circleImageView) ImageView circleImageView;
  @BindView(R.id.money_number) TextView moneyNumber;
  @BindView(R.id.pay_type) TextView payType;
  @BindView(R.id.device_layout) LinearLayout deviceLayout;
  @BindView(R.id.account_layout) LinearLayout accountLayout;

  @Override public int getLayoutId() {
    return R.layout.activity_pay_result;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    titleBar.leftBack(this);
    titleBar.setTitle("转账成功");
    titleBar.setRightText("完成");
    String payTypeCode = getIntent().getStringExtra("payType");
    String textMoney = getIntent().getStringExtra("textMoney");
    // The textMoney extra must be present, because equals is called on it directly. The literal
    // selects the device view, and any other amount selects the account view.
    if (textMoney.equals("fuck")) {
      deviceLayout.setVisibility(View.VISIBLE);
      accountLayout.setVisibility(View.GONE);
    } else {
      deviceLayout.setVisibility(View.GONE);
      accountLayout.setVisibility(View.VISIBLE);
    }
    // Only codes "0", "1" and "2" are matched. Any other value, null included, falls to the last
    // branch with the logo icon and that branch's label.
    if (TextUtils.equals("0", payTypeCode)) {
      payType.setText("余额支付");
      circleImageView.setImageResource(R.mipmap.logo);
    } else if (TextUtils.equals("1", payTypeCode)) {
      payType.setText("支付宝支付");
      circleImageView.setImageResource(R.drawable.zhifubao_icon);
    } else if (TextUtils.equals("2", payTypeCode)) {
      payType.setText("微信支付");
      circleImageView.setImageResource(R.drawable.chat);
    } else {
      circleImageView.setImageResource(R.mipmap.logo);
      payType.setText("银联支付");
    }
    moneyNumber.setText(textMoney);
    titleBar.setRightTextClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
