/*
 * Shows either an electricity or a water meter screen, depending on the "type" argument, along
 * with the state of a monthly automatic deduction. onResume reads a saved flag and calls
 * changeView, which picks between a reminder layout and an explanation of the saved deduction date
 * and amount. The change button opens FirstChildWaterTypeFragment as a target fragment. A
 * RESULT_OK back in onActivityResult saves the flag as "2" and the new "time-money" message. Those
 * values appear on the next onResume, so the save comes first and the redraw comes later.
 */
package com.brataro.community.fragment.firstChild;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;

public class FirstChildWaterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.title_view_title)
    TextView titleViewTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.the_address)
    TextView theAddress;
    @BindView(R.id.remind_text)
    TextView remindText;
    @BindView(R.id.right_down_img)
    ImageView rightDownImg;
    @BindView(R.id.debt_text)
    TextView debtText;
    @BindView(R.id.deduct_date)
    TextView deductDate;
    @BindView(R.id.deduct_money)
    TextView deductMoney;
    @BindView(R.id.explain_layout)
    LinearLayout explainLayout;
    @BindView(R.id.remind_layout)
    LinearLayout remindLayout;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_change)
    Button btnChange;
    /**
     * This holds the meter kind taken from the arguments. It stays false when no arguments are
     * set.
     */
    private boolean type;

    //true为电表,false为水费
    public static FirstChildWaterFragment newInstance() {
        FirstChildWaterFragment fragment = new FirstChildWaterFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_water;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            // getBoolean returns false when the key is absent, so a missing key shows the water
            // meter.
            type = getArguments().getBoolean("type");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the title and the reminder text depend on the meter kind. The deduction state shown
        // below is read from the same saved keys for both kinds.
        if (type) {
            titleViewTitle.setText("电表");
            remindText.setText("(当电费余额为0元及以下时,将会自动停电)");
        } else {
            titleViewTitle.setText("水表");
            remindText.setText("(当水费欠款达到100元时,将会自动停水)");
        }
        // All four views route to onClick below.
        btnChange.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        leftBackImg.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    /**
     * This is the saved flag reloaded on every onResume. time and money hold the last parsed or
     * returned deduction values.
     */
    private String isSet;
    private String time;
    private String money;

    private void changeView() {
        // A stored "1" shows the reminder and the "set" button text. Any other value, null
        // included, shows the explain layout filled from the saved "time-money" message.
        if (TextUtils.equals("1",isSet)) {
            remindLayout.setVisibility(View.VISIBLE);
            explainLayout.setVisibility(View.GONE);
            btnChange.setText("设置每月自动代扣");
        } else {
            // The saved message is split on "-" into the date and the amount. For example,
            // "15-100" gives time "15" and money "100".
            String[] strings = MyApplication.getInstance().getBaseSharePreference().readSetChargeMessage().split("-");
            time = strings[0];
            money = strings[1];
            deductDate.setText(time);
            deductMoney.setText(money);
            remindLayout.setVisibility(View.GONE);
            explainLayout.setVisibility(View.VISIBLE);
            btnChange.setText("修改每月自动代扣");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the flag here means the view reflects a result saved in onActivityResult as
        // soon as this fragment resumes again.
        isSet = MyApplication.getInstance().getBaseSharePreference().readSetCharge();
        changeView();
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the change button have cases, so clicks on btnPay and rightText
        // match nothing.
        switch (v.getId()) {
            case R.id.left_back_img:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_change:
                FirstChildWaterTypeFragment typeFragment = FirstChildWaterTypeFragment.newInstance();
                Bundle bundle = new Bundle();
                // The next screen receives the meter kind together with the date and amount
                // currently displayed, under the keys "type", "money" and "time".
                bundle.putBoolean("type",type);
                bundle.putString("money",deductMoney.getText().toString());
                bundle.putString("time",deductDate.getText().toString());
                typeFragment.setArguments(bundle);
                // Setting this fragment as the target, with request code 0, lets the opened
                // fragment send its result to onActivityResult here.
                typeFragment.setTargetFragment(FirstChildWaterFragment.this,0);
                // The replaced fragment goes on the back stack, so popping it brings this screen
                // back and onResume runs again. commitAllowingStateLoss commits even after the
                // state has been saved.
                getFragmentManager().beginTransaction().replace(R.id.children_frameLayout, typeFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Saving "2" marks the deduction as set. The saved time and
        // money are shown by changeView on the next onResume, not here.
        if (resultCode == Activity.RESULT_OK){
            MyApplication.getInstance().getBaseSharePreference().saveSetCharge("2");
            time = data.getStringExtra("time");
            money = data.getStringExtra("money");
            // The two values are joined with "-" so that the split in changeView separates them
            // again. For example, "15" and "100" are stored as "15-100".
            MyApplication.getInstance().getBaseSharePreference().saveSetChargeMessage(time + "-" + money);
        }
    }
}
