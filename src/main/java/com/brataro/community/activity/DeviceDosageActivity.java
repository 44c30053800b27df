/*
 * Shows a device's usage history for one month or one year: a money total and line chart built
 * from the server's "fee" array, and a usage total and bar chart from its "dosage" array. The
 * fields status, date and oldDate decide what each request asks for. The date picker and the
 * month/year switch rewrite those fields and then call getHistoryData. A successful reply with
 * data resets both totals and pushes fresh entries into the two charts, whose styling is applied
 * once in onCreate and kept on later loads by reusing the first data set.
 */
package com.brataro.community.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.DosageBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.NumberUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.DayAxisValueFormatter;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.MyMarkerView;
import com.brataro.community.view.MyValueFormatter;
import com.brataro.community.view.XYMarkerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDosageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.unit_money)
    TextView unitMoney;
    @BindView(R.id.all_used)
    TextView allUsed;
    @BindView(R.id.unit_quantity)
    TextView unitQuantity;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.dosage_date)
    TextView dosageDate;
    @BindView(R.id.icon_condition)
    ImageView iconCondition;
    @BindView(R.id.condition_layout)
    LinearLayout conditionLayout;
    @BindView(R.id.condition_front)
    TextView conditionFront;
    @BindView(R.id.condition_back)
    TextView conditionBack;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.helper_layout)
    LinearLayout helpLayout;
    /**
     * Index 0 is the year label and index 1 the month label; the switch texts pick between them by
     * flag.
     */
    private String[] strs = new String[]{"年", "月"};
    /**
     * Mode code sent with each request: "2" is month mode, whose units are labelled per day, and
     * "1" is year mode, labelled per month; the screen starts in month mode.
     */
    private String status = "2";
    /**
     * Period sent with each request: yyyy-MM in month mode, yyyy in year mode.
     */
    private String date;
    /**
     * Picker labels: setDate clears and refills this one object in place, and onOptionsSelect
     * reads labels from it by the picked index.
     */
    private List<String> list;
    /**
     * animator turns the switch icon and flips flag when it ends; animator1 and animator2 slide
     * the two labels 35dp toward each other.
     */
    private ObjectAnimator animator, animator1, animator2;
    /**
     * False while the picker holds months, true while it holds years; it changes only when the
     * icon rotation ends, 300 ms after a tap, so onClick still reads the value from before the
     * tap.
     */
    private boolean flag;
    private String deviceId;
    private String industryId;
    private VaryViewHelper helper;
    private OptionsPickerView optionsPickerView;
    /**
     * Last chosen period, kept in yyyy-MM form so a mode switch can restore the month or take its
     * year; e.g. "2020-03" gives "03/2020" in month mode and "2020" in year mode.
     */
    private String oldDate;
    /**
     * Sums of the "dosage" and "fee" values from the latest reply, reset in setAmountValue before
     * each summation.
     */
    double amount;
    double money;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_dosage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any of the lines below touch them.
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.history_dosage));
        titleBar.leftBack(this);

        // The device id goes into every request; industryId picks the usage unit, "1" meaning kWh.
        industryId = getIntent().getStringExtra("industryId");
        deviceId = getIntent().getStringExtra("equipmentId");

        list = new ArrayList<>();

        helper = new VaryViewHelper(helpLayout);
        helper.setContext(this);

        // Starts in month mode on the current month: the label shows MM/yyyy while date holds
        // yyyy-MM for the server.
        date = DateMethod.getSystemTime("yyyy-MM");
        dosageDate.setText(DateMethod.getSystemTime("MM/yyyy"));
        conditionFront.setText(strs[1]);
        conditionBack.setText(strs[0]);
        oldDate = date;
        // flag is false here, so this builds the month list from the current month back to the
        // fixed earliest period 2018-09.
        setDate(flag, "2018-09", DateMethod.getSystemTime("yyyy-MM"));

        // The first load uses the full-page loading view rather than the dialog.
        getHistoryData(false);
        // Stamped with the phone's current date, not a value from the server.
        updateTime.setText("更新时间：" + DateMethod.getSystemTime("yyyy/MM/dd"));

        // Picking an entry rewrites date and oldDate and then reloads with the progress dialog.
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                dosageDate.setText(list.get(options1));
                // Month labels (MM/yyyy) contain "/" and are sent year first, as yyyy-MM. Year
                // labels have no "/" and are sent unchanged; oldDate keeps the yyyy-MM form, a
                // picked year taking the place of its year part only.
                if (list.get(options1).contains("/")) {
                    // e.g. "03/2020" splits into "03" and "2020", so date becomes "2020-03".
                    String[] ss = list.get(options1).split("/");
                    date = ss[1] + "-" + ss[0];
                    oldDate = date;
                } else {
                    date = list.get(options1);
                    // e.g. picking "2019" while oldDate is "2020-03" keeps "-03" and gives
                    // "2019-03".
                    oldDate = date + oldDate.substring(oldDate.indexOf("-"));
                }
                // status is not touched here, so the request keeps the current mode and asks for
                // the new period.
                getHistoryData(true);
            }
        })
                .setCancelColor(Color.parseColor("#1B82D2"))
                .setSubmitColor(Color.parseColor("#1B82D2"))
                .isDialog(false)
                .build();
        optionsPickerView.setPicker(list);

        animator1 = ObjectAnimator.ofFloat(conditionFront, "translationX", 0, UIUtils.dp2px(35));
        animator1.setDuration(300);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The label text is chosen from flag as it reads when this slide ends.
                conditionFront.setText(flag ? strs[0] : strs[1]);
            }
        });
        animator2 = ObjectAnimator.ofFloat(conditionBack, "translationX", 0, -UIUtils.dp2px(35));
        animator2.setDuration(300);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                conditionBack.setText(flag ? strs[1] : strs[0]);
            }
        });

        animator = ObjectAnimator.ofFloat(iconCondition, "rotation", 0, 180);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // flag changes only here, after the rotation finishes; taps in between still see
                // the old mode.
                flag = !flag;
            }
        });

        dosageDate.setOnClickListener(this);
        conditionLayout.setOnClickListener(this);

        setLineChart();
        setBarChart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dosage_date:
                optionsPickerView.show();
                break;
            case R.id.condition_layout:
                // All three animations run for 300 ms together.
                animator1.start();
                animator2.start();
                animator.start();
                // flag still holds the old mode here, so !flag builds the list for the mode being
                // switched to: years when leaving month mode, months when leaving year mode.
                setDate(!flag, "2018-09", DateMethod.getSystemTime("yyyy-MM"));
                // True means the switch is going from year mode back to month mode.
                if (flag) {
                    dosageDate.setText(oldDate.split("-")[1] + "/" + oldDate.split("-")[0]);
                    status = "2";
                    // Month mode reuses oldDate (yyyy-MM) in full. Year mode keeps only the
                    // part before the first "-".
                    date = oldDate;
                    getHistoryData(true);
                    // Month mode labels both units by day; the year branch below labels them by
                    // month.
                    unitMoney.setText(getResources().getString(R.string.unit) + ":" + getResources().getString(R.string.day));
                    unitQuantity.setText(getResources().getString(R.string.unit) + ":" + getResources().getString(R.string.day));
                } else {
                    dosageDate.setText(oldDate.split("-")[0]);
                    status = "1";
                    // e.g. oldDate "2020-03" sends "2020" with status "1".
                    date = oldDate.split("-")[0];
                    getHistoryData(true);
                    unitMoney.setText(getResources().getString(R.string.unit) + ":" + getResources().getString(R.string.month));
                    unitQuantity.setText(getResources().getString(R.string.unit) + ":" + getResources().getString(R.string.month));
                }
                break;
        }
    }

    //选择日期
    private void setDate(boolean flag, String s, String format) {
        // Builds labels newest first between s, the earliest period, and format, the current one,
        // both yyyy-MM. Clearing first makes each call replace the previous mode's entries.
        list.clear();
        String[] ss = s.split("-");
        String[] ss1 = format.split("-");
        // Year mode: each year from the current one down to the earliest, inclusive; e.g. 2020 and
        // 2018 give "2020", "2019", "2018".
        if (flag) {
            for (int i = Integer.parseInt(ss1[0]); i >= Integer.parseInt(ss[0]); i--) {
                list.add(String.valueOf(i));
            }
        } else {
            // Month mode starts with the current year's months, from the current month down to 01,
            // zero-padded to two digits; e.g. 2020-03 gives "03/2020", "02/2020", "01/2020".
            for (int i = Integer.parseInt(ss1[1]); i > 0; i--) {
                list.add((String.valueOf(i).length() == 1 ? "0" + String.valueOf(i) : String.valueOf(i)) + "/" + ss1[0]);
            }
            // Next comes each full year strictly between the two, listed "12/yyyy" down to
            // "01/yyyy".
            for (int i = Integer.parseInt(ss1[0]) - 1; i > Integer.parseInt(ss[0]); i--) {
                for (int i1 = 12; i1 > 0; i1--) {
                    list.add((String.valueOf(i1).length() == 1 ? "0" + String.valueOf(i1) : String.valueOf(i1)) + "/" + i);
                }
            }
            // Last is the earliest year from December down to its start month inclusive; with
            // 2018-09 that is "12/2018" to "09/2018".
            for (int i = 12; i >= Integer.parseInt(ss[1]); i--) {
                list.add((String.valueOf(i).length() == 1 ? "0" + String.valueOf(i) : String.valueOf(i)) + "/" + ss[0]);
            }
        }
    }

    //=====================================MPAndroidChart===================================

    private void setLineChart() {

        // Sets chart-wide styling once; setLineChartData later only supplies entries.
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);

        ValueFormatter xAxisFormatter = new DayAxisValueFormatter(lineChart);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole numbers, matching the 1-based entry positions
        // built in setLineChartData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(12);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.enableAxisLineDashedLine(10f, 10f, 0f);

        // Left axis labels carry the currency string, since this chart plots the "fee" values.
        ValueFormatter custom = new MyValueFormatter(getResources().getString(R.string.currency));

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setValueFormatter(custom);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The axis is fixed at zero, and the fill formatter in setLineChartData uses that as its
        // base line.
        yAxis.setAxisMinimum(0f);

        yAxis.setLabelCount(8, false);

        Legend l = lineChart.getLegend();
        // The EMPTY form draws no legend colour swatch.
        l.setForm(Legend.LegendForm.EMPTY);
        lineChart.animateX(1500);

    }

    /**
     * Turns the "fee" list into line entries at x = 1..n, entry i holding list[i-1]; e.g. values
     * "4.5" and "6" become points (1, 4.5) and (2, 6). Each value must be a numeric string for
     * Float.parseFloat.
     */
    private void setLineChartData(List<DosageBean> list) {

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 1; i <= list.size(); i++) {

            float val = Float.parseFloat(list.get(i - 1).getValue());

            values.add(new Entry(i, val, getResources().getDrawable(R.drawable.icon_dizhi)));
        }


        LineDataSet set1;

        // After the first load the chart already holds one data set; only its values are swapped,
        // and the notify calls make the chart recompute its bounds while keeping the styling set
        // below.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {

            // First load: create and style the single data set.
            set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_main));
            set1.setCircleColor(getResources().getColor(R.color.text_main));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawValues(false);

            //虚线高亮指引线
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            //允许填充面积
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill runs down to the left axis minimum, which setLineChart fixes at 0.
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            // Gradient drawable fills need API 18 or later; older devices get a flat colour.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // 绘制填充区域的颜色
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_main_color);
                set1.setFillDrawable(drawable);
            } else {
                // 填充区域的颜色
                set1.setFillColor(getResources().getColor(R.color.text_main));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            lineChart.setData(data);
        }
    }


    private void setBarChart() {

        // Styling for the usage chart is done once; setBarChartData later supplies entries.
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(true);
        // 不绘制网格线背景
        barChart.setDrawGridBackground(false);

        ValueFormatter xAxisFormatter = new DayAxisValueFormatter(barChart);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(11);
        xAxis.setValueFormatter(xAxisFormatter);

        // Usage unit is "kWh" when industryId is "1", otherwise "m³"; the marker below makes the
        // same choice.
        String str = TextUtils.equals("1", industryId) ? "kWh" : "m³";
        ValueFormatter custom = new MyValueFormatter(str);

        YAxis leftAxis = barChart.getAxisLeft();
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 50 percent of the axis range as space above the tallest bar.
        leftAxis.setSpaceTop(50f);
        leftAxis.setAxisMinimum(0f);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.EMPTY);
        l.setFormSize(5f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // 标记视图

        XYMarkerView mv = new XYMarkerView(this, xAxisFormatter);
        mv.setChartView(barChart); // For bounds control
        mv.setCustomFormat(TextUtils.equals("1", industryId) ? "kWh" : "m³");
        barChart.setMarker(mv);

        barChart.animateY(1500);
    }

    /**
     * Maps the "dosage" list the same way as setLineChartData: bar i sits at x = i with the value
     * of list[i-1], so each value must be a numeric string.
     */
    private void setBarChartData(List<DosageBean> list) {
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 1; i <= list.size(); i++) {
            float val = Float.parseFloat(list.get(i - 1).getValue());

            values.add(new BarEntry(i, val));
        }

        BarDataSet set1;

        // Reloads reuse the existing set, keeping its gradient and flags.
        if (barChart.getData() != null && ((BarData)barChart.getData()).getDataSetCount() > 0) {
            set1 = (BarDataSet) ((BarData)barChart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((BarData)barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            int startColor = getResources().getColor(R.color.text_main);
            int endColor = getResources().getColor(R.color.line_blue);

            set1.setGradientColor(startColor, endColor);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.9 on x steps of 1 leaves a 0.1 gap between neighbouring bars.
            data.setBarWidth(0.9f);

            barChart.setData(data);
        }
    }

    // month is 1-based
    private int getDaysForMonth(int month, int year) {

        // For February, e.g. 1900 gives 28, 2000 gives 29 and 1500 gives 29.
        if (month == 2) {
            boolean leap;
            // Julian rule before 1582, Gregorian after, and 1582 itself counted as common; years
            // below 1 are shifted by one first, so year 0 is common and year -1 is leap.
            if (year < 1582)
                leap = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                leap = (year % 4 == 0 &&
                        (year % 100 != 0 || year % 400 == 0));
            else
                leap = false;
            return leap ? 29 : 28;
        }

        // April, June, September and November have 30 days; every other month reaching here has
        // 31.
        if (month == 4 || month == 6 ||
                month == 9 || month == 11)
            return 30;
        else
            return 31;
    }

    /**
     * flag true is a user-driven reload shown with a modal progress dialog; false is the first
     * load, shown with the helper's loading view. The request posts deviceId, status and date, and
     * the callbacks fill the totals and charts.
     */
    private void getHistoryData(final boolean flag) {
        if (flag) {
            CustomProgress.show(this, getResources().getString(R.string.getting), true, null);
        } else {
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://api.example/areaUser/area/mobile/getDeviceRecord.do")
                .tag(this)
                .params(S_RequestParams.getHistoryList(deviceId, status, date))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is hidden only when it is up, which covers both kinds of
                        // load.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // A failed reload keeps the previous charts; only a failed first load is
                        // replaced by the error view.
                        if (!flag) {
                            helper.showErrorView(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("------历史数据------", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // "200" in ecode marks success; any other code shows the error view
                            // for both kinds of load.
                            if (object.getString("ecode").equals("200")) {
                                // The "fee" array feeds the money total and the
                                // currency-labelled line chart. The "dosage" array feeds the usage
                                // total and the kWh/m³ bar chart.
                                List<DosageBean> list1 = FastJsonUtils.getObjectsList(object.optString("fee"), DosageBean.class);
                                List<DosageBean> list2 = FastJsonUtils.getObjectsList(object.optString("dosage"), DosageBean.class);
                                // Missing arrays become empty lists, so the size checks and sums
                                // below can run on them.
                                if (list1 == null) list1 = new ArrayList<>();
                                if (list2 == null) list2 = new ArrayList<>();

                                LogUtils.e("------list1------", "list1.size=" + list1.size() + "list2.size=" + list2.size());

                                // The data view is shown when either array has entries; when both
                                // are empty the empty view is shown instead.
                                if ((list1 != null && list1.size() > 0) || (list2 != null && list2.size() > 0)) {
                                    helper.showDataView();
                                    setAmountValue(list1, list2);
                                    setLineChartData(list1);
                                    setBarChartData(list2);

                                    // The animations rerun on each load.
                                    lineChart.animateX(1500);
                                    barChart.animateY(1500);

                                    lineChart.invalidate();
                                    barChart.invalidate();

                                } else {
                                    helper.showEmptyView(null);
                                }
                            } else {
                                helper.showErrorView(null);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a reload a malformed reply keeps the old charts, as in onError.
                            if (!flag) {
                                helper.showErrorView(null);
                            }
                        }
                    }
                });
    }

    /**
     * Recomputes both totals from scratch: fee values sum into money and dosage values into
     * amount; e.g. fee "1.5" and "2.25" give money 3.75. Each value must be a numeric string for
     * Double.parseDouble.
     */
    private void setAmountValue(List<DosageBean> list1, List<DosageBean> list2){
        money = 0;
        amount = 0;
        if (list1!= null) {
            for (int i =0;i< list1.size();i++){
                money += Double.parseDouble(list1.get(i).getValue());
            }
        }
        if (list2!= null) {
            for (int i =0;i< list2.size();i++){
                amount += Double.parseDouble(list2.get(i).getValue());
            }
        }
        allMoney.setText("¥ " + NumberUtils.formatNumber(money));

        // The unit follows industryId: "1" is kWh; "2", "3" and "4" are m³; any other id leaves
        // allUsed unchanged.
        if (TextUtils.equals("1", industryId)) {
            allUsed.setText(NumberUtils.formatNumber(amount) + "kWh");
        }else if (TextUtils.equals("2", industryId)) {
            allUsed.setText(NumberUtils.formatNumber(amount) + "m³");
        }else if (TextUtils.equals("3", industryId)) {
            allUsed.setText(NumberUtils.formatNumber(amount) + "m³");
        }else if (TextUtils.equals("4", industryId)) {
            allUsed.setText(NumberUtils.formatNumber(amount) + "m³");
        }
    }
}
