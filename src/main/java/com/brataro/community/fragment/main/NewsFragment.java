/*
 * Shows a paged news list below a banner header, with pull-to-refresh and load-more. initData
 * wires the title, the state-view helper, the swipe layout and the adapter, adds the banner
 * header, requests the first page, then fills the banner from three fixed items. getData posts the
 * current page number. Its callback appends items, ends load-more, or switches the helper to an
 * empty or error view. The page field is shared by refresh, load-more and those callbacks, and is
 * stepped back when a later page brings nothing. getBanner fetches banner items and then reloads
 * the list. Tapping an item opens NewsDetailsActivity with that item's url, id and comment count.
 */
package com.brataro.community.fragment.main;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.activity.NewsDetailsActivity;
import com.brataro.community.adapter.FragmentNewsAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.BannerBean;
import com.brataro.community.bean.FragmentNewsBean;
import com.brataro.community.holder.NetworkImageHolderView;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing RequestLoadMoreListener lets the adapter call onLoadMoreRequested when the list
 * reaches its end.
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fragment_news_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.fragment_news_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private FragmentNewsAdapter madapter;
    /**
     * 1-based page index sent with each list request. It is raised before a load-more request and
     * lowered when that page is empty or fails, so it tracks the last page actually shown.
     */
    private int page = 1;
    /**
     * Switches the area around the swipe layout between loading, data, empty and error views.
     */
    private VaryViewHelper helper;
    /**
     * Cleared and refilled before each initBanner call, which hands this same list to the banner.
     */
    private List<BannerBean> bannerList = new ArrayList<BannerBean>();
    private ConvenientBanner banner;

    public static NewsFragment newInstance() {
        NewsFragment instance = new NewsFragment();
        return instance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitle(getActivity().getResources().getString(R.string.main_text4));

        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(getActivity());

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While refreshing, both the swipe gesture and load-more are switched off so a
                // second refresh or a page append cannot overlap the reload. getData's callbacks
                // switch both back on.
                mSwipeRefreshLayout.setEnabled(false);
                madapter.setEnableLoadMore(false);
                // Clearing the items and resetting page to 1 before the request means the response
                // is appended to an empty list, giving a fresh first page.
                madapter.getData().clear();
                page = 1;
                madapter.notifyDataSetChanged();
                // -2 reloads without the full loading view, because the swipe spinner already
                // shows progress.
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        madapter = new FragmentNewsAdapter();
        madapter.setLoadMoreView(getLoadMoreView());
        // Passing the RecyclerView lets the adapter detect scrolling to the end and call
        // onLoadMoreRequested.
        madapter.setOnLoadMoreListener(this, mRecyclerView);
        madapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(madapter);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extras are read from the item at the tapped position when the tap happens.
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("url", madapter.getItem(position).getNewsUrl());
                intent.putExtra("dataId", madapter.getItem(position).getId());
                intent.putExtra("commentCount", madapter.getItem(position).getCommentCount());
                startActivity(intent);
            }
        });
        //头部Banner
        initHeadView();

        //数据
        getData(-1);
        // initHeadView has already set banner, which initBanner below needs. bannerList is cleared
        // first so it holds exactly these three items.
        BannerBean bean1 = new BannerBean();
        BannerBean bean2 = new BannerBean();
        BannerBean bean3 = new BannerBean();
        bean1.setImgurl("http://img4.imgtn.bdimg.com/it/u=4013320289,11952329&fm=27&gp=0.jpg");
        bean2.setImgurl("http://img5.imgtn.bdimg.com/it/u=1506955321,1523891986&fm=27&gp=0.jpg");
        bean3.setImgurl("http://img3.imgtn.bdimg.com/it/u=1123896877,4065625572&fm=27&gp=0.jpg");
        bannerList.clear();
        bannerList.add(bean1);
        bannerList.add(bean2);
        bannerList.add(bean3);
        initBanner();

    }


    /**
     * The header is inflated without a parent and added to the adapter, so it scrolls as the first
     * row of the list. This needs madapter to exist, so it must run after the adapter is created.
     */
    private void initHeadView() {
        View headView = View.inflate(getActivity(), R.layout.fragment_news_headview, null);
        banner = (ConvenientBanner) headView.findViewById(R.id.fragment_news_banner);
        madapter.addHeaderView(headView);
    }

    /**
     * isFirst -1 marks a first load and shows the helper's loading view; any other value, such as
     * the -2 callers pass, loads quietly. The request is tagged with this fragment, so OkHttpUtils
     * can cancel it by that tag.
     */
    private void getData(int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post()
                .url("https://www.api-host.example/newEconomies/newsList/getNewsList.do")
                .tag(this)
                .params(S_RequestParams.getNewsData(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the error view's retry reloads quietly with the
                        // current page. The swipe and load-more controls are then restored.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-2);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=============", response);
                        // The data view is shown before parsing, so the list stays visible unless
                        // a branch below switches to the empty or error view.
                        helper.showDataView();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Success is an ecode of "200", compared as text. The "data" string is
                            // then parsed into the item list.
                            if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                List<FragmentNewsBean> objList = FastJsonUtils.getObjectsList(obj.getString("data"), FragmentNewsBean.class);

                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    madapter.addData(objList);
                                    madapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the step taken by load-more. For
                                    // example, an empty first page drops page from 1 to 0 and
                                    // shows the empty view, whose retry resets page to 1. An empty
                                    // page 3 drops page to 2, and loadMoreEnd(false) shows the
                                    // end-of-list footer.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                madapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        madapter.loadMoreEnd(false);
                                    }

                                }
                            } else {
                                // For any other ecode the server's msg is shown. Only a later page
                                // (page > 1) steps back and marks the footer failed so it can be
                                // retried; a failed first page keeps the data view.
                                showToast(obj.getString("msg"));
                                if (page > 1) {
                                    page--;
                                    madapter.loadMoreFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unparsable JSON rolls back a later page the same way. On the first
                            // page it shows the error view, whose retry shows the loading view
                            // again.
                            if (page > 1) {
                                page--;
                                madapter.loadMoreFail();
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                            }
                        }
                        // Runs after every response, parsed or not, to re-enable what onRefresh
                        // and onLoadMoreRequested switched off.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items means the first page was already short, so no request is
        // made. For example, 7 items lead straight to loadMoreEnd and page stays 1.
        if (madapter.getData().size() < 10) {
            madapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // Otherwise page moves forward before the request, and getData moves it back if that
            // page is empty or fails.
            page++;
            getData(-2);
        }

    }

    /**
     * On errno "0", a non-empty "rst" list replaces bannerList and rebuilds the banner; with or
     * without banner items, the news list is then cleared and reloaded quietly. A network error
     * also reloads the news list, from page 1. Another errno or unparsable JSON leaves the list as
     * it is.
     */
    private void getBanner(int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.api-host.example/newEconomiesapi.php?m=data.ad")
                .tag(this)
                .params(S_RequestParams.getBanner("1"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showDataView();
                        madapter.getData().clear();
                        page = 1;
                        madapter.notifyDataSetChanged();
                        getData(-2);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        helper.showDataView();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals("0", object.getString("errno"))) {
                                List<BannerBean> rst = FastJsonUtils.getObjectsList(object.getString("rst"), BannerBean.class);
                                if (rst != null && rst.size() > 0) {
                                    bannerList.clear();
                                    bannerList.addAll(rst);
                                    initBanner();
                                    madapter.getData().clear();
                                    madapter.notifyDataSetChanged();
                                    getData(-2);
                                } else {
                                    madapter.getData().clear();
                                    madapter.notifyDataSetChanged();
                                    getData(-2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initBanner() {
        // Each banner page gets its view from a new NetworkImageHolderView built over bannerList.
        // The setters return the banner, so the calls chain.
        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, bannerList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器
                .setPageIndicator(new int[]{R.drawable.shape_banner_nor, R.drawable.shape_banner_yes})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
    }
}
