/*
 * Shows a paged list of system messages that reloads on pull-down or on a RefreshEvent, and
 * fetches further pages when the list reaches its end. Every load goes through getData, which
 * posts the current page number, appends any returned items to the adapter, and then re-enables
 * pull-to-refresh and load-more. The shared page counter is moved forward before a load-more
 * request and moved back when that page comes back empty or fails. Tapping an item child opens a
 * web page with request code 1000, and a result of 1001 marks the matching message as read.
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
import com.brataro.community.adapter.MyMessageAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.MyMessageBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fragment_message_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_message_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private MyMessageAdapter adapter;
    private VaryViewHelper helper;
    /**
     * One-based page number sent to the server; every full reload resets it to 1.
     */
    private int page = 1;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the title bar and swipe layout are used, because those fields
        // stay null until then.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//页面注册
        titleBar.setTitle("系统消息");
        titleBar.leftBack(this);
        /**设置进度条颜色**/
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // The loading, error, empty and data states used below are all switched through this
        // helper, which wraps the swipe layout.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);
        /**处理刷新数据**/
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载数据中取消刷新
                mSwipeRefreshLayout.setEnabled(false);//取消刷新
                adapter.setEnableLoadMore(false);//取消上拉刷新
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 skips the full-screen loading view in getData, because the swipe spinner
                // already shows progress.
                getData(-2);
            }
        });
        /**触发刷新，并请求第一页数据**/
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        /**初始化适配器**/
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMessageAdapter();
        // Makes onLoadMoreRequested fire when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's title and detail value become the title and url extras of the web
                // page. Its result comes back to onActivityResult under code 1000.
                intent = new Intent(MessageCenterActivity.this, CommonWebActivity.class);
                intent.putExtra("title", ((MyMessageBean) MessageCenterActivity.this.adapter.getItem(position)).getTitle());
                intent.putExtra("url", ((MyMessageBean) MessageCenterActivity.this.adapter.getItem(position)).getDetail());
                startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * 数据请求
     */
    private void getData(final int isFrist) {
        if (-1 == isFrist) {
            helper.showLoadingView();
        }
        // The request is tagged with this activity, and the page goes as a string parameter; for
        // example, page 3 is sent as "3".
        OkHttpUtils.post().url("https://community.example/newEconomiesapi.php?m=my.systems")
                .tag(this)
                .params(S_RequestParams.getData(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure, the error view offers a retry that reloads the
                        // current page with the loading view.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        //获取数据中打开刷新
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // An errno of "0" means success, and rst then holds the JSON array of
                            // messages.
                            if ("0".equals(obj.getString("errno"))) {
                                List<MyMessageBean> objList = FastJsonUtils.getObjectsList(obj.getString("rst"), MyMessageBean.class);
                                if (objList != null && objList.size() > 0) {

                                    helper.showDataView();//显示数据
                                    adapter.addData(objList);
                                    //加载更多完成
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the increment made in
                                    // onLoadMoreRequested. At page 3 it falls back to 2, and the
                                    // list is told no more data exists. At page 1 it drops to 0,
                                    // which means the first page itself was empty.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView("暂无消息", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The empty-view retry puts page back to 1, since
                                                // the branch above left it at 0.
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else
                                        adapter.loadMoreEnd(false);
                                }
                            } else {
                                // A non-zero errno shows the error view on a full load, or rolls
                                // back a load-more page, and shows the server message; the
                                // controls are still re-enabled below.
                                if (-1 == isFrist) {
                                    helper.showErrorView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getData(-1);
                                        }
                                    });
                                } else if (page > 1) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                                // errmsg is read with getString, so a failure reply without that
                                // key throws and ends up in the catch below.
                                showToast(obj.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply always shows the error view, whatever isFrist is,
                            // with the same retry as a network failure.
                            e.printStackTrace();
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(-1);
                                }
                            });
                        }
                        //获取数据中打开刷新
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多中取消刷新
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items is taken to mean the last page is already shown, so no
        // request is made. For example, 7 items ends load-more at once, while 10 items on page 1
        // moves page to 2 and fetches it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            // Pull-to-refresh was disabled above, and no request callback will re-enable it on
            // this path, so it is turned back on here.
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == 1001) {
                    // Every item whose sysid equals the returned messageid is marked read. The
                    // loop keeps going after a match, so duplicate ids are all updated.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (TextUtils.equals(((MyMessageBean) adapter.getData().get(i)).getSysid(), data.getStringExtra("messageid"))) {
                            ((MyMessageBean) adapter.getData().get(i)).setIs_read("1");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //监听器
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // An event posted elsewhere forces a full reload from page 1 with the loading view.
        page = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getData(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so EventBus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);//销毁注册
    }
}
