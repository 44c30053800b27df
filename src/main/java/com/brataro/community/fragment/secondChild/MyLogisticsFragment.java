/*
 * Shows the current user's shipments as a table with a fixed header row and first column. initData
 * loads the ten column titles from string resources and calls getData, which posts the request and
 * parses the "date" array of the reply into LogisticsBean objects in list. setExcel turns those
 * titles and beans into rows of strings and places a new LockTableView in mContentView. The helper
 * made from helpLayout is moved between its loading, data, empty and error states as the request
 * proceeds.
 */
package com.brataro.community.fragment.secondChild;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.LogisticsBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 物流
 */
public class MyLogisticsFragment extends BaseFragment {
    /**
     * Parent view for each table that setExcel creates; bound to linearLayout1 in this layout.
     */
    @BindView(R.id.linearLayout1)
    LinearLayout mContentView;
    /**
     * Passed to the helper in initData; the state changes in getData act on it.
     */
    @BindView(R.id.helpLayout)
    LinearLayout helpLayout;
    /**
     * Shipments from the most recent reply that parsed as JSON, read by setExcel to build the
     * rows.
     */
    private List<LogisticsBean> list;
    /**
     * Column titles, in the same order as the bean getters called per row in setExcel.
     */
    private String[] fristLines;
    private VaryViewHelper helper;
    private LockTableView mLockTableView;
    /**
     * Rows for the table: titles first, then one row per shipment; replaced on each setExcel call.
     */
    private ArrayList<ArrayList<String>> mTableDatas;

    public static MyLogisticsFragment newInstance() {
        MyLogisticsFragment fragment = new MyLogisticsFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_second_child_one_excel;
    }

    @Override
    protected void initData() {
        super.initData();
        helper = new VaryViewHelper(helpLayout);
        list = new ArrayList<>();
        // Ten slots, one per cell that setExcel writes for each shipment, keeping the header and
        // data rows the same width.
        fristLines = new String[10];
        helper.setContext(getActivity());
        fristLines[0] = getActivity().getResources().getString(R.string.logistics_delivery_time);
        fristLines[1] = getActivity().getResources().getString(R.string.logistics_goods);
        fristLines[2] = getActivity().getResources().getString(R.string.logistics_company);
        fristLines[3] = getActivity().getResources().getString(R.string.logistics_company_phone);
        fristLines[4] = getActivity().getResources().getString(R.string.logistics_number);
        fristLines[5] = getActivity().getResources().getString(R.string.logistics_delivery_phone);
        fristLines[6] = getActivity().getResources().getString(R.string.logistics_address);
        fristLines[7] = getActivity().getResources().getString(R.string.logistics_phone);
        fristLines[8] = getActivity().getResources().getString(R.string.logistics_state);
        fristLines[9] = getActivity().getResources().getString(R.string.logistics_recipients);
        // -1 asks getData to show the loading state first.
        getData(-1);
    }

    /**
     * 加载物流列表，-1 时先显示加载视图
     */
    private void getData(final int i) {
        // Values other than -1 skip the loading state and send the request directly.
        if (-1 == i) {
            helper.showLoadingView();
        }
        PostFormBuilder postBuilder = OkHttpUtils.post();
        // Form POST whose only parameters come from S_RequestParams.SingleUserId(), tagged with
        // this fragment.
        RequestCall request = postBuilder.url("https://api.example/newEconomies/logisticsList/getLogisticsList.do").tag(this)
                .params(S_RequestParams.SingleUserId())
                .build();
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the error state without touching list or any table
                // already shown.
                helper.showErrorView(null);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The shipment array is taken from the "date" key; a null list is handled like
                    // an empty one below.
                    List<LogisticsBean> listTj = FastJsonUtils.getObjectsList(object.optString("date"), LogisticsBean.class);
                    // Emptied before the check, so a reply with no shipments does not keep old
                    // entries.
                    list.clear();
                    // Example: 2 shipments give a data state and a table of 3 rows by 10 columns;
                    // none gives the empty state and no new table.
                    if (listTj != null && listTj.size() > 0) {
                        helper.showDataView();
                        list.addAll(listTj);
                        // Called only after list is refilled, since setExcel reads every row from
                        // it.
                        setExcel();
                    } else {
                        helper.showEmptyView(null);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is logged and ends on the error view.
                    e.printStackTrace();
                    helper.showErrorView(null);
                }
            }
        });
    }

    private void setExcel() {
        // Each call builds a fresh model and a fresh LockTableView instead of changing the
        // previous ones.
        mTableDatas = new ArrayList<>();
        ArrayList<String> oneLine = new ArrayList<>();
        for (int i = 0; i < fristLines.length; i++) {
            oneLine.add(fristLines[i]);
        }
        // The title row goes in first so it becomes the locked first row.
        mTableDatas.add(oneLine);
        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> oneLin = new ArrayList<>();
            // Every cell in this row comes from the bean; none is fixed text.
            oneLin.add(list.get(i).getSendDate());
            oneLin.add(list.get(i).getGoods());
            oneLin.add(list.get(i).getCompany());
            oneLin.add(list.get(i).getCompanyTel());
            oneLin.add(list.get(i).getOddNums());
            oneLin.add(list.get(i).getCouriersTel());
            oneLin.add(list.get(i).getAddress());
            oneLin.add(list.get(i).getAddresseeTel());
            oneLin.add(list.get(i).getStatus());
            oneLin.add(list.get(i).getSignPeopleName());
            mTableDatas.add(oneLin);
        }
        mLockTableView = new LockTableView(getActivity(), mContentView, mTableDatas);
        // The setters configure the table before show() displays it; null cell values appear as
        // "N/A".
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setTextViewSize(13) //单元格字体大小
                .setNullableString("N/A") //空值替换值
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    //设置横向滚动监听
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
                    public void onItemClick(int position, int row) {
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View rowView, int position) {
                    }
                })
                .show();//显示表格
        // Refresh and load-more are disabled on the table's list, so data is loaded only by the
        // call in initData.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
        mLockTableView.getTableScrollView().setRefreshProgressStyle(2);
    }


}
