/*
 * Account-security menu screen: one row opens ChangePasswordActivity and another opens
 * PayPasswordActivity. The pay-password row's label is chosen in onResume from a stored flag, so
 * returning from PayPasswordActivity shows the current label without recreating the screen.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.view.EaseTitleBar;

public class SafetyCenterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.pay_password_text)
    TextView payPasswordText;
    @BindView(R.id.set_pay_password)
    LinearLayout setPayPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_center;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("账户安全");
        titleBar.leftBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the exact value "1" selects the reset label, and any other value shows the set
        // label. The stored value must not be null, or equals throws NullPointerException.
        if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {
            payPasswordText.setText("重置支付密码");
        } else {
            payPasswordText.setText("设置支付密码");
        }
    }

    /**
     * Both rows share this handler, which switches on the clicked view's id and opens the matching
     * activity.
     */
    @OnClick({R.id.change_password, R.id.set_pay_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_password:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.set_pay_password:
                startActivity(PayPasswordActivity.class);
                break;
        }
    }
}
