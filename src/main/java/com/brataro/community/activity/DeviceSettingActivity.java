/*
 * Shows a device's automatic deduction rule and lets the user add, change or cancel it: a monthly
 * cap amount and a deduction day of the month. Intent extras are read in getIntentData before
 * initData fills the views, so onCreate keeps that order after binding. Two checks pick the
 * action. A non-empty createTime marks an existing rule, and preUserId equal to the stored user id
 * marks the current user as its owner. Every request shows a progress dialog and posts a form; on
 * ecode 200 it shows a toast and closes the activity.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSettingActivity extends BaseActivity {
    /**
     * Day picker built in initData and shown from the choice_layout click, so initData must run
     * before that click can be handled.
     */
    private OptionsPickerView optionsPickerView;
    private List<String> list;
    private String industryId;
    private String deviceId;
    private String address;
    private String company;
    private String companyId;
    private String payType;
    private String createTime;
    /**
     * Deduction day as text from 1 to 28. It is set only when the user confirms the picker and is
     * otherwise still null when passed to the request builder.
     */
    private String prestoreTime;
    /**
     * Label last chosen by getType. It is kept across calls, so an unmatched id returns the
     * previous label.
     */
    private String str;
    /**
     * Starts as the money extra and is replaced by the text the amount dialog returns. This value,
     * not the text on screen, is what the add and update requests send.
     */
    private String payMoney;
    private String preUserId = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initData, which writes into the bound views and would otherwise
        // find them null.
        ButterKnife.bind(this);
        getIntentData();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    //获取传回的数据
    private void getIntentData() {
        // Any extra the caller did not put comes back as null.
        Intent intent = getIntent();
        industryId = intent.getStringExtra("industryId");
        deviceId = intent.getStringExtra("deviceId");
        address = intent.getStringExtra("address");
        company = intent.getStringExtra("company");
        companyId = intent.getStringExtra("companyId");
        payType = intent.getStringExtra("payType");
        createTime = intent.getStringExtra("createTime");
        payMoney = intent.getStringExtra("money");
        preUserId = intent.getStringExtra("preUserId");
    }

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.text_status1)
    TextView textStatus1;
    @BindView(R.id.the_date)
    TextView theDate;
    @BindView(R.id.choice_layout)
    LinearLayout choiceLayout;
    @BindView(R.id.text_status2)
    TextView textStatus2;
    @BindView(R.id.daikou_money)
    TextView daikouMoney;
    @BindView(R.id.daikou_layout)
    LinearLayout daikouLayout;
    @BindView(R.id.charge_set)
    Button chargeSet;
    @BindView(R.id.pay_units)
    TextView payUnits;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_buckle)
    TextView userBuckle;
    @BindView(R.id.user_date)
    TextView userDate;


    protected void initData() {
        // An empty createTime means no rule exists yet.
        if (!TextUtils.isEmpty(createTime)) {
            userDate.setText(createTime);
            // TextUtils.equals treats two nulls as equal, so a missing preUserId with no stored
            // user id also counts as the owner.
            if (TextUtils.equals(preUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                chargeSet.setVisibility(View.VISIBLE);
                titleBar.setRightText("解约代扣");
                titleBar.setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only ok starts the cancel request; no leaves everything as it is.
                        DialogUtil.showCustomDialog(DeviceSettingActivity.this, "确定要解约代扣吗？", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                cancelBuckle();
                            }

                            @Override
                            public void no() {

                            }
                        });
                    }
                });
            } else {
                // A rule owned by another user cannot be changed from here, so the submit button
                // is hidden.
                chargeSet.setVisibility(View.GONE);
            }
        } else {
            // With no rule yet, anyone may create one, so the button is always shown.
            chargeSet.setVisibility(View.VISIBLE);
            userDate.setText("暂未开通");
        }
        titleBar.leftBack(this);
        titleBar.setTitle("设置代扣");
        payUnits.setText(company);
        userNumber.setText(deviceId);
        userType.setText(payType);
        userAddress.setText(address);
        userBuckle.setText("账户余额");
        // Without a stored amount the field gets only a hint. Its text stays empty, which the
        // charge_set check relies on.
        if (!TextUtils.isEmpty(payMoney)) {
            daikouMoney.setText(payMoney + "元");
        } else {
            daikouMoney.setHint("请输入每月代扣金额（20元起)");
        }
        // The fee label comes from industryId via getType.
        textStatus2.setText("每月" + getType(industryId) + "代扣额度上限：");


        //构建日期select
        list = new ArrayList<>();
        // Builds 28 entries, days 1 through 28.
        for (int i = 1; i < 29; i++) {
            list.add("每月" + i + "号");
        }

        optionsPickerView = (new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The picker index is zero-based while days start at 1. For example, index 4 gives
                // prestoreTime "5" and shows the fifth entry, day 5.
                prestoreTime = String.valueOf(options1 + 1);
                theDate.setText(list.get(options1));

            }
        }).setCancelColor(Color.parseColor("#28B2D7"))
                .setSubmitColor(Color.parseColor("#28B2D7"))
                .isDialog(false)
                .build());
        optionsPickerView.setPicker(list);
    }

    /**
     * Maps industry ids "1" to "8" to fee-type labels by assigning the shared field str. Any other
     * id matches no case, so the label from an earlier call, or null on the first call, is
     * returned.
     */
    private String getType(String industryId) {
        switch (industryId) {
            case "1":
                str = "电费";
                break;
            case "2":
                str = "水费";
                break;
            case "3":
                str = "燃气费";
                break;
            case "4":
                str = "暖气费";
                break;
            case "5":
                str = "消防费";
                break;
            case "6":
                str = "安监费";
                break;
            case "7":
                str = "环保费";
                break;
            case "8":
                str = "市政费";
                break;
        }
        return str;
    }

    /**
     * Handles the three clickable views wired up by the view binding, telling them apart by view
     * id.
     */
    @OnClick({R.id.choice_layout, R.id.daikou_layout, R.id.charge_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_layout:
                optionsPickerView.show();
                break;
            case R.id.daikou_layout:
                // With an existing rule, only its owner may edit the amount; anyone else gets a
                // toast. With no rule, the dialog opens for anyone.
                if (!TextUtils.isEmpty(createTime)) {
                    if (TextUtils.equals(preUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                        DialogUtil.showSingleEditDialog(DeviceSettingActivity.this, "请填写金额(元)", "确定", "3", new DialogUtil.SingleEditDialogListener() {
                            @Override
                            public void ok(String str) {
                                // Storing the amount in payMoney makes it the value the next add
                                // or update request sends.
                                payMoney = str;
                                daikouMoney.setText(str + "元");
                            }
                        });
                    } else {
                        showToast(getResources().getString(R.string.haven_set_pre));
                    }
                } else {
                    DialogUtil.showSingleEditDialog(DeviceSettingActivity.this, "请填写金额(元)", "确定", "3", new DialogUtil.SingleEditDialogListener() {
                        @Override
                        public void ok(String str) {
                            payMoney = str;
                            daikouMoney.setText(str + "元");
                        }
                    });
                }
                break;
            case R.id.charge_set:
                // This checks the displayed text, not the hint. An amount that was never entered,
                // with only the hint set, takes the toast branch.
                if (TextUtils.isEmpty(daikouMoney.getText().toString())) {
                    showToast("请填写代扣金额");
                } else {
                    // An existing rule is updated, otherwise a new one is created; both send the
                    // same parameters.
                    if (!TextUtils.isEmpty(createTime)) {
                        updateBuckle();
                    } else {
                        setBuckle();
                    }
                }
                break;
        }
    }

    //修改代扣
    private void updateBuckle() {
        // The dialog is shown before the request and hidden in both callbacks, so it never
        // outlives the call.
        CustomProgress.show(this, "加载中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.service.example/newEconomies/AutomaticDeposit/updatePerstoreRules.do").tag(this);
        // Sends payMoney, deviceId, industryId and prestoreTime as they stand at click time.
        builder.params(S_RequestParams.setBuckle(payMoney, deviceId, "1", null, null, industryId, prestoreTime)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Hides the dialog only if it is still showing, so hiding is not attempted twice.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("设置失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns an empty string for a missing key, so a reply without
                    // ecode takes the failure branch instead of throwing.
                    String ecode = jsonObject.optString("ecode");
                    if (ecode.equals("200")) {
                        showToast("设置成功");
                        // Closing on success returns to the previous screen; on failure the user
                        // stays here to retry.
                        finish();
                    } else {
                        showToast("设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //添加代扣
    private void setBuckle() {
        // Used when createTime is empty. It differs from updateBuckle only in endpoint.
        CustomProgress.show(this, "加载中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.service.example/newEconomies/AutomaticDeposit/setPerstoreRules.do").tag(this);
        builder.params(S_RequestParams.setBuckle(payMoney, deviceId, "1", null, null, industryId, prestoreTime)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("设置失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ecode = jsonObject.optString("ecode");
                    if (ecode.equals("200")) {
                        showToast("设置成功");
                        finish();
                    } else {
                        showToast("设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //删除代扣
    private void cancelBuckle() {
        CustomProgress.show(this, "加载中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.service.example/newEconomies/AutomaticDeposit/deletePerstoreRules.do").tag(this);
        // Cancelling needs only the device id, not the amount or day.
        builder.params(S_RequestParams.getBuckle(deviceId, "1")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("解约失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ecode = jsonObject.optString("ecode");
                    if (ecode.equals("200")) {
                        showToast("解约成功");
                        finish();
                    } else {
                        showToast("解约失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
