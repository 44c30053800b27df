/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, builds a date picker and
 * a three-choice option picker, and calls getData, which posts the user id and fills in the name,
 * masked ID number, birthday and sex from the reply. Picking a date or an option stores the choice
 * in a field and calls saveData, which posts identity, sex, birthday, name and key id together.
 * The avatar path runs from a permission request to a camera-or-album chooser, then through
 * onActivityResult (which compresses camera shots and crops to an oval) and ends in toService,
 * which uploads the cropped file. photoPath and mFilePath carry file paths from launching an
 * activity to handling its result, so each must be set before the matching activity or crop is
 * started.
 */
package com.brataro.community.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.PersonMessageBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.interfaces.ChooseDialogFragmentDataCallback;
import com.brataro.community.photo.activity.ChoosePicActivity;
import com.brataro.community.photo.activity.PhotoActivity;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.FileUtil;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.ChooseDialogFragment;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页面
 */
public class PersonCenterActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.activity_personal_info_textView_number)
    TextView activityPersonalInfoTextViewNumber;//手机号
    @BindView(R.id.activity_personal_info_linearLayout_number)
    LinearLayout activityPersonalInfoLinearLayoutNumber;
    @BindView(R.id.activity_personal_info_textView_name)
    TextView activityPersonalInfoTextViewName;//姓名
    @BindView(R.id.activity_personal_info_textView_birthday)
    TextView activityPersonalInfoTextViewBirthday;//生日
    @BindView(R.id.textView_sex)
    TextView textViewSex;//性别
    @BindView(R.id.textView_ids)
    TextView textViewIds;//身份证号
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_birthday)
    LinearLayout layoutBirthday;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.layout_ids)
    LinearLayout layoutIds;
    @BindView(R.id.layout_portrait)
    LinearLayout layoutPortrait;
    @BindView(R.id.home_text)
    TextView homeText;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;
    @BindView(R.id.account_text)
    TextView accountText;
    @BindView(R.id.layout_account)
    LinearLayout layoutAccount;
    @BindView(R.id.my_text1)
    TextView myText1;
    @BindView(R.id.my_text2)
    TextView myText2;
    @BindView(R.id.my_text3)
    TextView myText3;
    @BindView(R.id.my_text4)
    TextView myText4;
    @BindView(R.id.my_text5)
    TextView myText5;
    @BindView(R.id.my_text6)
    TextView myText6;

    /**
     * Switches helperLayout between the loading, error and data views; every error view it shows
     * retries with getData(-1).
     */
    private VaryViewHelper helper;
    private TimePickerView pvTime;
    /**
     * Option labels in picker order; the index chosen in optionsPickerView selects from this list,
     * and the trimmed label is both shown and sent as sex.
     */
    private List<String> list;//选择性别
    private OptionsPickerView optionsPickerView;//选择性别
    /**
     * Set only by the option picker. getData writes the sex text view but not this field, so
     * saveData sends the last picked value, or null before any pick.
     */
    private String sex;
    /**
     * Set only by the date picker as a yyyy-MM-dd string; the birthday that getData derives from
     * the ID number goes to the text view only.
     */
    private String birthday;
    /**
     * Full 18-character ID number kept for saveData, while the text view shows only its first six
     * characters.
     */
    private String identity;
    private String realName;//真实姓名
    /**
     * Taken from bean.getId() in the last successful getData; it stays null until then and is
     * passed unchanged to saveData.
     */
    private String keyId;//主键

    @Override
    public int getLayoutId() {
        // The value returned is the page's layout resource.
        return R.layout.layout_person_center;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any @BindView field is touched below; otherwise those
        // fields are still null.
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.personal_data));
        titleBar.leftBack(this);
        // Seeded with the stored avatar URL if there is one, so tapping the avatar can open it in
        // PhotoActivity before any upload.
        bannerList = new ArrayList<>();
        if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readAvatar())) {
            bannerList.add(MyApplication.getInstance().getBaseSharePreference().readAvatar());
        }

        // Each row label goes through UIUtils.justifyString with width 4, so all six labels line
        // up.
        myText1.setText(UIUtils.justifyString(getResources().getString(R.string.personal_photo), 4));
        myText2.setText(UIUtils.justifyString(getResources().getString(R.string.phoneNumber), 4));
        myText3.setText(UIUtils.justifyString(getResources().getString(R.string.personal_name), 4));
        myText4.setText(UIUtils.justifyString(getResources().getString(R.string.personal_birthday), 4));
        myText5.setText(UIUtils.justifyString(getResources().getString(R.string.personal_sex), 4));
        myText6.setText(UIUtils.justifyString(getResources().getString(R.string.ID_card), 4));
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        activityPersonalInfoTextViewNumber.setText(MyApplication.getInstance().getBaseSharePreference().readUserPhone());
        // Calendar months are zero-based, so set(1949, 9, 1) means 1 October 1949. With the
        // current moment as the upper bound, no date before that day and no future date can be
        // picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1949, 9, 1);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // For example, 15 March 1990 becomes "1990-03-15". The string is shown, stored in
                // birthday and saved to the server at once, with no extra confirmation.
                String str = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                activityPersonalInfoTextViewBirthday.setText(str);
                birthday = str;
                saveData();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startDate, Calendar.getInstance())
                .setSubmitColor(Color.parseColor("#1B82D2"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#1B82D2"))//取消按钮文字颜色
                .isDialog(false)
                .build();
        // The picker opens on today's date, not on the birthday currently shown.
        pvTime.setDate(Calendar.getInstance());
        list = new ArrayList<>();
        list.add("男");
        list.add("女");
        list.add("保密");
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first index is used, because the picker has a single column built from
                // list.
                textViewSex.setText(list.get(options1).trim());
                sex = list.get(options1).trim();
                saveData();
            }
        })
                .setCancelColor(Color.parseColor("#28B2D7"))
                .setSubmitColor(Color.parseColor("#28B2D7"))
                .isDialog(false)
                .build();
        optionsPickerView.setPicker(list);
        // Starts the first load; -1 is the only value for which getData shows the loading view.
        getData(-1);

        // The chooser offers two entries; the position passed to onClickOptions matches their
        // order, 0 for taking a photo and 1 for the album.
        chooseDialogFragment = new ChooseDialogFragment();
        chooseDialogFragment.setDataCallback(new String[]{getResources().getString(R.string.personal_take_photo), getResources().getString(R.string.personal_from_album)}, new ChooseDialogFragmentDataCallback() {
            @Override
            public void onClickOptions(int position) {
                switch (position) {
                    case 0://拍照
                        // Makes sure the FileUtil.PIC directory exists, then names the file by the
                        // current millisecond, e.g. PIC + "/1700000000000.jpg". onActivityResult
                        // reads photoPath back under TAKE_PICTURE.
                        photoPath = FileUtil.PIC;
                        File myFile = new File(photoPath);
                        if (!myFile.exists()) {
                            myFile.mkdirs();
                        }
                        photoPath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        File file = new File(photoPath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri uri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(file);
                        } else {
                            uri = FileProvider.getUriForFile(PersonCenterActivity.this, "com.brataro.community.fileProvider", file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, TAKE_PICTURE);
                        break;

                    case 1://相册
                        // isSingle asks the picker for one image; its answer comes back under
                        // PHOTO_ZOOM with the path in the "uri" extra.
                        Intent i = new Intent(PersonCenterActivity.this, ChoosePicActivity.class);
                        i.putExtra("isSingle", true);
                        startActivityForResult(i, PHOTO_ZOOM);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private ChooseDialogFragment chooseDialogFragment;
    /**
     * Request codes that onActivityResult uses to tell a camera result (TAKE_PICTURE) from an
     * album result (PHOTO_ZOOM).
     */
    public static final int TAKE_PICTURE = 1;
    private String photoPath;//拍照得到的图片
    private String mFilePath; //剪裁完毕的图片路径

    public static final int PHOTO_ZOOM = 0;//打开相册

    public static final int Permission = 291;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's answer to PermissionGen, which calls the @PermissionSuccess or
        // @PermissionFail method whose requestCode matches, here 105.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs only when camera and both storage permissions are granted for request 105; it then
     * shows the camera/album chooser.
     */
    @PermissionSuccess(requestCode = 105)
    public void doSomething() {
        chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
    }

    @PermissionFail(requestCode = 105)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.no_photo_permission));
    }

    @OnClick({R.id.circleImageView,//头像
            R.id.layout_portrait,//点击更换头像
            R.id.layout_name,//姓名
            R.id.layout_ids,//身份证号
            R.id.layout_birthday,//生日
            R.id.layout_sex,//性别
            R.id.layout_home,//家庭住址
            R.id.layout_bank})
    public void onViewClicked(View view) {
        // Ids that have no case below, such as layout_home and layout_bank, reach default and do
        // nothing.
        switch (view.getId()) {
            case R.id.circleImageView:
                // With no stored avatar the list is empty and the tap is ignored; otherwise
                // PhotoActivity gets the list under the "drr" extra.
                if (bannerList.size() > 0) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("drr", bannerList);
                    startActivity(intent);
                }
                break;

            case R.id.layout_portrait:
                // The chooser is never shown directly; it opens only from doSomething once all
                // three permissions are granted.
                PermissionGen.with(PersonCenterActivity.this)
                        .addRequestCode(105)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;
            //姓名 身份证号 都是跳转至添加个人信息界面
            case R.id.layout_name:
                startActivity(AddPersonalIdActivity.class);
                break;

            case R.id.layout_ids:
                startActivity(AddPersonalIdActivity.class);
                break;

            // Both pickers save as soon as a value is chosen (see their listeners in onCreate).
            case R.id.layout_birthday:
                pvTime.show();
                break;

            case R.id.layout_sex:
                optionsPickerView.show();
                break;

            default:
                break;
        }
    }

    private ArrayList<String> bannerList;

    /**
     * Loads the profile for the current user id. Only -1 shows the loading view first, and every
     * call in this class passes -1, including the retry handlers.
     */
    private void getData(int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://www.service-host.example/newEconomies/userBasicInformation/getBasicInformationBySysUserId.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData(-1);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply containing "html" is taken as a lapsed session, not as data, and
                        // is checked before any JSON parsing.
                        LogUtils.e("=====response=====", response);
                        if (response.contains("html")) {
                            Intent intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // from the login page cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            showToast("登录超时,请重新登录");
                        } else {
                            JSONObject object;
                            try {
                                object = new JSONObject(response);
                                // optString turns both the string "200" and the number 200 into
                                // "200", so either form counts as success; any other ecode shows
                                // the retry view.
                                if (object.optString("ecode")
                                        .equals("200")) {
                                    helper.showDataView();
                                    // The avatar is loaded from the stored preference, not from
                                    // this reply; the placeholder appears while it loads or when
                                    // it is empty.
                                    Glide.with(getApplicationContext()).load(MyApplication.getInstance().getBaseSharePreference().readAvatar()).dontAnimate().placeholder(R.drawable.img_touxiang).
                                            into(circleImageView);
                                    // A null bean leaves the views as they are but still counts as
                                    // success, since the data view is already showing.
                                    PersonMessageBean bean = FastJsonUtils.parseObject(object.optString("data"), PersonMessageBean.class);
                                    if (bean != null) {
                                        if (!TextUtils.isEmpty(bean.getCustName())) {
                                            realName = bean.getCustName();
                                            activityPersonalInfoTextViewName.setText(bean.getCustName());
                                        }
                                        // The ID number is used only if it is exactly 18
                                        // characters; for any other length, name and key id are
                                        // still set but the ID, birthday and sex views stay
                                        // unchanged.
                                        if (!TextUtils.isEmpty(bean.getIndentityCard()) && bean.getIndentityCard().length() == 18) {
                                            identity = bean.getIndentityCard();
                                            // The first six characters stay visible and the rest
                                            // is masked with a fixed pattern, whatever the hidden
                                            // digits are.
                                            String string = bean.getIndentityCard().substring(0, 6);
                                            textViewIds.setText(string + " **** **** ****");
                                            // Characters 7 to 14 are treated as yyyyMMdd, so
                                            // "19900315" in that place is shown as "1990-03-15".
                                            String str = bean.getIndentityCard().substring(6, 14);
                                            activityPersonalInfoTextViewBirthday.setText(str.substring(0, 4) + "-" + str.substring(4, 6) + "-" + str.substring(6, 8));
                                            // The 17th character decides the sex text: an even
                                            // digit picks personal_girl and an odd digit picks
                                            // personal_boy, so '3' gives personal_boy. A non-digit
                                            // there makes parseInt throw NumberFormatException,
                                            // which the JSONException catch below does not handle.
                                            int a = Integer.parseInt(identity.substring(16, 17));
                                            textViewSex.setText(a % 2 == 0 ? getResources().getString(R.string.personal_girl) : getResources().getString(R.string.personal_boy));
                                        }
                                        // Assigned even when getId() is null, replacing any
                                        // earlier key id.
                                        keyId = bean.getId();
                                    }
                                } else {
                                    helper.showErrorView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getData(-1);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON logs the error and shows the error view
                                // with a retry.
                                e.printStackTrace();
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getData(-1);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 更新姓名 性别 生日
     */
    private void saveData() {
        // Sends all five profile fields on every call, whichever one changed, using the current
        // field values, any of which can still be null.
        OkHttpUtils
                .post()
                .url("https://www.service-host.example/newEconomies/userBasicInformation/perfectCustInfo.do")
                .tag(this)
                .params(S_RequestParams.ChangePersonMessage(identity, sex, birthday, realName, keyId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the view keeps the value already picked; only a
                        // toast is shown.
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            // As in getData, success means an ecode that reads as "200"; any other
                            // code shows the failure toast.
                            if (object.optString("ecode")
                                    .equals("200")) {
                                showToast(getResources().getString(R.string.personal_save_success));
                            } else {
                                showToast(getResources().getString(R.string.personal_save_fail));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged; the user gets no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /***
     * 截取后返回使用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //剪裁图片后回来的
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked, so that the error branch can
            // use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // mFilePath is the crop's output file, set when the crop was started. It is shown
                // at once as a preview and then uploaded.
                Glide.with(this).load(mFilePath).centerCrop().into(circleImageView);
                toService(mFilePath);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                showToast("图片裁剪失败");
            }
        }

        // This switch runs after the crop branch for every result and acts only on TAKE_PICTURE
        // and PHOTO_ZOOM.
        switch (requestCode) {
            case TAKE_PICTURE://拍照得到的图片
                // An empty photoPath means no camera launch set it, so nothing is compressed.
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(photoPath)) {
                    File f = new File(photoPath);
                    // The camera file is compressed first, and the compressed file, not the
                    // original, is what gets cropped.
                    Luban.compress(this, f)
                            .putGear(Luban.THIRD_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // onStart shows the progress dialog and resets mFilePath to
                                    // the FileUtil.IMG directory, creating it if needed; onSuccess
                                    // then adds the file name.
                                    CustomProgress.show(PersonCenterActivity.this, getResources().getString(R.string.personal_zip), true, null);
                                    mFilePath = FileUtil.IMG;
                                    File file = new File(mFilePath);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                }

                                @Override
                                public void onSuccess(final File file) {
                                    if (CustomProgress.dialogIshowing()) {
                                        CustomProgress.hideProgress();
                                    }
                                    Uri srcUri = Uri.fromFile(file);
                                    // Gives the crop output a millisecond-stamped name, e.g. IMG +
                                    // "/1700000000000.jpg"; the crop branch above reads this same
                                    // mFilePath.
                                    mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                                    Uri dstUri = Uri.fromFile(new File(mFilePath));
                                    // A 500 by 500 aspect ratio is 1:1, so the oval crop is a
                                    // circle that matches the round avatar view; flipping is
                                    // turned off.
                                    CropImage.activity(srcUri)
                                            .setAspectRatio(500, 500)
                                            .setCropShape(CropImageView.CropShape.OVAL)
                                            .setOutputUri(dstUri)
                                            .setAllowFlipping(false)
                                            .start(PersonCenterActivity.this);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The failure toast appears only if the progress dialog was
                                    // still showing when compression failed.
                                    if (CustomProgress.dialogIshowing()) {
                                        CustomProgress.hideProgress();
                                        showToast(getResources().getString(R.string.personal_fail_getImage));
                                    }
                                }
                            });

                }
                break;
            case PHOTO_ZOOM://打开相册,得到图片后剪裁
                // The picker result is used only with result code CHOOSESINGLEPHOTORESULT and non-null data. The "uri"
                // extra is read as a local file path, not a URI string.
                if (resultCode == ChoosePicActivity.CHOOSESINGLEPHOTORESULT && data != null) {
                    // getExtras() is used without a null check; the code relies on the picker
                    // always attaching the "uri" extra.
                    String path = data.getExtras().getString("uri");
                    File srcFile = new File(path);
                    Uri srcUri = Uri.fromFile(srcFile);
                    // Album images skip compression and go straight to the crop, with the same
                    // output naming and settings as the camera path.
                    mFilePath = FileUtil.IMG;
                    File ff = new File(mFilePath);
                    if (!ff.exists()) {
                        ff.mkdirs();
                    }
                    mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    Uri dstUri = Uri.fromFile(new File(mFilePath));
                    CropImage.activity(srcUri)
                            .setAspectRatio(500, 500)
                            .setCropShape(CropImageView.CropShape.OVAL)
                            .setOutputUri(dstUri)
                            .setAllowFlipping(false)
                            .start(this);
                }
                break;
        }
    }

    /**
     * Uploads the file at the given path as the new avatar, but only if it exists; a missing file
     * does nothing and shows no message.
     */
    public void toService(String uri) {
        File f = new File(uri);
        if (f.exists()) {
            CustomProgress.show(PersonCenterActivity.this, getResources().getString(R.string.personal_upload), true, null);
            // The multipart part "headPic" takes its file name from the text after the last "/",
            // e.g. ".../IMG/1700000000000.jpg" gives "1700000000000.jpg".
            OkHttpUtils.post()//
                    .url("https://www.service-host.example/newEconomies/userBasicInformation/insertHeadCustCertInfo.do")//
                    .params(S_RequestParams.SingleUserId())
                    .addFile("headPic", uri.substring(uri.lastIndexOf("/") + 1), f)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            // On failure the avatar view goes back to the stored avatar, undoing
                            // the preview set after the crop.
                            Glide.with(getApplicationContext()).load(MyApplication.getInstance().getBaseSharePreference().readAvatar()).dontAnimate().placeholder(R.drawable.img_touxiang).
                                    into(circleImageView);
                            showToast(getResources().getString(R.string.net_request_time_out));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            try {
                                JSONObject obj = new JSONObject(response);
                                // A non-200 ecode shows the server's own msg text instead of a
                                // fixed string.
                                if (TextUtils.equals("200", obj.optString("ecode"))) {
                                    showToast(getResources().getString(R.string.personal_change_success));
                                } else {
                                    showToast(obj.optString("msg"));
                                }
                                // A non-empty data field is stored as the new avatar, even when
                                // ecode was not "200".
                                String image = obj.optString("data");
                                if (!TextUtils.isEmpty(image)) {
                                    MyApplication.getInstance().getBaseSharePreference().saveAvatar(image);
                                    // The avatar list is rebuilt from the saved value, so it holds
                                    // exactly one entry, and the RefreshEvent tagged "image" lets
                                    // other EventBus subscribers reload the avatar.
                                    bannerList.clear();
                                    bannerList.add(MyApplication.getInstance().getBaseSharePreference().readAvatar());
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
        // FileUtil.deleteAllDir runs on every destroy, after the base class's own teardown.
        FileUtil.deleteAllDir();
    }
}
