/*
 * Screen for setting up monthly automatic deduction for either an electricity or a water meter,
 * chosen by a boolean argument. getArgumentData() reads the meter type and any saved amount and
 * date from the fragment arguments. initData() uses those values to fill titles, labels and hints,
 * and builds a day-of-month picker. Click handling lets the user pick the day, enter the amount in
 * a dialog, confirm, cancel the setting, or go back. Confirming hands the shown amount and date to
 * the target fragment through onActivityResult before popping the back stack.
 */
package com.brataro.community.fragment.firstChild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstChildWaterTypeFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.title_view_title)
    TextView titleViewTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.the_address)
    TextView theAddress;
    @BindView(R.id.text_status1)
    TextView status1;
    @BindView(R.id.text_status2)
    TextView status2;
    @BindView(R.id.right_down_img)
    ImageView rightDownImg;
    @BindView(R.id.daikou_money)
    TextView daikouMoney;
    @BindView(R.id.the_date)
    TextView theDate;
    @BindView(R.id.charge_set)
    Button chargeSet;
    @BindView(R.id.choice_layout)
    LinearLayout choiceLayout;
    @BindView(R.id.daikou_layout)
    LinearLayout daikouLayout;


    public static FirstChildWaterTypeFragment newInstance() {
        FirstChildWaterTypeFragment fragment = new FirstChildWaterTypeFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_water_set;
    }

    /**
     * Stays false when no arguments were given, so the water-meter texts are shown by default.
     */
    private boolean type;//type的值分别为true,false;true为电表，false为水表
    /**
     * Pre-filled amount from the arguments. When it is empty, initData shows a hint instead of
     * text.
     */
    private String money;
    private String time;


    @Override
    protected void initData() {
        super.initData();
        // The cancel option on the right appears only when the stored charge setting equals "2".
        // Cancelling, in onClick, stores "1" again.
        if (MyApplication.getInstance().getBaseSharePreference().readSetCharge().equals("2")) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }

        leftBackImg.setOnClickListener(this);
        rightText.setOnClickListener(this);
        chargeSet.setOnClickListener(this);
        choiceLayout.setOnClickListener(this);
        daikouLayout.setOnClickListener(this);
        // Arguments are only set as text when present. Otherwise a hint is shown, and getText()
        // then returns an empty string, so sendResult would send "" for that value.
        if (!TextUtils.isEmpty(time))
            theDate.setText(time);
        else
            theDate.setHint("修改代扣日期");
        if (!TextUtils.isEmpty(money))
            daikouMoney.setText(money);
        else
            daikouMoney.setHint("请输入每月代扣金额（20元起)");
        titleViewTitle.setText(type ? "电表" : "水表");
        status1.setText(type ? "每月电费代扣日期：" : "每月水费代扣日期：");
        status2.setText(type ? "每月电费代扣额度上限：" : "每月水费代扣额度上限：");
        // The loop runs for i from 1 to 31, giving 31 entries from "每月1号" to "每月31号". A picker
        // index of 0 therefore maps to day 1.
        list = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            list.add("每月" + i + "号");
        }
        optionsPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // option1 is the index into list, so the shown text is exactly the chosen entry,
                // for example index 14 gives "每月15号".
                theDate.setText(list.get(option1));
            }
        }).setCancelColor(Color.parseColor("#28B2D7"))
                .setSubmitColor(Color.parseColor("#28B2D7"))
                .isDialog(false).build();
        optionsPickerView.setPicker(list);

    }

    /**
     * Created in initData. A click on choice_layout before initData has run would hit a null here.
     */
    private OptionsPickerView optionsPickerView;
    private List<String> list;

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            type = getArguments().getBoolean("type");
            money = getArguments().getString("money");
            time = getArguments().getString("time");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice_layout:
                optionsPickerView.show();
                break;
            case R.id.daikou_layout:
                // The entered text is shown with "元" appended, so an input of 50 is shown and
                // later returned as "50元".
                DialogUtil.showSingleEditDialog(getActivity(), "请填写金额(元)", "确定", "2", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String inputText) {
                        daikouMoney.setText(inputText + "元");
                    }
                });
                break;
            case R.id.charge_set:
                // The result is delivered before popping, while the views still hold the chosen
                // values.
                sendResult(Activity.RESULT_OK);
                getFragmentManager().popBackStack();
                break;
            case R.id.left_back_img:
                getFragmentManager().popBackStack();
                break;
            case R.id.right_text:

                DialogUtil.showCustomDialog(getActivity(), "确定取消么？", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        // Cancelling resets the stored setting to "1" and clears the saved
                        // message, which hides the cancel option the next time this screen opens.
                        MyApplication.getInstance().getBaseSharePreference().saveSetCharge("1");
                        MyApplication.getInstance().getBaseSharePreference().saveSetChargeMessage("");
                        getFragmentManager().popBackStack();
                    }

                    @Override
                    public void no() {

                    }
                });
                break;
        }
    }


    private void sendResult(int RESULT_CODE) {
        // Nothing is sent unless a target fragment was set. The target's onActivityResult is
        // called directly with its request code and the two displayed strings as extras "money"
        // and "time".
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            i.putExtra("money", daikouMoney.getText().toString());
            i.putExtra("time", theDate.getText().toString());
            getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, i);
        }
    }
}
