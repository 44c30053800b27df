/*
 * Shows the user's fund account: three balance figures loaded from the server, buttons for paying
 * in, transferring, bank cards and records, and a styled line chart. onCreate binds views,
 * registers with EventBus, wires click listeners and starts the first load through initData, then
 * styles the chart and fills it with 7 points; onDestroy unregisters from EventBus. getData posts
 * the user id, and on an ecode of "200" it copies the account state and balances into the views. A
 * RefreshEvent with the message "pay" runs getData again. The state code and the stored
 * authentication flag decide which screen or toast each button leads to.
 */
package com.brataro.community.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.AccountMoneyBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.Animator.TextViewAnimator;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.view.DayAxisValueFormatter;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.MyMarkerView;
import com.brataro.community.view.MyValueFormatter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.line_line)
    View lineLine;
    @BindView(R.id.button_into)
    TextView buttonInto;
    @BindView(R.id.button_change)
    TextView buttonChange;
    @BindView(R.id.account_deal)
    TextView accountDeal;
    @BindView(R.id.account_bank)
    TextView accountBank;
    @BindView(R.id.account_money)
    TextView accountMoney;
    @BindView(R.id.income_money)
    TextView incomeMoney;
    @BindView(R.id.income_total_money)
    TextView incomeTotalMoney;
    @BindView(R.id.account_trans)
    TextView accountTrans;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.shift_to_layout)
    RelativeLayout shiftToLayout;
    @BindView(R.id.shift_out_layout)
    RelativeLayout shiftOutLayout;
    @BindView(R.id.invest_layout)
    RelativeLayout investLayout;
    @BindView(R.id.interest_layout)
    RelativeLayout interestLayout;
    @BindView(R.id.entrust_invest_layout)
    RelativeLayout entrustInvestLayout;
    @BindView(R.id.entrust_operation_layout)
    RelativeLayout entrustOperationLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Account status code from the last successful load: "00" lets transfers through, "01" shows
     * the frozen toast and any other value shows the logout toast. It starts as "00", so transfer
     * buttons work before the first response arrives or when loading fails.
     */
    private String state = "00";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.account_mine));
        titleBar.setRightImageResource(R.drawable.icon_gengduo);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // initData must follow ButterKnife.bind because it sets listeners on bound views;
        // setLineChart styles the chart before setLineChartData creates the first dataset.
        initData();
        setLineChart();
        setLineChartData(7);
    }

    @Override
    public void onClick(View v) {
        // Clicks from shiftToLayout, shiftOutLayout, investLayout, interestLayout and both entrust
        // layouts, also registered in initData, have no case here and fall to default.
        switch (v.getId()) {
            case R.id.account_bank:
                startActivity(BankListActivity.class);
                break;
            case R.id.account_deal:
                startActivity(MyRecodeActivity.class);
                break;
            case R.id.account_trans:
                if (TextUtils.equals("00", state)) {
                    startActivity(TransferActivity.class);
                } else if (TextUtils.equals("01", state)) {
                    showToast(getResources().getString(R.string.account_freeze));
                } else {
                    showToast(getResources().getString(R.string.account_logout));
                }
                break;
            // An authentication flag of "0" leads to PayActivity; any other stored value sends the
            // user to AddPersonalIdActivity first.
            case R.id.button_into:
                if (TextUtils.equals("0", MyApplication.getInstance().getBaseSharePreference().readAuthentication())) {
                    startActivity(PayActivity.class);
                } else {
                    startActivity(AddPersonalIdActivity.class);
                }
                break;
            case R.id.button_change:
                // Applies the same state checks as account_trans, but only once the authentication
                // flag is "0"; otherwise the user is sent to add an ID.
                if (TextUtils.equals("0", MyApplication.getInstance().getBaseSharePreference().readAuthentication())) {
                    if (TextUtils.equals("00", state)) {
                        startActivity(TransferActivity.class);
                    } else if (TextUtils.equals("01", state)) {
                        showToast(getResources().getString(R.string.account_freeze));
                    } else {
                        showToast(getResources().getString(R.string.account_logout));
                    }
                } else {
                    startActivity(AddPersonalIdActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * Registers this activity as the click listener on eleven views, then starts the first balance
     * load.
     */
    protected void initData() {
        buttonChange.setOnClickListener(this);
        buttonInto.setOnClickListener(this);
        accountBank.setOnClickListener(this);
        accountDeal.setOnClickListener(this);
        accountTrans.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        investLayout.setOnClickListener(this);
        shiftToLayout.setOnClickListener(this);
        shiftOutLayout.setOnClickListener(this);
        entrustInvestLayout.setOnClickListener(this);
        entrustOperationLayout.setOnClickListener(this);

        getData();
    }

    /**
     * Read again on every resume, so that coming back from AddPersonalIdActivity relabels the
     * buttons and shows the change button if the flag has become "0".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
            buttonInto.setText(getResources().getString(R.string.account_app_turn_in));
            buttonChange.setVisibility(View.VISIBLE);
        } else {
            buttonChange.setVisibility(View.GONE);
            buttonInto.setText("去实名以及身份证认证");
        }
    }

    /**
     * Delivered on the main thread, so getData can start from here; any message other than "pay"
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent msgEvent) {
        if (TextUtils.equals("pay", msgEvent.getMsg())) {
            getData();
        }
    }

    /**
     * Posts the user id form, tagged with this activity. Failures reach onError, which does
     * nothing, so the figures keep whatever they showed before.
     */
    private void getData() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.app.example/newEconomies/fundAccount/getSubAccountBySysUserId.do")
                .tag(this);
        builder.params(S_RequestParams.SingleUserId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=============", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // ecode is compared as a string; any other code leaves the state and all three
                    // figures unchanged.
                    if (object.optString("ecode").equals("200")) {
                        AccountMoneyBean bean = FastJsonUtils.parseObject(object.optString("data"), AccountMoneyBean.class);
                        if (bean != null) {
                            state = bean.getState();

                            // An empty isAnimation preference picks the animated count-up, which
                            // needs numbers; any stored value shows the server strings as they
                            // are. MainActivity's double-back exit clears this preference.
                            if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readIsAnimation())) {
                                // parseFloat throws NumberFormatException on text such as "" or
                                // "1,234.00"; the catch below then skips the remaining figures, so
                                // those already set keep their new values.
                                TextViewAnimator.setNumberText(incomeMoney, Float.parseFloat(bean.getCashAmount()));
                                TextViewAnimator.setNumberText(accountMoney, Float.parseFloat(bean.getAmount()));
                                TextViewAnimator.setNumberText(incomeTotalMoney, Float.parseFloat(bean.getLasttermAmount()));
                            } else {
                                incomeMoney.setText(bean.getCashAmount());
                                accountMoney.setText(bean.getAmount());
                                incomeTotalMoney.setText(bean.getLasttermAmount());
                            }
                        } else {
                            // If the data field yields no bean, all three figures reset to 0.00
                            // and the previous state is kept.
                            incomeMoney.setText("0.00");
                            accountMoney.setText("0.00");
                            incomeTotalMoney.setText("0.00");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; EventBus holds a reference to every registered
        // subscriber until it is unregistered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets only the chart's look and interaction; the lines appear once setLineChartData supplies
     * data.
     */
    private void setLineChart() {

        // background color
        lineChart.setBackgroundColor(Color.WHITE);

        // disable description text
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        lineChart.setDrawGridBackground(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

        // set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        // force pinch zoom along both axis
        lineChart.setPinchZoom(true);

        XAxis xAxis;
        {   // // X-Axis Style // //
            xAxis = lineChart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1 keeps labels on whole x values, matching the integer positions
            // 1..count used by setLineChartData; about 7 labels fit the 7 points drawn from
            // onCreate.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);
            // DayAxisValueFormatter produces the label text for each x value.
            ValueFormatter xAxisFormatter = new DayAxisValueFormatter(lineChart);
            xAxis.setValueFormatter(xAxisFormatter);

            xAxis.enableAxisLineDashedLine(10f, 10f, 0f);
        }


        YAxis leftAxis;
        {   // // Y-Axis Style // //
            leftAxis = lineChart.getAxisLeft();

            // The Y labels go through MyValueFormatter, built with the unit string "元".
            ValueFormatter custom = new MyValueFormatter("元");
            leftAxis.setValueFormatter(custom);
            // only use the left axis
            lineChart.getAxisRight().setEnabled(false);

            // axis range
            leftAxis.setAxisMinimum(0f);

            // Passing false lets the chart settle on a count near 8 instead of forcing exactly 8
            // labels.
            leftAxis.setLabelCount(8, false);
        }

        // get the legend
        Legend l = lineChart.getLegend();
        // EMPTY draws no legend shape, and the dataset label is empty as well, so the legend shows
        // nothing.
        l.setForm(Legend.LegendForm.EMPTY);

        // Draws the lines in along the x axis over 500 ms.
        lineChart.animateX(500);
    }

    /**
     * Fills count points at x = 1..count with random y values in [0, 25). Points past x = 20 are
     * set to 0, which never happens with the count of 7 passed from onCreate.
     */
    private void setLineChartData(int count) {

        ArrayList<Entry> values = new ArrayList<Entry>();

        for (int i = 1; i <= count; i++) {
            float val = (float) (Math.random() * 25);
            if (i > 20) {
                values.add(new Entry(i, 0f, getResources().getDrawable(R.drawable.icon_dizhi)));
            } else {
                values.add(new Entry(i, val, getResources().getDrawable(R.drawable.icon_dizhi)));
            }
        }

        LineDataSet set1;

        // On a repeat call the existing first dataset gets the new values and the chart is told to
        // recompute. The first call has no data yet, so it builds and styles a new dataset.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            // Each entry carries an icon drawable, but drawing icons is switched off here.
            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.text_main));
            set1.setCircleColor(getResources().getColor(R.color.text_main));

            // line thickness and point size
            set1.setLineWidth(3f);
            set1.setCircleRadius(3f);

            set1.setDrawCircleHole(true);

            // text size of values
            set1.setValueTextSize(9f);

            set1.setDrawValues(false);
            // Filling is off, so the fill formatter and the fill drawable below matter only if
            // setDrawFilled(true) is used.
            set1.setDrawFilled(false);
            set1.setDrawCircles(true);
            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // HORIZONTAL_BEZIER joins the points with smooth curves instead of straight segments.
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // When the fill is drawn, it reaches down to the left axis minimum, which
                    // setLineChart fixes at 0.
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_main_color);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getResources().getColor(R.color.text_main));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);
        }
    }
}
