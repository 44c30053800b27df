/*
 * Final registration step: it collects a real name and an ID-card number, and it enables the
 * register button only while the name is non-empty and the ID passes Validation.IDCardValidate. A
 * click then runs three chained POSTs. HasAlreadyRegister calls verificationId on ecode "200", and
 * verificationId calls goRegister on "200". Any other ecode, a network error or unparseable JSON
 * stops the chain with a toast. goRegister sends the password, phone and code taken from the
 * launching Intent, stores the returned user fields in the application's shared preferences,
 * starts putPushData and reopens MainActivity on a cleared task.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.brataro.community.utils.Validation;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterThirdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.name_icon)
    TextView nameIcon;
    @BindView(R.id.register_username)
    EditText realName;
    @BindView(R.id.activity_register_user_delete)
    ImageView deleteName;
    @BindView(R.id.phone_icon)
    TextView phoneIcon;
    @BindView(R.id.register_userId)
    EditText realId;
    @BindView(R.id.activity_register_img_delete)
    ImageView img_delete;
    @BindView(R.id.button_register)
    Button buttonRegister;

    /**
     * Sent unchanged as the type parameter of the register request; nothing in this class
     * reassigns it.
     */
    private String type = "2";
    /**
     * password, phone and code are read once from Intent extras in onCreate and are only passed on
     * in goRegister and its success handler; a missing extra leaves the field null.
     */
    private String password;
    private String phone;
    private String code;
    /**
     * flag1 means the name field is non-empty, and flag2 means the ID field is non-empty and
     * valid. Each watcher updates only its own flag and then enables the button when both are
     * true, so the button always reflects the latest edit of either field.
     */
    private boolean flag1;
    private boolean flag2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.autonym));
        titleBar.leftBack(this);
        password = getIntent().getStringExtra("password");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // Starts disabled because both flags start false; the two watchers below are the only code
        // that enables it again.
        buttonRegister.setEnabled(false);
        EditTextUtils.setEditTextInhibitInputSpeChat(realName);
        EditTextUtils.setEditTextIntCha(realId);

        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon only while the field holds text, and ties flag1 to the same
                // condition.
                if (!TextUtils.isEmpty(realName.getText().toString())) {
                    deleteName.setVisibility(View.VISIBLE);
                    flag1 = true;
                } else {
                    flag1 = false;
                    deleteName.setVisibility(View.GONE);
                }
                // This is the same enable rule as in the ID watcher. It is repeated so that
                // editing either field re-evaluates the button against the other field's last
                // known state.
                if (flag2 && flag1) {
                    buttonRegister.setEnabled(true);
                    buttonRegister.setBackgroundResource(R.drawable.button_bg);
                } else {
                    buttonRegister.setEnabled(false);
                    buttonRegister.setBackgroundResource(R.drawable.button_bg_gray);
                }
            }
        });
        realId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Empty text skips validation entirely and clears flag2 in the else branch.
                // Non-empty text sets flag2 from IDCardValidate on every keystroke, so a partly
                // typed number keeps the button disabled.
                if (!TextUtils.isEmpty(realId.getText().toString())) {
                    img_delete.setVisibility(View.VISIBLE);
                    if (Validation.IDCardValidate(edit.toString())) {
                        flag2 = true;
                    } else {
                        flag2 = false;
                    }
                } else {
                    img_delete.setVisibility(View.GONE);
                    flag2 = false;
                }
                if (flag2 && flag1) {
                    buttonRegister.setEnabled(true);
                    buttonRegister.setBackgroundResource(R.drawable.button_bg);
                } else {
                    buttonRegister.setEnabled(false);
                    buttonRegister.setBackgroundResource(R.drawable.button_bg_gray);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_three;
    }

    /**
     * One handler serves the two clear icons and the register button; the binding class routes
     * clicks on all three views here.
     */
    @OnClick({R.id.activity_register_user_delete, R.id.activity_register_img_delete, R.id.button_register})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_register_user_delete:
                // Setting empty text fires the name watcher, which also clears flag1, greys out
                // the button and hides this icon.
                realName.setText("");
                deleteName.setVisibility(View.GONE);
                break;
            case R.id.activity_register_img_delete:
                realId.setText("");
                img_delete.setVisibility(View.GONE);
                break;
            // Repeats the watcher checks in order, name first and then ID. A failing field gets a
            // toast and the TextViewAnimator error effect, and the server chain starts only when
            // both pass.
            case R.id.button_register:
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(realName.getText().toString())) {
                    showToast(getResources().getString(R.string.input_real_name));
                    TextViewAnimator.setPasswordError(realName);
                } else if (!Validation.IDCardValidate(realId.getText().toString())) {
                    showToast(getResources().getString(R.string.error_cardID));
                    TextViewAnimator.setPasswordError(realId);
                } else {
                    HasAlreadyRegister();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground, using the helper
        // inherited from BaseActivity.
        hideKeyboard();
    }

    /**
     * First request: it asks the server about this ID number, sending the literal "02" with it.
     * Only ecode "200" continues to verificationId; any other code shows the server's msg text.
     */
    private void HasAlreadyRegister() {
        OkHttpUtils.post().url("https://www.community.example/newEconomies/Login/ifIdCardHasAlreadyRegister.do").tag(this)
                .params(S_RequestParams.HasAlreadyRegister("02",realId.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The hide is guarded by dialogIshowing, so it runs only when a dialog is up. This
                // method opens no dialog itself.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.get_failed));
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // optString returns an empty string for a missing key, so a response without
                    // ecode takes the else branch instead of throwing.
                    if (TextUtils.equals(obj.optString("ecode"), "200")) {
                        verificationId();//验证身份证和姓名是否实名认证完成
                    } else {
                        showToast(obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.get_failed));
                }
            }
        });
    }

    /**
     * 验证姓名和身份证
     */
    private void verificationId() {
        // Second request: it sends the typed name and ID for real-name verification. On success it
        // calls goRegister; any other ecode shows the fixed name/ID error string rather than the
        // server's msg.
        OkHttpUtils.post().url("https://www.community.example/newEconomies/Identification/realNameVerify.do").tag(this)
                .params(S_RequestParams.realNameVerify(realName.getText().toString(),realId.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.get_failed));
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    if (TextUtils.equals(obj.optString("ecode"), "200")) {
                        goRegister();//注册
                    } else {
                        showToast(getResources().getString(R.string.error_nameID));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.get_failed));
                }
            }
        });
    }

    /**
     * 注册
     */
    private void goRegister() {
        // This is the only request in the chain that opens the progress dialog, and both of its
        // callbacks close it.
        CustomProgress.show(this, getResources().getString(R.string.registering), true, null);
        // Argument order for S_RequestParams.goRegister is name, phone, password, code, device
        // IMEI, type, then ID number.
        OkHttpUtils.post().url("https://www.community.example/newEconomies/Login/registerSysUserInfo.do").tag(this)
                .params(S_RequestParams.goRegister(realName.getText().toString(), phone, password, code,
                        SystemUtil.getIMEI(this),type,realId.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.get_failed));
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("===register===", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Unlike the earlier steps, getString throws JSONException when ecode, msg or
                    // user is missing. That lands in the catch block, which logs the error and
                    // shows the generic failure toast.
                    if (TextUtils.equals(obj.getString("ecode"), "200")) {
                        showToast(getResources().getString(R.string.register_success));
                        // Parses the nested user object. Its ids, user number and auth flag are
                        // stored together with the locally typed name, phone, password and ID.
                        LoginBean bean = FastJsonUtils.parseObject(obj.getString("user"), LoginBean.class);
                        MyApplication.getInstance().getBaseSharePreference().saveDeviceIds(bean.getUserDeviceId());   //设备id
                        MyApplication.getInstance().getBaseSharePreference().saveUserId(bean.getSysUserId());//userId
                        MyApplication.getInstance().getBaseSharePreference().saveRealname(realName.getText().toString());//真实姓名
                        MyApplication.getInstance().getBaseSharePreference().saveNickname(bean.getId());//用户id
                        // Avatar and sex are written as empty strings, so any previously stored
                        // values are overwritten.
                        MyApplication.getInstance().getBaseSharePreference().saveAvatar("");//用户头像
                        MyApplication.getInstance().getBaseSharePreference().saveUserNumber(bean.getUserNum());
                        MyApplication.getInstance().getBaseSharePreference().saveUserPhone(phone);//电话
                        MyApplication.getInstance().getBaseSharePreference().saveUserSex("");//性别
                        MyApplication.getInstance().getBaseSharePreference().savePassword(password);//密码
                        MyApplication.getInstance().getBaseSharePreference().saveIdNumber(realId.getText().toString());//身份证
                        MyApplication.getInstance().getBaseSharePreference().saveAuthentication(bean.getRealAuthFlag());//实名认证
                        // Started without waiting for a result; navigation to MainActivity goes
                        // ahead immediately.
                        putPushData();
                        Intent intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity from the
                        // current task, so Back from MainActivity cannot return to the
                        // registration screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("===JSONException===", e.toString());
                    showToast(getResources().getString(R.string.get_failed));
                }
            }
        });
    }

    // Uploads the device IMEI; the response is ignored
    private void putPushData(){
        // Uses the same activity tag as the other requests. Both callbacks are empty, so a network
        // error produces no feedback.
        OkHttpUtils.post().url("https://www.community.example/areaUser/area/mobile/addUserMobileInfo.do").tag(this).
                params(S_RequestParams.putPushDataData(SystemUtil.getIMEI(this)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

}
