/*
 * Resets a forgotten password in two server calls: the user first requests a verification code for
 * a phone number, then submits the number, the code and a new password. onClick checks the form
 * and sends the code button to sendValidate and the submit button to goFindPassword; both post
 * with OkHttpUtils, show a CustomProgress dialog and hide it in their callbacks. A successful code
 * request starts the MyCount countdown through timer, which makes the code button clickable again
 * only when it ends, and onDestroy cancels it. The "type" value read in onCreate is sent with both
 * requests.
 */
package com.brataro.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_find_password_editText_username)
    EditText et_username;
    @BindView(R.id.activity_find_password_img_delete)
    ImageView img_delete;
    @BindView(R.id.activity_find_password_editText_validate)
    EditText et_validate;
    @BindView(R.id.activity_find_password_button_getValidate)
    Button bt_validate;
    @BindView(R.id.activity_find_password_editText_password)
    EditText et_password;
    @BindView(R.id.activity_find_password_button_commit)
    Button bt_commit;
    /**
     * Hides the soft keyboard in onClick and onTouchEvent; it is set in onCreate, so those
     * handlers rely on onCreate having run first.
     */
    private InputMethodManager imm;
    /**
     * onCreate replaces this with the intent's "type" extra, so the initial value holds only until
     * then; whatever it holds goes to both S_RequestParams builders.
     */
    private String type = "2";
    /**
     * Kept so onDestroy can cancel the countdown; it stays null until the first code request whose
     * reply has ecode "200".
     */
    private MyCount mc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before titleBar and the other annotated fields are used below,
        // because they stay null until then.
        ButterKnife.bind(this);
        titleBar.setTitle("找回密码");
        titleBar.leftBack(this);
        type = getIntent().getStringExtra("type");
        // The stored phone number is filled in before the TextWatcher is added, so this first text
        // does not update the delete icon or the button colour.
        et_username.setText(MyApplication.getInstance().getBaseSharePreference().readUserPhone());
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Three states: text Validation.isPhoneNum accepts gives the code button the main
                // colour and shows the delete icon; other non-empty text greys the button but
                // keeps the icon; empty text hides the icon and greys the button.
                if (Validation.isPhoneNum(et_username.getText().toString())) {
                    bt_validate.setTextColor(getResources().getColor(R.color.background_main));
                    img_delete.setVisibility(View.VISIBLE);
                } else if (!"".equals(et_username.getText().toString())) {
                    bt_validate.setTextColor(getResources().getColor(R.color.text_gray));
                    img_delete.setVisibility(View.VISIBLE);
                } else {
                    img_delete.setVisibility(View.GONE);
                    bt_validate.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.activity_find_password_img_delete,
            R.id.activity_find_password_button_getValidate,
            R.id.activity_find_password_button_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_find_password_img_delete:
                // Clearing the text also fires the TextWatcher's empty-text branch, which sets the
                // same icon and colour as the two lines below.
                et_username.setText("");
                img_delete.setVisibility(View.GONE);
                bt_validate.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case R.id.activity_find_password_button_getValidate:
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The checks run in order and stop at the first failure, which shows a toast and
                // passes the phone field to TextViewAnimator.setPasswordError.
                if ("".equals(et_username.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(et_username);
                } else if (!Validation.isPhoneNum(et_username.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(et_username);
                } else {
                    bt_commit.setSelected(true);
                    sendValidate();
                }
                break;
            case R.id.activity_find_password_button_commit:
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The same phone checks as the code button come first, then the code and then the
                // password; only the first failing field gets a toast and goes to
                // TextViewAnimator.setPasswordError, and goFindPassword runs only when all six
                // checks pass.
                if ("".equals(et_username.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(et_username);
                } else if (!Validation.isPhoneNum(et_username.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(et_username);
                } else if ("".equals(et_validate.getText().toString())) {
                    showToast("请输入验证码！");
                    TextViewAnimator.setPasswordError(et_validate);
                } else if (!Validation.isCaptcha(et_validate.getText().toString())) {
                    showToast("验证码格式不正确！");
                    TextViewAnimator.setPasswordError(et_validate);
                } else if ("".equals(et_password.getText().toString())) {
                    showToast("请输入密码！");
                    TextViewAnimator.setPasswordError(et_password);
                } else if (!Validation.isPassword(et_password.getText().toString())) {
                    showToast("密码格式不正确！");
                    TextViewAnimator.setPasswordError(et_password);
                } else {
                    goFindPassword();
                }
                break;
        }
    }

    private void sendValidate() {
        // The button is made clickable again on a network error, on a non-200 ecode, on a reply
        // that cannot be parsed, or when the countdown finishes.
        bt_validate.setClickable(false);
        // Both callbacks hide this dialog only if CustomProgress reports it as still showing.
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils
                .post()
                .url("https://www.community-app.example/newEconomies/phoneCode/getPhoneCode.do")
                .tag(this)
                .params(S_RequestParams.findMessageCode(et_username.getText().toString(), type))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        bt_validate.setClickable(true);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject obj = new JSONObject(s);
                            // getString turns a numeric 200 into "200" as well, so either form
                            // starts the countdown; a reply without ecode throws and lands in the
                            // catch below.
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                timer();
                                showToast("验证码已发送!");
                            } else {
                                showToast(obj.getString("msg"));
                                et_username.setEnabled(true);
                                bt_validate.setClickable(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取验证码失败,请重试");
                            bt_validate.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Drives the code button's label: each tick shows the whole seconds left, and the finish
     * restores the button so another code can be requested.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            bt_validate.setTextColor(getResources().getColor(R.color.background_main));
            bt_validate.setSelected(false);
            bt_validate.setText("重发验证码");
            bt_validate.setClickable(true);
            et_username.setEnabled(true);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, so 59,400 ms remaining shows "59s".
            bt_validate.setText(l / 1000 + "s");
            bt_validate.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }

    private void timer() {
        // 60,000 ms in total with a tick every 1,000 ms, so the label counts down over one minute
        // before onFinish.
        mc = new FindPasswordActivity.MyCount(
                1000 * 60, 1000);
        bt_commit.setSelected(true);
        mc.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls, which would otherwise keep changing
        // the buttons after the activity is destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    private void goFindPassword() {
        // Phone number, code, new password and type are all sent in one request.
        CustomProgress.show(this, "找回中...", true, null);
        OkHttpUtils
                .post()
                .url("https://www.community-app.example/newEconomies/Login/resetLoginPassword.do")
                .tag(this)
                .params(S_RequestParams.FindPassword(
                        et_username.getText().toString(),
                        et_validate.getText().toString(),
                        et_password.getText().toString(), type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // A body containing "html" is taken as an expired login rather than JSON:
                        // LoginActivity is started in a cleared task and this screen finishes.
                        if (s.contains("html")) {
                            Intent intent = new Intent(FindPasswordActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the task
                            // before LoginActivity starts, so Back cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            showToast("登录超时,请重新登录");
                        } else {
                            try {
                                JSONObject obj = new JSONObject(s);
                                // On success the activity just finishes and returns to the screen
                                // that started it; on failure the form keeps its input so the user
                                // can retry.
                                if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                    showToast("密码已重置,请重新登录!");
                                    finish();
                                } else {
                                    showToast(obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON, or that lacks ecode or msg,
                                // shows the same text as a network failure.
                                showToast(getResources().getString(R.string.net_request_time_out));
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press while a focused view has a window token hides the keyboard and consumes the
        // event; any other touch returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        }
        return false;
    }
}
