/*
 * Confirms a transfer to the payee chosen on the previous screen and carries it out. The payee's
 * name, phone, picture and id arrive as intent extras. Pressing Next checks that an amount was
 * entered, that the account is verified and that a pay password exists, and then asks for that
 * password. checkPassword sends the password to the server and, on success, calls goPay, which
 * sends the payee id and amount and opens PayResultActivity when that succeeds. One progress
 * dialog spans both requests, and closing the screen always posts a refresh event.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.MyTextWatcher;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

// 转账确认
public class TransferSureActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.phone_account)
    TextView phoneAccount;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.next_step)
    Button nextStep;
    @BindView(R.id.image_account)
    ImageView imageAccount;
    @BindView(R.id.money_account)
    TextView moneyAccount;
    /**
     * These are filled from the extras in onCreate, and userId is what goPay sends as the payee.
     */
    private String phone;
    private String name;
    private String headPic;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_sure;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
        titleBar.leftBack(this);
        titleBar.setTitle("转账");
        // The activity must be started with extras carrying userId, phone, name and headPic, as
        // TransferActivity does. Without any extras bundle the getString calls below throw.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");
        phone = bundle.getString("phone");
        name = bundle.getString("name");
        headPic = bundle.getString("headPic");

        // Glide loads the payee picture straight into the image view, and dontAnimate turns off
        // the transition.
        Glide.with(this).load(headPic).dontAnimate().into(imageAccount);
        moneyAccount.setText(name);
        phoneAccount.setText(phone);
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(moneyEdit.getText().toString())) {
                    // The stored flags are compared as strings: authentication "0" means verified
                    // and pay-password "1" means one is set, per the inline notes. Any other value
                    // offers the matching setup screen instead.
                    if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {//0已实名
                        if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {//1已设置支付密码
                            // The dialog hands the typed password back through ok, which starts
                            // the chain of two requests.
                            DialogUtil.showPayDialog(TransferSureActivity.this, moneyEdit.getText().toString(), new DialogUtil.PayDialogListener() {
                                @Override
                                public void ok(String password) {
                                    checkPassword(password);
                                }
                            });
                        } else {
                            DialogUtil.showCustomDialog(TransferSureActivity.this, "请前往个人中心设置支付密码", "确定", null, new DialogUtil.MyCustomDialogListener() {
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
                        DialogUtil.showCustomDialog(TransferSureActivity.this, "请前往设置填写真实姓名以及身份证信息", "确定", null, new DialogUtil.MyCustomDialogListener() {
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
            }
        });
    }

    private void goPay() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.api.example/newEconomies/ZWH/zwhPay.do");
        builder.tag(this);
        // The amount is read from the field when the request is built, so it is whatever the field
        // holds at the moment the password check succeeds.
        builder.params(S_RequestParams.QrCodePay(userId, moneyEdit.getText().toString()));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                // The request may already have reached the server, so the message asks the user to
                // check the account details before retrying rather than reporting a failure.
                showToast("网络异常,转账结果未知,请先查看账户明细再操作");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On "200" the result screen gets the amount and title, and this screen
                    // finishes, which in turn posts the refresh event in onDestroy.
                    if (TextUtils.equals("200", jsonObject.optString("ecode"))) {
                        Intent intent = new Intent(TransferSureActivity.this, PayResultActivity.class);
                        intent.putExtra("payType", "0");
                        intent.putExtra("textMoney", moneyEdit.getText().toString());
                        intent.putExtra("title", "转账成功");
                        startActivity(intent);
                        finish();
                    } else {
                        // getString throws when msg is absent, which lands in the catch below and
                        // shows the unknown-result message.
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("网络异常,转账结果未知,请先查看账户明细再操作");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every destroy, whether or not a transfer was made, so
        // subscribers refresh each time this screen closes.
        EventBus.getDefault().post(new RefreshEvent("pay"));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void checkPassword(String s) {
        // Opened here and left showing when the password is accepted, so goPay's callbacks are the
        // ones that hide it in that case.
        CustomProgress.show(this, "加载中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.api.example/newEconomies/ZWH/checkPayPassword.do");
        builder.tag(this);
        builder.params(S_RequestParams.setPayPasswrod(s));
        builder.build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    // Only "200" counts as a correct password. Anything else hides the dialog and
                    // asks the user to re-enter.
                    if (jsonObject.optString("ecode").equals("200")) {
                        goPay();
                    } else {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("密码错误,请重新输入");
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
}
