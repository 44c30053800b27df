/*
 * Loads the user's trips in a single request and shows them as a scrolling table whose first row
 * and first column stay locked in place. initData sets up the state helper and calls getData once.
 * A successful reply fills list, and setExcel then rebuilds mTableDatas from it and hands it to
 * LockTableView. A failed request, malformed JSON or an empty result swaps in the error or empty
 * view instead. There is no paging or refresh: the table's pull-refresh and load-more are turned
 * off.
 */
package com.brataro.community.fragment.firstChild;

import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.TrafficBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 出行
 */
public class FirstChildTrafficExcelFragment extends BaseFragment {

    /**
     * The table, row by row: row 0 is the header, and each later row is one trip, with its vehicle
     * label first.
     */
    private ArrayList<ArrayList<String>> mTableDatas;
    private LockTableView mLockTableView;
    /**
     * Trips from the latest reply. It is cleared before each fill, so setExcel never sees stale
     * rows.
     */
    private List<TrafficBean> list;

    @BindView(R.id.device_contentView)
    LinearLayout contentView;
    @BindView(R.id.helpLayout)
    LinearLayout helpLayout;
    private VaryViewHelper helper;

    public static FirstChildTrafficExcelFragment newInstance() {
        FirstChildTrafficExcelFragment instance = new FirstChildTrafficExcelFragment();
        return instance;
    }


    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_device_excel;
    }

    @Override
    protected void initData() {
        super.initData();
        // The helper wraps helpLayout, while the table itself is drawn into contentView.
        helper = new VaryViewHelper(helpLayout);
        list = new ArrayList<>();
        helper.setContext(getActivity());
        getData(-1);
    }

    private void getData(final int isFirst) {
        if (-1 == isFirst)
            helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://api.example/newEconomies/travelList/getTravelList.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Error and empty views get a null listener here, so this screen offers no
                        // retry.
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            // Rows are read from the reply's "date" field. A null or empty list
                            // leads to the empty view.
                            List<TrafficBean> rows = FastJsonUtils.getObjectsList(obj.optString("date"), TrafficBean.class);
                            list.clear();
                            if (rows != null && rows.size() > 0) {
                                helper.showDataView();
                                list.addAll(rows);
                                setExcel();
                            } else {
                                helper.showEmptyView(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(null);
                        }
                    }
                });

    }

    /**
     * Header labels for columns 1 to 7, in the same order as the values setExcel adds to each data
     * row.
     */
    private String[] fristLines = {"购买日期", "出行时间", "班次", "出发地", "目的地", "智能票务", "涉费"};
    private String[] firstRows = {"高铁", "飞机", "普铁", "客车", "出租", "地铁", "轻轨", "共享单车", "共享汽车", "轮船", "自驾", "公路收费", "高速收费", "加油"};
    /**
     * Labels indexed by the trip's vehicles code minus one: code "1" maps to the first entry and
     * "9" to the last.
     */
    private String[] firstRows2 = {"火车", "飞机", "客车", "出租", "地铁", "轻轨", "共享单车", "共享汽车", "轮船"};

    private void setExcel() {
        mTableDatas = new ArrayList<>();
        ArrayList<String> topLines = new ArrayList<String>();
        // Empty top-left cell above the vehicle column; without it, every header shifts one column
        // left of its data.
        topLines.add(""); //千万不能少,否则错位
        for (int i = 0; i < fristLines.length; i++) {
            topLines.add(fristLines[i]);
        }
        mTableDatas.add(topLines);
        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> leftRows = new ArrayList<String>();
            // Vehicle code is parsed as an int and used as a 1-based index. A value that is not a
            // number, or falls outside 1 to 9, throws here.
            leftRows.add(UIUtils.justifyString(firstRows2[Integer.parseInt(list.get(i).getVehicles()) - 1], 4).toString());
            leftRows.add(list.get(i).getBuyDate());
            leftRows.add(list.get(i).getTravelDate());
            leftRows.add(list.get(i).getSchedule());
            leftRows.add(list.get(i).getBeginPlace());
            leftRows.add(list.get(i).getEndPlace());
            // An invoice value of "0" gives the cannot-invoice text. Any other value, including
            // null, gives the can-invoice text.
            leftRows.add(TextUtils.equals("0", list.get(i).getInvoice()) ? "不能开票" : "可以开票");
            leftRows.add(list.get(i).getFee());
            mTableDatas.add(leftRows);
        }
        // A new LockTableView is built on each call, fed the rows just assembled.
        mLockTableView = new LockTableView(getActivity(), contentView, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setTextViewSize(13) //单元格字体大小
                .setNullableString("N/A")  //空值替换值
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                    }
                })
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {

                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                    }
                })
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(int linePosition, int rowPosition) {
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                    }
                })
                .show();
        // The scroll view exists only after show(), so these settings must come after it.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false); //下拉刷新
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false); //上拉加载
        mLockTableView.getTableScrollView().setRefreshProgressStyle(2);
    }


}
