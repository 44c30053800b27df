/*
 * Runs the payment-password screen in three modes held in flag: first-time setup, checking the
 * current password, and choosing a replacement after that check. onCreate picks the starting mode
 * from a saved preference and shows or hides the prompt, the confirmation row and the forget link
 * to match. Taps on the confirm button go to onClick, which checks the input and may start one of
 * three POST requests. Their callbacks move the screen on: a good check switches to replacement
 * mode, while a good set or update finishes the activity.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuo.customview.VerificationCodeView;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife.bind in onCreate fills the annotated fields through PayPasswordActivity_ViewBinding,
 * so these fields must stay non-private and keep names and types that match that class.
 */
public class PayPasswordActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.layout_again)
    LinearLayout layoutAgain;
    @BindView(R.id.newIcv)
    VerificationCodeView newIcv;
    @BindView(R.id.icv)
    VerificationCodeView icv;
    @BindView(R.id.sure_setting)
    Button sureSetting;
    @BindView(R.id.forget_pay_password)
    TextView tv;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pay_text_again)
    TextView payTextAgain;
    // 1: verify old password, 0: set first password, -1: set new password after verification
    private int flag;
    /**
     * Digits from the first code box: the current password in check mode, or the chosen password
     * in setup mode. It keeps its value after a successful check, so resetPassword can send it as
     * the old password.
     */
    private String password;
    /**
     * Digits from the confirmation box; they must equal the first entry before a set or update
     * request is sent.
     */
    private String surePassword;
    /**
     * Replacement password. It is filled only in mode -1, from the first code box, which is
     * cleared and reused after the check.
     */
    private String newPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.pay_password));
        titleBar.leftBack(this);
        tv.setOnClickListener(this);
        sureSetting.setOnClickListener(this);
        // A stored "1" means a password was set earlier; identifyPassword stores it on success.
        // Any other value starts the screen in setup mode with the confirmation row shown and the
        // forget link hidden.
        if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")){
            payText.setText(getResources().getString(R.string.old_pay_password));
            flag = 1;
            layoutAgain.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        }else {
            payText.setText(getResources().getString(R.string.new_pay_password));
            flag = 0;
            tv.setVisibility(View.GONE);
            layoutAgain.setVisibility(View.VISIBLE);
        }
        // Once the first box holds six digits, focus moves to the confirmation box. Shorter input
        // leaves focus where it is.
        icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (icv.getInputContent().length() == 6){
                    newIcv.requestFocus();
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    /**
     * Sends the first-time password to the set endpoint. Both callbacks hide the progress dialog
     * first, so it closes on any outcome. When ecode is "200" it shows the server msg, finishes,
     * and stores "1", so the next visit opens in check mode. Other codes leave the screen
     * unchanged. A body that cannot be parsed is only printed to the log.
     */
    private void identifyPassword() {
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post()
                .url("https://www.community-app.example/newEconomies/ZWH/setPayPassword.do")
                .tag(this)
                .params(S_RequestParams.setPayPasswrod(password))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString returns an empty string when ecode is absent, so this
                            // comparison never works on null.
                            if (object.optString("ecode").equals("200")){
                                showToast(object.optString("msg"));
                                finish();
                                MyApplication.getInstance().getBaseSharePreference().saveSetPayPassword("1");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server whether the typed current password is right. On success the screen enters
     * mode -1: the first box is emptied for the new password, the prompt text changes, the forget
     * link is hidden and the confirmation row appears. On failure the box is cleared only while
     * the screen is still in mode 1, and the server msg is shown.
     */
    private void checkPassword() {
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post()
                .url("https://www.community-app.example/newEconomies/ZWH/checkPayPassword.do")
                .tag(this)
                .params(S_RequestParams.setPayPasswrod(password))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")){
                                icv.clearInputContent();
                                // From here on, onClick reads the first box as newPassword, while
                                // password still holds the checked old value.
                                flag = -1;
                                payText.setText(getResources().getString(R.string.set_pay_password));
                                tv.setVisibility(View.GONE);
                                layoutAgain.setVisibility(View.VISIBLE);
                            }else {
                                if (flag == 1) {
                                    icv.clearInputContent();
                                }
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the checked old password with the new one to the update endpoint, so checkPassword
     * must have filled password first. When ecode is "200" the activity finishes and a fixed
     * success text is shown. Otherwise the server msg is shown and the screen stays in mode -1 for
     * another try.
     */
    private void resetPassword() {
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post()
                .url("https://www.community-app.example/newEconomies/ZWH/updatePayPassword.do")
                .tag(this)
                .params(S_RequestParams.resetPayPasswrod(password,newPassword))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")){
                                finish();
                                showToast(getResources().getString(R.string.pay_password_success));
                            }else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles the confirm button according to the mode. In mode 1 the first box goes straight to
     * checkPassword with no empty check. Modes -1 and 0 both need two non-empty, equal entries
     * before any request. An empty-check failure returns early and leaves both boxes as they are.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back:
                finish();
                break;
            case R.id.sure_setting:
                hideKeyboard();
                if (flag == 1){
                    password = icv.getInputContent();
                    checkPassword();
                }else if (flag == -1){
                    newPassword = icv.getInputContent();
                    surePassword = newIcv.getInputContent();
                    if (TextUtils.isEmpty(newPassword)){
                        showToast(getResources().getString(R.string.set_new_paypassword));
                        return;
                    }
                    if (TextUtils.isEmpty(surePassword)){
                        showToast(getResources().getString(R.string.again_new_paypassword));
                        return;
                    }
                    // Example: "123456" and "123465" differ, so no request is sent, a mismatch
                    // message appears and both boxes are cleared for a new try.
                    if (TextUtils.equals(newPassword,surePassword)){
                        resetPassword();
                    }else {
                        showToast(getResources().getString(R.string.password_no_pair));
                        icv.clearInputContent();
                        newIcv.clearInputContent();
                    }
                }else {
                    password = icv.getInputContent();
                    surePassword = newIcv.getInputContent();
                    if (TextUtils.isEmpty(password)){
                        showToast(getResources().getString(R.string.input_paypassword));
                        return;
                    }
                    if (TextUtils.isEmpty(surePassword)){
                        showToast(getResources().getString(R.string.input_paypassword_again));
                        return;
                    }
                    // In setup mode, matching entries go to identifyPassword. A mismatch clears
                    // both boxes, as in mode -1.
                    if (TextUtils.equals(password,surePassword)){
                        identifyPassword();
                    }else {
                        showToast(getResources().getString(R.string.password_no_pair));
                        icv.clearInputContent();
                        newIcv.clearInputContent();
                    }
                }
                break;
        }
    }
}
