/*
 * Lets the user register a device by typing its number or by scanning a code, then posts the
 * number to the server. Tapping the scan icon asks for camera and storage permission under request
 * code 110. When it is granted, ScanActivity starts for a result, and onActivityResult cuts the
 * device number out of the returned text into the number field. Tapping confirm checks that field
 * and calls AddDevice, which sends the number with the remark field. On an "ecode" of "200" it
 * posts a TypeSetEvent and closes the screen.
 */
package com.brataro.community.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.TypeSetEvent;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.device_back)
    EditText deviceBack;
    @BindView(R.id.device_number)
    EditText deviceNumber;
    @BindView(R.id.scan_add)
    ImageView scanAdd;
    @BindView(R.id.sure_add)
    Button sureAdd;

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    /**
     * ButterKnife.bind must come before the title bar and listener calls, since the annotated view
     * fields stay null until it fills them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.device));
        scanAdd.setOnClickListener(this);
        sureAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_add:
                // The scan screen is not opened here; PermissionGen routes the grant or denial for
                // code 110 to doSomething or doFailSomething below.
                PermissionGen.with(this)
                        .addRequestCode(110)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.sure_add:
                // An empty number ends the click with a toast and no request, while the remark
                // field is sent even when empty.
                if (TextUtils.isEmpty(deviceNumber.getText().toString())) {
                    showToast(getResources().getString(R.string.input_device));
                    return;
                }
                AddDevice(deviceNumber.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is handled whatever its requestCode or resultCode, and a scan that
        // returns no Intent leaves the field untouched.
        if (data != null) {
            String result = data.getStringExtra("result");
            // Keeps the 14 characters that end one before the last character. For a 20-character
            // result this is indices 5 to 18. A missing or shorter result is not a device code.
            if (result == null || result.length() < 15) {
                DialogUtil.showCustomDialog(this, "未识别出二维码", "确认", null, null);
                return;
            }
            String device = result.substring(result.length() - 15, result.length() - 1);
            deviceNumber.setText(device);
        }
    }

    /**
     * 添加设备
     */
    private void AddDevice(String IMEI) {
        // The progress dialog shown here is hidden in both callbacks, so it closes whether the
        // request fails or answers.
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("https://www.app.example/newEconomies/deviceSync/addDevice.do")
                .tag(this)
                .params(S_RequestParams.addDevice(IMEI, deviceBack.getText().toString()));
        // The request is asynchronous, so AddDevice returns at once and the outcome arrives in
        // exactly one of the two callbacks.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(getResources().getString(R.string.net_request_time_out));
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }

                try {
                    JSONObject object = new JSONObject(response);
                    // Success is judged by the "ecode" string alone; optString yields an empty
                    // string for a missing code, so such replies show the server's "msg".
                    if (TextUtils.equals("200", object.optString("ecode"))) {
                        // The event, with refresh set to "refresh", goes to any EventBus
                        // subscriber of TypeSetEvent before this screen finishes.
                        TypeSetEvent event = new TypeSetEvent();
                        event.setRefresh("refresh");
                        EventBus.getDefault().post(event);
                        finish();
                        showToast(getResources().getString(R.string.add_success));
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResult) {
        // Forwarding to PermissionGen is what makes the annotated methods below run for code 110.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResult);
    }

    @PermissionSuccess(requestCode = 110)
    public void doSomething() throws InterruptedException {
        // Shows the loading dialog, waits 100 ms with Thread.sleep, then hides it before launching
        // the scanner.
        CustomProgress.show(this, getResources().getString(R.string.get_loading), false, null);
        Thread.sleep(100);
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }

        Intent intent = new Intent(this, ScanActivity.class);
        // The "type" extra tells ScanActivity which flow started it, and its "result" extra comes
        // back in onActivityResult under request code 123.
        intent.putExtra("type", "addDevice");
        startActivityForResult(intent, 123);
    }

    @PermissionFail(requestCode = 110)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.no_photo_permission));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, for example while the
        // scanner is open.
        hideKeyboard();
    }
}
