/*
 * Hosts the app's main screen: five fragments swapped inside frameLayout by a FragmentTabAdapter
 * tied to the children of parentLayout, with the frame sized to the screen minus the status bar
 * and a 48dp strip. On creation it asks for location permission, and PermissionGen routes the
 * answer either to doSomething or to doFailSomething. doSomething starts the application-wide
 * location service, whose listener stores each good fix in shared preferences, and doFailSomething
 * closes the screen. Until a success flag is stored, it registers a JPush alias through mHandler
 * and mAliasCallback, which retry on code 6002. When notifications are off it offers to open the
 * app's settings, and back must be pressed twice within two seconds to leave.
 */
package com.brataro.community;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brataro.community.adapter.FragmentTabAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.fragment.main.FriendFragment;
import com.brataro.community.fragment.main.HomeFragment2;
import com.brataro.community.fragment.main.LogisticsFragment;
import com.brataro.community.fragment.main.MyFragment;
import com.brataro.community.fragment.main.NewsFragment;
import com.brataro.community.utils.LocationService;
import com.brataro.community.utils.NotificationsUtils;
import com.brataro.community.utils.TitleBarUtil;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MainActivity extends BaseActivity {

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.msg_num)
    TextView msgNum;
    @BindView(R.id.main_tab_one)
    RelativeLayout mainTabOne;
    @BindView(R.id.main_tab_two)
    RelativeLayout mainTabTwo;
    @BindView(R.id.main_tab_three)
    RelativeLayout mainTabThree;
    @BindView(R.id.main_tab_four)
    RelativeLayout mainTabFour;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Tab pages in the order built by initBottomView, handed as one list to FragmentTabAdapter.
     */
    private List<Fragment> mFragments;
    private FragmentTabAdapter mTabAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always counts as the first of a pair.
     */
    private long exitTime;
    /**
     * Assigned only in doSomething, after location permission is granted.
     */
    private LocationService locationService;
    /**
     * The what value that makes mHandler ask JPush to set the alias carried in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound view is touched, since frameLayout and parentLayout are null
        // until this call.
        ButterKnife.bind(this);
        // Fills the height left under the status bar and above a 48dp strip; e.g. if dp2px(48)
        // gives 144px and the status bar is 72px, a 1920px screen gives 1704px.
        final int height = UIUtils.getScreenHeight() - UIUtils.dp2px(48) - TitleBarUtil.getStatusBarHeight(this);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        frameLayout.setLayoutParams(params);
        initBottomView();
        // Request code 168 ties this request to the @PermissionSuccess and @PermissionFail methods
        // below; the answer arrives later through onRequestPermissionsResult.
        PermissionGen.with(this).addRequestCode(168).permissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION).request();

        // An empty stored flag means no alias has been confirmed yet; mAliasCallback stores "yes"
        // on success, so later launches skip this step.
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readIsSetAlias())){
            setAlias(MyApplication.getInstance().getBaseSharePreference().readDeviceIds());
        }

        // When notifications are blocked, a dialog offers to open this app's system page; no()
        // does nothing.
        if (!NotificationsUtils.isNotificationEnabled(getApplicationContext())) {

            DialogUtil.showTitleCustomDialog(MainActivity.this, getResources().getString(R.string.remind), getResources().getString(R.string.my_no_notification)
                    , getResources().getString(R.string.goto_open), getResources().getString(R.string.goto_close),
                    new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void no() {
                        }

                        @Override
                        public void ok() {
                            Intent localIntent = new Intent();
                            //直接跳转到应用通知设置的代码：
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // This action opens the system app details screen for the package
                            // named in the data URI.
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(localIntent);
                        }
                    });

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 定位服务属于应用，关掉本页时注销监听并停止定位
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen needs the raw result forwarded here to call the annotated method with the
        // matching request code; without it neither doSomething nor doFailSomething runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 168)
    public void doSomething() {
        // The service belongs to the application, so this screen only attaches its listener and
        // options, and onDestroy detaches them.
        locationService = ((MyApplication) getApplication()).locationService;

        //注册监听函数
        locationService.registerListener(mListener);
        // A missing "from" extra reads as 0 and selects the default option; 1 selects getOption();
        // any other value keeps the service's current option before start().
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    @PermissionFail(requestCode = 168)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.location_permission));
        // Location is required: denying it closes the main screen right after the toast.
        finish();

    }

    /**
     * Runs for each location result after start(); it writes only to shared preferences and
     * touches no views.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server, network and criteria errors are skipped, so the last saved
            // value stays. The value is saved as "latitude,longitude", e.g. "31.2304,121.4737".
            if (null != location && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                StringBuffer sb = new StringBuffer(256);
                sb.append(location.getLatitude());
                sb.append(",");
                sb.append(location.getLongitude());

                MyApplication.getInstance().getBaseSharePreference().saveLocation(sb.toString().trim());
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the five tab fragments, marks the first child of parentLayout as selected before the
     * adapter is attached, and hands the fragments, the container id and parentLayout to
     * FragmentTabAdapter.
     */
    private void initBottomView() {
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment2.newInstance());
        mFragments.add(LogisticsFragment.newInstance());
        mFragments.add(FriendFragment.newInstance());
        mFragments.add(NewsFragment.newInstance());
        mFragments.add(MyFragment.newInstance());

        parentLayout.getChildAt(0).setSelected(true);
        FragmentManager manager = getSupportFragmentManager();
        mTabAdapter = new FragmentTabAdapter(manager, mFragments, R.id.frameLayout, parentLayout);
        mTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnTableClickListener() {
            @Override
            public void OnTableClick(int index) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press, or one more than 2000 ms after the last toast, only shows the hint and
        // restarts the window; a second press inside it exits. E.g. presses at t=10000 and t=11500
        // exit, while presses at t=10000 and t=12500 give two toasts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(getResources().getString(R.string.exit_out));
                exitTime = System.currentTimeMillis();
            } else {
                // Both animation flags are cleared before leaving; AccountActivity treats an empty
                // isAnimation value as the cue to animate its balances.
                MyApplication.getInstance().getBaseSharePreference().saveShowAnimation("");
                MyApplication.getInstance().getBaseSharePreference().saveIsAnimation("");
                finish();

                // After finish(), asks the system to kill background processes of this package.
                ActivityManager am = (ActivityManager) getSystemService(MainActivity.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(getPackageName());

            }
            // Returning true consumes the back key, so a single press never reaches the default
            // handling that would finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created along with the activity on the main thread, so alias requests and their delayed
     * retries run there; any what value other than MSG_SET_ALIAS is ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Tags are passed as null, so only the alias is sent; the outcome comes back
                    // through mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };

    private void setAlias(String alias) {
        // An empty or null device id never reaches JPush, and the flag stays unset, so the next
        // launch tries again.
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }

    /**
     * Code 0 stores the success flag, code 6002 queues the same alias again after 15 seconds (1000
     * * 15 ms), and every other code is dropped with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    MyApplication.getInstance().getBaseSharePreference().saveIsSetAlias("yes");
                    break;
                case 6002:
                    // retry setting the alias after a delay
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 15);
                    break;
                default:
            }
        }
    };
}
