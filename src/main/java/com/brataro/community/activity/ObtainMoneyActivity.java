/*
 * Shows a payment QR code whose content is the JSON form of a QrCodeBean holding the user's phone
 * and, when set, an amount. type 0 means no amount: harvestSet then opens MoneySetActivity for
 * one. type 1 means an amount is set, and harvestSet clears it back to the phone-only code. Saving
 * asks for storage permission under request code 101. On success it draws a separate,
 * never-attached qr_view layout with the code, real name and amount, and writes that image as a
 * PNG under DCIM/Camera. The window is forced to full brightness while the page is open and
 * restored on detach.
 */
package com.brataro.community.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.QrCodeBean;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.view.EaseTitleBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ObtainMoneyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.harvest_qrcode)
    ImageView harvestQrcode;
    @BindView(R.id.harvest_set)
    TextView harvestSet;
    @BindView(R.id.harvest_save)
    TextView harvestSave;
    @BindView(R.id.the_set_money)
    TextView theSetMoney;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * 0 means no amount is encoded and 1 means an amount is encoded. It decides what harvestSet
     * does on each tap.
     */
    private int type = 0;

    private QrCodeBean bean;
    /**
     * Phone-only JSON built once in initData. Clearing the amount restores the code to this value.
     */
    private String defaultString;
    private String money;
    private View view;
    private ImageView iv;
    private TextView tv;
    private TextView moneyText;
    /**
     * Last encoded QR image. The save path reuses it instead of encoding again.
     */
    private Bitmap bitmap;
    private Bitmap logo;
    /**
     * System brightness recorded on attach and written back on detach. 255 is used only if no
     * value is read first.
     */
    private int brightness = 255;
    private String codeUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // 切换二维码时 二维码太模糊 修改屏幕亮度
        changeAppBrightness(this, 255);
        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.money_collect));
        initData();
        // Inflated with no parent and never shown on screen. It exists only to be rendered into
        // the saved image, and layoutView gives it a size.
        view = LayoutInflater.from(this).inflate(R.layout.qr_view, null);
        iv = view.findViewById(R.id.qrcode_image);
        tv = view.findViewById(R.id.real_name);
        moneyText = view.findViewById(R.id.qr_money);
    }

    // 切换二维码时 二维码太模糊 修改屏幕亮度
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //页面打开时记录当前亮度
        brightness = getBrightness();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.harvest_set:
                // The same button acts as "set amount" in type 0 and "clear amount" in type 1.
                if (type == 0) {
                    Intent intent = new Intent(this, MoneySetActivity.class);
                    startActivityForResult(intent, 666);
                } else if (type == 1) {
                    codeUrl = defaultString;
                    theSetMoney.setVisibility(View.GONE);
                    theSetMoney.setText("");
                    type = 0;
                    harvestSet.setText(getResources().getString(R.string.QR_money));
                    // Re-encodes so the shown code drops the amount immediately.
                    setQRcode();
                }
                break;
            case R.id.harvest_save:
                // PermissionGen sends the result through onRequestPermissionsResult to doSomething
                // or doFailSomething, which are matched by code 101.
                PermissionGen.with(this).
                        addRequestCode(101).
                        permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).
                        request();
                break;
        }
    }

    // 切换二维码时 二维码太模糊 修改屏幕亮度
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //页面关闭时恢复亮度
        changeAppBrightness(this, brightness);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_obtain_money;
    }

    protected void initData() {
        harvestSet.setOnClickListener(this);
        harvestSave.setOnClickListener(this);
        bean = new QrCodeBean();
        bean.setTel(MyApplication.getInstance().getBaseSharePreference().readUserPhone());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        defaultString = json;
        // The code starts as the phone-only JSON.
        codeUrl = defaultString;
        theSetMoney.setVisibility(View.GONE);
        theSetMoney.setText("");
        harvestSet.setText(getResources().getString(R.string.QR_money));
        setQRcode();
    }

    private void setQRcode() {
        // The logo is decoded again on every re-encode and placed in the middle of the code.
        logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // Encodes codeUrl as plain text in black with no quiet margin around the code.
        bitmap = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black))
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(codeUrl)
                .setLogoBitmap(logo)
                .setMargin(0)
                .build().encodeAsBitmap();
        harvestQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is taken as the amount chosen in MoneySetActivity and read from the
        // "money" extra. Other result codes leave the code unchanged.
        if (resultCode == RESULT_OK) {
            type = 1;
            money = data.getStringExtra("money");
            bean.setMoney(money);
            Gson gson = new Gson();
            // Re-serializes the bean, which now holds the amount as well as the phone.
            codeUrl = gson.toJson(bean);
            theSetMoney.setVisibility(View.VISIBLE);
            // For example, a money value of "12.5" shows "¥ 12.5".
            theSetMoney.setText("¥ " + money);
            harvestSet.setText(getResources().getString(R.string.QR_money_clear));
            setQRcode();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding here is what lets PermissionGen call the methods annotated for code 101.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 101)
    public void doSomething() {
        String pic_Path;
        // 获取的储存地址
        pic_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        // 创建图片文件路径
        File pic_file = new File(pic_Path);
        if (!pic_file.exists()) {
            pic_file.mkdirs();
        }
        // The file name is the current time in milliseconds plus ".png", so each save produces a
        // new file.
        pic_Path = pic_Path + String.valueOf(System.currentTimeMillis()) + ".png";
        iv.setImageBitmap(bitmap);
        tv.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());
        // 已设置金额时在截图中显示金额
        if (harvestSet.getText().toString().equals(getResources().getString(R.string.QR_money_clear))) {
            moneyText.setVisibility(View.VISIBLE);
            moneyText.setText("¥ " + money);
        } else {
            moneyText.setText("");
            moneyText.setVisibility(View.GONE);
        }

        // Gives the detached view a real size: the full screen width and a height of up to 10000
        // pixels.
        layoutView(view, UIUtils.getScreenWidth(), UIUtils.getScreenHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Copies the drawing cache, so destroying the cache below does not affect the bitmap being
        // written.
        Bitmap loadBmp = Bitmap.createBitmap(view.getDrawingCache());
        FileOutputStream out = null;
        try {
            //写入SD卡
            out = new FileOutputStream(pic_Path);
            // PNG is lossless, so the quality value of 100 does not change the output.
            loadBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            showToast(getResources().getString(R.string.QR_haven_saved));
            // 保存完回收，防止第二次保存重复上一次内容
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            // 广播通知更新相册
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pic_Path))));
        } catch (FileNotFoundException e) {
            // Reached when the output file cannot be opened, for example if the directory could
            // not be created.
            showToast(getResources().getString(R.string.personal_save_fail));
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not writing succeeded.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @PermissionFail(requestCode = 101)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.Qr_save_failed));
    }

    // 获取屏幕的亮度
    public int getBrightness() {
        int nowBrightnessValue = 0;
        ContentResolver resolver = getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // If the setting cannot be found, 1 is returned, which changeAppBrightness turns into
            // a near-minimum level.
            nowBrightnessValue = 1;
        }
        return nowBrightnessValue;
    }

    /**
     * 应用程序内部调整亮度
     *
     * @param context
     * @param brightness 保存的亮度值
     */
    public void changeAppBrightness(Context context, int brightness) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 removes the window override and returns to system brightness. Other values are scaled
        // to a 0 to 1 fraction, with 0 or below treated as 1: 128 gives about 0.50 and 0 gives
        // 1/255.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }


    /**
     * 给当前的view 重新设置大小
     * 并且重新布局
     */
    private void layoutView(View v, int width, int height) {
        // The first layout is followed by a measure with exact width and at most 10000 height. The
        // second layout then applies the measured size, so the cache covers the content's real
        // height.
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }
}
