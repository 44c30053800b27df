/*
 * Shows a paged, pull-to-refresh list of post-paid bills for one device, using values passed in
 * through the intent extras. onCreate binds the views, reads the extras, sets up the title bar and
 * adapter, and loads page 1. The title bar's right button opens PostSettingActivity with those
 * same values. getListData posts the shared page counter and device id, then appends the result,
 * marks the end of the list, or switches to the empty or error view. Refresh and load-more both
 * work on that one page field and are disabled while a request is in flight; every callback path
 * turns them back on.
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
import com.brataro.community.adapter.PostPaidAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.PostPaidBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The empty onClick exists only to satisfy View.OnClickListener; scroll paging comes from
 * RequestLoadMoreListener.
 */
public class PostPaidActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_paid;
    }


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Switches the swipe layout between loading, data, empty and error states.
     */
    private VaryViewHelper helper;
    private PostPaidAdapter madapter;
    /**
     * The 1-based page sent to the server. Load-more raises it before requesting, and empty or
     * failed results lower it again.
     */
    private int page = 1;
    /**
     * All stay null when the intent has no extras.
     */
    private String address, deviceId, deviceMoney, industryId, accountPay, payTypeString, theTime, note, company, companyId, settleAccountTime, residueAlertLimit;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before titleBar is used, or the @BindView fields are still null.
        ButterKnife.bind(this);
        titleBar.setTitle("选择账单");
        titleBar.leftBack(this);
        //获取传递进来的值
        getIntentData();
        titleBar.setRightImageResource(R.drawable.icon_shezhi_top);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read when the button is clicked, so they reflect getIntentData.
                // payTypeString is sent as a fixed literal, not the received value.
                Intent intent = new Intent(PostPaidActivity.this, PostSettingActivity.class);
                Bundle data = new Bundle();
                data.putString("deviceId", deviceId);
                data.putString("address", address);
                data.putString("company", company);
                data.putString("companyId", companyId);
                data.putString("industryId", industryId);
                data.putString("payTypeString", "后付费");
                data.putString("note", note);
                data.putInt("position", position);
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both paging triggers are disabled so that a refresh and a load-more cannot
                // change page at the same time. The callbacks re-enable them.
                mSwipeRefreshLayout.setEnabled(false);
                madapter.setEnableLoadMore(false);
                madapter.getData().clear();
                page = 1;
                madapter.notifyDataSetChanged();
                getListData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The refresh listener above uses madapter but runs only after a user gesture, by which
        // time this assignment has happened.
        madapter = new PostPaidAdapter();
        madapter.setLoadMoreView(getLoadMoreView());
        // Scrolling near the end of mRecyclerView calls onLoadMoreRequested.
        madapter.setOnLoadMoreListener(this, mRecyclerView);
        madapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(madapter);
        //获取列表数据
        getListData(-1);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * The device id is read under the key "equipmentId" but forwarded as "deviceId". A missing
     * position reads as 0.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            address = bundle.getString("address");
            deviceMoney = bundle.getString("deviceMoney");
            industryId = bundle.getString("industryId");
            accountPay = bundle.getString("accountPay");
            payTypeString = bundle.getString("payTypeString");
            deviceId = bundle.getString("equipmentId");
            theTime = bundle.getString("theTime");
            note = bundle.getString("note");
            position = bundle.getInt("position");
            company = bundle.getString("company");
            companyId = bundle.getString("companyId");
            settleAccountTime = bundle.getString("settleAccountTime");
            residueAlertLimit = bundle.getString("residueAlertLimit");  //剩余金额预警值
        }
    }

    /**
     * Only the first call passes -1; refresh, retry and load-more pass -2.
     */
    private void getListData(final int state) {
        if (state == -1) {
            helper.showLoadingView();
        }
        helper.showLoadingView();
        // Tagging with this lets OkHttpUtils cancel requests by tag. The device id and the page
        // number as a string are the only values passed to the parameter builder.
        OkHttpUtils.post().url("https://service.example/newEconomies/prestore/getPrestoreBillByRule.do").tag(this).params(S_RequestParams.getBuckleList(deviceId, null, null, null, String.valueOf(page))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Retrying requests the current page again.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getListData(-2);
                    }
                });
                // Restores the paging triggers that refresh and load-more disabled.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                madapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("========", response);
                JSONObject obj = null;
                helper.showDataView();
                try {
                    obj = new JSONObject(response);
                    // The status code is compared as the string "200"; any other value shows the
                    // server message and rolls back a load-more page, or shows the error view.
                    if (TextUtils.equals(obj.getString("ecode"), "200")) {
                        // The "data" string is parsed into beans; a null result is treated like an
                        // empty list below.
                        List<PostPaidBean> objList = FastJsonUtils.getObjectsList(obj.getString("data"), PostPaidBean.class);

                        if (objList == null || objList.size() <= 0) {
                            // For example, an empty first load lowers page from 1 to 0 and shows
                            // the empty view, while an empty third page lowers it to 2 and only
                            // ends load-more.
                            page--;
                            if (page == 0) {
                                // Retrying resets to page 1 and clears old items before reloading.
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        page = 1;
                                        madapter.getData().clear();
                                        getListData(-1);
                                    }
                                });
                            } else {
                                // Passing false keeps the end-of-list footer visible rather than
                                // hiding it.
                                madapter.loadMoreEnd(false);
                            }
                        } else {
                            helper.showDataView();
                            // Appends rather than replaces, because refresh has already cleared
                            // the data.
                            madapter.addData(objList);
                            madapter.loadMoreComplete();
                        }
                    } else {
                        // For example, if page 3 fails, page drops to 2, so the next scroll raises
                        // it back to 3 and retries the same page.
                        if (page > 1) {
                            page--;
                            madapter.loadMoreFail();
                        } else {
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getListData(-2);
                                }
                            });
                        }
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getListData(-2);
                        }
                    });
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                madapter.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * With fewer than 10 items loaded, no request is made; for example, 7 items ends loading while
     * page stays 1.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        if (madapter.getData().size() < 10) {
            madapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // Raised before the request; onResponse undoes this if the page comes back empty or
            // with a non-200 code.
            page++;
            getListData(-2);
        }
    }
}
