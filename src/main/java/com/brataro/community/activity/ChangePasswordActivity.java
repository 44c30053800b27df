/*
 * Lets the user change the login password. On the button tap the three inputs are checked in turn,
 * and only if all checks pass is a POST sent with the old and new password. A progress dialog
 * covers the request and is hidden on both its error and response paths. A response whose ecode is
 * "200" sends the user to a fresh LoginActivity task; any other code shows the server's msg in a
 * dialog.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.change_pwd_et)
    EditText et_old;
    @BindView(R.id.change_pwd_et_new)
    EditText et_new;
    @BindView(R.id.change_pwd_et_next)
    EditText et_validate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("修改密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    /**
     * Butter Knife wires the button to this method, and the switch handles the one id it binds.
     */
    @OnClick({R.id.exit_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_button:
                // Checks run top to bottom and stop at the first failure, which shows one toast
                // and, for all but the last, passes the field to
                // TextViewAnimator.setPasswordError. Example: if the old field is filled and
                // accepted by isPassword but the new field is empty, the new-password prompt shows
                // and the confirmation is never examined.
                if ("".equals(et_old.getText().toString())) {
                    showToast("请输入当前密码！");
                    TextViewAnimator.setPasswordError(et_old);
                } else if (!Validation.isPassword(et_old.getText().toString())) {
                    showToast("当前密码格式不正确！");
                    TextViewAnimator.setPasswordError(et_old);
                } else if ("".equals(et_new.getText().toString())) {
                    showToast("请输入新密码！");
                    TextViewAnimator.setPasswordError(et_new);
                } else if (!Validation.isPassword(et_new.getText().toString())) {
                    showToast("新密码格式不正确！");
                    TextViewAnimator.setPasswordError(et_new);
                } else if ("".equals(et_validate.getText().toString())) {
                    showToast("请输入确认密码！");
                    TextViewAnimator.setPasswordError(et_validate);
                } else if (!et_new.getText().toString().equals(et_validate.getText().toString())) {
                    showToast("两次密码输入不统一！");
                    TextViewAnimator.setPasswordError(et_validate);
                } else if (et_new.getText().toString().equals(et_old.getText().toString())) {
                    showToast("新密码与当前密码一致！");
                } else
                    goChangePassword();
                break;
        }
    }

    private void goChangePassword() {
        CustomProgress.show(this, "修改中...", true, null);
        // The texts are read again at send time and packed by S_RequestParams.ChangePassword, and
        // the request is tagged with this activity.
        OkHttpUtils.post()
                .url("https://server.example/newEconomies/Login/updateLoginPassword.do")
                .tag(this)
                .params(S_RequestParams.ChangePassword(et_old.getText().toString(), et_new.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the dialog and shows a toast, so the inputs
                        // stay as typed for another try.
                        CustomProgress.hideProgress();
                        showToast("修改密码失败，请检查网络后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("==========修改密码数据", response);
                        // Hidden before parsing, so a JSONException below cannot leave the dialog
                        // showing.
                        CustomProgress.hideProgress();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString throws JSONException if ecode is absent, and the catch
                            // below takes it.
                            String ecode = obj.getString("ecode");
                            if ("200".equals(ecode)) {
                                Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK makes LoginActivity the only
                                // activity of the task, so Back cannot return here.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                finish();
                                showToast("您已成功修改密码,请重新登录");
                            } else {
                                // Any other code shows the server's msg with a single confirm
                                // button. A missing msg throws into the same catch.
                                DialogUtil.showCustomDialog(ChangePasswordActivity.this, obj.getString("msg"), "确定", null, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }
}
