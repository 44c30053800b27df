/*
 * Displays the details of one recharge record, all taken from the launching Intent's extras.
 * initData turns the payType codes "0" to "3" and the industryId codes "1" to "4" into labels, and
 * leaves the view unchanged for any other code. The state string selects the status text and the
 * colour of the amount: "00", "01" and "02" each have their own, and every other state gets the
 * red failure style. The extras must be present and must include "state" and "money", because they
 * are read without null checks.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.utils.NumberUtils;
import com.brataro.community.view.EaseTitleBar;

/**
 * 交易记录详情
 */
public class RecordDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.the_company)
    TextView theCompany;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.deal_money)
    TextView dealMoney;
    @BindView(R.id.deal_status)
    TextView dealStatus;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.pay_device)
    TextView payDevice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recode_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Called once from onCreate after binding, so each view is filled once from the extras.
     */
    protected void initData() {
        titleBar.setTitle("详情");
        titleBar.leftBack(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (TextUtils.equals("0", bundle.getString("payType"))) {
            payType.setText("余额充值");
        } else if (TextUtils.equals("1", bundle.getString("payType"))) {
            payType.setText("支付宝充值");
        } else if (TextUtils.equals("2", bundle.getString("payType"))) {
            payType.setText("微信充值");
        } else if (TextUtils.equals("3", bundle.getString("payType"))) {
            payType.setText("银行卡充值");
        }
        // Industry ids other than "1" to "4" leave the type view with its layout text.
        String industryId = bundle.getString("industryId");
        if (TextUtils.equals("1", industryId)) {
            textType.setText("电费");
        } else if (TextUtils.equals("2", industryId)) {
            textType.setText("水费");
        } else if (TextUtils.equals("3", industryId)) {
            textType.setText("燃气费");
        } else if (TextUtils.equals("4", industryId)) {
            textType.setText("暖气费");
        }

        // Only the status text and colour differ between branches; every branch formats the amount
        // in the same way.
        if (bundle.getString("state").equals("00")) {
            dealStatus.setText("[待充值]");
            dealMoney.setTextColor(Color.parseColor("#333333"));
            // The amount is parsed, formatted, parsed again and formatted again, so the second
            // formatting works on the result of the first; a "money" value that is not a number
            // throws NumberFormatException.
            dealMoney.setText(NumberUtils.formatNumber(Double.parseDouble(NumberUtils.formatNumber(Double.parseDouble(bundle.getString("money"))))));
        } else if (bundle.getString("state").equals("01")) {
            dealStatus.setText("[充值中]");
            dealMoney.setTextColor(Color.parseColor("#666666"));
            dealMoney.setText(NumberUtils.formatNumber(Double.parseDouble(NumberUtils.formatNumber(Double.parseDouble(bundle.getString("money"))))));
        } else if (bundle.getString("state").equals("02")) {
            dealStatus.setText("[充值成功]");
            dealMoney.setTextColor(Color.parseColor("#38A1D7"));
            dealMoney.setText(NumberUtils.formatNumber(Double.parseDouble(NumberUtils.formatNumber(Double.parseDouble(bundle.getString("money"))))));
        } else {
            dealMoney.setTextColor(Color.parseColor("#F44336"));
            dealMoney.setText(NumberUtils.formatNumber(Double.parseDouble(NumberUtils.formatNumber(Double.parseDouble(bundle.getString("money"))))));
            dealStatus.setText("[充值失败]");
        }
        // Company, time, order number and device id are shown exactly as received, with no
        // formatting.
        theCompany.setText(bundle.getString("company"));
        payTime.setText(bundle.getString("time"));
        orderNumber.setText(bundle.getString("sn"));
        payDevice.setText(bundle.getString("deviceId"));
    }

}
