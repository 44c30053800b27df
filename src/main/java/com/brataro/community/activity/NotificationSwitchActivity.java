/*
 * Turns the app's push notifications on or off and stores the choice in shared preferences. A
 * stored "0" means push is on and any other value means off. On opening, setmessageopen matches
 * the switch and the push service to the stored value. Each tap on the switchView area flips all
 * three together.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.suke.widget.SwitchButton;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.view.EaseTitleBar;

public class NotificationSwitchActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.switchView)
    View switchView;

    @Override
    public int getLayoutId() {
        return R.layout.notifiaction_switch_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setmessageopen();
        // The listener sits on switchView, not on the SwitchButton itself. The button only
        // reflects the state that is set here.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current checked state decides the direction of the flip.
                if (switchButton.isChecked()) {
                    JPushInterface.stopPush(getApplicationContext());
                    switchButton.setChecked(false);
                    MyApplication.getInstance().getBaseSharePreference().saveIsNotification("1");
                } else {
                    MyApplication.getInstance().getBaseSharePreference().saveIsNotification("0");
                    JPushInterface.resumePush(getApplicationContext());
                    switchButton.setChecked(true);
                }
            }
        });
        titleBar.leftBack(this);
        titleBar.setTitle("推送开关");
    }

    private void setmessageopen() {

        // Only an exact "0" counts as enabled. Any other stored value stops push and unchecks the
        // switch.
        if (MyApplication.getInstance().getBaseSharePreference().readIsNotification().equals("0")) {
            switchButton.setChecked(true);
            JPushInterface.resumePush(getApplicationContext());
        } else {
            switchButton.setChecked(false);
            JPushInterface.stopPush(getApplicationContext());
        }
    }
}
