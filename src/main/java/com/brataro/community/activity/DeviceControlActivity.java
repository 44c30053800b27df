/*
 * Shows one remote device's on/off switch and its note, and lets the user toggle the device or
 * edit the note through two server endpoints. The launching intent's extras supply the list
 * position, the current state code ("01" means on), the equipment id and the note. A tap on the
 * switch overlay sends the opposite state code. On success the switch flips, a TypeSetEvent with
 * the position and new code is posted on EventBus, and a Timer keeps the switch disabled for one
 * minute; onDestroy cancels that Timer. A confirmed note edit is saved to the other endpoint and,
 * on success, posted as a TypeSetEvent carrying the note.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.TypeSetEvent;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceControlActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.the_device_name)
    TextView theDeviceName;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.change_beizhu)
    TextView changeBeizhu;
    @BindView(R.id.layout_beizhu)
    LinearLayout layoutBeizhu;
    @BindView(R.id.switchView)
    View switchView;
    /**
     * True while the device is believed to be on; it is set from state in initData and inverted
     * only after a successful toggle, and it decides which code the next tap sends.
     */
    private boolean flag;
    /**
     * Code requested by the toggle in progress, "01" for on and "02" for off; it is set before
     * getData runs and read again in its callback.
     */
    private String switchState;
    private String state;
    private String equipmentId;
    private String userNumber;
    private int position;
    private String noteString;
    /**
     * Kept so onDestroy can cancel a pending one-minute re-enable.
     */
    private Timer enableTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_control;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("设备控制");
        titleBar.leftBack(this);
        Intent intent=getIntent();
        Bundle extras = intent.getExtras();
        position=extras.getInt("position");
        state=extras.getString("state");
        equipmentId=extras.getString("equipmentId");
        noteString=extras.getString("noteString");
        // Must run after the extras are read, because initData uses state and noteString.
        initData();

    }

    @Override
    protected void onDestroy() {
        // Stops the pending re-enable task from running after the activity is gone.
        if (enableTimer != null) {
            enableTimer.cancel();
        }
        super.onDestroy();
    }

    protected void initData() {
        // The user number is sent with every toggle request.
        userNumber = MyApplication.getInstance().getBaseSharePreference().readUserNumber();
        // Any state other than "01", including null, counts as off.
        flag=TextUtils.equals("01",state);
        switchButton.setChecked(flag);
        // A missing or empty note leaves the layout's default label text.
        if (!TextUtils.isEmpty(noteString)){
            changeBeizhu.setText(noteString);
        }
    }

    private void getData() {
        // Blocks repeat taps while the request runs; both callbacks make the overlay clickable
        // again.
        switchView.setClickable(false);
        // The progress text follows the requested code: "02" shows the closing message, anything
        // else the opening message.
        CustomProgress.show(this, TextUtils.equals("02", switchState) ? "关闭中..." : "开启中...", true, null);
        OkHttpUtils.post()
                .url("https://app.example/areaUser/area/SecondUser/personalUserCommand.do")
                .tag(this)
                .params(S_RequestParams.getSwitchButton(equipmentId,userNumber,switchState))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // flag is left as it was, so the next tap resends the same code.
                        switchView.setClickable(true);
                        showToast("操作失败");
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switchView.setClickable(true);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("----response---",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            switchView.setClickable(true);
                            // Success is an "errno" of "0"; optString returns an empty string for
                            // a missing key, so such a reply takes the else branch and shows the
                            // server's "error" text.
                            if (TextUtils.equals("0",jsonObject.optString("errno"))){
                                // Example: flag true sends "02"; on success flag becomes false, so
                                // the next tap sends "01".
                                flag=!flag;
                                // The checked state is set from the code that was sent, not from
                                // flag.
                                if (TextUtils.equals("01",switchState)){
                                    switchButton.setChecked(true);
                                    showToast("已开启");
                                }else {
                                    showToast("已关闭");
                                    switchButton.setChecked(false);
                                }
                                // Lets other screens update the item at this list position with
                                // the new state code.
                                TypeSetEvent typeSetEvent=new TypeSetEvent();
                                typeSetEvent.setPosition(position);
                                typeSetEvent.setValue(switchState);
                                EventBus.getDefault().post(typeSetEvent);
                                // Both the switch and its overlay are disabled, so no tap can
                                // start another toggle until the timer fires.
                                switchButton.setEnabled(false);
                                switchView.setEnabled(false);
                                // The local final reference is used inside the task; the field
                                // copy lets onDestroy cancel it.
                                final Timer timer = new Timer();
                                enableTimer = timer;
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        /**
                                         * 操作后一分钟内无法再次切换
                                         */
                                        timer.cancel();
                                        // TimerTask runs off the main thread, so the view changes
                                        // are posted to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                switchButton.setEnabled(true);
                                                switchView.setEnabled(true);
                                            }
                                        });
                                    }
                                },6*10*1000);
                            }else{
                                showToast(jsonObject.optString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("操作失败");
                        }

                    }
                });
    }

    @OnClick({R.id.layout_beizhu,R.id.switchView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchView:
                // On (flag true) requests "02" to turn off; off requests "01" to turn on.
                if (flag) {
                    switchState = "02";
                } else {
                    switchState = "01";
                }
                getData();
                break;
            case R.id.layout_beizhu:
                // The confirmed text goes straight to saveData without a check for emptiness here.
                DialogUtil.showSingleEditDialog(DeviceControlActivity.this, "设置备注", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String content) {
                        saveData(content);
                    }
                });
                break;
        }
    }
    /**
     * note is final so the response callback can show it and post it.
     */
    private void saveData( final String note) {
        CustomProgress.show(this, "修改中...", true, null);
        OkHttpUtils.post()
                .url("https://app.example/newEconomies/deviceSync/updateDevice.do")
                .tag(this)
                .params(S_RequestParams.updateDevice(equipmentId, note))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("========", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This endpoint signals success with an "ecode" of "200", unlike the
                            // toggle's "errno" field; optString returns an empty string for a
                            // missing key, so equals is never called on null.
                            if (jsonObject.optString("ecode").equals("200")) {
                                showToast("修改成功");
                                // The label changes only after the server accepts the note.
                                changeBeizhu.setText(note);
                                // This event carries the note and position but no state value,
                                // unlike the one posted after a toggle.
                                TypeSetEvent typeSetEvent=new TypeSetEvent();
                                typeSetEvent.setNote(note);
                                typeSetEvent.setPosition(position);
                                EventBus.getDefault().post(typeSetEvent);
                            } else {
                                showToast("修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("修改失败");
                        }

                    }
                });

    }
}
