/*
 * Shows a payment QR code whose content is the signed-in user's id, scrambled with random digits
 * and reversed, followed by the current time as a 14-digit GMT+08 stamp. setQRcode runs on every
 * resume and then reposts itself through the shared handler every two minutes, so the code keeps
 * changing while the screen is visible; onPause clears the handler and ends that chain. The window
 * is forced to full brightness in onCreate. The system brightness setting is saved when the window
 * attaches, and that saved level is applied again as the window override on detach.
 */
package com.brataro.community.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.view.EaseTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AffordMoneyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.go_gathering)
    TextView gathering;
    @BindView(R.id.pay_qrcode)
    ImageView payQrcode;

    private String money;
    private Bitmap logo;
    private String codeUrl;
    private Bitmap bitmap;
    private final Handler handler = new Handler();
    /**
     * Saved brightness on the 0–255 scale that changeAppBrightness takes; it stays 255 unless
     * onAttachedToWindow replaces it.
     */
    private int brightness = 255;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Starts a fresh refresh chain; the previous one was cancelled in onPause, so only one
        // chain is pending at a time.
        setQRcode();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the system setting, not the window override set in onCreate, so this is the level
        // in effect outside this screen.
        brightness = getBrightness();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        changeAppBrightness(this, 255);
        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.money_pay));
        gathering.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Applies the level saved on attach as the window override; when the setting could not be
        // read, that level is 1, the lowest nonzero value.
        changeAppBrightness(this, brightness);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_gathering:
                startActivity(ObtainMoneyActivity.class);
                break;
        }
    }

    private void setQRcode() {
        SimpleDateFormat dff = new SimpleDateFormat("yyyyMMddHHmmss");
        dff.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // The stamp always adds 14 digits at the end of the content, after the scrambled id, which
        // is twice the id's length.
        String ee = dff.format(new Date());
        codeUrl = putString(MyApplication.getInstance().getBaseSharePreference().readUserId()) + ee;
        logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        bitmap = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black))//二维码颜色
                .setParsedResultType(ParsedResultType.TEXT)//扫描结果类型 分为电子邮件，网址，文本
                .setContents(codeUrl)//二维码的内容
                .setLogoBitmap(logo)//logo资源
                .setMargin(0)//二维码白色填充区域大小
                .build().encodeAsBitmap();
        payQrcode.setImageBitmap(bitmap);
        // 每两分钟刷新一次二维码（在主线程）
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each run rebuilds the bitmap and schedules the next run 120 000 ms later; the
                // handler was created on the main thread, so the view update happens there.
                setQRcode();
            }
        }, 1000 * 120);

    }

    // 每个字符后插入一位随机数字，再整体反转
    private String putString(String userId) {
        // Example: "123" becomes "1a2b3c", where a, b and c are random digits 0–9, and is then
        // reversed to "c3b2a1"; an empty id gives an empty string, and a null id throws here.
        int leg = userId.length();
        StringBuilder sbu = new StringBuilder();
        for (int x = 0; x < leg; x++) {
            sbu.append(userId.charAt(x));
            sbu.append(String.valueOf((int) Math.floor(Math.random() * 10)));
        }
        StringBuffer ssu = new StringBuffer(sbu.toString());
        return ssu.reverse().toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取屏幕的亮度
     */
    public int getBrightness() {
        int value = 0;
        ContentResolver cr = getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            value = 1;
        }
        return value;
    }

    /**
     * app调整屏幕亮度
     */
    public void changeAppBrightness(Context context, int brightness) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            // -1 drops the override, so the window follows the system brightness again.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }

            // Converts 0–255 to the 0–1 float the window expects; for example, 128 gives about
            // 0.502, and 0 or a negative value is first raised to 1, giving about 0.004.
            lp.screenBrightness = ((float) brightness) / 255f;
        }
        window.setAttributes(lp);
    }
}
