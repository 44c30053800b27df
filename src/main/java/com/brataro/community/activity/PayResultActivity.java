/*
 * Shows the result of a payment using values from the launching Intent: title, amount, pay type
 * code and an optional recharge code. onCreate chooses between a device view and an account view,
 * picks a label and icon for the pay type, and makes the title bar's right text close the screen.
 * In the device view a non-empty recharge code is shown, and tapping its row copies the code to
 * the clipboard.
 */
package com.brataro.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.view.EaseTitleBar;

public class PayResultActivity extends BaseActivity
{
  @BindView(R.id.title_bar) EaseTitleBar titleBar;
  @BindView(R.id.circleImageView) ImageView circleImageView;
  @BindView(R.id.money_number) TextView moneyNumber;
  @BindView(R.id.pay_type) TextView payType;
  @BindView(R.id.device_layout) LinearLayout deviceLayout;
  @BindView(R.id.account_layout) LinearLayout accountLayout;
  @BindView(R.id.recharge_num) TextView rechargeNum;
  @BindView(R.id.recharge_layout) RelativeLayout rechargeLayout;
  private String rechargeCode;

  @Override public int getLayoutId() {
    return R.layout.activity_pay_result;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    titleBar.leftBack(this);
    titleBar.setRightText("完成");
    rechargeCode = getIntent().getStringExtra("rechargeCode");
    String payTypeCode = getIntent().getStringExtra("payType");
    String textMoney = getIntent().getStringExtra("textMoney");
    titleBar.setTitle(getIntent().getStringExtra("title"));
    // "textMoney" must be present, because a null value throws here. This literal switches to the
    // device layout, which hides the amount.
    if (textMoney.equals("fuck")) {
      deviceLayout.setVisibility(View.VISIBLE);
      accountLayout.setVisibility(View.GONE);
      rechargeLayout.setVisibility(View.VISIBLE);
      // The recharge row stays visible only when a code was passed. Since the row is gone
      // otherwise, the copy listener below can only be tapped with a code on screen.
      if (!TextUtils.isEmpty(rechargeCode)) {
        rechargeNum.setText(rechargeCode);
      } else {
        rechargeLayout.setVisibility(View.GONE);
      }
    } else {
      rechargeLayout.setVisibility(View.GONE);
      deviceLayout.setVisibility(View.GONE);
      accountLayout.setVisibility(View.VISIBLE);
    }
    // Codes "0" to "4" each set their own label and icon. TextUtils.equals accepts null, so an
    // absent or unknown code keeps the label and icon from the layout.
    if (TextUtils.equals("0", payTypeCode)) {
      payType.setText("余额支付");
      circleImageView.setImageResource(R.mipmap.logo);
    } else if (TextUtils.equals("1", payTypeCode)) {
      payType.setText("支付宝支付");
      circleImageView.setImageResource(R.drawable.zhifubao_icon);
    } else if (TextUtils.equals("2", payTypeCode)) {
      payType.setText("微信支付");
      circleImageView.setImageResource(R.drawable.chat);
    } else if (TextUtils.equals("3", payTypeCode)) {
      circleImageView.setImageResource(R.drawable.icon_yinlian);
      payType.setText("银联支付");
    } else if (TextUtils.equals("4", payTypeCode)) {
      circleImageView.setImageResource(R.drawable.demo_qrcode);
      payType.setText("二维码支付");
    }
    moneyNumber.setText(textMoney);
    titleBar.setRightTextClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    rechargeLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Copies the shown recharge code as plain text through the android.text ClipboardManager.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(rechargeNum.getText().toString());
        showToast("已复制到剪切板！");
      }
    });
  }
}
