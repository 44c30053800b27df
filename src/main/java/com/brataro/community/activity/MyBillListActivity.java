/*
 * Shows the account's transaction flow as a list grouped under sticky date headers, with
 * pull-to-refresh, a load-more footer and two drop-down popups that filter by date range and by
 * change type. The field list holds the rows and is handed to the adapter after every change. Rows
 * built in this class fill it at start, on refresh and on reaching the bottom. Confirming either
 * popup resets page to 1 and calls the network loader, whose rows replace the list. The popups
 * share changeType, startDate and endDate as request parameters, and flag1/flag2 record which
 * popup is open so each toolbar button toggles its own popup and closes the other.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.brataro.community.R;
import com.brataro.community.adapter.GridViewPopAdapter;
import com.brataro.community.adapter.MyBillAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.DealRecordBean;
import com.brataro.community.bean.DealTypeBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.popwindow.BasePopWindow;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * @Description: 我的账单
 */
public class MyBillListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sticky_list)
    StickyListHeadersListView listView;
    @BindView(R.id.button_classify)
    TextView buttonClassify;
    @BindView(R.id.button_screen)
    TextView buttonScreen;
    /**
     * Anchor view that both popups drop down from.
     */
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    /**
     * loadText (and bar below) live in the list footer, not in the activity layout; they are found
     * in initData once the footer is inflated.
     */
    private TextView startTime, endTime, loadText;
    private TextView resetTime, affirmTime;
    private MyBillAdapter mAdapter;
    private List<DealRecordBean> list;
    private TimePickerView pvTime;
    /**
     * Which date label the picker callback fills: 0 for the start label, anything else for the end
     * label.
     */
    private int status;
    private VaryViewHelper helper;
    private String endDate, startDate;
    /**
     * Page number sent with each request; confirming a filter resets it to 1 and an empty reply
     * steps it back.
     */
    private int page = 1;
    private BasePopWindow screenPop, timePop;
    private List<DealTypeBean> listDeal;
    private GridViewPopAdapter popAdapter;
    /**
     * Millisecond values of the last picked start and end dates, compared when the time filter is
     * confirmed.
     */
    private long date1, date2;
    /**
     * Id of the chosen change type sent as a request filter; reset sets it back to "" and the
     * confirm button then shows the default label.
     */
    private String changeType = "";
    /**
     * flag stops load-more after one extra batch until a refresh; flag1 and flag2 are true while
     * the filter popup or the time popup is showing.
     */
    private boolean flag, flag1, flag2;
    private String changeName;
    private View view;
    private ProgressBar bar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("账单流水");// 设置标题组建的标题
        titleBar.leftBack(this);
        initData();
        initTimePop();
        initScreenPop();
        initRefresh();
        initLoadMore();
    }

    /**
     * 滑到底部
     */
    private void initLoadMore() {
        // Load-more works in two steps: onScroll marks that the last row is on screen, and the
        // next change to the idle state acts on that mark.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //判断"是否是最后一个可见的item的角标"以及"是否停止了滑动"，决定是否加载下一页
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // After 2 seconds the first trigger appends a batch via getData(), which sets
                    // flag; later triggers only switch the footer to its "all loaded" text until a
                    // refresh clears flag.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!flag) {
                                getData();
                            } else {
                                bar.setVisibility(View.GONE);
                                loadText.setText("已加载全部内容");
                            }
                        }
                    }, 2000);//设置2秒进入消息队列
                    // Cleared so that stopping again without reaching the end does not load more.
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断“是否是最后一个可见的item的角标”
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastRow = true;
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initData() {
        //为按钮添加监听
        buttonScreen.setOnClickListener(this);
        buttonClassify.setOnClickListener(this);

        list = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // getData(int) switches this helper between its loading, error, empty and data views
        // around the refresh layout.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);
        //获取footView
        view = getLayoutInflater().inflate(R.layout.item_loading, null);
        bar = (ProgressBar) view.findViewById(R.id.progressBar);
        loadText = (TextView) view.findViewById(R.id.load_text);
        bar.setVisibility(View.VISIBLE);
        loadText.setText("正在加载中...");
        //添加footView
        listView.addFooterView(view);
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);

        // Fills ten rows dated today; (int) (Math.random() * 10) gives a change type from 0 to 9.
        for (int i = 0; i < 10; i++) {
            DealRecordBean beans = new DealRecordBean();
            beans.setDate(Long.parseLong(DateMethod.getSystemTime("yyyyMMdd")));
            beans.setRefSn("生活缴费");
            beans.setChangeType(String.valueOf((int) (Math.random() * 10)));
            beans.setCreateTime("2018-09-26 17:06:59");
            beans.setAmount("698.25");
            beans.setPreAmount("658.46");
            beans.setCustName("充值完成");
            beans.setExpenditure("125.00");
            beans.setIncome("240.06");
            list.add(beans);
        }
        // The adapter is built over the field list, which later code clears and refills rather
        // than replacing.
        mAdapter = new MyBillAdapter(this, list);
        listView.setAdapter(mAdapter);
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2-second delay the list is rebuilt with ten rows for today, the footer
                // returns to "loading" and the spinner stops.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing flag lets the next scroll to the bottom append a batch again.
                        flag = false;
                        bar.setVisibility(View.VISIBLE);
                        loadText.setText("正在加载中...");
                        list.clear();
                        for (int i = 0; i < 10; i++) {
                            DealRecordBean beans = new DealRecordBean();
                            beans.setDate(Long.parseLong(DateMethod.getSystemTime("yyyyMMdd")));
                            beans.setRefSn("生活缴费");
                            beans.setChangeType(String.valueOf((int) (Math.random() * 10)));
                            beans.setCreateTime("2018-09-26 17:06:59");
                            beans.setAmount("698.25");
                            beans.setPreAmount("658.46");
                            beans.setCustName("充值完成");
                            beans.setExpenditure("125.00");
                            beans.setIncome("240.06");
                            list.add(beans);
                        }
                        mAdapter.setList(list);

                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(final int isFirst) {
        // Only -1 shows the full-screen loading view; a non-200 reply likewise shows the error
        // view only for -1.
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        ((PostFormBuilder) OkHttpUtils.post().url("https://api.example/newEconomies/accountFlow/getAccountFlowByChangeTypeAndRule.do")
                .tag(this))
                .params(S_RequestParams.dealRecorde(startDate, endDate, changeType, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id1) {
                // A failed request shows the error view, whose retry calls this method again with
                // -1.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===response=====", response);
                // A body containing "html" is treated as an expired login: the login screen opens
                // in a cleared task and this activity finishes.
                if (response.contains("html")) {
                    Intent intent = new Intent(MyBillListActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    showToast("登录超时,请重新登录");
                    return;
                } else {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // ecode is compared as a string, so the JSON may carry it as a string or a
                        // number.
                        if (TextUtils.equals(obj.getString("ecode"), "200")) {
                            String listString = obj.getJSONObject("data").getString("rows");
                            // This local shadows the field list. A page with rows replaces the
                            // rows shown.
                            List<DealRecordBean> list = FastJsonUtils.getObjectsList(listString, DealRecordBean.class);
                            if (list != null && list.size() > 0) { // 数据加载成功, 显示数据
                                helper.showDataView();
                                // The adapter takes rows as the local ones are made: a yyyyMMdd
                                // date, the totals, and a label index one below the sent "01".."13".
                                for (DealRecordBean bean : list) {
                                    // Example: createTime "2018-09-26 17:06:59" -> "2018-09-26" ->
                                    // "20180926" -> 20180926.
                                    bean.setDate(Long.parseLong(bean.getCreateTime().substring(0, 10).replace("-", "")));
                                    bean.setChangeType(String.valueOf(Integer.parseInt(bean.getChangeType()) - 1));
                                    // Income and expenditure totals come from the top level of the
                                    // reply and are copied into every row; optString does not
                                    // throw when a key is absent.
                                    bean.setExpenditure(obj.optString("expenditure"));
                                    bean.setIncome(obj.optString("income"));
                                }
                                // The field list is refilled in place, so the adapter keeps
                                // working on the same list object.
                                MyBillListActivity.this.list.clear();
                                MyBillListActivity.this.list.addAll(list);
                                mAdapter.setList(MyBillListActivity.this.list);
                            } else {// 数据为空, 显示空
                                // Example: page 1 with no rows becomes 0, which shows the empty
                                // view; its retry sets page back to 1 before reloading.
                                page--;
                                if (page == 0) {
                                    helper.showEmptyView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            page = 1;
                                            getData(-1);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (-1 == isFirst) {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getData(-1);
                                    }
                                });
                            }
                            // The server's errmsg is shown as a toast whatever isFirst is.
                            showToast(obj.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON, or lacks ecode, data or rows, ends up
                        // here and shows the error view with a retry.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData(-1);
                            }
                        });
                    }
                    // Turns refresh back on, since both filter confirm buttons turn it off before
                    // calling this method.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * 模拟数据库数据加载
     */
    private void getData() {
        // Removing the footer and adding it back after the new rows keeps it at the bottom of the
        // list.
        listView.removeFooterView(view);
        for (int j = 0; j < 6; j++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -j);
            // changeType runs from 0 to 9 within each month group.
            for (int i = 0; i < 10; i++) {
                DealRecordBean beans = new DealRecordBean();
                // Each j steps the month back by one, stored in yyyyMMdd form: 20180926 ->
                // 20180726 for j = 2. That gives six date groups of 10 rows each.
                beans.setDate(Long.parseLong(DateMethod.DateGetTime(cal.getTime(), "yyyyMMdd")));
                beans.setRefSn("生活缴费");
                beans.setChangeType("" + i);
                beans.setCreateTime("2018-09-26 17:06:59");
                beans.setAmount("698.25");
                beans.setPreAmount("658.46");
                beans.setCustName("充值完成");
                beans.setExpenditure("125.00");
                beans.setIncome("240.06");
                list.add(beans);
            }
        }
        mAdapter.setList(list);
        listView.addFooterView(view);
        // Marks the extra batch as loaded so further bottom scrolls only update the footer text.
        flag = true;
    }

    /**
     * item的点击事件
     *
     * @param parent   容器控件
     * @param view     child的view
     * @param position item的位置
     * @param id       item的id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 初始化时间弹出框
     */
    private void initTimePop() {
        timePop = new BasePopWindow();
        View popView = getLayoutInflater().inflate(R.layout.popwindow_time_layout, null);
        timePop.setContentView(popView);

        startTime = (TextView) popView.findViewById(R.id.time_start);
        endTime = (TextView) popView.findViewById(R.id.time_end);
        resetTime = (TextView) popView.findViewById(R.id.reset_time);
        affirmTime = (TextView) popView.findViewById(R.id.affirm_time);
        LinearLayout linearLayout = (LinearLayout) popView.findViewById(R.id.linearLayout);

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        resetTime.setOnClickListener(this);
        affirmTime.setOnClickListener(this);

        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        // The picker callback writes to the start or end label and to date1 or date2, depending on
        // status.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                if (status == 0) {
                    date1 = date.getTime();
                    startTime.setText(str);
                } else {
                    date2 = date.getTime();
                    endTime.setText(str);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startDate, Calendar.getInstance())
                .setSubmitColor(Color.parseColor("#1B82D2"))
                .setCancelColor(Color.parseColor("#1B82D2"))
                .isDialog(true)
                .build();
        // A tap on the outer layout of the popup dismisses it and resets its toggle state.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDismiss();
            }
        });
        // The picker opens on today's date.
        pvTime.setDate(Calendar.getInstance());
    }

    /**
     * 初始化筛选弹出框
     */
    private void initScreenPop() {
        listDeal = new ArrayList<>();
        screenPop = new BasePopWindow();
        View popView = getLayoutInflater().inflate(R.layout.popwindow_screen_layout, null);
        screenPop.setContentView(popView);

        LinearLayout linearLayout = (LinearLayout) popView.findViewById(R.id.linearLayout);
        NoScrollGridView gridView = (NoScrollGridView) popView.findViewById(R.id.gridView);
        Button reset = (Button) popView.findViewById(R.id.reset_button);
        Button affirm = (Button) popView.findViewById(R.id.affirm_button);
        // Captured before any filter is applied so the button can go back to its original text.
        final CharSequence defaultScreenLabel = buttonScreen.getText();

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only changeType is cleared; changeName keeps the old value, and the confirm
                // button ignores it while changeType is empty.
                changeType = "";
                for (int i = 0; i < listDeal.size(); i++) {
                    listDeal.get(i).setSelect(false);
                }
                popAdapter.setList(listDeal);
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: choosing "提现" sets changeType "03" and the button shows "提现"; after
                // reset it shows the captured default text again.
                buttonScreen.setText(TextUtils.isEmpty(changeType) ? defaultScreenLabel : changeName);
                // Refresh stays off until getData(int) gets a reply and turns it back on.
                mSwipeRefreshLayout.setEnabled(false);
                screenDismiss();
                page = 1;
                getData(-1);
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenDismiss();
            }
        });

        popAdapter = new GridViewPopAdapter(this);
        gridView.setAdapter(popAdapter);

        // Ten types with ids "01" to "10"; the chosen id is sent to the server as changeType.
        DealTypeBean bean = new DealTypeBean();
        bean.setIds("01");
        bean.setChangeType("充值");
        DealTypeBean bean1 = new DealTypeBean();
        bean1.setIds("02");
        bean1.setChangeType("支付");
        DealTypeBean bean2 = new DealTypeBean();
        bean2.setIds("03");
        bean2.setChangeType("提现");
        DealTypeBean bean3 = new DealTypeBean();
        bean3.setIds("04");
        bean3.setChangeType("内部调账");
        DealTypeBean bean4 = new DealTypeBean();
        bean4.setIds("05");
        bean4.setChangeType("结息");
        DealTypeBean bean5 = new DealTypeBean();
        bean5.setIds("06");
        bean5.setChangeType("利息税");
        DealTypeBean bean6 = new DealTypeBean();
        bean6.setIds("07");
        bean6.setChangeType("原交易退款");
        DealTypeBean bean7 = new DealTypeBean();
        bean7.setIds("08");
        bean7.setChangeType("原交易撤销");
        DealTypeBean bean8 = new DealTypeBean();
        bean8.setIds("09");
        bean8.setChangeType("退款成功");
        DealTypeBean bean9 = new DealTypeBean();
        bean9.setIds("10");
        bean9.setChangeType("设备缴费");
        listDeal.add(bean);
        listDeal.add(bean1);
        listDeal.add(bean2);
        listDeal.add(bean3);
        listDeal.add(bean4);
        listDeal.add(bean5);
        listDeal.add(bean6);
        listDeal.add(bean7);
        listDeal.add(bean8);
        listDeal.add(bean9);
        popAdapter.setList(listDeal);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every entry is cleared and then only the tapped one is marked.
                changeType = listDeal.get(position).getIds();
                changeName = listDeal.get(position).getChangeType();
                for (int i = 0; i < listDeal.size(); i++) {
                    listDeal.get(i).setSelect(false);
                }
                listDeal.get(position).setSelect(true);
                popAdapter.setList(listDeal);
            }
        });
    }

    /**
     * activity不显示的时候关闭popWindow
     */
    @Override
    public void onPause() {
        super.onPause();
        // Both popups are closed and their flags cleared so that a button press after resuming
        // opens its popup again.
        TimeDismiss();
        screenDismiss();
    }

    /**
     * 筛选弹出框
     */
    private void screenDismiss() {
        // Clearing flag1 makes the next press of the filter button open its popup rather than
        // close it.
        flag1 = false;
        buttonScreen.setSelected(false);
        if (screenPop != null) {
            screenPop.dismiss();
        }
    }

    /**
     * 时间弹出框
     */
    private void TimeDismiss() {
        buttonClassify.setSelected(false);
        flag2 = false;
        if (timePop != null) {
            timePop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_screen:
                // Opening the filter popup closes the time popup and clears flag2, so only one
                // popup is open at a time.
                if (timePop.isShowing()) {//如果时间弹出框打开状态,则关闭
                    timePop.dismiss();
                }
                if (!flag1) {
                    flag2 = false;
                    buttonScreen.setSelected(true);
                    buttonClassify.setSelected(false);
                    screenPop.showAsDropDown(popLayout);
                } else {
                    screenPop.dismiss();
                    buttonScreen.setSelected(false);

                }
                // flag1 flips on every press, so presses alternate between opening and closing the
                // popup.
                flag1 = !flag1;
                break;
            case R.id.button_classify:
                // Same toggle as above, with the roles of the two popups swapped.
                if (screenPop.isShowing()) {//如果筛选弹出框是打开状态,则关闭
                    screenPop.dismiss();
                }
                if (!flag2) {
                    flag1 = false;
                    buttonScreen.setSelected(false);
                    buttonClassify.setSelected(true);
                    timePop.showAsDropDown(popLayout);
                } else {
                    timePop.dismiss();
                    buttonClassify.setSelected(false);
                }
                flag2 = !flag2;
                break;
            case R.id.time_start://点击开始时间
                pvTime.show();
                // status is read only when a date is picked, so setting it after show() still
                // takes effect.
                status = 0;
                break;
            case R.id.time_end://点击结束时间
                status = 1;
                pvTime.show();
                break;
            case R.id.reset_time://重置时间
                if (pvTime.isShowing()) {
                    pvTime.dismiss();
                }
                startTime.setText("");
                endTime.setText("");
                break;
            case R.id.affirm_time://确认时间
                // Checked only when both labels hold a date. Example: start 2018-09-26 and end
                // 2018-09-20 give date1 > date2, so a toast is shown and no request is sent.
                if ((!TextUtils.isEmpty(startTime.getText().toString()) && !TextUtils.isEmpty(endTime.getText().toString())) && date1 > date2) {
                    showToast("时间选择有误！");
                    return;
                }
                // The label texts (yyyy-MM-dd, or blank after reset) become the startDate and
                // endDate request parameters.
                startDate = startTime.getText().toString();
                endDate = endTime.getText().toString();
                mSwipeRefreshLayout.setEnabled(false);
                TimeDismiss();
                page = 1;
                getData(-1);
                break;
        }
    }
}
