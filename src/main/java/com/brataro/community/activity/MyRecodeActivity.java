/*
 * Shows a paged list of account flow records fetched by POST request, with a header holding
 * expenditure and income totals and two drop-down popups that filter by date range and by record
 * type. initData wires the views, builds both popups and the header, then loads page one;
 * pull-to-refresh, either popup's confirm button and load-more all go through getData, which
 * builds its request from the shared fields page, startDate, endDate and changeType. flag1 and
 * flag2 record which popup the two bottom buttons last opened, so each button toggles its own
 * popup and closes the other one.
 */
package com.brataro.community.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.adapter.FourBillListAdapter;
import com.brataro.community.adapter.GridViewPopAdapter;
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
import com.brataro.community.view.recyclerView.RecyclerSpace;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves both bottom buttons and the four views of the date popup, switching on
 * the view id; onLoadMoreRequested drives paging past the first page.
 */
public class MyRecodeActivity extends BaseActivity implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * 底部筛选
     */
    @BindView(R.id.button_screen)
    TextView buttonScreen;

    /**
     * 底部分类
     */
    @BindView(R.id.button_classify)
    TextView buttonClassify;

    /**
     * 底部栏
     */
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;

    /**
     * Wraps the refresh layout so the whole list area can be swapped for a loading, error, empty
     * or data view; first loads and first-page failures are reported through it.
     */
    private VaryViewHelper helper;

    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 列表
     */
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;

    private FourBillListAdapter adapter;

    /**
     * 选择开始时间
     */
    private TextView startTime;

    /**
     * 选择结束时间
     */
    private TextView endTime;

    /**
     * 重置
     */
    private TextView resetTime;

    /**
     * 确定
     */
    private TextView affirmTime;

    /**
     * One picker dialog serves both the start and the end field; the field flag decides which of
     * them receives the picked day.
     */
    private TimePickerView pvTime;
    /**
     * 筛选-弹窗
     */
    private BasePopWindow screenPop;

    /**
     * 分类-弹窗
     */
    private BasePopWindow timePop;

    /**
     * Holds the ten type entries built once in initScreenPop. Selection state lives on the beans
     * themselves, and the same list is handed back to the grid adapter after every change so it
     * redraws.
     */
    private List<DealTypeBean> list;

    private GridViewPopAdapter popAdapter;
    /**
     * flag1 is true while screenPop counts as opened by buttonScreen, and flag2 the same for
     * timePop and buttonClassify. screenDismiss and TimeDismiss clear them, so a popup closed by a
     * backdrop tap or onPause opens again with a single button tap.
     */
    private boolean flag1;
    private boolean flag2;

    /**
     * 当前页
     */
    private int page = 1;

    /**
     * Copied from the date fields only when the date popup is confirmed, so they stay null until
     * then; edits and resets in the popup do not reach the request until confirm.
     */
    private String startDate;
    private String endDate;
    /**
     * Starts empty and goes back to empty on the type reset; the confirm handler keys its label
     * choice off this emptiness.
     */
    private String changeType = "";

    /**
     * Label of the last tapped type; it stays null until a type is tapped and is displayed only
     * while changeType is non-empty.
     */
    private String changeName;

    /**
     * 支出额度
     */
    private TextView expend_text;

    /**
     * 收入额度
     */
    private TextView income_text;

    /**
     * 时间选择的时候用，判断时间点击的是那个TextView
     */
    private int flag = 0;
    /**
     * Millisecond times of the picked start and end days, used only for the order check on
     * confirm. Reset does not clear them, but that check is skipped while either text field is
     * empty.
     */
    private long date1;
    private long date2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must precede initData, which reads the bound views straight away, including the
        // label of buttonScreen.
        ButterKnife.bind(this);

        titleBar.setTitle(getResources().getString(R.string.account_list));
        titleBar.leftBack(this);

        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recode;
    }

    protected void initData() {
        //点击事件
        buttonScreen.setOnClickListener(this);
        buttonClassify.setOnClickListener(this);

        //初始化弹窗
        initTimePop();
        initScreenPop();

        adapter = new FourBillListAdapter();

        // The adapter has to exist before the header is attached, and expend_text and income_text
        // must be set up before any response, since a page-one response writes the totals into
        // them.
        initHeadView();

        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // A refresh disables the swipe gesture and load-more while its request runs; onResponse
        // turns both back on when it finishes.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // Passing -2 skips the full-screen loading view, leaving the refresh spinner as
                // the only indicator.
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerSpace(0, getResources().getColor(R.color.white)));

        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The first load passes -1 so the full-screen loading view covers the empty list.
        adapter.getData().clear();
        page = 1;
        getData(-1);
    }

    private void initHeadView() {
        View header = View.inflate(this, R.layout.fragment_bill_header, null);
        expend_text = (TextView) header.findViewById(R.id.expend_text);  //支出
        income_text = (TextView) header.findViewById(R.id.income_text); //收入

        adapter.addHeaderView(header);
    }

    @Override
    public void onClick(View v) {
        // Each bottom button toggles its own popup and closes the other. For example, with flag1
        // false a tap on buttonScreen dismisses timePop if it is showing, shows screenPop, sets
        // flag2 false and flag1 true; a second tap dismisses screenPop and flips flag1 back to
        // false.
        switch (v.getId()) {
            case R.id.button_screen:
                if (timePop.isShowing()) {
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
                flag1 = !flag1;
                break;
            case R.id.button_classify:
                if (screenPop.isShowing()) {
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
            case R.id.time_start: //开始时间
                // The picker's selection callback runs only after a later user action, so setting
                // flag after show still routes the result to the start field.
                pvTime.show();
                flag = 0;
                break;
            case R.id.time_end: //结束时间
                flag = 1;
                pvTime.show();
                break;
            case R.id.reset_time: //重置
                if (pvTime.isShowing()){
                    pvTime.dismiss();
                }
                // Only the text fields are cleared; startDate and endDate keep the last confirmed
                // values until the next confirm copies the now empty texts.
                startTime.setText("");
                endTime.setText("");
                break;
            case R.id.affirm_time: //提交
                // The order check runs only when both fields hold text. If a later start than end
                // was picked, date1 is larger than date2, a toast is shown and nothing is sent;
                // with one field empty the request goes out with that bound empty.
                if (!(TextUtils.isEmpty(startTime.getText().toString()) || TextUtils.isEmpty( endTime.getText().toString()))){
                    if (date1 > date2){
                        showToast(getResources().getString(R.string.time_wrong) + "！");
                        return;
                    }
                }
                startDate = startTime.getText().toString();
                endDate = endTime.getText().toString();
                // As with a refresh, the list is cleared and page reset to 1 before the request so
                // the new rows replace the old ones rather than being appended.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
                TimeDismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 选择时间弹窗
     */
    private void initTimePop() {
        // The date range popup holds the start and end fields, a reset and a confirm button, and
        // an outer layout that closes it when tapped.
        timePop = new BasePopWindow();
        View timeView = getLayoutInflater().inflate(R.layout.popwindow_time_layout, null);
        timePop.setContentView(timeView);

        startTime = (TextView) timeView.findViewById(R.id.time_start);
        endTime = (TextView) timeView.findViewById(R.id.time_end);
        resetTime = (TextView) timeView.findViewById(R.id.reset_time);
        affirmTime = (TextView) timeView.findViewById(R.id.affirm_time);

        LinearLayout TimeLayout = (LinearLayout) timeView.findViewById(R.id.linearLayout);

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        resetTime.setOnClickListener(this);
        affirmTime.setOnClickListener(this);

        // This local Calendar shadows the field startDate, which stays untouched. It sets the
        // earliest selectable day, while the upper bound is the current moment, so future days
        // cannot be picked.
        Calendar startDate = Calendar.getInstance(); //系统当前时间
        startDate.set(2000, 0, 1);
        pvTime = new TimePickerView.Builder(MyRecodeActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted text is what later reaches the request, while the millisecond
                // value is kept separately for the order check on confirm.
                String s = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                if (flag == 0) {
                    date1 = date.getTime();
                    startTime.setText(s);
                } else {
                    date2 = date.getTime();
                    endTime.setText(s);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startDate, Calendar.getInstance())
                .setSubmitColor(Color.parseColor("#1B82D2"))
                .setCancelColor(Color.parseColor("#1B82D2"))
                .isDialog(true)
                .build();

        TimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimeDismiss();
            }
        });

        // The picker opens on the current day each time.
        pvTime.setDate(Calendar.getInstance());
    }


    /**
     * 分类弹窗
     */
    private void initScreenPop() {
        list = new ArrayList<>();

        // The type popup shows the entries of list in a grid, with reset and confirm buttons and
        // an outer layout that closes it.
        screenPop = new BasePopWindow();
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.popwindow_screen_layout, null);
        screenPop.setContentView(contentView);

        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout);

        NoScrollGridView gridView = (NoScrollGridView) contentView.findViewById(R.id.gridView);
        Button reset = (Button) contentView.findViewById(R.id.reset_button);
        Button affirm = (Button) contentView.findViewById(R.id.affirm_button);
        // Captured before any type is chosen, so confirming with no type selected restores the
        // button's starting label.
        final CharSequence defaultScreenLabel = buttonScreen.getText();

        //重置
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty changeType is sent after a reset. changeName is left as it is, and the
                // button goes back to its starting label when the filter is confirmed.
                changeType = "";

                // Clearing every bean's select flag leaves the grid with nothing highlighted.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }

                popAdapter.setList(list);
            }
        });

        //确定
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a type chosen the button shows its name, otherwise the label captured at
                // setup.
                buttonScreen.setText(TextUtils.isEmpty(changeType) ? defaultScreenLabel : changeName);

                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // The list is cleared and page reset to 1 first, so the filtered rows replace the
                // old ones.
                getData(-2);

                screenDismiss();
            }
        });

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDismiss();
            }
        });

        popAdapter = new GridViewPopAdapter(this);
        gridView.setAdapter(popAdapter);

        // Each entry pairs a two-digit id string, which is what gets sent as changeType, with a
        // label from string resources. Insertion order sets the grid position that the item click
        // handler indexes into list.
        DealTypeBean bean1 = new DealTypeBean();
        bean1.setIds("01");
        bean1.setChangeType(getResources().getString(R.string.charge));

        DealTypeBean bean2 = new DealTypeBean();
        bean2.setIds("02");
        bean2.setChangeType(getResources().getString(R.string.pay));

        DealTypeBean bean3 = new DealTypeBean();
        bean3.setIds("03");
        bean3.setChangeType(getResources().getString(R.string.withdrawal));

        DealTypeBean bean4 = new DealTypeBean();
        bean4.setIds("04");
        bean4.setChangeType(getResources().getString(R.string.internal_transfe));

        DealTypeBean bean5 = new DealTypeBean();
        bean5.setIds("05");
        bean5.setChangeType(getResources().getString(R.string.settlement));

        DealTypeBean bean6 = new DealTypeBean();
        bean6.setIds("06");
        bean6.setChangeType(getResources().getString(R.string.interest));

        DealTypeBean bean7 = new DealTypeBean();
        bean7.setIds("07");
        bean7.setChangeType(getResources().getString(R.string.refund));

        DealTypeBean bean8 = new DealTypeBean();
        bean8.setIds("08");
        bean8.setChangeType(getResources().getString(R.string.revocation));

        DealTypeBean bean9 = new DealTypeBean();
        bean9.setIds("09");
        bean9.setChangeType(getResources().getString(R.string.refund_success));

        DealTypeBean bean10 = new DealTypeBean();
        bean10.setIds("10");
        bean10.setChangeType(getResources().getString(R.string.Equipment_payment));

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        list.add(bean6);
        list.add(bean7);
        list.add(bean8);
        list.add(bean9);
        list.add(bean10);

        popAdapter.setList(list);

        //类型选择
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every flag is cleared and only the tapped entry is set. Its id
                // and label are stored but nothing is sent until confirm.
                changeType = list.get(position).getIds();
                changeName = list.get(position).getChangeType();

                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }

                list.get(position).setSelect(true);

                popAdapter.setList(list);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both popups are closed and flag1 and flag2 cleared, so the bottom buttons are in their
        // unselected state when the screen returns.
        TimeDismiss();
        screenDismiss();
    }

    private void screenDismiss() {
        flag1 = false;
        buttonScreen.setSelected(false);

        // Dismisses the popup only if it has been created.
        if (null != screenPop) {
            screenPop.dismiss();
        }
    }

    private void TimeDismiss() {
        buttonClassify.setSelected(false);
        flag2 = false;

        if (null != timePop) {
            timePop.dismiss();
        }
    }

    private void getData(final int isFirst) {
        // Only -1 shows the full-screen loading view; other callers rely on the refresh spinner or
        // the load-more footer. Every call sends the current page, dates and type.
        if (-1 == isFirst) {
            helper.showLoadingView();
        }

        OkHttpUtils
                .post()
                .url("https://app.example/newEconomies/accountFlow/getAccountFlowByChangeTypeAndRule.do")
                .tag(this)
                .params(S_RequestParams.dealRecorde(startDate, endDate, changeType, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The retry calls getData(-1) with whatever page holds at that moment.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("===response=====", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // ecode is compared as a string, so a numeric 200 in the JSON still
                            // matches after getString converts it.
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                JSONObject object = obj.getJSONObject("data");

                                // Totals come only with page one, so loading further pages leaves
                                // the header unchanged.
                                if (page == 1) {
                                    expend_text.setText(obj.optString("expenditure"));
                                    income_text.setText(obj.optString("income"));
                                }


                                List<DealRecordBean> objList = FastJsonUtils.getObjectsList(object.getString("rows"), DealRecordBean.class);
                                // A non-empty page is appended after the rows already shown and
                                // the load-more footer is reset for the next request.
                                if (null != objList && objList.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page steps page back. If page was 1 it becomes 0
                                    // and the empty view appears, whose retry sets page to 1
                                    // again; if page was 3 it becomes 2 and the footer shows the
                                    // end, so a later load-more would ask for page 3 again.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // On a non-200 reply for a later page, page is stepped back so the
                                // next load-more retries the same page; on page one only the
                                // message is shown.
                                if (page > 1) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure replaces the list with the error view only on the
                            // first page.
                            if (page == 1) {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                            }
                        }
                        // Re-enables the swipe gesture and load-more that refresh, confirm and
                        // load-more turned off before sending.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded rows ends paging without a request; for example 7 rows end at once,
        // while 10 rows move page to 2 and fetch it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }
}
