/*
 * Lets the user attach one certificate image and enter a certificate number. Tapping the image
 * asks for camera and storage permission under code 119, and a choice dialog then starts
 * PhotoUtil's camera or gallery flow. A successful crop shows the file at PhotoUtil.mFilePath in
 * the image view. The confirm button checks that the number field is filled. toService uploads a
 * file the same way as in AddDriveActivity. saveData posts the number to the profile endpoint and,
 * on an "ecode" of "200", returns RESULT_OK and finishes.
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

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.interfaces.ChooseDialogFragmentDataCallback;
import com.brataro.community.utils.FileUtil;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.PhotoUtil;
import com.brataro.community.utils.dialog.ChooseDialogFragment;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEducationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and reused for every tap on the image.
     */
    private ChooseDialogFragment chooseDialogFragment;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.sure_upload)
    Button sureUpload;
    @BindView(R.id.edu_number)
    EditText eduNumber;

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_edu;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("上传学历证书");
        titleBar.leftBack(this);
        imgFront.setOnClickListener(this);
        sureUpload.setOnClickListener(this);
        chooseDialogFragment = new ChooseDialogFragment();
        // Option 0 photographs and option 1 picks from the gallery; both hand this activity to
        // PhotoUtil so the results arrive in onActivityResult.
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"}, new ChooseDialogFragmentDataCallback() {
            @Override
            public void onClickOptions(int position) {
                switch (position) {
                    case 0:
                        PhotoUtil.takePhoto(AddEducationActivity.this);
                        break;
                    case 1:
                        PhotoUtil.choosePhoto(AddEducationActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Without this forwarding, the annotated methods for code 119 would not be called.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResult);
    }

    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        // The chooser opens only from here, once code 119 is granted.
        chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
    }

    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_front:
                // There is only one image view, so unlike AddDriveActivity no side is recorded
                // before asking for permission.
                PermissionGen.with(this).addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.sure_upload:
                // An empty certificate number stops here with a toast.
                if (TextUtils.isEmpty(eduNumber.getText().toString())){
                    showToast("请输入证件编号!");
                    return;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop result updates the image view; other request codes go straight to
        // PhotoUtil.onResult.
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The file shown is read from PhotoUtil.mFilePath, not from result.
                Glide.with(this)
                        .load(PhotoUtil.mFilePath)
                        .centerCrop()
                        .into(imgFront);
            } else if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                showToast("图片裁剪失败");
            }
        }

        // Each result, the crop one included, also reaches PhotoUtil.onResult, here with 430 and
        // 287.
        PhotoUtil.onResult(this, requestCode, resultCode, data, 430, 287);
    }

    /**
     * 上传图片
     */
    public void toService(String uri, String key) {

        // A path that names no existing file sends nothing and leaves no dialog open.
        File f = new File(uri);
        if (f.exists()) {
            CustomProgress.show(this, "上传中...", true, null);

            // The file part is named after the last path segment, so "/x/cert.png" is sent as
            // "cert.png".
            PostFormBuilder builder = OkHttpUtils.post()
                    .url("https://www.app.example/newEconomies/userBasicInformation/insertHeadCustCertInfo.do")
                    .params(S_RequestParams.SingleUserId())
                    .addFile(key, uri.substring(uri.lastIndexOf("/") + 1), f);

            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    showToast(getResources().getString(R.string.net_request_time_out));
                }

                @Override
                public void onResponse(String response, int id) {
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A reply without "msg" throws here and lands in the catch, skipping the
                        // avatar update below.
                        showToast(obj.getString("msg"));
                        String image = obj.optString("data");
                        // Only a non-empty "data" value is saved through saveAvatar and signalled
                        // with a RefreshEvent tagged "image".
                        if (!TextUtils.isEmpty(image)) {
                            MyApplication.getInstance().getBaseSharePreference().saveAvatar(image);
                            EventBus.getDefault().post(new RefreshEvent("image"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 保存证件编号
     */
    private void saveData() {
        // Only the first of the five values passed to ChangePersonMessage carries data, the typed
        // number; the other four are null.
        OkHttpUtils
                .post()
                .url("https://www.app.example/newEconomies/userBasicInformation/perfectCustInfo.do")
                .tag(this)
                .params(S_RequestParams.ChangePersonMessage(eduNumber.getText().toString(), null, null, null, null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This request shows no progress dialog, so a failure only needs the
                        // toast.
                        showToast("保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is logged before parsing, so even a body that is not JSON
                        // shows up in the log.
                        LogUtils.e("--------", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing "ecode" reads as an empty string, so such replies take the
                            // else branch and show "msg".
                            if (object.optString("ecode").equals("200")) {
                                showToast("保存成功");
                                Intent intent = new Intent();
                                // RESULT_OK with an empty Intent lets an activity that started
                                // this one for a result know the save succeeded.
                                setResult(RESULT_OK, intent);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on each destroy after the base teardown, whether or not anything was uploaded.
        FileUtil.deleteAllDir();
    }
}
