/*
 * Pays another account whose details come from a scanned payload passed in the jsonString extra.
 * initView parses that payload, then getData looks up the payee by phone, fills in the avatar,
 * name and phone, and locks the amount when the payload carries a non-zero one. The next-step
 * button rejects self-payment and an empty amount, checks the stored authentication and
 * pay-password flags, then asks for the password. checkPassword verifies it with the server, and
 * only on success calls goPay, which sends the payee id and amount. Any reply containing "html" is
 * treated as an expired login.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.QrCodeBean;
import com.brataro.community.bean.TransferBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.MyTextWatcher;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.image_account)
    ImageView imageAccount;
    @BindView(R.id.money_account)
    TextView moneyAccount;
    @BindView(R.id.phone_account)
    TextView phoneAccount;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.next_step)
    Button nextStep;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private VaryViewHelper helper;
    /**
     * Payee phone from the scanned payload, used for the lookup and compared with the stored user
     * phone to stop self-payment.
     */
    private String userPhone;
    /**
     * Payee id from the lookup reply; it is set only after getData succeeds, and goPay sends it.
     */
    private String getMoneyUserId;
    private String jsonString;
    /**
     * Parsed scan payload; its money value decides whether the amount field is locked.
     */
    private QrCodeBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field below is touched.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("收付钱");
        // initData must run first, because initView starts getData, which uses the helper created
        // in initData.
        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                // When the logged-in user's stored phone equals the payee's phone, only a toast is
                // shown and nothing is sent.
                if (MyApplication.getInstance().getBaseSharePreference().readUserPhone().equals(userPhone)) {
                    showToast("自己付给自己？");
                    return;
                }
                if (!TextUtils.isEmpty(moneyEdit.getText().toString())) {
                    // Only an authentication flag of "0" goes on to payment; any other value
                    // offers the screen for entering name and ID details instead.
                    if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
                        // A pay-password flag of "1" opens the password dialog; any other value
                        // offers the screen for setting a pay password.
                        if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {
                            DialogUtil.showPayDialog(this, "付钱", new DialogUtil.PayDialogListener() {
                                @Override
                                public void ok(String password) {
                                    checkPassword(password);
                                }
                            });
                        } else {
                            DialogUtil.showCustomDialog(MoneyPayActivity.this, "请前往个人中心设置支付密码", "确定", null
                                    , new DialogUtil.MyCustomDialogListener() {
                                        @Override
                                        public void ok() {
                                            startActivity(PayPasswordActivity.class);
                                        }

                                        @Override
                                        public void no() {

                                        }
                                    });
                        }
                    } else {
                        DialogUtil.showCustomDialog(MoneyPayActivity.this, "请前往设置填写真实姓名以及身份证信息", "确定", null
                                , new DialogUtil.MyCustomDialogListener() {
                                    @Override
                                    public void ok() {
                                        startActivity(AddPersonalIdActivity.class);
                                    }

                                    @Override
                                    public void no() {

                                    }
                                });
                    }
                } else {
                    showToast("请填写金额");
                }
                break;
        }
    }

    // 数据初始化
    protected void initData() {
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        nextStep.setOnClickListener(this);
        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
    }

    // UI处理
    protected void initView() {
        // If parsing the payload yields null, only a toast is shown, no payee lookup starts, and
        // the helper keeps whatever view it had.
        jsonString = getIntent().getStringExtra("jsonString");
        bean = FastJsonUtils.parseObject(jsonString, QrCodeBean.class);
        if (bean != null) {
            userPhone = bean.getTel();
            getData();
        } else {
            showToast("扫码有问题");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard is closed each time the activity pauses.
        hideKeyboard();
    }

    // 确认付款
    private void goPay() {
        // Sends the payee id and the amount text exactly as typed. It runs only from
        // checkPassword's success branch, and it closes the progress dialog that checkPassword
        // opened.
        OkHttpUtils.post()
                .url("https://community.example/newEconomies/ZWH/zwhPay.do")
                .tag(this)
                .params(S_RequestParams.QrCodePay(getMoneyUserId, moneyEdit.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // After a network error the payment result is unknown, so the message asks
                        // the user to check the account details before trying again.
                        showToast("网络异常,付款结果未知,请先查看账户明细再操作");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // A reply containing "html" is taken to mean the login has expired. The
                        // flags clear the task and start LoginActivity fresh, and this screen
                        // finishes.
                        if (response.contains("html")) {
                            Intent intent = new Intent(MoneyPayActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            showToast("登录超时,请重新登录");
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                // An ecode of "200" is success: the result screen gets payType "4"
                                // and the amount text, and this screen finishes so Back does not
                                // return to it.
                                if (TextUtils.equals("200", object.optString("ecode"))) {
                                    Intent intent = new Intent(MoneyPayActivity.this, PayResultActivity.class);
                                    intent.putExtra("payType", "4");
                                    intent.putExtra("textMoney", moneyEdit.getText().toString());
                                    intent.putExtra("title", "付款成功");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showToast(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unreadable reply to a payment request is reported like a
                                // network error, since the payment may still have gone through.
                                showToast("网络异常,付款结果未知,请先查看账户明细再操作");
                            }
                        }
                    }
                });
    }

    private void checkPassword(String password) {
        // The progress dialog stays up across this request and goPay; every branch here that does
        // not go on to goPay hides it.
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://community.example/newEconomies/ZWH/checkPayPassword.do")
                .tag(this)
                .params(S_RequestParams.setPayPasswrod(password))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only an ecode of "200" continues, and the dialog is left open for
                            // goPay. A missing ecode reads as an empty string and fails the check.
                            if (object.optString("ecode").equals("200")) {
                                goPay();
                            } else {
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                                showToast(object.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            showToast("数据异常,请稍后重试");
                        }
                    }
                });
    }

    private void getData() {
        // The loading view covers the form until the payee lookup answers.
        helper.showLoadingView();
        OkHttpUtils.post()
                .url("https://community.example/newEconomies/fundAccount/getPayeeMessage.do")
                .tag(this)
                .params(S_RequestParams.TransferMoney(userPhone))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error views in this lookup get no retry listener.
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=======data======", response);
                        if (response.contains("html")) {
                            Intent intent = new Intent(MoneyPayActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            showToast("登录超时,请重新登录");
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (TextUtils.equals("200", object.optString("ecode"))){
                                    helper.showDataView();
                                    // The bean here is still the scanned QrCodeBean field. A
                                    // non-zero amount such as "25" is filled in and locked, while
                                    // "0" leaves the field empty and editable.
                                    if (!bean.getMoney().equals("0")) {
                                        moneyEdit.setEnabled(false);
                                        moneyEdit.setText(bean.getMoney());
                                    } else {
                                        moneyEdit.setEnabled(true);
                                        moneyEdit.setText("");
                                    }

                                    // This local TransferBean hides the QrCodeBean field for the
                                    // rest of the block; the amount check above used the field.
                                    TransferBean bean = FastJsonUtils.parseObject(object.optString("data"), TransferBean.class);
                                    if (bean != null) {
                                        JSONObject jsonObject = object.optJSONObject("mess");
                                        // The avatar URL comes from the separate mess object; when
                                        // that object is absent, Glide is given an empty string.
                                        Glide.with(MoneyPayActivity.this).load(jsonObject != null ? jsonObject.optString("headPic") : "").dontAnimate().into(imageAccount);
                                        // goPay sends the payee id only after this line has run,
                                        // since it is assigned nowhere else.
                                        getMoneyUserId = bean.getSysUserId();
                                        moneyAccount.setText(bean.getCustName());
                                        phoneAccount.setText(bean.getMobilePhone());
                                    } else {
                                        helper.showEmptyView(null);
                                    }
                                } else {
                                    // A reply whose ecode is not "200" shows the empty view rather
                                    // than the error view.
                                    helper.showEmptyView(null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                helper.showErrorView(null);
                            }

                        }

                    }
                });
    }
}
