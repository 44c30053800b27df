/*
 * Shows the paged list of payment records for one piece of equipment, with pull-to-refresh,
 * load-more and retry all feeding into getData. getData posts the equipment id and current page,
 * appends the returned rows to the adapter, and switches the VaryViewHelper between its loading,
 * data, empty and error views. The page field is shared state: load-more raises it before a
 * request, and the response handlers lower it again when that page comes back empty or fails.
 * Tapping a row opens RecordDetailsActivity with that record's fields plus industryId and company
 * from the launching intent.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.adapter.FirstPayListAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.PayRecodeBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.recyclerView.RecyclerSpace;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴费记录
 */

public class DeviceAccountActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FirstPayListAdapter adapter;
    /**
     * One-based page number sent with each request; 0 only briefly, when the first page comes back
     * empty.
     */
    private int page = 1;
    private VaryViewHelper helper;
    private String equipmentId;
    private String industryId;
    private String company;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_account;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // These must be read before initData, which hands industryId to the adapter and starts a
        // request that sends equipmentId; a missing extra leaves the field null.
        equipmentId = intent.getStringExtra("equipmentId");
        industryId = intent.getStringExtra("industryId");
        company = intent.getStringExtra("company");

        titleBar.setTitle("缴费记录");
        titleBar.leftBack(this);

        initData();

    }

    protected void initData() {

        // The helper wraps the refresh layout so its content can be replaced by loading, empty or
        // error views.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // Pull-to-refresh starts over from page 1. It disables both refresh and load-more so only
        // one request runs; onResponse or onError turns them back on.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // The list is cleared before page is reset so the first page replaces the old rows
                // instead of being appended after them.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });

        adapter = new FirstPayListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerSpace(0, 0));

        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        adapter.setType(industryId);

        mRecyclerView.setAdapter(adapter);
        // The first load uses -1 so the loading view covers the screen until a response arrives.
        adapter.getData().clear();
        page = 1;
        getData(-1);

        // Each field is read from the item at the clicked position, so every row must be a
        // PayRecodeBean.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DeviceAccountActivity.this, RecordDetailsActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("deviceId",((PayRecodeBean)DeviceAccountActivity.this.adapter.getItem(position)).getDeviceId());
                bundle.putString("sn",((PayRecodeBean)DeviceAccountActivity.this.adapter.getItem(position)).getSn());
                bundle.putString("time",((PayRecodeBean)DeviceAccountActivity.this.adapter.getItem(position)).getRechargeTime());
                bundle.putString("payType",((PayRecodeBean)DeviceAccountActivity.this.adapter.getItem(position)).getRechargeType());
                bundle.putString("money",((PayRecodeBean)DeviceAccountActivity.this.adapter.getItem(position)).getMoney());
                bundle.putString("state",((PayRecodeBean)DeviceAccountActivity.this.adapter.getItem(position)).getState());
                bundle.putString("industryId", industryId);
                bundle.putString("company",company);

                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

    }

    /**
     * @param isFirst -1 shows the loading view before requesting, -2 loads silently
     */
    private void getData(int isFirst) {

        if (-1 == isFirst) {
            helper.showLoadingView();
        }

        // The request is tagged with this activity so OkHttpUtils can identify its calls by tag.
        OkHttpUtils.post().url("https://www.service.example/newEconomies/deviceRecharge/getAllRechargeBill.do")
                .tag(this)
                .params(S_RequestParams.getDeviceRecodeData(equipmentId, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // onLoadFailed decides from page whether this was a load-more or a
                        // first-page failure.
                        onLoadFailed();
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("==========", response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString throws JSONException when ecode or rows is missing, which
                            // ends in the catch and onLoadFailed.
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                List<PayRecodeBean> objList = FastJsonUtils.getObjectsList(obj.getString("rows"), PayRecodeBean.class);

                                // An empty page undoes the page it asked for. Example: a first
                                // load at page 1 drops to 0 and shows the empty view; a load-more
                                // at page 3 drops to 2 and marks the list as finished.
                                if (objList == null || objList.size() <= 0) {
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retrying from the empty view resets page from 0
                                                // back to 1 and shows the loading view again.
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                } else {
                                    // Rows are appended, never replaced; refresh and the
                                    // empty-view retry clear the list themselves first.
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // A non-200 ecode shows the server's msg text and is then handled
                                // like a network failure.
                                showToast(obj.getString("msg"));
                                onLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }

                        // Reached on every response path, including errors, so refresh and
                        // load-more are usable again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });


    }

    /**
     * Above page 1 a load-more failed: page is rolled back so the next load-more asks for the same
     * page again, and the adapter shows its retry footer. Otherwise a full-screen error is shown
     * whose retry reloads page 1.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        } else {
            helper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(-1);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is blocked while loading more; it is re-enabled either right here or in the
        // response callbacks.
        mSwipeRefreshLayout.setEnabled(false);

        // Fewer than 10 loaded rows is taken to mean there are no further pages, so no request is
        // sent. Example: 7 rows ends the list, while 20 rows moves page from 2 to 3 and fetches.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;

            getData(-2);
        }
    }

}
