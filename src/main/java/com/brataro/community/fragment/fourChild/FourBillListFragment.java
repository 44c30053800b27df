/*
 * Shows a paged list of account transactions, with income and expenditure totals in a header,
 * filtered by an optional date range and transaction type. initData wires the views, builds the
 * date and type popups, and makes the first request. Pull-to-refresh, the two popup confirm
 * buttons, load-more and the retry buttons all go through getData, which posts startDate, endDate,
 * changeType and page and appends the returned rows. The shared page counter is reset to 1 before
 * every reload and raised only by load-more, then lowered again when a page comes back empty or
 * fails. Two boolean toggles record which drop-down popup is open.
 */
package com.brataro.community.fragment.fourChild;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.activity.LoginActivity;
import com.brataro.community.adapter.FourBillListAdapter;
import com.brataro.community.adapter.GridViewPopAdapter;
import com.brataro.community.adapter.GridViewPopTypeAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.DealRecordBean;
import com.brataro.community.bean.DealTypeBean;
import com.brataro.community.bean.ViewPagerBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.popwindow.BasePopWindow;
import com.brataro.community.utils.recycle.VaryViewHelper;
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
 * 账单
 * Use the {@link FourBillListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FourBillListFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The views below are assigned by the generated binding class from the fragment layout, and
     * that class sets them back to null on unbind.
     */
    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.button_screen)
    TextView buttonScreen;
    @BindView(R.id.button_classify)
    TextView buttonClassify;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FourBillListAdapter adapter;

    /**
     * One picker serves both the start and end fields; the flag field decides which of them a
     * selection fills.
     */
    private TimePickerView pvTime;
    private BasePopWindow screenPop, timePop, classifyPop;
    private TextView startTime, endTime, resetTime, affirmTime;
    /**
     * Epoch milliseconds of the last picked start and end dates, compared when the time popup is
     * confirmed; reset clears the text fields but leaves these values.
     */
    private long date1, date2;
    private TextView expend_text, income_text;
    private VaryViewHelper helper;
    /**
     * Request date bounds, copied from the popup text only on confirm, so they stay null until the
     * time popup is first confirmed.
     */
    private String startDate;
    private String endDate;
    /**
     * 1-based page sent with each request; every reload sets it to 1 before calling getData.
     */
    private int page = 1;
    /**
     * Empty means no type filter; otherwise it holds the ids of the type picked in the filter
     * grid, such as "03".
     */
    private String changeType = "";
    /**
     * 0 sends the next picked date to the start field and 1 to the end field.
     */
    private int flag = 0;
    private GridViewPopAdapter popAdapter;
    /**
     * The ten fixed transaction types shown in the filter grid; their select flags drive the grid
     * highlight.
     */
    private List<DealTypeBean> list;
    private List<ViewPagerBean> commonList;
    /**
     * Display name of the picked type, shown on the filter button after confirm.
     */
    private String changeName;

    public FourBillListFragment() {
        // Required empty public constructor
    }

    /**
     * 修改状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment FourBillListFragment.
     */
    public static FourBillListFragment newInstance() {
        FourBillListFragment fragment = new FourBillListFragment();
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_four_bill_list;
    }

    /**
     * Popups and the header must be built before the first getData, because the response handler
     * writes into the header text views.
     */
    @Override
    protected void initData() {
        super.initData();
        leftBackImg.setOnClickListener(this);
        buttonScreen.setOnClickListener(this);
        buttonClassify.setOnClickListener(this);
        //初始化时间pop
        initTimePop();
        initScreenPop();
        adapter = new FourBillListAdapter();
        initHeadView();
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(getActivity());
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are disabled before the list is cleared so no second request
                // starts while this reload runs; getData turns both back on when a response
                // arrives.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData()
                       .clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        //添加分割线
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerSpace(0, getResources().getColor(R.color.white)));
        //自定义加载view
        adapter.setLoadMoreView(getLoadMoreView());
        //加载更多
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        //打开加载动画
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // First load passes -1 so getData shows the full-screen loading view, unlike the -2 used
        // by refresh, filtering and paging.
        adapter.getData()
               .clear();
        page = 1;
        getData(-1);
    }

    /**
     * Adds the totals header to the adapter; getData fills its two text views only when the page
     * is 1.
     */
    private void initHeadView() {
        View headView = View.inflate(getActivity(), R.layout.fragment_bill_header, null);
        expend_text = (TextView) headView.findViewById(R.id.expend_text);
        income_text = (TextView) headView.findViewById(R.id.income_text);
        adapter.addHeaderView(headView);
    }

    /**
     * Handles the two toolbar buttons and the back arrow, and also the four time-popup views that
     * initTimePop registers with this same listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_screen:
                // Closing the other popup first keeps at most one drop-down on screen.
                if (timePop.isShowing()) {
                    timePop.dismiss();
                }
                // flag1 is true while the filter popup is open, so a second tap closes it; opening
                // it clears flag2 because the other popup was just closed.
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
                // The classify button toggles the time popup; flag2 tracks that popup in the same
                // way flag1 tracks the filter popup.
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
            case R.id.left_back_img:
                getFragmentManager().popBackStack();
                break;
            // Setting flag after show still works because the picker calls back only once the user
            // picks a date.
            case R.id.time_start:
                pvTime.show();
                flag = 0;
                break;
            case R.id.time_end:
                flag = 1;
                pvTime.show();
                break;
            // Clears only the visible text; startDate and endDate keep their old values until
            // confirm copies the empty text into them.
            case R.id.reset_time:
                if (pvTime.isShowing()) {
                    pvTime.dismiss();
                }
                startTime.setText("");
                endTime.setText("");
                break;
            // The order check runs only when both fields are filled: for example, a start of
            // 2020-05-10 and an end of 2020-05-01 give date1 > date2, a toast appears and the
            // popup stays open. If a field is empty, its empty text is sent as is.
            case R.id.affirm_time:
                if (!TextUtils.isEmpty(startTime.getText()
                                                .toString())
                        && !TextUtils.isEmpty(endTime.getText()
                                                     .toString())) {
                    if (date1 > date2) {
                        showToast("时间选择有误！");
                        return;
                    }
                }
                startDate = startTime.getText()
                                     .toString();
                endDate = endTime.getText()
                                 .toString();
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData()
                       .clear();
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
     * Builds the date popup and its picker; both text fields get yyyy-MM-dd strings from the
     * picker callback.
     */
    private void initTimePop() {
        timePop = new BasePopWindow();
        View popView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_time_layout, null);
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
        // 控制时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the picker range runs from 1 January 2000 to the current
        // day.
        startDate.set(2000, 0, 1);
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String str = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                if (flag == 0) {
                    date1 = date.getTime();
                    startTime.setText(str);
                } else {
                    date2 = date.getTime();
                    endTime.setText(str);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
          .setRangDate(startDate, Calendar.getInstance())//起始终止年月日设定
          .setSubmitColor(Color.parseColor("#28B2D7"))
          .setCancelColor(Color.parseColor("#28B2D7"))
          .isDialog(true)
          .build();
        // The popup's outer layout acts as a backdrop, and tapping it closes the popup through
        // TimeDismiss.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeDismiss();
            }
        });
        // The picker opens on today's date.
        pvTime.setDate(Calendar.getInstance());
    }

    /**
     * Builds the type filter popup. A grid tap marks exactly one type and records its ids and
     * name; reset unmarks all; confirm applies changeType and reloads from page 1.
     */
    private void initScreenPop() {
        list = new ArrayList<>();
        screenPop = new BasePopWindow();
        View popView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_screen_layout, null);
        screenPop.setContentView(popView);
        LinearLayout linearLayout = (LinearLayout) popView.findViewById(R.id.linearLayout);
        NoScrollGridView gridView = (NoScrollGridView) popView.findViewById(R.id.gridView);
        Button reset = (Button) popView.findViewById(R.id.reset_button);
        Button affirm = (Button) popView.findViewById(R.id.affirm_button);
        // The button's starting label is kept so confirming with no type selected can restore it
        // after an earlier type name replaced it.
        final CharSequence screenLabel = buttonScreen.getText();
        // Reset clears the selection and changeType but leaves the button label and the list alone
        // until confirm is pressed.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType = "";
                for (int i = 0; i < list.size(); i++) {
                    list.get(i)
                        .setSelect(false);
                }
                popAdapter.setList(list);
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter button shows the chosen type name, or its original label when no type
                // is chosen, and the list then reloads from page 1 with changeType.
                buttonScreen.setText(TextUtils.isEmpty(changeType) ? screenLabel : changeName);
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData()
                       .clear();
                page = 1;
                adapter.notifyDataSetChanged();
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
        popAdapter = new GridViewPopAdapter(getActivity());
        gridView.setAdapter(popAdapter);
        // Ten fixed types whose ids "01" to "10" become the changeType request parameter.
        DealTypeBean bean1 = new DealTypeBean();
        bean1.setIds("01");
        bean1.setChangeType("充值");
        DealTypeBean bean2 = new DealTypeBean();
        bean2.setIds("02");
        bean2.setChangeType("支付");
        DealTypeBean bean3 = new DealTypeBean();
        bean3.setIds("03");
        bean3.setChangeType("提现");
        DealTypeBean bean4 = new DealTypeBean();
        bean4.setIds("04");
        bean4.setChangeType("内部调账");
        DealTypeBean bean5 = new DealTypeBean();
        bean5.setIds("05");
        bean5.setChangeType("结息");
        DealTypeBean bean6 = new DealTypeBean();
        bean6.setIds("06");
        bean6.setChangeType("利息税");
        DealTypeBean bean7 = new DealTypeBean();
        bean7.setIds("07");
        bean7.setChangeType("原交易退款");
        DealTypeBean bean8 = new DealTypeBean();
        bean8.setIds("08");
        bean8.setChangeType("原交易撤销");
        DealTypeBean bean9 = new DealTypeBean();
        bean9.setIds("09");
        bean9.setChangeType("退款成功");
        DealTypeBean bean10 = new DealTypeBean();
        bean10.setIds("10");
        bean10.setChangeType("设备缴费");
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
        // Single selection: every item is unmarked, then the tapped one is marked, and the adapter
        // is given the list again to redraw.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeType = list.get(position).getIds();
                changeName = list.get(position).getChangeType();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i)
                        .setSelect(false);
                }
                list.get(position)
                    .setSelect(true);
                popAdapter.setList(list);
            }
        });
    }

    /**
     * Builds a popup of ten entries from setCommonList; one adapter is set on both grids, so both
     * show the same list.
     */
    private void initClassifyPop() {
        //初始化常用功能数据
        setCommonList();
        classifyPop = new BasePopWindow();
        View popView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_classify_layout, null);
        classifyPop.setContentView(popView);
        LinearLayout layout_all = (LinearLayout) popView.findViewById(R.id.layout_all);
        GridView gridView1 = (GridView) popView.findViewById(R.id.type_grid);
        GridView gridView2 = (GridView) popView.findViewById(R.id.type_grid_more);
        GridViewPopTypeAdapter adapter = new GridViewPopTypeAdapter(getActivity());
        gridView1.setAdapter(adapter);
        gridView2.setAdapter(adapter);
        adapter.setList(commonList);
        layout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //pop消失
                classifyDismiss();
            }
        });
    }

    /**
     * Leaving the screen closes both drop-downs and pops this fragment off the back stack.
     */
    @Override
    public void onPause() {
        super.onPause();
        TimeDismiss();
        screenDismiss();
        getFragmentManager().popBackStack();
    }

    /**
     * Fills commonList with ten text and icon entries for the grids in initClassifyPop.
     */
    private void setCommonList() {
        commonList = new ArrayList<>();
        ViewPagerBean bean1 = new ViewPagerBean();
        bean1.setText("证件");
        bean1.setImgResouse(R.drawable.icon_zhengjian);
        ViewPagerBean bean2 = new ViewPagerBean();
        bean2.setText("备忘录");
        bean2.setImgResouse(R.drawable.icon_beiwanglu);
        ViewPagerBean bean3 = new ViewPagerBean();
        bean3.setText("提醒事项");
        bean3.setImgResouse(R.drawable.icon_tixing);
        ViewPagerBean bean4 = new ViewPagerBean();
        bean4.setText("优购物");
        bean4.setImgResouse(R.drawable.icon_gouwu);
        ViewPagerBean bean5 = new ViewPagerBean();
        bean5.setText("旅游");
        bean5.setImgResouse(R.drawable.icon_lvyou);
        ViewPagerBean bean6 = new ViewPagerBean();
        bean6.setText("水电通信");
        bean6.setImgResouse(R.drawable.icon_shuidian);
        ViewPagerBean bean7 = new ViewPagerBean();
        bean7.setText("汽车");
        bean7.setImgResouse(R.drawable.icon_qiche);
        ViewPagerBean bean8 = new ViewPagerBean();
        bean8.setText("房屋");
        bean8.setImgResouse(R.drawable.icon_fangwu);
        ViewPagerBean bean9 = new ViewPagerBean();
        bean9.setText("生活点滴");
        bean9.setImgResouse(R.drawable.icon_shenghuo);
        ViewPagerBean bean10 = new ViewPagerBean();
        bean10.setText("智能设备");
        bean10.setImgResouse(R.drawable.icon_zhinengshebei);
        commonList = new ArrayList<ViewPagerBean>();
        commonList.add(bean1);
        commonList.add(bean2);
        commonList.add(bean3);
        commonList.add(bean4);
        commonList.add(bean5);
        commonList.add(bean6);
        commonList.add(bean7);
        commonList.add(bean8);
        commonList.add(bean9);
        commonList.add(bean10);
    }

    /**
     * Resets flag1 along with the highlight, so the next tap on the filter button opens the popup
     * again.
     */
    private void screenDismiss() {
        flag1 = false;
        buttonScreen.setSelected(false);
        if (null != screenPop) {
            screenPop.dismiss();
        }
    }

    /**
     * pop消失
     */
    private void classifyDismiss() {
        buttonClassify.setSelected(false);
        flag2 = false;
        if (classifyPop != null) {
            classifyPop.dismiss();
        }
    }

    /**
     * The time popup is opened from the classify button, so closing it clears that button's
     * highlight and flag2.
     */
    private void TimeDismiss() {
        buttonClassify.setSelected(false);
        flag2 = false;
        if (null != timePop) {
            timePop.dismiss();
        }
    }

    /**
     * Open-state toggles for the filter popup (flag1) and the time popup (flag2); the dismiss
     * helpers reset them.
     */
    private boolean flag1, flag2;

    /**
     * isFirst is -1 for the initial load and its retries, which use full-screen loading, error and
     * empty views, and -2 otherwise, where failures go through the adapter's load-more state.
     */
    private void getData(final int isFirst) {
        if (-1== isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://api.example/newEconomies/accountFlow/getAccountFlowByChangeTypeAndRule.do")
                .tag(this)
                .params(S_RequestParams.dealRecorde(startDate, endDate, changeType, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        // A response containing "html" is taken as an expired session: the task is
                        // cleared, the login screen starts and this activity finishes.
                        if (response.contains("html")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                            showToast("登录超时,请重新登录");
                        } else {
                            try {
                                JSONObject obj = new JSONObject(response);
                                // Only an ecode of "200" is success; any other value shows errmsg
                                // as a toast.
                                if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                    JSONObject object = obj.getJSONObject("data");
                                    // The totals come back with every page but are written only
                                    // for page 1, so paging does not overwrite them.
                                    if (page == 1) {
                                        expend_text.setText(obj.optString("expenditure"));
                                        income_text.setText(obj.optString("income"));
                                    }
                                    List<DealRecordBean> objList = FastJsonUtils.getObjectsList(object.getString("rows"),
                                            DealRecordBean.class);
                                    LogUtils.e("--------",(null == objList ? 0 : objList.size())+"ddd");
                                    // Rows are appended, not replaced, so callers must clear the
                                    // adapter before asking for page 1.
                                    if (null != objList && objList.size() > 0) {
                                        helper.showDataView();
                                        adapter.addData(objList);
                                        adapter.loadMoreComplete();
                                    } else {
                                        // Rolls back the page that came back empty: page 1 becomes
                                        // 0 and shows the empty view with a retry, while page 3
                                        // becomes 2 and ends load-more.
                                        page--;
                                        if (0 == page) {
                                            helper.showEmptyView(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    page = 1;
                                                    adapter.getData()
                                                           .clear();
                                                    getData(-1);
                                                }
                                            });
                                        } else {
                                            adapter.loadMoreEnd(false);
                                        }
                                    }
                                } else {
                                    // On a failed initial load the error view appears; on a failed
                                    // later page the counter steps back so the next load-more asks
                                    // for the same page again.
                                    if (-1 == isFirst) {
                                        showLoadError();
                                    } else if (page > 1) {
                                        page--;
                                        adapter.loadMoreFail();
                                    }
                                    showToast(obj.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON shows the error view only on the initial load;
                                // for other loads only the stack trace is printed.
                                if (-1 == isFirst) {
                                    showLoadError();
                                }
                            }
                            // After any parsed or unparsed non-HTML response, the spinner stops
                            // and swipe and load-more are enabled again.
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                            adapter.setEnableLoadMore(true);
                        }
                    }
                });
    }

    /**
     * The error view's retry reloads with -1, which brings the loading view back.
     */
    private void showLoadError() {
        helper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(-1);
            }
        });
    }

    /**
     * With fewer than 10 rows loaded, no request is made: for example, 7 rows end load-more at
     * once. Otherwise the next page is requested.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        if (adapter.getData()
                   .size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }
}
