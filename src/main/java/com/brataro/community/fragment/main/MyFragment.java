/*
 * Personal centre screen that shows the user's avatar, name and masked phone from stored
 * preferences and links to account-related activities. Profile data is re-read in onResume on
 * every return to the screen, while initData sets only the static title, minimum height and row
 * labels. The wave header animates only between onResume and onPause. Clicks on the bound rows go
 * through one ButterKnife handler that opens an activity or, for customer service, a confirm
 * dialog leading to the phone dialer.
 */
package com.brataro.community.fragment.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.activity.BankListActivity;
import com.brataro.community.activity.MyLivePayActivity;
import com.brataro.community.activity.MyRecodeActivity;
import com.brataro.community.activity.PersonCenterActivity;
import com.brataro.community.activity.SettingActivity;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.utils.TitleBarUtil;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.AlignTextView;
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.MultiWaveHeader;

/**
 * 描述:我的fragment
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.fragment_my_bank)
    LinearLayout fragmentMyBank;
    @BindView(R.id.fragment_my_account)
    LinearLayout fragmentMyAccount;
    @BindView(R.id.fragment_my_pay)
    LinearLayout fragmentMyPay;
    @BindView(R.id.fragment_my_contact)
    LinearLayout fragmentMyContact;
    @BindView(R.id.fragment_my_help)
    LinearLayout fragmentMyHelp;
    @BindView(R.id.fragment_my_setting)
    LinearLayout fragmentMySetting;
    @BindView(R.id.my_layout)
    LinearLayout myLayout;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.align_text1)
    AlignTextView alignText1;
    @BindView(R.id.align_text2)
    AlignTextView alignText2;
    @BindView(R.id.align_text3)
    AlignTextView alignText3;
    @BindView(R.id.align_text4)
    AlignTextView alignText4;
    @BindView(R.id.align_text5)
    AlignTextView alignText5;
    @BindView(R.id.align_text6)
    AlignTextView alignText6;


    public static MyFragment newInstance() {
        MyFragment instance = new MyFragment();
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the application context so the image load is not tied to this activity, and shows
        // the default avatar until the stored avatar loads.
        Glide.with(getActivity().getApplicationContext())
                .load(MyApplication.getInstance().getBaseSharePreference().readAvatar())
                .dontAnimate()
                .placeholder(R.drawable.img_touxiang)
                .into(circleImageView);
        String realName = MyApplication.getInstance().getBaseSharePreference().readRealname();
        // An empty or null real name falls back to the stored username.
        userName.setText(TextUtils.isEmpty(realName) ? MyApplication.getInstance().getBaseSharePreference().readUsername() : realName);
        String phone = MyApplication.getInstance().getBaseSharePreference().readUserPhone();
        // Keeps the first three and last four characters, so "12345678901" shows as "123 ****
        // 8901"; the stored phone must have at least four characters.
        userPhone.setText(phone.substring(0, 3) + " **** " + phone.substring(phone.length() - 4));
        // The isRunning checks here and in onPause keep the wave from being started or stopped
        // twice.
        if (!waveHeader.isRunning()) {
            waveHeader.start();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitle(getActivity().getResources().getString(R.string.my_center));
        // Fills the screen below the fixed header: screen height minus 93 dp and the status bar,
        // e.g. 1920 px minus 279 px and 72 px gives 1569 px when dp2px(93) yields 279.
        int height = UIUtils.getScreenHeight() - UIUtils.dp2px(93)-TitleBarUtil.getStatusBarHeight(getActivity());
        myLayout.setMinimumHeight(height);
        // The six AlignTextView rows get their labels from string resources, in the same order as
        // the rows in the layout.
        alignText1.setAlingText(getActivity().getResources().getString(R.string.my_bank));
        alignText2.setAlingText(getActivity().getResources().getString(R.string.my_bill));
        alignText3.setAlingText(getActivity().getResources().getString(R.string.my_device));
        alignText4.setAlingText(getActivity().getResources().getString(R.string.my_help));
        alignText5.setAlingText(getActivity().getResources().getString(R.string.my_service));
        alignText6.setAlingText(getActivity().getResources().getString(R.string.my_setting));
    }

    @OnClick({R.id.info_layout, R.id.fragment_my_bank, R.id.fragment_my_account,
            R.id.fragment_my_pay, R.id.fragment_my_help, R.id.fragment_my_contact, R.id.fragment_my_setting
    })
    public void onViewClicked(View view) {
        // Only the ids listed in the annotation reach this switch; an id without a case does
        // nothing.
        switch (view.getId()) {
            case R.id.info_layout:  //信息
                startActivity(PersonCenterActivity.class);
                break;
            case R.id.fragment_my_bank://账户
                startActivity(BankListActivity.class);
                break;
            case R.id.fragment_my_account://账单
                startActivity(MyRecodeActivity.class);
                break;
            case R.id.fragment_my_pay://设备
                startActivity(MyLivePayActivity.class);
                break;
            case R.id.fragment_my_contact://客服
                // The dialog shows the service number with call and cancel buttons; only
                // confirming goes on to dial.
                DialogUtil.showCustomDialog(getActivity(), "400-0000000",
                        getActivity().getResources().getString(R.string.my_call),
                        getActivity().getResources().getString(R.string.my_call_cancel),
                        new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void no() {

                            }
                        });
                break;
            case R.id.fragment_my_setting://设置
                startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here pairs with the start in onResume, so the animation runs only while the
        // screen is in the foreground.
        if (waveHeader.isRunning()) {
            waveHeader.stop();
        }
    }


}
