/*
 * Shows a paged list fetched from the server, with the screen title taken from the "string" intent
 * extra. A single page counter is shared by three entry points: the first load, pull-to-refresh
 * (both restart at page 1) and load-more (which moves to the next page). getData appends each
 * non-empty page. An empty or failed page moves the counter back by one, then shows either the
 * end-of-list footer or, when nothing could be loaded, an empty view with a retry action. While a
 * request is in flight, swipe refresh is turned off, and load-more is turned off too for a
 * refresh; every callback path turns both back on.
 */
package com.brataro.community.activity;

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
import com.brataro.community.adapter.SearchResultAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.UIUtils;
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
 * 搜索界面
 */

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Switches the area covered by the swipe layout between the loading, empty and data views.
     */
    private VaryViewHelper helper;
    private SearchResultAdapter adapter;
    /**
     * One-based number of the page last requested. It goes up before a load-more request and comes
     * back down when that page turns out empty or fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("string");
        titleBar.setTitle(title);
        titleBar.leftBack(this);

        //第1步：生成一个VaryViewHelper控制器
        //第2步：给控制器设置我们要切换的View，这样我们就把逻辑和UI分离开来了。
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);
        adapter = new SearchResultAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are turned off first, so that a load-more cannot start while
                // the list is being reset.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // The old rows are cleared and page is reset before the request, so the new page 1
                // does not get appended after stale rows.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // Passing -2 keeps the current view in place instead of switching to the
                // full-screen loading view.
                getData(-2);
            }
        });
        mRecyclerView
                .setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerSpace(UIUtils.dp2px(5), getResources().getColor(R.color.white)));
        //加载更多
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        //第一次加载动画
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.getData().clear();
        page = 1;
        // The first request uses -1, so the loading view covers the screen until the reply
        // arrives.
        getData(-1);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // The check uses the total row count. With 7 rows, the list ends and no request is sent;
        // with 10 rows, page becomes 2 and the next page is requested.
        if (adapter.getData().size() < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(false);
            // No request is made on this path, so swipe is turned back on here; no callback would
            // do it.
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    // isFirst: -1 首次加载（显示加载View），-2 刷新或加载更多
    private void getData(final int isFirst) {
        // Only -1 switches to the loading view; refresh and load-more keep the list on screen
        // while they fetch.
        if (-1 == isFirst) {
            //显示加载进度的View
            helper.showLoadingView();
        }
        // The page parameter is read when the request is built, so each change to page must come
        // before this call.
        OkHttpUtils
                .post()
                .url("https://app.example/newEconomiesapi.php?m=news.more")
                .tag(this)
                .params(S_RequestParams.getData(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error on any page replaces the list with the empty view, and
                        // its retry calls getData(-1) with page unchanged.
                        helper.showEmptyView(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击出发的事件
                                //再次重新获取数据
                                getData(-1);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString throws JSONException when errno or rst is missing, and the
                            // catch block then handles it through onLoadFailed.
                            if (TextUtils.equals(obj.getString("errno"), "0")) {
                                List<Object> listBeen = FastJsonUtils.getObjectsList(obj.getString("rst"), Object.class);
                                if (listBeen != null && listBeen.size() > 0) {
                                    //就去显示正常展示数据的View
                                    helper.showDataView();
                                    // addData appends to the rows already shown, and
                                    // loadMoreComplete returns the footer to its idle state for
                                    // the next scroll.
                                    adapter.addData(listBeen);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the increment. An empty first load goes
                                    // from 1 to 0 and shows the empty view; an empty third page
                                    // goes from 3 to 2 and shows the end footer.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //点击出发的事件
                                                //再次重新获取数据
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
                                // The server's errmsg is shown as a toast; if that key is missing,
                                // getString throws and the catch calls onLoadFailed instead.
                                showToast(obj.getString("errmsg"));
                                onLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                        // This runs after every parsed, empty or failed reply, so swipe and
                        // load-more are always turned back on.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    // A failed load-more rolls the page back; a failed first page shows the empty view with retry.
    private void onLoadFailed() {
        // For example, if page 3 fails, page returns to 2 and the footer is marked as failed, so
        // the next attempt asks for page 3 again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        } else {
            helper.showEmptyView(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    adapter.getData().clear();
                    getData(-1);
                }
            });
        }
    }


}
