/*
 * Shows one device's automatic top-up rule and lets the user create, change or cancel it. onCreate
 * reads the rule from the launching Intent into String fields, fills the bound views and calls
 * setRemindString. setRemindString picks the button and title-bar state from createTime and
 * preUserId and renders the threshold/amount sentence. A dialog built once in initDialog steps
 * through the fixed nums and moneys arrays by index, and its confirm button writes the chosen
 * values back into leastMoney and payMoney. The set button then posts those fields to a create or
 * update endpoint depending on createTime, the title-bar action posts a cancel, and a successful
 * reply to any of the three closes the screen.
 */
package com.brataro.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代扣设置界面
 */
public class DeviceBuckleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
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
    @BindView(R.id.buckle_text)
    TextView buckleText;
    @BindView(R.id.set_buckle)
    Button setBuckle;
    @BindView(R.id.money_set_layout)
    LinearLayout setLayout;

    private MyDialog dialog;
    private ImageView numAdd;
    private ImageView numReduce;
    private ImageView moneyAdd;
    private ImageView moneyReduce;
    private TextView num;
    private TextView autoMoney;
    private Button sureButton;
    private TextView remind;

    /**
     * Threshold choices for the dialog. numberUnClick disables the arrows at 20 and 100, the first
     * and last entries, which is what keeps numPosition inside this array.
     */
    private String[] nums = new String[]{"20", "30", "50", "100"};
    /**
     * Top-up amount choices. moneyUnClick disables the arrows at 20 and 500, the first and last
     * entries, so moneyPosition stays in range.
     */
    private String[] moneys = new String[]{"20", "30", "50", "80", "100", "200", "300", "500"};

    /**
     * Current indexes into nums and moneys. They are resynced from leastMoney and payMoney before
     * each dialog opening and then moved by the arrow listeners.
     */
    private int numPosition;
    private int moneyPosition;

    /**
     * Filled from Intent extras. leastMoney and payMoney are later overwritten by the dialog and
     * are the values sent in the set and update requests.
     */
    private String deviceId;
    private String payType;
    private String address;
    private String company;
    private String companyId;
    private String leastMoney;
    private String payMoney;
    private String createTime;
    private String industryId;
    private String preUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_buckle;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is used. getIntentData must run before
        // setRemindString and the setText calls, which read its fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("设置预存");
        titleBar.leftBack(this);
        getIntentData();
        initDialog(this);
        setLayout.setOnClickListener(this);
        setBuckle.setOnClickListener(this);
        payUnits.setText(company);
        userNumber.setText(deviceId);
        userType.setText(payType);
        userAddress.setText(address);
        setRemindString();
        userBuckle.setText("账户余额");
    }

    /**
     * A non-empty createTime means a rule already exists. If preUserId equals the stored user id,
     * the cancel action and the set button appear. If another user made the rule, the set button
     * is hidden. With no rule, the set button shows and the date reads "暂未开通".
     */
    private void setRemindString() {
        if (!TextUtils.isEmpty(createTime)) {
            userDate.setText(createTime);
            if (TextUtils.equals(preUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                titleBar.setRightText("解约代扣");
                setBuckle.setVisibility(View.VISIBLE);
                titleBar.setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showCustomDialog(DeviceBuckleActivity.this, "确定要解约代扣吗？",
                                "确定", "取消", new DialogUtil.MyCustomDialogListener() {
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
                setBuckle.setVisibility(View.GONE);
            }
        } else {
            setBuckle.setVisibility(View.VISIBLE);
            userDate.setText("暂未开通");
        }
        // Defaults keep the sentence complete and give the dialog parseable numbers when the
        // Intent carried no values.
        if (TextUtils.isEmpty(payMoney)) {
            payMoney = "50";
        }
        if (TextUtils.isEmpty(leastMoney)) {
            leastMoney = "0";
        }
        String text = "可用余额不足" + leastMoney + "元时自动充值" + payMoney + "元";
        SpannableString str = new SpannableString(text);
        // "可用余额不足" is six characters, so both spans colour just the digits. For threshold 20 and
        // amount 50 the text is "可用余额不足20元时自动充值50元": the first span covers 6..8 ("20") and the
        // second covers 14..16 ("50").
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.background_main)), 6,
                text.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.background_main)), text.indexOf("自动充值") + 4,
                text.lastIndexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        buckleText.setText(str);
    }

    private void getIntentData() {
        // Missing extras come back as null. createTime, leastMoney and payMoney are checked with
        // TextUtils before use.
        Intent intent = getIntent();
        industryId = intent.getStringExtra("industryId");
        deviceId = intent.getStringExtra("deviceId");
        address = intent.getStringExtra("address");
        company = intent.getStringExtra("company");
        companyId = intent.getStringExtra("companyId");
        payType = intent.getStringExtra("payType");
        createTime = intent.getStringExtra("createTime");
        leastMoney = intent.getStringExtra("leastMoney");
        payMoney = intent.getStringExtra("money");
        preUserId = intent.getStringExtra("preUserId");
    }

    public void initDialog(Context mcontext) {
        // The dialog is built once. Its inner views are kept in fields so onClick can refill them
        // before every show.
        dialog = new MyDialog(mcontext, R.style.Translucent_NoTitle);
        View outerView = LayoutInflater.from(mcontext).inflate(R.layout.custom_buckle_dialog_layout, null);
        // A tap on the backdrop closes the dialog. Child views with their own listeners consume
        // their own taps.
        outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        numAdd = outerView.findViewById(R.id.num_add);
        numReduce = outerView.findViewById(R.id.num_reduce);
        moneyAdd = outerView.findViewById(R.id.money_add);
        moneyReduce = outerView.findViewById(R.id.money_reduce);
        num = outerView.findViewById(R.id.dialog_edit_number);
        autoMoney = outerView.findViewById(R.id.dialog_edit_money);
        remind = outerView.findViewById(R.id.dialog_remind);
        sureButton = outerView.findViewById(R.id.sure_set);

        numAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each arrow moves the index, shows the new entry, refreshes both arrows' state
                // and re-checks the reminder. The index never leaves the array because the arrow
                // is disabled at either end.
                numPosition++;
                num.setText(nums[numPosition]);
                numberUnClick(num.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        numReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numPosition--;
                num.setText(nums[numPosition]);
                numberUnClick(num.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        moneyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyPosition++;
                autoMoney.setText(moneys[moneyPosition]);
                moneyUnClick(autoMoney.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        moneyReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyPosition--;
                autoMoney.setText(moneys[moneyPosition]);
                moneyUnClick(autoMoney.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only updates the local fields and the summary sentence. Nothing is sent
                // until the set button is pressed.
                leastMoney = num.getText().toString();
                payMoney = autoMoney.getText().toString();
                setRemindString();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The inflated layout fills the dialog window in both directions.
        dialog.getWindow().addContentView(outerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Enables only the arrows that can still move, and mirrors enabled into selected for the
     * drawable state. For "20" only add works, for "100" only reduce works, and for "50" both
     * work.
     */
    private void numberUnClick(String number) {
        if (Integer.parseInt(number) <= 20) {
            numAdd.setSelected(true);
            numAdd.setEnabled(true);
            numReduce.setSelected(false);
            numReduce.setEnabled(false);
        } else if (Integer.parseInt(number) >= 100) {
            numAdd.setSelected(false);
            numAdd.setEnabled(false);
            numReduce.setSelected(true);
            numReduce.setEnabled(true);
        } else {
            numAdd.setSelected(true);
            numAdd.setEnabled(true);
            numReduce.setSelected(true);
            numReduce.setEnabled(true);
        }
    }

    /**
     * Same rule as numberUnClick, with bounds 20 and 500. For "500" only reduce works, and for
     * "80" both work.
     */
    private void moneyUnClick(String money) {
        if (Integer.parseInt(money) <= 20) {
            moneyAdd.setSelected(true);
            moneyAdd.setEnabled(true);
            moneyReduce.setSelected(false);
            moneyReduce.setEnabled(false);
        } else if (Integer.parseInt(money) >= 500) {
            moneyAdd.setSelected(false);
            moneyAdd.setEnabled(false);
            moneyReduce.setSelected(true);
            moneyReduce.setEnabled(true);
        } else {
            moneyAdd.setSelected(true);
            moneyAdd.setEnabled(true);
            moneyReduce.setSelected(true);
            moneyReduce.setEnabled(true);
        }
    }

    /**
     * Shows the reminder when the threshold is at least the top-up amount. For example, threshold
     * 50 with amount 30 shows it, and 30 with 50 hides it.
     */
    private void isShowReminder(String number, String money) {
        if (Integer.parseInt(number) >= Integer.parseInt(money)) {
            remind.setVisibility(View.VISIBLE);
        } else {
            remind.setVisibility(View.GONE);
        }
    }

    /**
     * Scans for the entry equal to leastMoney. When nothing matches (for example, the default
     * "0"), numPosition keeps its previous value.
     */
    private void getNumPosition() {
        for (int i = 0; i < nums.length; i++) {
            if (Integer.parseInt(leastMoney) == Integer.parseInt(nums[i])) {
                numPosition = i;
            }
        }

    }

    /**
     * Same scan for payMoney over moneys. An unmatched amount leaves moneyPosition unchanged.
     */
    private void getMoneyPosition() {
        for (int i = 0; i < moneys.length; i++) {
            if (Integer.parseInt(payMoney) == Integer.parseInt(moneys[i])) {
                moneyPosition = i;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_set_layout:
                // The editor opens when no rule exists or when the current user made it. Each
                // opening resyncs indexes, texts, arrows and reminder from the fields before show.
                if (!TextUtils.isEmpty(createTime)) {
                    if (TextUtils.equals(preUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                        getNumPosition();
                        getMoneyPosition();
                        num.setText(leastMoney);
                        autoMoney.setText(payMoney);
                        numberUnClick(leastMoney);
                        moneyUnClick(payMoney);
                        isShowReminder(num.getText().toString(), autoMoney.getText().toString());
                        dialog.show();
                    } else {
                        // Another user's rule cannot be edited from here, so only a notice is
                        // shown.
                        showToast(getResources().getString(R.string.haven_set_pre));
                    }
                } else {
                    getNumPosition();
                    getMoneyPosition();
                    num.setText(leastMoney);
                    autoMoney.setText(payMoney);
                    numberUnClick(leastMoney);
                    moneyUnClick(payMoney);
                    isShowReminder(num.getText().toString(), autoMoney.getText().toString());
                    dialog.show();
                }
                break;
            case R.id.set_buckle:
                // createTime decides between updating the existing rule and creating a new one.
                if (!TextUtils.isEmpty(createTime)) {
                    updateBuckle();
                } else {
                    setBuckle();
                }
                break;
        }
    }

    /**
     * Sends the edited rule. Only ecode "200" closes the screen. A network error hides the
     * progress and shows a failure toast, and unparsable JSON is only logged.
     */
    private void updateBuckle() {
        // The progress is shown before the request, and each callback hides it only if it is still
        // showing.
        CustomProgress.show(this, "加载中...", true, null);
        // The parameters read leastMoney and payMoney at call time, so the values last confirmed
        // in the dialog are the ones saved.
        OkHttpUtils.post()
                .url("https://www.service-host.example/newEconomies/AutomaticDeposit/updatePerstoreRules.do")
                .tag(this)
                .params(S_RequestParams.setBuckle(null,deviceId, "0", leastMoney, payMoney, industryId, null))
                .build()
                .execute(new StringCallback() {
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

    /**
     * Creates a rule when none exists. It uses the same parameters and reply handling as
     * updateBuckle against the create endpoint, and only an ecode of "200" closes the screen.
     */
    private void setBuckle() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://www.service-host.example/newEconomies/AutomaticDeposit/setPerstoreRules.do")
                .tag(this)
                .params(S_RequestParams.setBuckle(null,deviceId, "0", leastMoney, payMoney, industryId, null))
                .build()
                .execute(new StringCallback() {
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
                            // optString returns an empty string for a missing key, which takes the
                            // failure branch.
                            String ecode = jsonObject.optString("ecode");
                            if (ecode.equals("200")) {
                                showToast("设置成功");
                                finish();
                            } else {
                                showToast("设置失败");
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged. The progress was already hidden
                            // and the screen stays open.
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Reached only after the confirmation dialog from the title-bar action. It sends just deviceId
     * and "0", and an ecode of "200" toasts success and closes the screen.
     */
    private void cancelBuckle() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://www.service-host.example/newEconomies/AutomaticDeposit/deletePerstoreRules.do")
                .tag(this)
                .params(S_RequestParams.getBuckle(deviceId, "0"))
                .build()
                .execute(new StringCallback() {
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
                            // Any other ecode, including a missing one, shows the cancel-failed
                            // toast and keeps the screen open.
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
