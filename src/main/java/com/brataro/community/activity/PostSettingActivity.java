/*
 * Shows the settings screen for one device and launches its note-edit, authorization and
 * withholding flows. onCreate copies the device fields from the launching Intent's extras and
 * shows the note. Each onResume, getBuckleData asks the server for the device's prestore rule and
 * stores money, date and user id in fields. Those fields are later read by the withholding click,
 * so they hold whatever the last completed request returned. A note edit goes through saveData,
 * which on success updates the label and the note field and posts a TypeSetEvent carrying the list
 * position received at launch.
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

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.PreMoneyBean;
import com.brataro.community.event.TypeSetEvent;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PostSettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.layout_accredit)
    LinearLayout layoutAccredit;
    @BindView(R.id.layout_beizhu)
    LinearLayout layoutBeizhu;
    @BindView(R.id.layout_daikou)
    LinearLayout layoutDaikou;
    @BindView(R.id.change_beizhu)
    TextView changeBeizhu;
    @BindView(R.id.text_auto)
    TextView textAuto;
    @BindView(R.id.text_accredit)
    TextView textAccredit;
    /**
     * Device data copied from the launch extras in onCreate; all stay null when the Intent has no
     * extras.
     */
    private String address;
    private String industryId;
    private String payTypeString;
    private String deviceId;
    private String note;
    private String company;
    private String companyId;
    /**
     * List position received at launch, sent back unchanged in TypeSetEvent so a subscriber can
     * find the edited row; defaults to 0 when missing.
     */
    private int position;
    /**
     * Prestore rule values written only by getBuckleData's response and set to null when the
     * server returns no rule.
     */
    private String preDate;
    private String preMoney;
    private String preUserId;
    /**
     * Scratch holder written by getType; its value persists between calls.
     */
    private String typeName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run before titleBar and changeBeizhu are used below, or those fields are
        // still null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("设备设置");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            address = bundle.getString("address");
            industryId = bundle.getString("industryId");
            payTypeString = bundle.getString("payTypeString");
            deviceId = bundle.getString("deviceId");
            note = bundle.getString("note");
            company = bundle.getString("company");
            companyId = bundle.getString("companyId");
            position = bundle.getInt("position");
        }
        // A null or empty note shows as an empty label.
        changeBeizhu.setText(TextUtils.isEmpty(note) ? "" : note);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user returns from DeviceSettingActivity, so the
        // prestore fields are re-read each time this screen comes back.
        getBuckleData();
    }


    @OnClick({R.id.layout_beizhu, R.id.layout_accredit, R.id.layout_daikou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_beizhu:
                // The callback parameter shadows the note field. saveData assigns the field after a
                // successful save, so the authorization extra carries the latest note.
                DialogUtil.showSingleEditDialog(this, "修改备注", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(final String note) {
                        saveData(note);
                    }

                });
                break;
            case R.id.layout_accredit:
                //设备授权
                Intent DeviceAccreditActivity = new Intent(this, DeviceAccreditActivity.class);
                DeviceAccreditActivity.putExtra("deviceId", deviceId);
                // The note extra joins the type name and the current note, e.g. industryId "2"
                // with note "A" gives "水表/A"; an empty note gives the type name alone.
                DeviceAccreditActivity.putExtra("note", getType(industryId) + (TextUtils.isEmpty(note) ? "" : "/" + note));
                startActivity(DeviceAccreditActivity);
                break;
            case R.id.layout_daikou:
                //设备代扣
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceId);
                bundle.putString("address", address);
                bundle.putString("company", company);
                bundle.putString("companyId", companyId);
                bundle.putString("industryId", industryId);
                // The pay type sent to DeviceSettingActivity is a fixed label and does not depend
                // on payTypeString.
                bundle.putString("payType", "后付费");
                // Each prestore value is added only when non-empty, so before getBuckleData has
                // answered, or when no rule exists, these keys are absent from the bundle.
                if (!TextUtils.isEmpty(preDate))
                    bundle.putString("createTime", preDate);
                if (!TextUtils.isEmpty(preMoney))
                    bundle.putString("money", preMoney);
                if (!TextUtils.isEmpty(preUserId))
                    bundle.putString("preUserId", preUserId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void getBuckleData() {
        // Posts the device id together with the fixed value "1"; tagging the request with this
        // activity associates it with this screen.
        OkHttpUtils.post().url("https://www.community-api.example/newEconomies/AutomaticDeposit/getPerstoreRulesByIds.do").tag(this).params(S_RequestParams.getBuckle(deviceId, "1")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The "data" member is parsed into a PreMoneyBean; a null bean clears all
                    // three prestore fields.
                    PreMoneyBean preMoneyBean = FastJsonUtils.parseObject(jsonObject.optString("data"), PreMoneyBean.class);
                    if (preMoneyBean != null) {
                        preMoney = preMoneyBean.getPrestoreMoney();
                        preDate = preMoneyBean.getCreateTime();
                        preUserId = preMoneyBean.getSysUserId();
                    } else {
                        preMoney = null;
                        preDate = null;
                        preUserId = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveData(final String note) {
        // The progress dialog opened here is closed in both onError and onResponse before any
        // toast.
        CustomProgress.show(this, "修改中...", true, null);
        OkHttpUtils.post().url("https://www.community-api.example/newEconomies/deviceSync/updateDevice.do").tag(this).params(S_RequestParams.updateDevice(deviceId, note)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("保存失败");
            }

            @Override
            public void onResponse(String s, int i) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only an ecode of "200" counts as success; any other code, or a body that
                    // fails to parse, shows the failure toast and leaves the label and field
                    // unchanged.
                    if (jsonObject.optString("ecode").equals("200")) {
                        showToast("修改成功");
                        changeBeizhu.setText(note);
                        // Updating the field keeps the note extra built for DeviceAccreditActivity
                        // in step with the saved note.
                        PostSettingActivity.this.note = note;
                        TypeSetEvent typeSetEvent = new TypeSetEvent();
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

    /**
     * Maps industryId "1" through "8" to a device type name for the authorization note extra.
     */
    private String getType(String industryId) {
        switch (industryId) {
            case "1":
                typeName = "电表";
                break;
            case "2":
                typeName = "水表";
                break;
            case "3":
                typeName = "燃气表";
                break;
            case "4":
                typeName = "热力表";
                break;
            case "5":
                typeName = "消防";
                break;
            case "6":
                typeName = "安监";
                break;
            case "7":
                typeName = "环保";
                break;
            case "8":
                typeName = "市政";
                break;
        }
        return typeName;
    }
}
