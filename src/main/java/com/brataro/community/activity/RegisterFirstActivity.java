/*
 * First registration step. The user enters a phone number, asks for a verification code, then
 * submits the number and code for a server check. A TextWatcher restyles the code button and the
 * clear icon as the text is typed. A valid code request posts the number and type, then starts a
 * sixty-second MyCount countdown that relabels the button and re-enables it at the end. Tapping
 * next validates both fields and posts them. When the server answers "200", the number and code go
 * to RegisterSecondActivity and this screen closes. checkCode sends phoneNumber, which is filled
 * only by a code request that passed validation.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.KeyBoardUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_register_editText_phone)
    EditText phone;
    @BindView(R.id.activity_register_editText_validate)
    EditText et_validate;
    @BindView(R.id.activity_register_button_getValidate)
    Button bt_validate;
    @BindView(R.id.activity_register_textView_agreement)
    TextView text;
    @BindView(R.id.activity_register_img_delete)
    ImageView img_delete;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * The default "2" is replaced in onCreate by the launching intent's "type" extra, and the
     * result is sent with each code request.
     */
    private String type = "2";
    /**
     * Set from the trimmed field text only when a code request passes validation. checkCode and
     * the next screen use this stored value, not whatever the field holds later.
     */
    private String phoneNumber;
    /**
     * Holds the countdown started by the latest successful code request so onDestroy can cancel
     * it.
     */
    private MyCount mc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated views are null until this binding runs, so it must come before the title
        // bar and listener setup.
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.register));
        titleBar.leftBack(this);
        text.setText("《 " + getResources().getString(R.string.agreement_or_clause) + " 》");
        // If the intent carries no "type" extra, getStringExtra yields null and that null replaces
        // the default.
        type = getIntent().getStringExtra("type");
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // There are three display states. A valid number gets the active style and the
                // clear icon. A non-empty but invalid number gets the grey style and keeps the
                // icon. Empty text gets the grey style and no icon. Clickability is not changed
                // here, so onClick repeats the checks.
                if (Validation.isPhoneNum(phone.getText().toString())) {
                    bt_validate.setBackgroundResource(R.drawable.shape_button);
                    bt_validate.setTextColor(UIUtils.getColor(R.color.background_main));
                    img_delete.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(phone.getText().toString())) {
                    bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                    img_delete.setVisibility(View.VISIBLE);
                    bt_validate.setBackgroundResource(R.drawable.shape_button_gary);

                } else {
                    img_delete.setVisibility(View.GONE);
                    bt_validate.setBackgroundResource(R.drawable.shape_button_gary);
                    bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_one;
    }

    @Override
    @OnClick({R.id.activity_register_button_getValidate, R.id.next_button_register, R.id.activity_register_textView_agreement,R.id.activity_register_textView_goLogin, R.id.activity_register_img_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Setting empty text also fires afterTextChanged, which takes the empty branch, so the
            // steps below repeat what the watcher does.
            case R.id.activity_register_img_delete:
                phone.setText("");
                img_delete.setVisibility(View.GONE);
                bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                break;
            case R.id.activity_register_button_getValidate:
                KeyBoardUtils.hideInputForce(this);
                // Empty and malformed numbers show different messages, and both shake the phone
                // field.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.login_phone));
                    TextViewAnimator.setPasswordError(phone);
                } else if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.error_phone));
                    TextViewAnimator.setPasswordError(phone);
                } else {
                    // Validation ran on the untrimmed text, but the stored number is trimmed.
                    phoneNumber = phone.getText().toString().trim();
                    sendValidate(phoneNumber);
                }
                break;
            // Going to login only closes this screen, which returns to the screen that opened it.
            case R.id.activity_register_textView_goLogin:
                finish();
                break;
            case R.id.activity_register_textView_agreement:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.agreement_or_clause));
                intent.putExtra("url", "https://www.app.example/newEconomiesapi.php?m=h5&mid=8&id=1&f=userAgreement");
                startActivity(intent);
                break;
            // The checks run in order: phone empty, phone format, code empty, code format. The
            // first failure shows its message and shakes its field. The server is contacted only
            // when all four pass.
            case R.id.next_button_register:
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.login_phone));
                    TextViewAnimator.setPasswordError(phone);
                } else if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.error_phone));
                    TextViewAnimator.setPasswordError(phone);
                } else if (TextUtils.isEmpty(et_validate.getText().toString())) {
                    showToast(getResources().getString(R.string.login_code));
                    TextViewAnimator.setPasswordError(et_validate);
                } else if (!Validation.isCaptcha(et_validate.getText().toString())) {
                    showToast(getResources().getString(R.string.error_code));
                    TextViewAnimator.setPasswordError(et_validate);
                } else {
                    checkCode();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();

    }

    /* 验证码和手机号匹配 */
    private void checkCode() {
        // The progress dialog stays up until one of the two callbacks hides it.
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        // The parameters combine the stored phoneNumber with the trimmed code field. The request
        // is tagged with this activity.
        OkHttpUtils.post().url("https://www.app.example/newEconomies/Login/checkRegisterPhoneCode.do").tag(this).params(S_RequestParams.checkMessageCode(phoneNumber, et_validate.getText().toString().trim())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                // Every transport failure is reported with the same time-out message.
                showToast(getResources().getString(R.string.net_request_time_out));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-------", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // Success means an ecode of exactly "200". optString returns an empty string
                    // for a missing key, so a reply without ecode falls to the else branch, which
                    // shows msg or an empty string.
                    if (TextUtils.equals(obj.optString("ecode"), "200")) {
                        Intent i = new Intent(RegisterFirstActivity.this, RegisterSecondActivity.class);
                        i.putExtra("phone", phoneNumber);
                        // The code is read again from the field and trimmed, matching what was
                        // sent in the request.
                        i.putExtra("code", et_validate.getText().toString().trim());
                        startActivity(i);
                        // Finishing removes this step from the back stack, so going back from step
                        // two does not return here.
                        finish();
                    } else {
                        showToast(obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.check_failed));
                }
            }
        });
    }

    //发送手机验证码
    private void sendValidate(String mobile) {
        // The button is made unclickable before the request so repeated taps cannot ask for
        // several codes. It becomes clickable again on a network error, on a non-200 ecode, on an
        // unreadable response, or when the countdown finishes.
        bt_validate.setClickable(false);
        // This dialog covers the request. It is hidden in either callback before the outcome is
        // handled.
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post().url("https://www.app.example/newEconomies/Login/registerVerificationCode.do").tag(this).params(S_RequestParams.getRegisterMessageCode(mobile, type)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                bt_validate.setClickable(true);
                showToast(getResources().getString(R.string.net_request_time_out));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-------", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // On success the dialog is shown again with the code-sent text instead of a
                    // toast. The button stays unclickable until the countdown finishes.
                    if (TextUtils.equals(obj.optString("ecode"), "200")) {
                        CustomProgress.show(RegisterFirstActivity.this, getResources().getString(R.string.haven_send_code), true, null);
                        timer();
                        // Only the clear icon is hidden. The phone text stays as entered.
                        img_delete.setVisibility(View.GONE);

                    } else {
                        bt_validate.setClickable(true);
                        showToast(obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    bt_validate.setClickable(true);
                    showToast(getResources().getString(R.string.get_failed));
                }

            }
        });
    }


    private void timer() {
        // The countdown runs 60000 ms with a tick every 1000 ms, so the label counts down roughly
        // once per second for a minute.
        mc = new MyCount(60000, 1000);
        mc.start();
    }

    @Override
    protected void onDestroy() {
        // mc is null if no code request ever succeeded, so there is nothing to cancel.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    /**
     * This is an inner class so its callbacks can reach bt_validate. timer() keeps it in mc, so a
     * running countdown is cancelled when the screen is destroyed.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onFinish() {
            // These lines undo the tick styling, switch the label to the request-again text and
            // make the button clickable again, closing the lock set in sendValidate.
            bt_validate.setTextColor(getResources().getColor(R.color.text_main));
            bt_validate.setSelected(false);
            bt_validate.setText(getResources().getString(R.string.getCode_again));
            bt_validate.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds. For example, 59999 ms remaining shows "59
            // s".
            bt_validate.setText((millisUntilFinished / 1000) + " s");
            bt_validate.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }

}
