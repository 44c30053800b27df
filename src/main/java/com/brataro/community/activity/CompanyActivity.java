/*
 * Shows the logged-in account's balance and starts a QR scan payment for an amount the user
 * enters. onCreate registers with EventBus, sets up the account-switch dialog and the scan button,
 * and loads the balance. getData posts to the server and then either animates the balance or, when
 * the reply is HTML, treats the login as expired and returns to LoginActivity. A valid amount
 * first needs camera and storage permission through PermissionGen with request code 105; the
 * success handler then opens ScanActivity with that amount. A RefreshEvent with the message
 * "company" reloads the balance, and onDestroy releases the EventBus registration.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.AccountMoneyBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.MyTextWatcher;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.the_amount)
    TextView theAmount;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.go_scan)
    Button goScan;
    /**
     * Amount read when the scan button is tapped. It is kept in a field because the permission
     * success handler runs later and passes it on.
     */
    private String money;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBar.setTitle("账户");
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.white);
        titleBar.setRightText("切换账户");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCustomDialog(CompanyActivity.this, "确定切换登录么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        //退出登陆
                        MyApplication.getInstance().removeUserAllinfomation();
                        // User data is cleared first. Then LoginActivity opens with CLEAR_TOP, so
                        // if it is already in the back stack it is reused and the activities above
                        // it are closed.
                        Intent intent = new Intent(CompanyActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void no() {
                    }
                });
            }
        });
        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
        getData();
        goScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, then above 50000, then permission. For "60000" the
                // limit dialog shows; for "50000" or "120.5" the permission request goes out,
                // since only values strictly above 50000 are rejected.
                money = moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToast("请填写金额");
                } else if (Double.parseDouble(money) > 50000) {
                    DialogUtil.showCustomTimeLimiteDialog(CompanyActivity.this, "单笔最大额度50000.00", "确定", null, 1500);
                } else {
                    // The result comes back through onRequestPermissionsResult, which
                    // PermissionGen routes to the method annotated with the same code 105.
                    PermissionGen.with(CompanyActivity.this)
                            .addRequestCode(105)
                            .permissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, neither doSomething nor doFailSomething would ever run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 105)
    public void doSomething() {
        // Passes the amount captured at tap time together with the type "company".
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", "company");
        intent.putExtra("money", money);
        startActivity(intent);
    }

    @PermissionFail(requestCode = 105)
    public void doFailSomething() {
        showToast("权限未指定,打卡相机失败,请重试");
    }

    /**
     * Delivered on the main thread, so getData and the later view updates run there.
     * CompanyDetailActivity posts this message after a successful payment; any other message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (TextUtils.equals("company", event.getMsg())) {
            getData();
        }
    }

    private void getData() {
        // Posts the user id from S_RequestParams.SingleUserId(), and the request is tagged with
        // this activity.
        OkHttpUtils.post().
                url("https://www.service-host.example/newEconomies/fundAccount/getSubAccountBySysUserId.do")
                .tag(this).params(S_RequestParams.SingleUserId()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取余额失败,请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any reply containing "html" is taken as a login page from an expired
                        // session: the task is cleared and LoginActivity starts fresh.
                        if (response.contains("html")) {
                            Intent intent = new Intent(CompanyActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                            showToast("登录超时,请重新登录");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only ecode "200" updates the balance; any other code leaves the
                                // previous value on screen. An amount of "12.50" animates the text
                                // to 12.5, and a null parsed bean shows "0.00".
                                if (jsonObject.optString("ecode").equals("200")) {
                                    AccountMoneyBean accountMoneyBean = FastJsonUtils.parseObject(jsonObject.optString("data"), AccountMoneyBean.class);
                                    if (accountMoneyBean != null) {
                                        TextViewAnimator.setNumberText(theAmount, Float.parseFloat(accountMoneyBean.getAmount()));
                                    } else {
                                        theAmount.setText("0.00");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
