/*
 * Shows one user's authorization for a device and lets the operator grant, edit or cancel it by
 * posting to the server. onCreate reads the device, user, date, note and jurisdiction extras, sets
 * the switch and date label from them, and builds a date picker. The Save button, the picker, the
 * switch and the title bar's right action all feed the shared jurisdiction, type and dateLimit
 * text that getData sends. On success a grant or edit posts a RefreshEvent tagged "accredit", a
 * cancel returns result code 563 with the list position, and the screen then finishes.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.suke.widget.SwitchButton;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccreditMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.device_type)
    TextView deviceType;
    @BindView(R.id.date_limit)
    TextView dateLimit;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.save_data)
    Button saveData;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    private TimePickerView pvTime;
    private String date;
    private String note;
    private String Id;
    /**
     * True turns on the title bar's cancel action and makes Save send type "2"; false makes Save
     * send type "1".
     */
    private boolean flag;
    private String userId;
    /**
     * Sent as-is; the switch replaces it with "1" or "1,2", and an incoming value counts as on
     * when it contains "2".
     */
    private String jurisdiction = "1";
    /**
     * Read both by getData and by the response handler: "1" and "2" post a refresh event, "3"
     * returns a result to the caller instead.
     */
    private String type = "2";
    /**
     * Index from the caller, sent back only with the cancel result; it is 0 when the extra is
     * absent.
     */
    private int position;

    /**
     * Hands BaseActivity this screen's layout resource id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_accredit_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        jurisdiction = intent.getStringExtra("jurisdiction");
        // getStringExtra gives null for an absent extra, so the field's default "1" is restored
        // here.
        if (jurisdiction == null) {
            jurisdiction = "1";
        }
        Id = intent.getStringExtra("deviceId");
        note = intent.getStringExtra("note");
        userId = intent.getStringExtra("userId");
        flag = intent.getBooleanExtra("flag", false);
        position = intent.getIntExtra("position", 0);
        titleBar.setTitle("用户授权信息");
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.white);
        if (flag) {
            titleBar.setRightText("取消授权");
            type = "2";
        } else {
            type = "1";
        }
        // Cancelling sets type to "3" and skips the empty-date check that Save applies. Save sets
        // type back to grant or edit before sending.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "3";
                getData();
            }
        });
        // For example "1,2" turns the switch on, while "1" or an empty string leaves it off.
        if (!TextUtils.isEmpty(jurisdiction)) {
            if (jurisdiction.contains("2")) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
        } else {
            switchButton.setChecked(false);
        }

        saveData.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        //修改用户权限
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    jurisdiction = "1,2";
                } else {
                    jurisdiction = "1";
                }
            }
        });
        // A non-empty date extra must have at least ten characters; only the first ten, the length
        // of a yyyy-MM-dd value, are shown and later sent.
        dateLimit.setText(TextUtils.isEmpty(date) ? "" : date.substring(0,10));
        deviceId.setText(Id);
        deviceType.setText(note);
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0, so month 9 is October; the picker allows days from today
        // up to this end day.
        endDate.set(2049, 9, 1);
        //时间选择器
        pvTime = new TimePickerView.Builder(AccreditMessageActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the label changes: the listener's parameter shadows the date field, which
                // keeps the value from the intent.
                String s1 = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                dateLimit.setText(s1);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(Calendar.getInstance(), endDate)
                .setSubmitColor(Color.parseColor("#1B82D2"))
                .setCancelColor(Color.parseColor("#1B82D2"))
                .isDialog(false)//是否是dialog模式
                .build();
        // Opens the picker on today, which is also its earliest selectable day.
        pvTime.setDate(Calendar.getInstance());


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_layout:
                pvTime.show();

                break;
            case R.id.save_data:
                // Save needs a date in the label, from the extra or the picker, and then resets
                // type from flag, which also replaces a "3" left by an earlier cancel attempt that
                // did not succeed.
                if (!TextUtils.isEmpty(dateLimit.getText().toString())) {
                    type = flag ? "2" : "1";
                    getData();
                } else {
                    showToast("请选择授权期限");
                }
                break;
        }
    }

    private void getData() {
        // Sends the current device, user, jurisdiction, date and type. Network errors show a
        // toast, and a non-"200" ecode shows the server's msg.
        OkHttpUtils.post()
                .url("https://api.community.example/areaUser/area/mobile/authUser/editDeviceUser.do")
                .params(S_RequestParams.changeAccredit(Id,
                        userId,
                        jurisdiction,
                        dateLimit.getText().toString(), type))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.optString("ecode");
                            if (TextUtils.equals(code, "200")) {
                                if (type.equals("1")) {
                                    showToast("授权成功");
                                    RefreshEvent event = new RefreshEvent("accredit");
                                    EventBus.getDefault().post(event);
                                } else if (type.equals("2")) {
                                    showToast("修改成功");
                                    RefreshEvent event = new RefreshEvent("accredit");
                                    EventBus.getDefault().post(event);
                                } else {
                                    showToast("已取消授权");
                                    Intent intent = new Intent();
                                    intent.putExtra("position", position);
                                    // The caller must check for 563; the position extra lets it
                                    // match the entry at that index.
                                    setResult(563, intent);

                                }
                                // Reached for all three types once ecode is "200"; any other code
                                // keeps the screen open.
                                finish();
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
