/*
 * Shows the settings screen, where each row either opens another screen or runs an action. The
 * notification row checks the current permission state and, when notifications are off, offers the
 * system app-details page. Clearing the cache keeps a progress dialog up for 2500 ms, then runs
 * the clearing on a worker thread, which posts message 1 to the main-thread handler; that handler
 * resets the size label and closes the dialog. Logging out sends the push-device clearing request,
 * removes the stored user data and starts LoginActivity in a fresh task. setLanguage applies a
 * locale from a code and restarts at the same login screen.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.CacheTools;
import com.brataro.community.utils.NotificationsUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Locale;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.layout_safety)
    LinearLayout layoutSafety;
    @BindView(R.id.layout_inform)
    LinearLayout layoutInform;
    @BindView(R.id.layout_opinion)
    LinearLayout layoutOpinion;
    @BindView(R.id.out_login)
    Button outLogin;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.layout_version)
    LinearLayout layoutVersion;
    /**
     * Notification permission state. It is read again on each tap of the notification row, so it
     * follows changes made in system settings.
     */
    private boolean flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * A Handler built without a Looper attaches to the thread that creates it, here the main
     * thread during construction, so handleMessage may touch tvClear. Messages with any what other
     * than 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast(getResources().getString(R.string.set_clear_cache_success));
                    // The label is set straight to "0KB" rather than measuring the cache again
                    // after clearing.
                    tvClear.setText("0KB");
                    CustomProgress.hideProgress();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.my_setting));
        titleBar.leftBack(this);
        tvClear.setTypeface(UIUtils.getTypeFace());// 设置字体
        // If measuring the cache size throws, the exception is printed and the label keeps the
        // text from the layout.
        try {
            tvClear.setText(CacheTools.getHttpCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A single handler serves all seven rows; layout_language has no bound field but is still
     * wired by its id.
     */
    @OnClick({R.id.layout_safety, R.id.layout_inform, R.id.layout_language, R.id.layout_version, R.id.layout_opinion, R.id.layout_clear, R.id.out_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_safety:
                //安全中心
                startActivity(SafetyCenterActivity.class);
                break;

            case R.id.layout_inform:
                // Checking at tap time means a change made in system settings is seen without
                // reopening this screen.
                flag = NotificationsUtils.isNotificationEnabled(getApplicationContext());
                if (flag) {
                    startActivity(NotificationSwitchActivity.class);
                } else {
                    DialogUtil.showTitleCustomDialog(this,
                            getResources().getString(R.string.remind),
                            getResources().getString(R.string.my_no_notification),
                            getResources().getString(R.string.goto_open),
                            getResources().getString(R.string.goto_close),
                            new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    //系统通知
                                    Intent localIntent = new Intent();
                                    // FLAG_ACTIVITY_NEW_TASK starts the system settings page in
                                    // its own task, separate from this app's back stack.
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                /*跳转到应用详情设置：*/
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    // Uri.fromParts builds a "package:" URI for this app, so the
                                    // system opens this app's own details page rather than a list
                                    // of all apps.
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(localIntent);
                                }

                                @Override
                                public void no() {
                                }
                            });
                }
                break;
            case R.id.layout_language:
                startActivity(MoreLanguageActivity.class);
                break;
            case R.id.layout_version:
                //更新版本
                startActivity(AboutUsActivity.class);
                break;
            case R.id.layout_opinion:
                //意见反馈
                startActivity(MyFeedbackActivity.class);
                break;
            case R.id.layout_clear:
                //清除缓存
                DialogUtil.showCustomDialog(this,
                        getResources().getString(R.string.set_whether_cache),
                        getResources().getString(R.string.sure),
                        getResources().getString(R.string.my_call_cancel),
                        new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                // The progress dialog stays up for at least 2500 ms. clearAppCache
                                // then runs on a worker thread, and message 1 closes the dialog
                                // on the main thread.
                                CustomProgress.show(SettingActivity.this, getResources().getString(R.string.clearing), true, null);
                                // This Handler is created on the main thread inside the dialog
                                // callback, so the 2500 ms delay passes without blocking the UI.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        new Thread(new Runnable() {
                                            public void run() {
                                                // 执行耗时的方法
                                                CacheTools.clearAppCache(SettingActivity.this);
                                                // The message is sent only after clearAppCache
                                                // returns, so the dialog closes once the clearing
                                                // has finished.
                                                handler.sendEmptyMessage(1);
                                            }
                                        }).start();
                                    }
                                }, 2500);

                            }

                            @Override
                            public void no() {
                            }
                        });
                break;
            case R.id.out_login: {
                //退出登录
                DialogUtil.showCustomDialog(this,
                        getResources().getString(R.string.set_whether_outLogin),
                        getResources().getString(R.string.sure),
                        getResources().getString(R.string.my_call_cancel),
                        new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                //退出登录时清除推送设备数据
                                clearPushData();
                                MyApplication.getInstance().removeUserAllinfomation();
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // current task, so back from the login screen cannot return to
                                // signed-in screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();//必须杀掉当前的Activity和其他的有关联的Activity
                            }

                            @Override
                            public void no() {
                            }
                        });
            }
            break;
        }
    }

    /**
     * Sends the request without waiting for it. Both callbacks are empty, so logout goes ahead
     * whatever the server replies or if the request fails.
     */
    private void clearPushData() {
        OkHttpUtils
                .post()
                .url("https://app.example/areaUser/area/mobile/exitClearanceUserDevice.do")
                .tag(this)
                .params(S_RequestParams.clearPushDataData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    //多语言切换
    private void setLanguage(String language) {
        Resources resources = getResources(); //获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // In Java, the position of default does not matter: "_ES" through "_RU" still match their
        // own cases, and only unknown codes reach default, which leaves the locale unchanged.
        switch (language) {
            case "_ZH":
                config.locale = Locale.CHINA;
                break;
            case "_EN":
                config.locale = Locale.ENGLISH;
                break;
            case "_JA":
                config.locale = Locale.JAPAN;
                break;
            case "_FR":
                config.locale = Locale.FRANCE;
                break;
            default:
                break;
            case "_ES":
                // The Locale constructor lowercases the language, so "ES" becomes the language
                // "es" with no country, unlike the country-specific constants above.
                config.locale = new Locale("ES");
                break;
            case "_KO":
                config.locale = new Locale("KO");
                break;
            case "_IT":
                config.locale = new Locale("IT");
                break;
            case "_PT":
                config.locale = new Locale("PT");
                break;
            case "_DE":
                config.locale = Locale.GERMAN;
                break;
            case "_AR":
                config.locale = new Locale("AR");
                break;
            case "_RU":
                config.locale = new Locale("RU");
                break;
        }
        // The configuration is applied to this Resources object, even for an unknown code.
        // Restarting at LoginActivity in a cleared task then rebuilds the screens so they load
        // strings for the new locale.
        resources.updateConfiguration(config, dm);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
