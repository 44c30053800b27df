/*
 * Lets the user take or pick pictures of the front and back of a property certificate, crop and
 * preview each one, then upload both. Tapping either picture records the side in type (1 front, 2
 * back) and asks for camera and storage permissions under request code 119; on success the
 * camera-or-album dialog opens. When a crop succeeds, onActivityResult uses type to store
 * PhotoUtil.mFilePath in frontPath or behindPath and show the picture. The upload button needs
 * both paths and then calls toService once for each side, as two separate requests.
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
import org.json.JSONObject;

public class AddHouseActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_behind)
    ImageView imgBehind;
    @BindView(R.id.sure_upload)
    Button button;

    private ChooseDialogFragment chooseDialogFragment;
    /**
     * Records which side the next crop result belongs to: 1 for front, 2 for back. Its starting
     * value, 0, matches neither, so a crop result that arrives before any tap updates no picture.
     */
    private int type;
    /**
     * The cropped front and back pictures, sent by the upload button. Null until each is chosen.
     */
    private String frontPath, behindPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_house;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("上传房产证");
        titleBar.leftBack(this);
        imgFront.setOnClickListener(this);
        imgBehind.setOnClickListener(this);
        button.setOnClickListener(this);
        chooseDialogFragment = new ChooseDialogFragment();
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"}, new ChooseDialogFragmentDataCallback() {

            @Override
            public void onClickOptions(int position) {
                switch (position) {
                    case 0:
                        PhotoUtil.takePhoto(AddHouseActivity.this);
                        break;
                    case 1:
                        PhotoUtil.choosePhoto(AddHouseActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 119)

    public void doSomething() {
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
                // type must be set before the permission request, because it is read later, when
                // the crop result arrives.
                type = 1;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;
            case R.id.img_behind:
                type = 2;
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
                // Both sides are required; if only one has been chosen, nothing is uploaded.
                if (frontPath == null || behindPath == null) {
                    showToast("请选择图片");
                    return;
                }
                // The two uploads run independently under the keys houseFront and houseBehind.
                // Neither waits for the other, so their replies may arrive in either order.
                toService(frontPath, "houseFront");
                toService(behindPath, "houseBehind");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // These are two separate ifs rather than an else-if, but type holds a single
                // value, so at most one picture is updated.
                if (type == 1) {
                    frontPath = PhotoUtil.mFilePath;
                    Glide.with(this)
                            .load(PhotoUtil.mFilePath)
                            .centerCrop()
                            .into(imgFront);
                }
                if (type == 2) {
                    behindPath = PhotoUtil.mFilePath;
                    Glide.with(this)
                            .load(PhotoUtil.mFilePath)
                            .centerCrop()
                            .into(imgBehind);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                showToast("图片裁剪失败");
            }
        }
        // Called for every request code, crop results included, after the branch above has run.
        PhotoUtil.onResult(this, requestCode, resultCode, data, 243, 267);
    }

    /**
     * Posts the file at uri as the multipart field key, using the text after the last "/" of uri
     * as the file name, together with the user id params. A path that names no existing file sends
     * nothing and shows no message. A reply only shows its msg; no save request follows a
     * successful upload here.
     */
    public void toService(String uri, String key) {

        final File f = new File(uri);
        if (f.exists()) {
            // Each call opens the progress dialog, and both callbacks close it only if it is still
            // showing.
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
                            showToast(getResources().getString(R.string.net_request_time_out));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            try {
                                JSONObject obj = new JSONObject(response);
                                // getString throws when msg is absent, and the catch below then
                                // skips the rest of the handler.
                                showToast(obj.getString("msg"));
                                String image = obj.optString("data");
                                //保存头像
                                if ("headPic".equals(key) && !TextUtils.isEmpty(image)) {
                                    MyApplication.getInstance().getBaseSharePreference().saveAvatar(image);
                                    //用户信息改变 发送
                                    EventBus.getDefault().post(new RefreshEvent("image"));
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
        // Runs on every destroy, whether or not the uploads have finished.
        FileUtil.deleteAllDir();
    }
}
