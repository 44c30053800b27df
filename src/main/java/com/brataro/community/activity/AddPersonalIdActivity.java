/*
 * Runs a screen for completing a user's real name and ID number and uploading both sides of an ID
 * card. onCreate binds views, locks both fields and sets up an edit toggle on the title bar. It
 * then calls getData, which fills the fields from the server and keeps the record id in keyId.
 * Tapping an image slot sets type and goes through permission, chooser and crop. On a successful
 * crop the image is previewed and uploaded by toService under a key for that side. Submit checks
 * the ID number and then the name, and saveData posts them with keyId; on success it stores them
 * locally, returns RESULT_OK and closes the screen.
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
import com.brataro.community.bean.PersonMessageBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.interfaces.ChooseDialogFragmentDataCallback;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.FileUtil;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.PhotoUtil;
import com.brataro.community.utils.Validation;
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
 * 个人信息完善页面
 */
public class AddPersonalIdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so the binding class in the same package can assign it; ButterKnife.bind in
     * onCreate fills it.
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
    /**
     * Bound to activity_authentication_btn; its click runs the validate-then-save path in onClick.
     */
    @BindView(R.id.activity_authentication_btn)
    Button button;
    /**
     * Slot for the next crop result: 1 front, 2 behind, 0 before any tap. Set in onClick and read
     * in onActivityResult.
     */
    private int type;
    private ChooseDialogFragment chooseDialogFragment;
    /**
     * Edit mode: false means both fields are locked and the title shows "编辑", true means they are
     * editable and it shows "取消". Starts false to match the disabled fields set in onCreate.
     */
    private boolean flag;
    /**
     * Server record id taken from getData's response and sent with saveData. It stays null if that
     * load fails or has not returned yet.
     */
    private String keyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_person_id;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("完善身份信息");
        titleBar.leftBack(this);
        titleBar.setRightText("编辑");
        titleBar.setRightTextColor(R.color.white);
        // The fields start read-only and are unlocked only through the title-bar toggle.
        nameId.setEnabled(false);
        cardEdittext.setEnabled(false);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch tests the old state; flag is flipped only after it, at the end of the
                // listener.
                if (flag) {
                    titleBar.setRightText("编辑");
                    nameId.setEnabled(false);
                    cardEdittext.setEnabled(false);
                    // Dropping focus when locking stops a disabled field from keeping the cursor.
                    if (cardEdittext.isFocusable()){
                        cardEdittext.clearFocus();
                    }
                    if (nameId.isFocusable()){
                        nameId.clearFocus();
                    }
                } else {
                    titleBar.setRightText("取消");
                    nameId.setEnabled(true);
                    cardEdittext.setEnabled(true);
                    nameId.requestFocus();
                    // Puts the cursor after any existing name: a 4-character name gives selection
                    // 4, an empty field gives 0.
                    nameId.setSelection(TextUtils.isEmpty(nameId.getText().toString()) ? 0 :
                            nameId.getText().toString().length());
                }
                flag = !flag;
            }
        });
        imgFront.setOnClickListener(this);
        imgBehind.setOnClickListener(this);
        button.setOnClickListener(this);
        chooseDialogFragment = new ChooseDialogFragment();
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"}, new ChooseDialogFragmentDataCallback() {
            @Override
            public void onClickOptions(int position) {
                switch (position) {
                    case 0:
                        //拍照
                        PhotoUtil.takePhoto(AddPersonalIdActivity.this);
                        break;
                    case 1:
                        //相册
                        PhotoUtil.choosePhoto(AddPersonalIdActivity.this);
                        break;
                }
            }
        });
        // Started last, after views are bound, because its response writes into nameId and
        // cardEdittext.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_authentication_iv_front:
                type = 1;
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
            case R.id.activity_authentication_btn:
                // The ID number is checked with Validation.IDCardValidate first, then the name
                // must be non-empty. saveData runs only when both pass, whether or not edit mode
                // is on.
                if (!Validation.IDCardValidate(cardEdittext.getText().toString())) {
                    showToast( "身份证信息填写有误!");
                    return;
                }
                if (TextUtils.isEmpty(nameId.getText().toString())) {
                    showToast( "请填写真实姓名!");
                    return;
                }
                saveData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Called by PermissionGen when every permission for request code 119 is granted; shows the
     * camera or gallery chooser.
     */
    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
    }

    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast( "权限请务必恩准!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results update a preview and upload the file at PhotoUtil.mFilePath.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The preview is loaded before the upload starts, so it shows whatever the
                // upload's outcome; the front side uploads under "idCardFront", the back under
                // "idCardBehind".
                if (type == 1) {
                    Glide.with(this).load(PhotoUtil.mFilePath).centerCrop().into(imgFront);
                    toService(PhotoUtil.mFilePath, "idCardFront");
                }
                if (type == 2) {
                    Glide.with(this).load(PhotoUtil.mFilePath).centerCrop().into(imgBehind);
                    toService(PhotoUtil.mFilePath, "idCardBehind");
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                showToast("图片裁剪失败");
            }
        }
        // Every result is passed on to PhotoUtil.onResult with 430 and 287 after the crop handling
        // above.
        PhotoUtil.onResult(this, requestCode, resultCode, data, 430, 287);
    }



    /**
     * Uploads one file as a multipart post with the user-id params. A path with no file behind it
     * returns at once, with no progress dialog and no message.
     */
    public void toService(String filePath, String reqkey) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Shown before the request, and both callbacks below hide it only if it is still showing.
        CustomProgress.show(this, "上传中...", true, null);
        // The upload name is the part after the last '/': "/a/b/c.jpg" gives "c.jpg", and a path
        // with no '/' gives index -1 + 1 = 0, so the whole path is used.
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
                            // getString throws if "msg" is absent; the catch below then also skips
                            // the avatar step.
                            showToast(jsonObject.getString("msg"));
                            String imageString=jsonObject.optString("data");
                            // Only an avatar ("headPic") upload is saved as the avatar and sent
                            // as a refresh event. An empty or absent "data" skips both.
                            if ("headPic".equals(reqkey) && !TextUtils.isEmpty(imageString)){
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
        // Clears FileUtil's directories when the screen goes away, after the base teardown.
        FileUtil.deleteAllDir();
    }

    /**
     * Loads the user's saved details. On a network error nothing happens, so the fields stay empty
     * and keyId stays null.
     */
    private void getData() {
        //获取个人基本信息
        OkHttpUtils.post().url("https://server.example/newEconomies/userBasicInformation/getBasicInformationBySysUserId.do").tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString returns "" for a missing key, so the compare cannot hit
                            // null; only the exact string "200" counts as success.
                            if (object.optString("ecode").equals("200")) {
                                PersonMessageBean personMessageBean = FastJsonUtils.parseObject(object.optString("data"), PersonMessageBean.class);
                                if (personMessageBean != null) {
                                    // Only non-empty server values overwrite the fields, so an
                                    // empty name or ID number leaves the field as it was.
                                    if (!TextUtils.isEmpty(personMessageBean.getCustName())){
                                        nameId.setText(personMessageBean.getCustName());
                                    }
                                    if (!TextUtils.isEmpty(personMessageBean.getIndentityCard())){
                                        cardEdittext.setText(personMessageBean.getIndentityCard());
                                    }
                                    keyId=personMessageBean.getId();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //保存数据
    private void saveData() {
        // Sends the ID number, two nulls, the name and keyId, in the argument order
        // ChangePersonMessage takes.
        OkHttpUtils.post().url("https://server.example/newEconomies/userBasicInformation/perfectCustInfo.do").tag(this)
                .params(S_RequestParams.ChangePersonMessage(cardEdittext.getText().toString(), null, null,
                        nameId.getText().toString(), keyId))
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
                                // The stored values are read from the fields when the response
                                // arrives, not when the request was sent, so text edited in
                                // between is what gets saved.
                                MyApplication.getInstance().getBaseSharePreference().saveIdNumber(cardEdittext.getText().toString());
                                MyApplication.getInstance().getBaseSharePreference().saveRealname( nameId.getText().toString());
                                // Stores "0" as the authentication state on every successful save.
                                MyApplication.getInstance().getBaseSharePreference().saveAuthentication("0");
                                Intent intent = new Intent();
                                // An empty intent with RESULT_OK tells the caller the save
                                // succeeded before this screen closes.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // A non-"200" reply shows the server's message and keeps the
                                // screen open, so the user can retry.
                                showToast( jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
