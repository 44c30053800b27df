/*
 * Shows a form for entering insurance policy details, with one shared date picker for the start
 * and end dates. Tapping the start or end row records in type which row is being edited, then
 * opens the picker. The picker's callback reads type to decide whether the chosen day, formatted
 * as yyyy-MM-dd, goes into the start or the end text view and string. The picker is built in
 * onCreate, before any row can be tapped, because onClick calls show on it.
 */
package com.brataro.community.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.view.EaseTitleBar;

import java.util.Calendar;
import java.util.Date;

public class AddGuaranteeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.layout_insurance_person)
    LinearLayout layoutInsurancePerson;
    @BindView(R.id.layout_insurance_company)
    LinearLayout layoutInsuranceCompany;
    @BindView(R.id.layout_insurance_type)
    LinearLayout layoutInsuranceType;
    @BindView(R.id.layout_insurance_start)
    LinearLayout layoutInsuranceStart;
    @BindView(R.id.layout_insurance_end)
    LinearLayout layoutInsuranceEnd;
    @BindView(R.id.sure_next)
    Button sureNext;
    @BindView(R.id.insurance_person)
    TextView insurancePerson;
    @BindView(R.id.insurance_company)
    TextView insuranceCompany;
    @BindView(R.id.insurance_type)
    TextView insuranceType;
    @BindView(R.id.insurance_name)
    EditText insuranceName;
    @BindView(R.id.insurance_num)
    EditText insuranceNum;
    @BindView(R.id.insurance_start)
    TextView insuranceStart;
    @BindView(R.id.insurance_end)
    TextView insuranceEnd;
    @BindView(R.id.insurance_money)
    EditText insuranceMoney;
    private TimePickerView pvTime;
    /**
     * Tells the shared picker which date it is filling: 0 for start, 1 for end. It starts at 0,
     * and onClick sets it just before the picker opens, so a selection goes to the row that opened
     * the picker.
     */
    private int type;
    private String startStr, endStr;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_guarantee;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("填写保单信息");
        titleBar.leftBack(this);
        layoutInsurancePerson.setOnClickListener(this);
        layoutInsuranceCompany.setOnClickListener(this);
        layoutInsuranceType.setOnClickListener(this);
        layoutInsuranceStart.setOnClickListener(this);
        layoutInsuranceEnd.setOnClickListener(this);
        sureNext.setOnClickListener(this);

        //可选范围的起始日期
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so 9 is October and the earliest selectable day is 1
        // October 1949. The time of day is left as getInstance set it.
        startDate.set(1949, 9, 1);

        //可选范围的终止日期
        Calendar endDate = Calendar.getInstance();
        // The same month rule applies here, so the last selectable day is 1 October 2100.
        endDate.set(2100, 9, 1);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                // Any type other than 0 writes the end date, so the picker needs no other state to
                // tell the two rows apart.
                if (type == 0) {
                    insuranceStart.setText(str);
                    startStr = str;
                } else {
                    insuranceEnd.setText(str);
                    endStr = str;
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setSubmitColor(Color.parseColor("#1B82D2"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#1B82D2"))//取消按钮文字颜色
                .isDialog(false)
                .build();
        //设置默认时间
        pvTime.setDate(Calendar.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_insurance_start:
                // type is set before show so that the selection callback writes into the start row
                // rather than the end row.
                type = 0;
                pvTime.show();
                break;
            case R.id.layout_insurance_end:
                type = 1;
                pvTime.show();
                break;
        }
    }
}
