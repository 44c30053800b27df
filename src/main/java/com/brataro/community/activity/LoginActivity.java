/*
 * Runs the sign-in screen, which has two modes on one pair of input fields: user name plus
 * password, or phone number plus an SMS code. The mode is held in loginStyle, and the two tab
 * handlers in onClick swap hints, input types, icons and length filters to match. The device id
 * comes from the READ_PHONE_STATE permission callback and is needed before any login request goes
 * out. A successful response is written to the shared preferences, then two background requests
 * start (profile name and push registration), and a task-clearing jump goes to the next screen.
 * The third-party buttons hand off to LoginApi using the platform objects made in onCreate.
 */
package com.brataro.community.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.brataro.community.MainActivity;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.LoginBean;
import com.brataro.community.bean.PersonMessageBean;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.EditTextUtils;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.KeyBoardUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.SystemUtil;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.Validation;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.utils.thirdlogin.LoginApi;
import com.brataro.community.utils.thirdlogin.OnLoginListener;
import com.brataro.community.utils.thirdlogin.Tool;
import com.brataro.community.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views stay null until ButterKnife.bind(this) runs in onCreate, so no method that
     * touches them may run before that call.
     */
    @BindView(R.id.code_icon)
    ImageView codeIcon;
    @BindView(R.id.getCode_button)
    Button getCodeButton;
    @BindView(R.id.login_phone)
    TextView loginPhone;
    @BindView(R.id.login_id)
    TextView loginId;
    @BindView(R.id.activity_login_editText_username)
    EditText etName;
    @BindView(R.id.activity_login_editText_password)
    EditText etPassword;
    @BindView(R.id.activity_login_button_login)
    Button login;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.goRegister)
    TextView goRegister;
    @BindView(R.id.name_icon)
    ImageView nameIcon;
    @BindView(R.id.login_img_weixin)
    ImageView loginImgWeixin;
    @BindView(R.id.login_img_qq)
    ImageView loginImgQq;
    /**
     * The tap target for the show/hide password toggle; img3 inside it shows the eye icon, and
     * flag tracks which icon is shown.
     */
    @BindView(R.id.password_visible)
    LinearLayout passwordVisible;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;

    /**
     * Filled only by doSomething after the permission is granted; while it is empty, the login
     * button returns without sending anything.
     */
    private String deviceId;
    /**
     * Set to "wx" or "qq" by the third-party button that was tapped, just before LoginApi starts.
     */
    private String loginType;
    private String name;
    /**
     * pfWX and pfQQ are built in onCreate after ShareSDK.initSDK, and their getName() values pick
     * the platform that LoginApi uses.
     */
    private Platform pf, pfWX, pfQQ;
    private int mainIndex;
    /**
     * Sent with every login and code request, and read on success: "1" opens CompanyActivity and
     * stores region "1", and any other value opens MainActivity with region "2". Nothing in this
     * class reassigns it, so it stays "2".
     */
    private String type = "2";
    /**
     * The running SMS-code countdown, kept in a field so onDestroy can cancel it; it is null until
     * the first successful code request.
     */
    private MyCount mc;

    /**
     * Also decides which validation rules the login button applies and whether goLogin or
     * goLoginByPhone sends the request.
     */
    private int loginStyle=1;//1:点击的是用户登录 2:点击的是手机号登录

    /**
     * Starts false because the password field opens masked, and the user-login tab sets it back to
     * false each time it is tapped.
     */
    private  boolean flag ;//true表示此时的显示 表示之前是隐藏的状态 false表示此时为隐藏 表示之前是显示状态

    /**
     * Sets up the same user-login defaults as the login_id branch of onClick, except the icons,
     * visibility and length filter, which come from the layout. The permission request started
     * here is answered later through onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The SDK is initialised before the two platform objects are created from this context.
        ShareSDK.initSDK(this);
        pfWX = new Wechat(this);
        pfQQ = new QQ(this);


        //禁止用户名输入框输入特殊字符
        EditTextUtils.setEditTextInhibitInputSpeChat(etName);

        //获取权限
        PermissionGen.with(this)
                .addRequestCode(108)
                .permissions(Manifest.permission.READ_PHONE_STATE)
                .request();

        // Every button shares this activity as its listener, and onClick tells them apart by view
        // id.
        loginId.setOnClickListener(this);
        loginPhone.setOnClickListener(this);
        passwordVisible.setOnClickListener(this);
        login.setOnClickListener(this);
        goRegister.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginImgWeixin.setOnClickListener(this);
        loginImgQq.setOnClickListener(this);

        // Prefills the saved real name, and uses an empty string when none is stored; getData
        // refreshes that stored value after each successful login.
        etName.setText(TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readRealname())? "" :MyApplication.getInstance().getBaseSharePreference().readRealname());
        etPassword.setText("");
        loginStyle=1;//将点击的标识改为用户登录
        etName.setHint(getResources().getString(R.string.login_hint));
        etName.setInputType(InputType.TYPE_CLASS_TEXT);//输入框的输入内容的类型
        etPassword.setHint(getResources().getString(R.string.login_password));
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type can move the cursor, so the selection is put back at the end of
        // the text.
        Editable etable1 = etPassword.getText();
        Selection.setSelection(etable1, etPassword.length());

        //默认进入界面显示的时候就是隐藏密码的小圆点
        img3.setImageResource(R.drawable.icon_chakan);

        // Matches the masked state just set on etPassword and the eye icon below.
        flag=false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * 获取设备号
     */
    @PermissionSuccess(requestCode = 108)
    public void doSomething() {
        // Until this runs, deviceId stays null and the login button returns early.
        deviceId = SystemUtil.getIMEI(this);
    }

    /**
     * Without the permission no device id can be read, so no login can be sent and the screen
     * closes.
     */
    @PermissionFail(requestCode = 108)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.no_device_permission));
        finish();
    }

    /**
     * Gives the layout resource to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * Each branch is keyed by view id. The two tab branches must each reset every property the
     * other one changes, or settings from the last mode would carry over.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // User-login tab: the name field holds free text with a 16-character password limit,
            // and the SMS button is hidden.
            case R.id.login_id:
                //由于点击了一下的用户登录，所以默认的开始就是各个参数的显示情况
                etName.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());
                etPassword.setText("");
                loginStyle=1;//将点击的标识改为用户登录
                etName.setHint(getResources().getString(R.string.login_hint));
                etName.setInputType(InputType.TYPE_CLASS_TEXT);//输入框的输入内容的类型
                etPassword.setHint(getResources().getString(R.string.login_password));
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                nameIcon.setImageResource(R.drawable.icon_yonghuming);
                codeIcon.setImageResource(R.drawable.icon_mima);
                passwordVisible.setVisibility(View.VISIBLE);//密码框右侧的眼睛
                getCodeButton.setVisibility(View.GONE);//获取验证码的按钮
                etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                // setFilters in the phone branch replaces the whole filter array of etName, so the
                // special-character filter is installed again here.
                EditTextUtils.setEditTextInhibitInputSpeChat(etName);


                loginId.setTextColor(getResources().getColor(R.color.white));
                loginPhone.setTextColor(getResources().getColor(R.color.textColor_333));
                //切换回用户登录时密码恢复为隐藏状态
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable2 = etPassword.getText();
                Selection.setSelection(etable2, etPassword.length());
                img3.setImageResource(R.drawable.icon_chakan);
                flag=false;
                break;
            // Phone tab: both fields become numeric, the phone is capped at 11 digits and the code
            // at 6, and the eye toggle is hidden because the second field now holds a code.
            case R.id.login_phone:
                //由于点击了一下的手机号登录，所以默认的开始就是各个参数的显示情况
                etName.setText(MyApplication.getInstance().getBaseSharePreference().readUserPhone());
                etPassword.setText("");
                loginStyle=2;//将点击的标识改为手机号登录
                etName.setHint(getResources().getString(R.string.login_phone));
                etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                etPassword.setHint(getResources().getString(R.string.login_code));
                etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                nameIcon.setImageResource(R.drawable.icon_shouji);
                codeIcon.setImageResource(R.drawable.icon_yanzhengma);
                passwordVisible.setVisibility(View.GONE);
                getCodeButton.setVisibility(View.VISIBLE);
                etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                // This replaces any earlier filters on etName, including the character filter set
                // for user-login mode.
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                loginId.setTextColor(getResources().getColor(R.color.textColor_333));
                loginPhone.setTextColor(getResources().getColor(R.color.white));
                break;
            // When flag is true the password is currently shown, so it gets masked; when false, it
            // gets revealed. flag flips only after the icon and input type have changed.
            case R.id.password_visible:
                if (flag){
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = etPassword.getText();
                    Selection.setSelection(etable, etPassword.length());
                    img3.setImageResource(R.drawable.icon_chakan);
                }else{
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = etPassword.getText();
                    Selection.setSelection(etable, etPassword.length());
                    img3.setImageResource(R.drawable.icon_yincang);
                }
                flag = flag ? false:true;
                break;
            // Checks that the phone field is filled and valid before asking for a code; for
            // example an empty field gives the login_phone toast and a shake, and no request is
            // sent.
            case R.id.getCode_button:
                KeyBoardUtils.hideInputForce(LoginActivity.this);
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    TextViewAnimator.setPasswordError(etName);
                    showToast(getResources().getString(R.string.login_phone));
                } else if (!Validation.isPhoneNum(etName.getText().toString())) {
                    TextViewAnimator.setPasswordError(etName);
                    showToast(getResources().getString(R.string.error_phone));
                } else {
                    sendValidate();
                }
                break;
            case R.id.forget_password:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.goRegister:
                Intent intent1 = new Intent(this, RegisterFirstActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            // Checks run in order: name or phone, then device id, then password or code, and the
            // first failure returns. For example, in phone mode with "123" typed, isPhoneNum
            // fails, so the error_phone toast shows and the password is never checked.
            case R.id.activity_login_button_login:
                KeyBoardUtils.hideInputForce(LoginActivity.this);
                if (loginStyle==2) {//当用户点击了手机号登录按钮的时候 那么输入框中的手机号必须满足手机号的标准
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        showToast(getResources().getString(R.string.login_phone));
                        TextViewAnimator.setPasswordError(etName);
                        return;
                    } else if (!Validation.isPhoneNum(etName.getText().toString())) {
                        showToast(getResources().getString(R.string.error_phone));
                        TextViewAnimator.setPasswordError(etName);
                        return;
                    }
                } else {

                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        showToast(getResources().getString(R.string.login_hint));
                        TextViewAnimator.setPasswordError(etName);
                        return;
                    }
                }

                // Returns with no message when the permission callback has not filled deviceId.
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }

                // In phone mode the second field must pass isCaptcha; in user mode it must pass
                // isLoginPassword.
                if (loginStyle==2) {//当点击了手机号登录的时候，那么下面输入的时候也应该是验证码而不是密码
                    if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        showToast(getResources().getString(R.string.login_code));
                        TextViewAnimator.setPasswordError(etPassword);
                        return;
                    } else if (!Validation.isCaptcha(etPassword.getText().toString())) {
                        showToast(getResources().getString(R.string.error_code));
                        TextViewAnimator.setPasswordError(etPassword);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        showToast(getResources().getString(R.string.login_password));
                        TextViewAnimator.setPasswordError(etPassword);
                        return;
                    } else if (!Validation.isLoginPassword(etPassword.getText().toString())) {
                        showToast(getResources().getString(R.string.error_password));
                        TextViewAnimator.setPasswordError(etPassword);
                        return;
                    }
                }

                if (loginStyle==2) {
                    goLoginByPhone();
                } else {

                    goLogin(etName.getText().toString());
                }
                break;
            // Login starts only when Tool.canGetUserInfo accepts the platform; otherwise a toast
            // asks the user to install the client.
            case R.id.login_img_weixin:
                loginType = "wx";
                name = pfWX.getName();
                if (Tool.canGetUserInfo(pfWX)) {
                    login(name);
                } else {
                    showToast("请安装微信客户端");
                }
                break;
            case R.id.login_img_qq:
                loginType = "qq";
                name = pfQQ.getName();
                if (Tool.canGetUserInfo(pfQQ)) {
                    login(name);
                } else {
                    showToast("请先安装QQ客户端！");
                }
                break;
        }
    }


    /**
     * Takes the user name as a parameter so the "700" retry below can send a different value; the
     * password always comes from etPassword. The progress dialog shown here is hidden first in
     * both callbacks.
     */
    private void goLogin(final String userName) {
        CustomProgress.show(this, getResources().getString(R.string.loginIng), true, null);
        OkHttpUtils.post()
                .url("https://app.example/newEconomies/Login/login.do")
                .tag(this)
                .params(S_RequestParams.getLoginParams(userName, etPassword.getText().toString(), SystemUtil.getSerialNumber(), deviceId, type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    // Reads ecode as a string: "200" is success, "700" opens a choice dialog, and
                    // anything else shows the server's msg. A body that is not JSON, or has no
                    // ecode, lands in the catch and shows the timeout text.
                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        LogUtils.e("======", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                // optString returns an empty string when "user" is absent. If no
                                // bean comes back, nothing further happens and the user stays on
                                // this screen with no message.
                                LoginBean bean = FastJsonUtils.parseObject(obj.optString("user"), LoginBean.class);
                                if (bean != null) {
                                    // Every session value is written before getData and
                                    // putPushData start; those two requests run in the background
                                    // and do not hold up the navigation below.
                                    MyApplication.getInstance().getBaseSharePreference().saveDeviceIds(bean.getUserDeviceId());
                                    MyApplication.getInstance().getBaseSharePreference().saveUserId(bean.getSysUserId());
                                    // Stores the typed name field, not userName, so after a "700"
                                    // retry the saved user name is still what was typed rather
                                    // than the dialog input.
                                    MyApplication.getInstance().getBaseSharePreference().saveUsername(etName.getText().toString());
                                    MyApplication.getInstance().getBaseSharePreference().saveNickname(bean.getId());
                                    MyApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getHeadPicPath());
                                    MyApplication.getInstance().getBaseSharePreference().saveUserPhone(bean.getRegisterPhone());
                                    MyApplication.getInstance().getBaseSharePreference().saveUserSex("");
                                    MyApplication.getInstance().getBaseSharePreference().saveAuthentication(bean.getRealAuthFlag());
                                    MyApplication.getInstance().getBaseSharePreference().saveUserNumber(bean.getUserNum());
                                    MyApplication.getInstance().getBaseSharePreference().saveIdNumber(bean.getIndentityCard());
                                    MyApplication.getInstance().getBaseSharePreference().saveSetPayPassword(bean.getPayPasswordFlag());
                                    MyApplication.getInstance().getBaseSharePreference().savePassword(etPassword.getText().toString());
                                    getData();
                                    putPushData();
                                    // The clear-task flags start the next screen in a fresh task,
                                    // so Back from it does not come back to this login screen.
                                    if (type.equals("1")) {
                                        Intent intent = new Intent(LoginActivity.this, CompanyActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        showToast(getResources().getString(R.string.login_success));
                                        MyApplication.getInstance().getBaseSharePreference().saveRegion("1");
                                        finish();
                                    } else {
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        showToast(getResources().getString(R.string.login_success));
                                        MyApplication.getInstance().getBaseSharePreference().saveRegion("2");
                                        finish();
                                    }
                                }
                            } else if (TextUtils.equals(obj.getString("ecode"), "700")) {
                                // For "700", ok opens a single-field dialog, and no clears both
                                // fields and returns focus to the name field.
                                DialogUtil.showLoginDialog(LoginActivity.this, getResources().getString(R.string.duplication_of_name), getResources().getString(R.string.sure), getResources().getString(R.string.other_type), new DialogUtil.MyCustomDialogListener() {
                                    @Override
                                    public void ok() {

                                        //输入身份证号
                                        DialogUtil.showSingleEditDialog(LoginActivity.this, "填写身份证号", "确定", "18", new DialogUtil.SingleEditDialogListener() {
                                            @Override
                                            public void ok(String content) {
                                                // Runs the whole login again with the dialog text as
                                                // the user name, keeping the same password, device
                                                // id and type.
                                                goLogin(content);
                                            }
                                        });
                                    }

                                    @Override
                                    public void no() {
                                        etName.requestFocus();
                                        etName.setText("");
                                        etPassword.setText("");
                                    }
                                });

                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(getResources().getString(R.string.net_request_time_out));
                        }
                    }
                });
    }

    /**
     * Runs the SMS resend countdown on the button. It is started only after the code request
     * succeeds, and while it runs the button stays unclickable.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the button becomes clickable again and reads getCode_again, so the user
            // can ask for another code.
            getCodeButton.setTextColor(getResources().getColor(R.color.text_main));
            getCodeButton.setSelected(false);
            getCodeButton.setText(getResources().getString(R.string.getCode_again));

            getCodeButton.setClickable(true);
            etName.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45500 ms left shows as "45 s".
            getCodeButton.setText(millisUntilFinished / 1000 + " s");
            getCodeButton.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }

    /**
     * The button is made unclickable before the request so repeated taps cannot send twice. The
     * error, non-200 and parse-failure paths make it clickable again; on "200" it stays blocked
     * until MyCount.onFinish.
     */
    private void sendValidate() {
        getCodeButton.setClickable(false);
        CustomProgress.show(this, getResources().getString(R.string.getting), true, null);
        OkHttpUtils.post()
                .url("https://app.example/newEconomies/Login/verificationCode.do")
                .tag(this)
                .params(S_RequestParams.getMessageCode(etName.getText().toString(), "1", type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        getCodeButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-------", response);
                        CustomProgress.hideProgress();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // msg is shown for both success and failure; if msg or ecode is
                            // missing, getString throws and the catch makes the button clickable
                            // again.
                            showToast(obj.getString("msg"));
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                timer();
                            } else {
                                etName.setEnabled(true);
                                getCodeButton.setClickable(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getCodeButton.setClickable(true);
                        }
                    }
                });

    }

    private void timer() {
        // 60000 ms with a 1000 ms interval gives a 60-second countdown that ticks about once per
        // second.
        mc = new MyCount(60000, 1000);
        mc.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop touching this activity's views once it is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    /**
     * Same flow as goLogin for "200" and for other codes, but it has no "700" branch. It stores
     * the login name from the server response instead of the typed field, and it does not store a
     * password or sex value.
     */
    private void goLoginByPhone() {
        CustomProgress.show(this, getResources().getString(R.string.loginIng), true, null);
        OkHttpUtils.post()
                .url("https://app.example/newEconomies/Login/login.do")
                .tag(this)
                .params(S_RequestParams.getLoginByPhoneParams(etName.getText().toString(), etPassword.getText().toString(), SystemUtil.getSerialNumber(), deviceId, type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("==========手机号登录", response);
                        CustomProgress.hideProgress();
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                LoginBean bean = FastJsonUtils.parseObject(obj.optString("user"), LoginBean.class);
                                if (bean != null) {
                                    MyApplication.getInstance().getBaseSharePreference().saveDeviceIds(bean.getUserDeviceId());
                                    MyApplication.getInstance().getBaseSharePreference().saveUserId(bean.getSysUserId());
                                    MyApplication.getInstance().getBaseSharePreference().saveNickname(bean.getId());
                                    MyApplication.getInstance().getBaseSharePreference().saveUserNumber(bean.getUserNum());
                                    MyApplication.getInstance().getBaseSharePreference().saveUsername(bean.getUserLoginname());
                                    MyApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getHeadPicPath());
                                    MyApplication.getInstance().getBaseSharePreference().saveAuthentication(bean.getRealAuthFlag());
                                    MyApplication.getInstance().getBaseSharePreference().saveUserPhone(bean.getRegisterPhone());
                                    MyApplication.getInstance().getBaseSharePreference().saveSetPayPassword(bean.getPayPasswordFlag());
                                    MyApplication.getInstance().getBaseSharePreference().saveIdNumber(bean.getIndentityCard());
                                    getData();
                                    putPushData();

                                    if (type.equals("1")) {
                                        Intent intent = new Intent(LoginActivity.this, CompanyActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        showToast(getResources().getString(R.string.login_success));
                                        MyApplication.getInstance().getBaseSharePreference().saveRegion("1");
                                        finish();
                                    } else {
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        showToast(getResources().getString(R.string.login_success));
                                        MyApplication.getInstance().getBaseSharePreference().saveRegion("2");
                                        finish();
                                    }
                                }
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(getResources().getString(R.string.net_request_time_out));
                        }
                    }
                });
    }

    /**
     * Passes the platform name from pfWX or pfQQ to LoginApi. The listener returns true for every
     * result, and this class keeps nothing from the returned map.
     */
    private void login(String name) {
        LoginApi api = new LoginApi();
        api.setPlatform(name);
        api.setOnLoginListener(new OnLoginListener() {
            public boolean onLogin(final String platform, final HashMap<String, Object> res) {
                return true;
            }
        });
        api.login(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == 1002) {
                    finish();
                }
                break;
        }
    }


    /**
     * Loads the user's basic profile after login. The real name is saved only when custName is
     * non-empty, so an empty value never overwrites a stored one, and onCreate and the user-login
     * tab prefill from that name. Network and parse errors are dropped.
     */
    private void getData() {
        OkHttpUtils.post()
                .url("https://app.example/newEconomies/userBasicInformation/getBasicInformationBySysUserId.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                PersonMessageBean bean = FastJsonUtils.parseObject(object.optString("data"), PersonMessageBean.class);
                                if (bean != null) {
                                    if (!TextUtils.isEmpty(bean.getCustName())) {
                                        MyApplication.getInstance().getBaseSharePreference().saveRealname(bean.getCustName());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sends the device id from the permission callback after a successful login; both the response
     * and any error are ignored.
     */
    private void putPushData() {
        OkHttpUtils.post()
                .url("https://app.example/areaUser/area/mobile/addUserMobileInfo.do")
                .tag(this)
                .params(S_RequestParams.putPushDataData(deviceId))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
