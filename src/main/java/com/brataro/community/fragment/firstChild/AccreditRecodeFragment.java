/*
 * Shows the paged history of commands for one device in a RecyclerView with pull-to-refresh and
 * load-more. The field page is the shared cursor: refresh resets it to 1 and clears the adapter,
 * and onLoadMoreRequested increments it. getData posts the device id with the current page and
 * appends whatever records come back. An empty page steps page back by one. If that reaches 0, the
 * first page was empty and the empty view shows; otherwise load-more is marked finished. Refresh
 * and load-more are disabled while a request runs and re-enabled at the end of onResponse.
 */
package com.brataro.community.fragment.firstChild;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.adapter.AccreditRecodeAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.AccreditRecordBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.recyclerView.RecyclerSpace;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权页二级页面01
 */

public class AccreditRecodeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based: the first request sends "1".
     */
    private int page=1; //请求数据的页数
    private AccreditRecodeAdapter mAdapter;
    private VaryViewHelper helper;
    private String deviceId;

    public AccreditRecodeFragment() {

    }

    public static AccreditRecodeFragment newInstance(){
        AccreditRecodeFragment instance = new AccreditRecodeFragment();
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_accredit_recode;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            deviceId=getArguments().getString("deviceId");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The helper wraps the swipe layout, so its status views replace the whole list area.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(getActivity());
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more are both disabled so they can't run together and both
                // change page. They are turned back on at the end of onResponse.
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setRefreshing(true);
                mAdapter.setEnableLoadMore(false);
                // Clearing the data and resetting page makes the refetch rebuild the list from
                // page 1 instead of appending to the old rows.
                mAdapter.getData().clear();
                page=1;
                mAdapter.notifyDataSetChanged();
                // -2 skips the loading view, because the swipe spinner already shows progress.
                getData(-2);
            }
        });

        mAdapter = new AccreditRecodeAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerSpace(0,getResources().getColor(R.color.white)));


        mAdapter.setLoadMoreView(getLoadMoreView());
        // Binding to the RecyclerView makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        getData(-2);

    }

    /**
     * @param isFirst -1 显示加载视图，-2 不显示
     */
    private void getData(int isFirst) {
        // Only -1 shows the loading view; any other value, including -2, skips it.
        if (-1==isFirst){helper.showLoadingView();}
        OkHttpUtils.post().
                url("https://server.example/areaUser/area/mobile/getModelDeviceCommands.do").
                tag(this)
                .params(S_RequestParams.getDeviceControlData(deviceId,String.valueOf(page))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Retry calls getData(-1) with page unchanged, so the same page is requested
                // again.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                 LogUtils.e("----------",response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // getString throws JSONException when the key is missing, which sends a
                    // malformed reply to the catch block.
                    String ecode = obj.getString("ecode");
                    if (TextUtils.equals(ecode,"200")) {

                        String objString = obj.getString("data");
                        List<AccreditRecordBean> objList = FastJsonUtils.getObjectsList(objString, AccreditRecordBean.class);
                        if (objList!=null && objList.size()>0) {
                            helper.showDataView();
                            // addData appends, so rows build up across pages. loadMoreComplete
                            // lets the adapter ask for the next page.
                            mAdapter.addData(objList);
                            mAdapter.loadMoreComplete();
                        }else {
                            // Steps back past the empty page. For example, an empty page 1 gives 0
                            // and the empty view. An empty page 3 gives 2 and ends load-more, so
                            // page is left on the last page that had data.
                            page--;
                            if (page==0){
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The empty-view retry restores page from 0 to 1 and
                                        // clears the data before loading again.
                                        page=1;
                                        mAdapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            }else {
                                // Passing false keeps the adapter's end-of-list footer visible
                                // instead of hiding it.
                                mAdapter.loadMoreEnd(false);
                            }

                        }
                    } else {
                        // A non-200 ecode shows the server's msg and the error view, whose retry
                        // refetches the current page.
                        onLoadFailed();
                        // If msg is missing, getString throws here. The catch below then calls
                        // onLoadFailed a second time.
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }

                // These three lines run after both successful and handled failed responses inside
                // onResponse.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    /** Ends a load-more as failed and shows the error view, whose retry refetches the current page. */
    private void onLoadFailed() {
        // Marks the load-more footer as failed, so the user can tap it to try again.
        mAdapter.loadMoreFail();
        helper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(-1);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 rows loaded, no further page is requested. For example, 7 rows ends
        // load-more at once, while 10 rows moves page to 2 and fetches.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            // Refresh is re-enabled here because no request runs. The else branch leaves it
            // disabled until the response arrives.
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);

        }
    }

}
