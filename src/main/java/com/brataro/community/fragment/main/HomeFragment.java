/*
 * Home screen of tappable tiles, each routed from one onClick switch to another activity or
 * action. initData attaches this fragment as the click listener on the message area, the search
 * bar, four top tiles and four lower tiles. Two top tiles are gated on the stored authentication
 * flag being "0"; otherwise they show a dialog that leads to AddPersonalIdActivity. The first top
 * tile requests camera and storage permissions, and onRequestPermissionsResult hands the outcome
 * to PermissionGen, which calls the annotated success or failure method for request code 110.
 */
package com.brataro.community.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.activity.AccountActivity;
import com.brataro.community.activity.AddPersonalIdActivity;
import com.brataro.community.activity.AffordMoneyActivity;
import com.brataro.community.activity.BankListActivity;
import com.brataro.community.activity.FriendActivity;
import com.brataro.community.activity.MyLivePayActivity;
import com.brataro.community.activity.MyRecodeActivity;
import com.brataro.community.activity.ObtainMoneyActivity;
import com.brataro.community.activity.ScanActivity;
import com.brataro.community.activity.SearchActivity;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.utils.dialog.DialogUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.message_layout)
    RelativeLayout messageLayout;
    @BindView(R.id.the_message_number)
    TextView theMessageNumber;
    @BindView(R.id.main_search)
    LinearLayout mainSearch;
    @BindView(R.id.top_layout1)
    LinearLayout topLayout1;
    @BindView(R.id.top_layout2)
    LinearLayout topLayout2;
    @BindView(R.id.top_layout3)
    LinearLayout topLayout3;
    @BindView(R.id.top_layout4)
    LinearLayout topLayout4;
    @BindView(R.id.home_layout1)
    LinearLayout homeLayout1;
    @BindView(R.id.home_layout2)
    LinearLayout homeLayout2;
    @BindView(R.id.home_layout3)
    LinearLayout homeLayout3;
    @BindView(R.id.home_layout4)
    LinearLayout homeLayout4;

    public static HomeFragment newInstance() {
        HomeFragment instance = new HomeFragment();
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        super.initData();

        // Every view registered here needs a matching case in onClick; an id without one falls
        // through the switch and does nothing.
        messageLayout.setOnClickListener(this);
        mainSearch.setOnClickListener(this);
        topLayout1.setOnClickListener(this);
        topLayout2.setOnClickListener(this);
        topLayout3.setOnClickListener(this);
        topLayout4.setOnClickListener(this);
        homeLayout1.setOnClickListener(this);
        homeLayout2.setOnClickListener(this);
        homeLayout3.setOnClickListener(this);
        homeLayout4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.message_layout:
                // The message area only shows a fixed toast; theMessageNumber is never updated by
                // this class.
                showToast("暂无最新消息");
                break;
            case R.id.top_layout1:
                // The scanner is not opened here: the outcome comes back through
                // onRequestPermissionsResult, and PermissionGen then calls doSomething or
                // doFailSomething, both keyed to code 110.
                PermissionGen.with(this)
                        .addRequestCode(110)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.top_layout2:

                // A stored value of "0" grants access. Any other value shows a dialog whose ok
                // callback opens AddPersonalIdActivity and whose no callback does nothing; equals
                // is called on the read value, so it must not be null.
                if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
                    startActivity(AffordMoneyActivity.class);
                } else {

                    DialogUtil.showCustomDialog(getActivity(), "请前往设置填写真实姓名以及身份证信息"
                            , "确定", null
                            , new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    startActivity(AddPersonalIdActivity.class);
                                }

                                @Override
                                public void no() {

                                }
                            });
                }
                break;
            case R.id.top_layout3:
                // Same check and dialog as top_layout2, but authorised users go to
                // ObtainMoneyActivity.
                if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
                    startActivity(ObtainMoneyActivity.class);
                } else {
                    DialogUtil.showCustomDialog(getActivity(), "请前往设置填写真实姓名以及身份证信息"
                            , "确定", null
                            , new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    startActivity(AddPersonalIdActivity.class);
                                }

                                @Override
                                public void no() {

                                }
                            });
                }
                break;
            case R.id.top_layout4:
                startActivity(AccountActivity.class);
                break;
            case R.id.home_layout1:
                startActivity(MyLivePayActivity.class);
                break;
            case R.id.home_layout2:
                startActivity(BankListActivity.class);
                break;
            case R.id.home_layout3:
                startActivity(MyRecodeActivity.class);
                break;
            case R.id.home_layout4:
                startActivity(FriendActivity.class);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, PermissionGen never sees the result and neither annotated
        // method runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Called by PermissionGen when the request with code 110 succeeds; it opens ScanActivity with
     * the extra type set to "fragment".
     */
    @PermissionSuccess(requestCode = 110)
    public void doSomething() {

        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("type", "fragment");
        startActivity(intent);

    }

    /**
     * Called when the code-110 request fails; only a toast is shown, and tapping the tile again
     * repeats the whole request.
     */
    @PermissionFail(requestCode = 110)
    public void doFailSomething() {
        showToast("权限未指定,打卡相机失败,请重试");
    }

}
