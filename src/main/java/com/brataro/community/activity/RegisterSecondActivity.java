/*
 * Second registration step. It collects a password for the phone number and code received from the
 * first step, then passes all three to RegisterThirdActivity. The submit button starts disabled,
 * and a TextWatcher enables it once the text reaches six characters. Tapping submit still requires
 * Validation.isPassword to pass before moving on. A separate toggle switches the field between
 * hidden and visible password input.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.KeyBoardUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.view.EaseTitleBar;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_register_editText_password)
    EditText password;
    @BindView(R.id.button_two)
    Button button;
    @BindView(R.id.icon_pwd)
    ImageView iconPwd;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * false means the password is currently hidden. Each toggle tap switches the input type and
     * then inverts the flag.
     */
    private boolean flag;
    private String code;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle(getResources().getString(R.string.loginPassword));
        titleBar.leftBack(this);
        // Both extras come from the first step and are passed on unchanged.
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        button.setEnabled(false);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only raw length is counted here. For example, "abcde" (5) keeps the button
                // disabled and "abcdef" (6) enables it. The full rules are checked by isPassword
                // on click.
                if (s.toString().length() >= 6) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.button_bg);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.button_bg_gray);
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }

    @Override
    @OnClick({R.id.password_visible, R.id.button_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_visible:
                if (flag) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable edit = password.getText();//获取EditText的文字
                    // The caret is placed after the last character so typing continues at the end
                    // once the input type has changed.
                    Selection.setSelection(edit, password.length());
                    iconPwd.setImageResource(R.drawable.icon_chakan);
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable edit = password.getText();//获取EditText的文字
                    // The visible branch places the caret the same way as the hidden branch.
                    Selection.setSelection(edit, password.length());
                    iconPwd.setImageResource(R.drawable.icon_yincang);
                }
                flag = !flag;
                break;
            case R.id.button_two:
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(password.getText().toString())) {
                    showToast(getResources().getString(R.string.login_password));
                    TextViewAnimator.setPasswordError(password);
                } else if (!Validation.isPassword(password.getText().toString())) {
                    showToast(getResources().getString(R.string.error_password));
                    TextViewAnimator.setPasswordError(password);
                } else {
                    // The password is sent as typed, untrimmed, together with the phone and code
                    // carried from the first step.
                    Intent i = new Intent(this, RegisterThirdActivity.class);
                    i.putExtra("phone", phone);
                    i.putExtra("code", code);
                    i.putExtra("password", password.getText().toString());
                    startActivity(i);
                    // Finishing drops this step from the back stack once the third step opens.
                    finish();
                }
            default:
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();

    }
}
