/*
 * Registration screen that collects a username, phone number, SMS code and password, and checks
 * each field locally before any request is made. Requesting a code posts the phone, the username
 * and the screen's type, then locks the code button behind a 60-second countdown. Registering runs
 * a verification request first, and only when it returns ecode "200" does it post the
 * registration. On success, the returned user and the form values are written to the application's
 * shared preferences and MainActivity opens as a fresh task. The bound views, the type string and
 * the countdown timer are shared by the click handler, the network callbacks and the timer.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.MainActivity;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.LoginBean;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.EditTextUtils;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.KeyBoardUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.SystemUtil;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_register_editText_password)
    EditText et_password;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.right_now_login)
    LinearLayout rightNowLogin;
    @BindView(R.id.activity_register_editText_phone)
    EditText phone;
    @BindView(R.id.activity_register_editText_username)
    EditText et_username;
    @BindView(R.id.activity_register_imageView_agree)
    ImageView iv_agree;
    @BindView(R.id.activity_register_img_delete)
    ImageView img_delete;
    @BindView(R.id.activity_register_user_delete)
    ImageView deleteName;
    @BindView(R.id.activity_register_editText_validate)
    EditText et_validate;
    @BindView(R.id.activity_register_button_getValidate)
    Button bt_validate;
    /**
     * onCreate replaces this default with the launching intent's "type" extra, and the result is
     * sent with both the code request and the registration request.
     */
    private String type = "2";
    /**
     * Stays null until a code request succeeds; it is kept in a field so onDestroy can cancel a
     * countdown that is still running.
     */
    private MyCount mc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is used, including the watchers attached
        // below.
        ButterKnife.bind(this);
        titleBar.setTitle("注册");
        titleBar.leftBack(this);
        type = getIntent().getStringExtra("type");
        EditTextUtils.setEditTextInhibitInputSpeChat(et_username);
        // The agreement box starts ticked, so registration passes the agreement check unless the
        // user taps to untick it.
        iv_agree.setSelected(true);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's look and the clear icon change here, not its clickability. A
                // valid number gives the active style, a non-empty invalid number gives the gray
                // style with the clear icon, and an empty field gives the gray style without it.
                if (Validation.isPhoneNum(phone.getText().toString())) {

                    bt_validate.setBackgroundResource(R.drawable.shape_button);
                    bt_validate.setTextColor(UIUtils.getColor(R.color.background_main));
                    img_delete.setVisibility(View.VISIBLE);

                } else {
                    if (!TextUtils.isEmpty(phone.getText().toString())) {
                        bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                        img_delete.setVisibility(View.VISIBLE);
                        bt_validate.setBackgroundResource(R.drawable.shape_button_gary);
                    } else {
                        img_delete.setVisibility(View.GONE);
                        bt_validate.setBackgroundResource(R.drawable.shape_button_gary);
                        bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                    }

                }

            }
        });

        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the username clear icon only while the field has text.
                if (!TextUtils.isEmpty(et_username.getText().toString())) {
                    deleteName.setVisibility(View.VISIBLE);
                } else {
                    deleteName.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * All seven listed view ids arrive here, and the switch dispatches on the id of the view that
     * was tapped.
     */
    @OnClick({R.id.activity_register_user_delete, R.id.activity_register_img_delete, R.id.activity_register_button_getValidate,
            R.id.activity_register_textView_agreement, R.id.activity_register_imageView_agree, R.id.activity_register_button_register,
            R.id.activity_register_textView_goLogin})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_register_user_delete:
                et_username.setText("");
                deleteName.setVisibility(View.GONE);
                break;
            case R.id.activity_register_img_delete:
                // setText("") also fires the phone watcher's afterTextChanged, which grays the
                // button's background and text and hides the clear icon as well.
                phone.setText("");
                img_delete.setVisibility(View.GONE);
                bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));

                break;
            // Checks run in order: empty phone, phone format, then empty username. The username is
            // required here because the code request sends it along with the phone.
            case R.id.activity_register_button_getValidate:
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                } else if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                } else if (TextUtils.isEmpty(et_username.getText().toString())) {
                    showToast("请输入用户名！");
                    TextViewAnimator.setPasswordError(et_username);
                    return;
                }
                sendValidate();
                break;

            // Flips the selected state that the register branch reads as agreement acceptance.
            case R.id.activity_register_imageView_agree:
                if (iv_agree.isSelected()) {
                    iv_agree.setSelected(false);
                } else {
                    iv_agree.setSelected(true);
                }
                break;
            case R.id.activity_register_textView_agreement:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", "服务协议及隐私条款");
                intent.putExtra("url","https://api.community.example/newEconomiesapi.php?m=h5&mid=8&id=1&f=userAgreement");
                startActivity(intent);
                break;
            // The first failing check shows a toast, shakes its field (except the agreement check)
            // and returns. The order is username, phone empty, phone format, code empty, code
            // format, password empty, password format, then agreement. Passing all of them starts
            // the verification request, not registration directly.
            case R.id.activity_register_button_register:
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(et_username.getText().toString())) {
                    showToast("请输入用户名！");
                    TextViewAnimator.setPasswordError(et_username);
                    return;
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                } else if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                } else if (TextUtils.isEmpty(et_validate.getText().toString())) {
                    showToast("请输入验证码！");
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                } else if (!Validation.isCaptcha(et_validate.getText().toString())) {
                    showToast("验证码格式不正确！");
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                } else if (TextUtils.isEmpty(et_password.getText().toString())) {
                    showToast("请输入密码！");
                    TextViewAnimator.setPasswordError(et_password);
                    return;
                } else if (!Validation.isPassword(et_password.getText().toString())) {
                    showToast("密码格式不正确！");
                    TextViewAnimator.setPasswordError(et_password);
                    return;
                } else if (!iv_agree.isSelected()) {
                    showToast("请先阅读并接受《服务协议及隐私条款》！");
                    return;
                }
                verificationId();
                break;
            case R.id.activity_register_textView_goLogin:
                // Closes this screen, which returns to whatever activity is below it in the back
                // stack.
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to this screen's views after it is destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    //实名校验，通过后再注册
    private void verificationId() {
        // Sends the entered username with a fixed identity value and tags the request with this
        // activity. No progress dialog is shown by this method, so both callbacks hide it only
        // when one is showing.
        OkHttpUtils.post().url("https://api.community.example/newEconomies/Identification/realNameVerify.do").tag(this)
                .params(S_RequestParams.realNameVerify(et_username.getText().toString(), "000000000000000000")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                showToast("获取失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-------", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // optString returns "" for a missing key, so a reply without ecode falls into
                    // the else branch and shows its msg. Registration then reads the form fields
                    // as they are when this reply arrives.
                    if (TextUtils.equals(obj.optString("ecode"), "200")) {
                        goRegister();
                    } else {
                        showToast(obj.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取失败!");
                }

            }
        });
    }

    //发送验证码
    private void sendValidate() {
        // The button is made unclickable before the request to block repeated taps. The error,
        // non-200 and parse-failure paths make it clickable again, while on success it stays
        // locked until the countdown's onFinish.
        bt_validate.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post().url("https://api.community.example/newEconomies/Login/registerVerificationCode.do").tag(this)
                .params(S_RequestParams.getMessageCode(phone.getText().toString(), et_username.getText().toString(), type)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                bt_validate.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-------", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // The server's msg is shown whatever the ecode is, so a success and a refusal
                    // both show the server's own text.
                    showToast(obj.optString("msg"));
                    if (TextUtils.equals(obj.optString("ecode"), "200")) {
                        // Only a "200" reply starts the countdown. Any other reply leaves the
                        // button usable for an immediate retry.
                        timer();
                    } else {
                        et_username.setEnabled(true);
                        bt_validate.setClickable(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取失败!");
                    bt_validate.setClickable(true);
                }

            }
        });
    }

    /*
    获取验证码按钮60秒刷新
     */
    private void timer() {
        // 60000 ms in total with a tick every 1000 ms. Each new countdown replaces the field,
        // which is safe because the button stays unclickable until the previous countdown
        // finishes.
        mc = new MyCount(60000, 1000);
        mc.start();
    }

    // 此类自定义倒计时功能的类
    class MyCount extends CountDownTimer {
        /**
         * Passes the total and interval through unchanged; the UI effects live in the two
         * overrides below.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's color, label and clickability once the countdown ends, so a
            // new code can be requested.
            bt_validate.setTextColor(getResources().getColor(R.color.text_main));
            bt_validate.setSelected(false);
            bt_validate.setText("重发验证码");
            bt_validate.setClickable(true);
            et_username.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms shows "59 s" and the last tick, below 1000
            // ms, would show "0 s".
            bt_validate.setText((millisUntilFinished / 1000) + " s");
            bt_validate.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }

    private void goRegister() {
        // Unlike the other two requests, both callbacks here hide the progress unconditionally
        // because this method always shows it first.
        CustomProgress.show(this, "注册中...", true, null);
        OkHttpUtils.post().url("https://api.community.example/newEconomies/Login/registerSysUserInfo.do").tag(this)
                .params(S_RequestParams.goRegister(et_username.getText().toString(), phone.getText().toString(),
                        et_password.getText().toString(), et_validate.getText().toString(), SystemUtil.getIMEI(this), type, "000000000000000000"))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
                showToast("注册失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                CustomProgress.hideProgress();
                LogUtils.e("=============", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // getString throws JSONException when ecode, msg or user is missing, and the
                    // catch below turns that into the "registration failed" toast.
                    if (TextUtils.equals(obj.getString("ecode"), "200")) {
                        showToast("注册成功!");
                        // The server's user object supplies the user id, user number and
                        // authentication flag. The username, phone and password are saved from the
                        // form, and the nickname, avatar and sex are stored blank.
                        LoginBean bean = FastJsonUtils.parseObject(obj.getString("user"), LoginBean.class);
                        MyApplication.getInstance().getBaseSharePreference().saveUserId(bean.getSysUserId());
                        MyApplication.getInstance().getBaseSharePreference().saveUsername(et_username.getText().toString());
                        MyApplication.getInstance().getBaseSharePreference().saveNickname("");
                        MyApplication.getInstance().getBaseSharePreference().saveAvatar("");
                        MyApplication.getInstance().getBaseSharePreference().saveUserNumber(bean.getUserNum());
                        MyApplication.getInstance().getBaseSharePreference().saveUserPhone(phone.getText().toString());
                        MyApplication.getInstance().getBaseSharePreference().saveUserSex("");
                        MyApplication.getInstance().getBaseSharePreference().savePassword(et_password.getText().toString());
                        MyApplication.getInstance().getBaseSharePreference().saveAuthentication(bean.getRealAuthFlag());
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);

                        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task
                        // and removes the activities already in it, so Back cannot return to
                        // registration. The finish() call below also closes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-"200" ecode keeps the user on this screen with the server's
                        // message, so they can correct a field and register again.
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("注册失败!");
                }
            }
        });

    }
}
