/*
 * Shows a paged list of the user's payment records that can be filtered by status, refreshed by
 * pulling down and extended by scrolling to the footer. The first load, pull-to-refresh and
 * choosing a filter in the title-bar popup all clear the adapter, reset page to 1 and call
 * getData, while load-more raises page before calling it. getData posts status and page to the
 * server, and its callback fills the adapter, switches the helper between loading, error, empty
 * and data views, or moves page back when a page comes back empty or fails. The page, status and
 * adapter fields are shared state that these paths read and update.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.popwindow.PopupUtils;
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
 * 活动说明: 缴费记录
 */
public class PaymentRecordsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    private FirstPayListAdapter adapter;
    /**
     * Number of the last requested page, starting at 1; load-more raises it before the request,
     * and empty or failed results lower it again.
     */
    private int page = 1;
    /**
     * Swaps the swipe layout's content between loading, error, empty and data views; it must exist
     * before getData first runs.
     */
    private VaryViewHelper helper;
    /**
     * Status filter popup, built once in initPop and reused on each tap of the title bar's right
     * text.
     */
    private PopupWindow pw;
    /**
     * Filter sent with each request: null for the all entry, otherwise the value set by the chosen
     * popup entry.
     */
    private String status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_recodes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        titleBar.setTitle("缴费记录");
        titleBar.leftBack(this);
        titleBar.setRightText("全部");
        titleBar.setRightTextColor(R.color.text_main);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtils.popBackground(PaymentRecordsActivity.this, pw);
                pw.showAsDropDown(titleBar);
            }
        });
        // pw is created here; the click listener above reads it only when tapped, after initData
        // has finished.
        initPop();
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);
        //刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swiping and load-more stay disabled until a response arrives, so another refresh
                // or load-more cannot start while this one is pending.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 skips the full-screen loading view, leaving the swipe indicator to show
                // progress.
                getData(-2);
            }
        });
        adapter = new FirstPayListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerSpace(0, 0));
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(adapter);
        adapter.getData().clear();
        page = 1;
        // -1 marks a full-screen load: it shows the loading view and, on failure, the error view
        // with a retry.
        getData(-1);
    }

    /**
     * isFirst is -1 for a full-screen load and -2 for refresh, filter and load-more; it only picks
     * whether the loading view shows and how onLoadFailed reports failure. The request sends the
     * current status and page fields, so callers set them first.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.payments.example/newEconomies/payment/getPaymentBySysUserId.do").tag(this).
                params(S_RequestParams.payRecode(status, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors show the full error view for either isFirst value; its
                        // retry reloads with the page value current at that moment.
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
                        // A body containing "html" is treated as an expired login: the task is
                        // cleared, LoginActivity opens and this activity finishes.
                        if (response.contains("html")) {
                            Intent intent = new Intent(PaymentRecordsActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            showToast("登录超时,请重新登录");
                        } else {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                    List<PayRecodeBean> objList = FastJsonUtils.getObjectsList(obj.getString("rows"), PayRecodeBean.class);
                                    // A non-empty page is appended, so page 2 rows follow page 1
                                    // rows in the list.
                                    if (objList != null && objList.size() > 0) {
                                        helper.showDataView();
                                        adapter.addData(objList);
                                        adapter.loadMoreComplete();
                                    } else {
                                        // An empty page undoes its page number: a first load at
                                        // page 1 drops to 0 and shows the empty view, while a
                                        // load-more at page 3 drops back to 2 and marks the list
                                        // as ended.
                                        page--;
                                        if (page == 0) {
                                            helper.showEmptyView(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Retrying from the empty view starts over at page 1
                                                    // with a cleared list.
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
                                    // A non-200 ecode or an unparsable body goes through
                                    // onLoadFailed; for a non-200 ecode the server's msg is also
                                    // shown as a toast.
                                    onLoadFailed(isFirst);
                                    showToast(obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onLoadFailed(isFirst);
                            }
                            // Runs after every response that does not redirect, success or
                            // failure, to stop the swipe indicator and turn refresh and load-more
                            // back on.
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                            adapter.setEnableLoadMore(true);
                        }
                    }
                });
    }

    /**
     * A failed full load shows the error view with a retry; a failed load-more undoes its page++
     * and lets the footer retry.
     */
    private void onLoadFailed(int isFirst) {
        if (-1 == isFirst) {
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
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled while more is loading and turned back on below or after the
        // response.
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 items loaded, paging ends without a request; for example, 7 rows
        // after page 1 show the end footer at once.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed when the activity pauses so it does not stay shown over it.
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }

    private void initPop() {
        View popView = getLayoutInflater().inflate(R.layout.popwindow_right, null);
        // 100dp wide, wrap-content high and focusable; a non-null background is set below so that
        // touches outside can dismiss it.
        pw = new PopupWindow(popView, UIUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);
        final TextView tv = popView.findViewById(R.id.all_text);
        final TextView tv1 = popView.findViewById(R.id.do_text);
        final TextView tv2 = popView.findViewById(R.id.undo_text);
        // Each entry sets status, which the next request sends, then reloads through repeatData
        // with its own label.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = null;
                repeatData(tv.getText().toString());
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "11";
                repeatData(tv1.getText().toString());
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "10";
                repeatData(tv2.getText().toString());
            }
        });
    }

    /**
     * Shows the chosen label in the title bar, clears the list and resets page to 1 as
     * pull-to-refresh does, fetches with the new status, then closes the popup.
     */
    private void repeatData(String string) {
        titleBar.setRightText(string);
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
        pw.dismiss();
    }
}
