/*
 * A home screen that hosts a row of shortcut buttons and a scrollable strip of seven category
 * tabs, swapping one child fragment at a time into the children_frameLayout container. Tab views
 * are inflated at runtime in setLocalData, and each tab click routes through changeView to
 * replaceFragment, which records the shown child's class name in currentFragmentName so that
 * picking the same class again does nothing. initData must run first, because it sets
 * fragmentManager and places the default image child. The scan shortcut asks for camera and
 * storage access through PermissionGen with request code 110, and the result comes back through
 * onRequestPermissionsResult to the annotated success or fail method. The two money shortcuts open
 * their screens only when the stored pay-password flag reads "1"; otherwise they offer to open the
 * pay-password screen.
 */
package com.brataro.community.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.activity.AccountActivity;
import com.brataro.community.activity.AffordMoneyActivity;
import com.brataro.community.activity.FriendActivity;
import com.brataro.community.activity.ObtainMoneyActivity;
import com.brataro.community.activity.PayPasswordActivity;
import com.brataro.community.activity.ScanActivity;
import com.brataro.community.activity.SearchActivity;
import com.brataro.community.activity.SearchFriendActivity;
import com.brataro.community.activity.SpeakActivity;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.fragment.firstChild.FirstChildCommunicationFragment;
import com.brataro.community.fragment.firstChild.FirstChildControllerFragment;
import com.brataro.community.fragment.firstChild.FirstChildEnjoyFragment;
import com.brataro.community.fragment.firstChild.FirstChildHappyFragment;
import com.brataro.community.fragment.firstChild.FirstChildImageFragment;
import com.brataro.community.fragment.firstChild.FirstChildMyFragment;
import com.brataro.community.fragment.firstChild.FirstChildTrafficExcelFragment;
import com.brataro.community.fragment.firstChild.FirstChildWorkFragment;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment2 extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.main_search)
    LinearLayout mainSearch;
    @BindView(R.id.img_speak)
    ImageView imgSpeak;
    @BindView(R.id.the_message_number)
    TextView theMessageNumber;
    @BindView(R.id.message_layout)
    RelativeLayout messageLayout;
    @BindView(R.id.top_layout1)
    LinearLayout topLayout1;
    @BindView(R.id.top_layout2)
    LinearLayout topLayout2;
    @BindView(R.id.top_layout3)
    LinearLayout topLayout3;
    @BindView(R.id.top_layout4)
    LinearLayout topLayout4;
    @BindView(R.id.horScrollView)
    HorizontalScrollView horScrollView;
    @BindView(R.id.tongxunlu_img)
    ImageView tongxunluImg;
    @BindView(R.id.index_add_img)
    ImageView indexAddImg;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.children_frameLayout)
    FrameLayout childrenFrameLayout;

    /**
     * Child fragment manager for the tab container, assigned in initData; replaceFragment
     * dereferences it, so no tab switch or onHiddenChanged reset may happen before initData.
     */
    private FragmentManager fragmentManager;
    /**
     * Class name of the child fragment now in the container, compared by replaceFragment to skip
     * redundant swaps; stays null until initData sets it.
     */
    private String currentFragmentName;

    public static HomeFragment2 newInstance() {
        HomeFragment2 instance = new HomeFragment2();
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home2;
    }


    @Override
    protected void initData() {
        super.initData();

        imgSpeak.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        mainSearch.setOnClickListener(this);
        topLayout1.setOnClickListener(this);
        topLayout2.setOnClickListener(this);
        topLayout3.setOnClickListener(this);
        topLayout4.setOnClickListener(this);
        tongxunluImg.setOnClickListener(this);
        indexAddImg.setOnClickListener(this);

        // Builds the tab strip before the child fragment is set up, so parentLayout already holds
        // all seven tabs when clicks or onHiddenChanged touch it.
        setLocalData();

        fragmentManager = getChildFragmentManager();
        // After recreation the child manager may already hold a restored fragment in the
        // container; adopting its class name here avoids stacking a second default fragment on top
        // of it.
        Fragment restored = fragmentManager.findFragmentById(R.id.children_frameLayout);
        if (restored != null) {
            currentFragmentName = restored.getClass().getName();
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss commits even if the fragment state was already saved, instead of
        // throwing IllegalStateException, at the cost of the change possibly being dropped on
        // restore.
        transaction.add(R.id.children_frameLayout, FirstChildImageFragment.newInstance()).commitAllowingStateLoss();
        currentFragmentName = FirstChildImageFragment.newInstance().getClass().getName();
    }

    /**
     * 用于fragment切换到主界面的时候,自动回到第一项.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it clears every tab highlight, scrolls the
        // strip back to the start and shows the image child; replaceFragment makes this a no-op if
        // the image child is already shown.
        if (!hidden) {
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                parentLayout.getChildAt(i).setSelected(false);
            }
            horScrollView.smoothScrollTo(0, 0);
            replaceFragment(FirstChildImageFragment.newInstance());
        }
    }

    private void setLocalData() {
        List<String> stringList = new ArrayList<>();
        stringList.add(getActivity().getResources().getString(R.string.my));
        stringList.add(getActivity().getResources().getString(R.string.distant_control));
        stringList.add(getActivity().getResources().getString(R.string.communication));
        stringList.add(getActivity().getResources().getString(R.string.trip));
        stringList.add(getActivity().getResources().getString(R.string.work_and_study));
        stringList.add(getActivity().getResources().getString(R.string.entertainment));
        stringList.add(getActivity().getResources().getString(R.string.community_life));

        // The list position becomes the tab index passed to changeView, so the order of these
        // strings must match the cases there (0 is the first string, 6 the last).
        for (int position = 0; position < stringList.size(); position++) {
            initHorView(stringList.get(position), position);
        }
        // Leaves no tab highlighted at start, matching the image child, which belongs to no tab.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            parentLayout.getChildAt(i).setSelected(false);
        }
    }

    private void initHorView(String text, final int index) {
        // Inflated with a null parent, so addView below supplies default
        // LinearLayout.LayoutParams, which is what lets the cast a few steps later succeed.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.child_horlayout, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click clears all highlights, swaps the child for the captured index,
                // highlights this tab and scrolls the strip toward it.
                for (int i = 0; i < parentLayout.getChildCount(); i++) {
                    parentLayout.getChildAt(i).setSelected(false);
                }
                changeView(index);
                parentLayout.getChildAt(index).setSelected(true);
                move(index);
            }
        });
        parentLayout.addView(v);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.height = UIUtils.dp2px(44);
        // Each tab is one fifth of the screen width, e.g. 1080 px gives 216 px tabs, so five of
        // the seven tabs are visible and the strip is 1512 px wide.
        params.width = getResources().getDisplayMetrics().widthPixels / 5;
        v.setLayoutParams(params);

        TextView textView = (TextView) v.findViewById(R.id.the_text);
        textView.setText(text);
    }

    private void move(int index) {
        // The scroll target is (index - 1) quarters of the screen width; on a 1080 px screen index
        // 3 scrolls to 540 px, and index 0 gives -270, which the scroll view clamps to 0.
        horScrollView.smoothScrollTo((index - 1) * getResources().getDisplayMetrics().widthPixels / 4, 0);
        parentLayout.getChildAt(index).setSelected(true);
    }

    private void changeView(int key) {
        // Keys are tab positions from setLocalData; any other value changes nothing.
        switch (key) {
            case 0:
                replaceFragment(FirstChildMyFragment.newInstance());
                break;
            case 1:
                replaceFragment(FirstChildControllerFragment.newInstance());
                break;
            case 2:
                replaceFragment(FirstChildCommunicationFragment.newInstance());
                break;
            case 3:
                replaceFragment(FirstChildTrafficExcelFragment.newInstance());
                break;
            case 4:
                replaceFragment(FirstChildWorkFragment.newInstance());
                break;
            case 5:
                replaceFragment(FirstChildHappyFragment.newInstance());
                break;
            case 6:
                replaceFragment(FirstChildEnjoyFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_search://搜索.
                startActivity(SearchActivity.class);
                break;
            case R.id.img_speak://语音.
                startActivity(SpeakActivity.class);
                break;
            case R.id.message_layout://最新消息.
                showToast("暂无最新消息");
                break;
            case R.id.top_layout1://二维码.
                // Camera and storage are requested together under code 110; the annotated
                // doSomething and doFailSomething use the same code, so all three must change
                // together.
                PermissionGen.with(this)
                        .addRequestCode(110)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.top_layout2://投递.
                //判断沒有設置支付密碼先去設置支付密碼
                if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {
                    startActivity(AffordMoneyActivity.class);
                } else {
                    DialogUtil.showCustomDialog(getActivity(),
                            getActivity().getResources().getString(R.string.goto_set_payPassword),
                            getActivity().getResources().getString(R.string.sure),null,
                            new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    startActivity(PayPasswordActivity.class);
                                }

                                @Override
                                public void no() {

                                }
                            });
                }
                break;
            case R.id.top_layout3://提款.
                // Same pay-password gate as the deposit shortcut, leading to the withdrawal screen
                // when the flag is "1".
                if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {
                    startActivity(ObtainMoneyActivity.class);
                } else {
                    DialogUtil.showCustomDialog(getActivity(),
                            getActivity().getResources().getString(R.string.goto_set_payPassword),
                            getActivity().getResources().getString(R.string.sure),null,
                            new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void ok() {
                            startActivity(PayPasswordActivity.class);
                        }

                        @Override
                        public void no() {

                        }
                    });
                }
                break;
            case R.id.top_layout4://账单.
                startActivity(AccountActivity.class);
                break;
            case R.id.tongxunlu_img://通讯录.
                startActivity(FriendActivity.class);
                break;
            case R.id.index_add_img://添加.
                startActivity(SearchFriendActivity.class);
                break;
        }
    }


    private void checkPassword(String thePayWord) {
        CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils
                .post()
                .url("https://service.example/newEconomies/ZWH/checkPayPassword.do")
                .tag(this)
                .params(S_RequestParams.setPayPasswrod(thePayWord))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("ecode").equals("200")) {
                                startActivity(AccountActivity.class);
                            } else {
                                showToast(getActivity().getResources().getString(R.string.error_payPassword));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Hands the system result to PermissionGen, which calls the method annotated with the
        // matching request code; without this forward neither 110 handler would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 申请相机和存储权限成功运行方法
     *
     * @throws InterruptedException 睡眠异常
     */
    @PermissionSuccess(requestCode = 110)
    public void doSomething() throws InterruptedException {
        // Runs only after both permissions requested under code 110 are granted.
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("type", "fragment");
        startActivity(intent);
    }


    /**
     * 申请相机和存储权限失败运行方法
     */
    @PermissionFail(requestCode = 110)
    public void doFailSomething() {
        // Runs when the code 110 request is denied, leaving the scan screen unopened.
        showToast(getActivity().getResources().getString(R.string.no_photo_permission));
    }

    private void replaceFragment(Fragment fragment) {
        // Classes are compared by name, so a second tap on the same tab discards the new instance
        // and keeps the shown one; TextUtils.equals also handles the null name before initData.
        if (!TextUtils.equals(fragment.getClass().getName(), currentFragmentName)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Uses the standard open animation and replaces whatever is in the container, so only
            // one child is ever attached there.
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.children_frameLayout, fragment).commitAllowingStateLoss();
            currentFragmentName = fragment.getClass().getName();
        }
    }
}
