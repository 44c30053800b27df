/*
 * Lets the user edit the note of one device. It shows the current note from the launching bundle,
 * opens an edit dialog when the note row is tapped, and posts the new text with the equipment id.
 * On success it updates the shown note and posts a TypeSetEvent with the note and the bundle's
 * position through EventBus, so a subscriber can update the matching row. The launching intent
 * must carry extras, since onCreate reads them from getExtras directly.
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBackNoteActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.change_beizhu)
    TextView changeBeizhu;
    @BindView(R.id.layout_beizhu)
    LinearLayout layoutBeizhu;

    private String userNumber;
    /**
     * Set in initData to whether state equals "01"; TextUtils.equals treats a null state as not
     * equal.
     */
    private boolean flag;

    private String state;
    private int position;
    private String equipmentId;
    private String switchState;
    private String noteString;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_backnote;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        titleBar.setTitle("修改备注");
        titleBar.leftBack(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // getInt yields 0 when the key is absent; the value is only passed on in the success
        // event.
        position = bundle.getInt("position");
        state = bundle.getString("state");
        equipmentId = bundle.getString("equipmentId");
        noteString = bundle.getString("noteString");

        initData();
    }

    protected void initData() {

        userNumber = MyApplication.getInstance().getBaseSharePreference().readUserNumber();
        flag = TextUtils.equals("01", state);

        // A null or empty note leaves the text view with its layout default.
        if (!TextUtils.isEmpty(noteString)) {
            changeBeizhu.setText(noteString);
        }

    }


    @OnClick({R.id.layout_beizhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_beizhu:
                // The text confirmed in the dialog is passed to saveData unchanged.
                DialogUtil.showSingleEditDialog(this, "修改备注", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String str) {
                        saveData(str);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void saveData(final String note) {
        // Both callbacks hide this progress dialog only if it is still showing.
        CustomProgress.show(this, "修改中...", true, null);

        OkHttpUtils.post().url("https://www.service.example/newEconomies/deviceSync/updateDevice.do")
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
                            JSONObject obj = new JSONObject(response);

                            // optString returns an empty string when ecode is absent, so a body
                            // without it counts as a failed save rather than throwing;
                            // JSONException comes only from a body that is not a JSON object.
                            if (obj.optString("ecode").equals("200")) {
                                showToast("修改成功");
                                // The shown note changes only after the server confirms, so a
                                // failed save keeps the old text.
                                changeBeizhu.setText(note);

                                TypeSetEvent event = new TypeSetEvent();
                                event.setNote(note);
                                event.setPosition(position);
                                // The event carries the row position from the launching bundle so
                                // the receiver can find which item to update.
                                EventBus.getDefault().post(event);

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
