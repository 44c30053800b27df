/*
 * Runs a screen for adding an extra certificate, with a name field, a number field and two image
 * slots. Tapping a slot records which slot it was in type, then asks for camera and storage
 * permissions. Once they are granted, a chooser dialog lets the user take a photo or pick one from
 * the gallery through PhotoUtil. When a crop result returns, onActivityResult reads the shared
 * type and loads the image at PhotoUtil.mFilePath into that slot with Glide. The confirm button
 * checks that both text fields are filled.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加其他证件
 */
public class AddOtherActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so the binding class in the same package can assign it; ButterKnife.bind in
     * onCreate fills it, so it is null before that call.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.name_id)
    EditText nameId;
    @BindView(R.id.card_edittext)
    EditText cardEdittext;
    @BindView(R.id.activity_authentication_iv_front)
    ImageView imgFront;
    @BindView(R.id.activity_authentication_iv_behind)
    ImageView imgBehind;
    @BindView(R.id.sure_add_button)
    Button button;
    /**
     * Which slot the next crop result belongs to: 1 front, 2 behind, 0 until a slot is tapped.
     * onClick sets it before asking for permission and onActivityResult reads it, so the latest
     * tap wins.
     */
    private int type;
    /**
     * One dialog instance, created in onCreate and shown again on each granted permission request.
     */
    private ChooseDialogFragment chooseDialogFragment;
    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_other;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view fields below are used, since it is what fills them.
        ButterKnife.bind(this);
        titleBar.setTitle("添加其它证件");
        titleBar.leftBack(this);
        imgFront.setOnClickListener(this);
        imgBehind.setOnClickListener(this);
        button.setOnClickListener(this);
        chooseDialogFragment = new ChooseDialogFragment();
        // The option order fixes the positions the callback sees: 0 is the camera, 1 is the
        // gallery, and any other position does nothing.
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"}, new ChooseDialogFragmentDataCallback() {
            @Override
            public void onClickOptions(int position) {
                switch (position) {
                    case 0:
                        //拍照
                        PhotoUtil.takePhoto(AddOtherActivity.this);
                        break;
                    case 1:
                        //相册
                        PhotoUtil.choosePhoto(AddOtherActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_authentication_iv_front:
                type = 1;
                // Both slots share request code 119, which must match the annotations on
                // doSomething and doFailSomething; the slot is told apart only by type.
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.activity_authentication_iv_behind:
                type = 2;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.sure_add_button:
                // The name is checked before the number, so with both empty only the name prompt
                // is shown.
                if (TextUtils.isEmpty(nameId.getText().toString())) {
                    showToast( "请输入证件名称!");
                    return;
                }
                if (TextUtils.isEmpty(cardEdittext.getText().toString())) {
                    showToast( "请输入证件编号!");
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code, 119 here, for success or failure.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once all requested permissions are granted and opens the camera or gallery chooser.
     */
    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
    }

    /**
     * Runs when any requested permission is refused; the dialog is not shown, and the user has to
     * tap a slot again to retry.
     */
    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast( "权限请务必恩准!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results change a preview; results for any other request code go straight to
        // PhotoUtil.onResult below.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // type 1 fills the front slot and type 2 the back; with type still 0, neither
                // preview changes.
                if (type == 1) {
                    Glide.with(this).load(PhotoUtil.mFilePath).centerCrop().into(imgFront);
                }
                if (type == 2) {
                    Glide.with(this).load(PhotoUtil.mFilePath).centerCrop().into(imgBehind);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                showToast("图片裁剪失败");
            }
        }
        // Every result, crop results included, is passed on to PhotoUtil.onResult with the fixed
        // values 430 and 287, after the preview handling above.
        PhotoUtil.onResult(this, requestCode, resultCode, data, 430, 287);
    }



    public void toService(String filePath, String reqkey) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        CustomProgress.show(this, "上传中...", true, null);
        OkHttpUtils.post()
                .url("https://server.example/newEconomies/userBasicInformation/insertHeadCustCertInfo.do")
                .params(S_RequestParams.SingleUserId())
                .addFile(reqkey, filePath.substring(filePath.lastIndexOf("/") + 1), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            showToast(jsonObject.getString("msg"));
                            String imageString=jsonObject.optString("data");
                            if (!TextUtils.isEmpty(imageString)){
                                MyApplication.getInstance().getBaseSharePreference().saveAvatar(imageString);
                                EventBus.getDefault().post(new RefreshEvent("image"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears FileUtil's directories each time the screen is destroyed, after the base class
        // has run its own teardown.
        FileUtil.deleteAllDir();
    }

    //保存数据
    private void saveData() {
        OkHttpUtils.post().url("https://server.example/newEconomies/userBasicInformation/perfectCustInfo.do").tag(this)
                .params(S_RequestParams.ChangePersonMessage(cardEdittext.getText().toString(), null, null,
                        nameId.getText().toString(), null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast( "保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("--------", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("ecode").equals("200")) {
                                showToast( "保存成功");
                                MyApplication.getInstance().getBaseSharePreference().saveIdNumber(cardEdittext.getText().toString());
                                MyApplication.getInstance().getBaseSharePreference().saveRealname( nameId.getText().toString());
                                MyApplication.getInstance().getBaseSharePreference().saveAuthentication("0");
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                showToast( jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
