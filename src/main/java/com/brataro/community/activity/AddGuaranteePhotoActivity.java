/*
 * Lets the user photograph or pick a picture of an insurance policy, crop and preview it, upload
 * it, and then send a follow-up save request. Tapping the picture asks for camera and storage
 * permissions under request code 119, and PermissionGen then calls doSomething, which opens a
 * camera-or-album dialog. The crop result's path, read from PhotoUtil.mFilePath, is kept in
 * policyPath and shown in imgFront. The upload button sends that file through toService. Only an
 * ecode of "200" in that reply leads to saveData, and only saveData's own "200" reply ends the
 * activity with a result.
 */
package com.brataro.community.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGuaranteePhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.sure_upload)
    Button sureUpload;

    /**
     * Created once in onCreate but shown only after permissions are granted. Its two options map
     * to positions 0 and 1 in the callback below.
     */
    private ChooseDialogFragment chooseDialogFragment;
    /**
     * The cropped policy picture, sent by the upload button. Null until one is chosen.
     */
    private String policyPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_guarantee_photo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("上传保单");
        titleBar.leftBack(this);
        imgFront.setOnClickListener(this);
        sureUpload.setOnClickListener(this);

        chooseDialogFragment = new ChooseDialogFragment();
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"}, new ChooseDialogFragmentDataCallback() {

            @Override
            public void onClickOptions(int position) {
                // Positions follow the order of the option array: 0 takes a photo and 1 chooses
                // from the album. Any other position does nothing.
                switch (position) {
                    case 0:
                        PhotoUtil.takePhoto(AddGuaranteePhotoActivity.this);
                        break;
                    case 1:
                        PhotoUtil.choosePhoto(AddGuaranteePhotoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets PermissionGen call whichever method is annotated for request
        // code 119, success or fail. Without this forwarding, neither doSomething nor
        // doFailSomething would run after a runtime request.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once the requested permissions are granted, so the dialog can open the camera or the
     * album.
     */
    @PermissionSuccess(requestCode = 119)

    public void doSomething() {
        chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
    }

    /**
     * Runs when the permission request is refused; the picker dialog is not shown in that case.
     */
    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_front:
                // The request code must stay 119 to match the two annotated handlers above.
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;
            case R.id.sure_upload:
                // Without a cropped picture there is nothing to send, so no request is made.
                if (policyPath == null) {
                    showToast("请选择图片");
                    return;
                }
                // saveData follows once the picture is in.
                toService(policyPath, "policyPic");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the crop step's result fills policyPath; the results of other requests reach
        // PhotoUtil.onResult below.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The path is read from PhotoUtil's static mFilePath, not from the crop result
                // object, so it is whatever PhotoUtil last stored there.
                policyPath = PhotoUtil.mFilePath;
                Glide.with(this)
                        .load(PhotoUtil.mFilePath)
                        .centerCrop()
                        .into(imgFront);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                showToast("图片裁剪失败");
            }
        }

        // Called for every request code, crop results included, after the branch above has run;
        // the two numbers are passed through unchanged.
        PhotoUtil.onResult(this, requestCode, resultCode, data, 243, 267);
    }

    /**
     * Uploads the file at uri under the multipart field key, along with the user id params. It
     * does nothing if the file does not exist. The sent file name is the text after the last "/":
     * "/a/b/p.jpg" gives "p.jpg", and a path with no "/" is sent whole because lastIndexOf returns
     * -1. Once the server takes the file, the policy is saved through saveData.
     */
    public void toService(String uri, String key) {

        final File f = new File(uri);
        if (f.exists()) {
            // The progress dialog opened here is closed in both callbacks, and each one first
            // checks that the dialog is still showing.
            CustomProgress.show(this, "上传中...", true, null);
            OkHttpUtils.post()
                    .url("https://www.community.example/newEconomies/userBasicInformation/insertHeadCustCertInfo.do")
                    .params(S_RequestParams.SingleUserId())
                    .addFile(key, uri.substring(uri.lastIndexOf("/") + 1), f)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            // Every transport failure, whatever its cause, shows the
                            // net_request_time_out string resource.
                            showToast(getResources().getString(R.string.net_request_time_out));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            try {
                                JSONObject obj = new JSONObject(response);
                                // getString throws if "msg" is absent. The catch below swallows
                                // that, so nothing below it runs either.
                                showToast(obj.getString("msg"));
                                String image = obj.optString("data");
                                //保存头像
                                if ("headPic".equals(key) && !TextUtils.isEmpty(image)) {
                                    MyApplication.getInstance().getBaseSharePreference().saveAvatar(image);
                                    //用户信息改变 发送
                                    EventBus.getDefault().post(new RefreshEvent("image"));
                                }
                                // optString gives "" for a missing ecode, so that case skips
                                // saveData. A numeric 200 in the reply still matches, because
                                // optString turns it into the string "200".
                                if (obj.optString("ecode").equals("200")) {
                                    saveData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after the finish in saveData, so FileUtil.deleteAllDir
        // is called whether or not the upload succeeded.
        FileUtil.deleteAllDir();
    }


    /**
     * Sends the follow-up save request, with parameters built by
     * S_RequestParams.ChangePersonMessage from five null arguments. A reply with ecode "200" sets
     * result code -1, the value of RESULT_OK, with an empty intent and closes the screen. Any
     * other reply shows its msg, and a network error shows a save-failed toast.
     */
    private void saveData() {
        OkHttpUtils.post()
                .url("https://www.community.example/newEconomies/userBasicInformation/perfectCustInfo.do")
                .tag(this)
                .params(S_RequestParams.ChangePersonMessage(null, null, null, null, null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("--------", response);
                        // The raw reply is logged before parsing, and only a JSON parse failure is
                        // caught here.
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                showToast("保存成功");
                                Intent intent = new Intent();
                                setResult(-1, intent);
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
