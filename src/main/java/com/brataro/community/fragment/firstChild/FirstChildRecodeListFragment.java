/*
 * Shows one device's paged recharge records in a pull-to-refresh list, with a drop-down filter
 * that picks the status sent to the server. initData builds the popup, the list and the refresh
 * listener, then loads page 1. Pull-to-refresh, choosing a filter and load-more all call getData.
 * getData posts the current page and status fields, then either appends rows, ends paging, shows
 * the empty or error view, or sends the user to login. The fields page and status are shared by
 * every request, so each entry path sets them before calling getData.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.activity.LoginActivity;
import com.brataro.community.adapter.FirstPayListAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.PayRecodeBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.recyclerView.RecyclerSpace;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个设备的充值记录
 */
public class FirstChildRecodeListFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.title_view_title)
    TextView titleViewTitle;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.right_screen)
    TextView rightScreen;
    /**
     * Built in initData after initPop but before the first getData call, because the refresh and
     * load-more callbacks use it.
     */
    private FirstPayListAdapter adapter;
    /**
     * Wraps the SwipeRefreshLayout and switches it between loading, data, empty and error views.
     */
    private VaryViewHelper helper;
    /**
     * 1-based page number sent with each request. It is moved back by one when a page comes back
     * empty or fails, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private PopupWindow pw;
    /**
     * Filter value sent with each request: null for the first popup entry, otherwise the string
     * set by the chosen popup entry.
     */
    private String status = null;

    public static FirstChildRecodeListFragment newInstance() {
        FirstChildRecodeListFragment instance = new FirstChildRecodeListFragment();
        return instance;
    }


    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_recode;
    }

    @Override
    protected void initData() {
        super.initData();
        initPop();
        leftBackImg.setOnClickListener(this);
        rightScreen.setOnClickListener(this);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(getActivity());
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Swipe and load-more stay disabled until onResponse turns them back on,
                        // so a second request cannot start while this one is running.
                        mSwipeRefreshLayout.setEnabled(false);
                        adapter.setEnableLoadMore(false);
                        adapter.getData().clear();
                        page = 1;
                        adapter.notifyDataSetChanged();
                        // -2 skips the full-page loading view, because the swipe spinner already
                        // shows progress.
                        getData(-2);
                    }
                });
        adapter = new FirstPayListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerSpace(0, 0));
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(adapter);
        adapter.getData().clear();
        page = 1;
        // -1 marks the first load: it shows the loading view, and on failure it shows the
        // full-page error view with a retry.
        getData(-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_img:
                getFragmentManager().popBackStack();
                break;
            case R.id.right_screen:
                rightScreen.setSelected(true);
                pw.showAsDropDown(v, 0, 0);
                break;
        }
    }

    /**
     * isFirst is -1 for a full-page load with the loading and error views. Any other value, here
     * -2, is a background reload whose failures are handled in place.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst)
            helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://api.example/newEconomies/payment/getPaymentBySysUserId.do")
                .tag(this)
                .params(S_RequestParams.payRecode(status, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view replaces the list whatever isFirst was, and its retry
                        // reloads as a first load using the current page.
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
                        // An HTML body instead of JSON is treated as an expired login. It opens
                        // LoginActivity on a cleared task, finishes the host activity and shows a
                        // toast, so the swipe and load-more flags below are not reset.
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
                                // Only ecode "200" counts as success. Any other code goes to the
                                // else branch, which shows msg as a toast.
                                if (TextUtils.equals(obj.getString("ecode"), "200")) {
                                    List<PayRecodeBean> objList = FastJsonUtils.getObjectsList(obj.getString("rows"), PayRecodeBean.class);
                                    if (objList != null && objList.size() > 0) {
                                        helper.showDataView();
                                        // New rows are appended after the rows already shown.
                                        // Refresh and filter changes clear the data first, so page
                                        // 1 starts from an empty list.
                                        adapter.addData(objList);
                                        adapter.loadMoreComplete();
                                    } else {
                                        // An empty page rolls page back. On page 1 it becomes 0,
                                        // which means there is no data at all. On page 3 it
                                        // becomes 2, which only means there are no more pages.
                                        page--;
                                        if (page == 0)
                                            helper.showEmptyView(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The retry starts again from page 1 with an empty
                                                    // list, because page is 0 here.
                                                    page = 1;
                                                    adapter.getData().clear();
                                                    getData(-1);
                                                }
                                            });
                                        else
                                            adapter.loadMoreEnd(false);
                                    }
                                } else {
                                    // A failed first load shows the error view. A failed load-more
                                    // on page 2 or later rolls page back and marks the load-more
                                    // footer as failed. A failed refresh on page 1 only gets the
                                    // toast.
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
                                    showToast(obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON changes the view only on a first load. Background
                                // reloads keep what is already shown.
                                if (-1 == isFirst)
                                    helper.showErrorView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getData(-1);
                                        }
                                    });
                            }
                            // Every parsed response, good or bad, ends the swipe spinner and turns
                            // swipe and load-more back on.
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                            adapter.setEnableLoadMore(true);
                        }
                    }
                });

    }


    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows loaded, for example 7, means the list already holds everything, so
        // paging ends without a request.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // page is advanced before the request. getData rolls it back if the page comes back
            // empty or fails.
            page += 1;
            getData(-2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        rightScreen.setSelected(false);
        if (pw != null)
            pw.dismiss();
        // Pausing also dismisses the popup and pops this fragment off the back stack.
        getFragmentManager().popBackStack();
    }

    /**
     * 弹出窗口
     */
    private void initPop() {
        View popView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_right, null);
        // Width 100dp converted to pixels, height fits the content. The final true makes the
        // window focusable, so it takes touches before the screen behind it.
        pw = new PopupWindow(popView, UIUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // Gives the window a non-null background. Outside-touch dismissal relies on this on older
        // platform versions.
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);
        TextView tv = (TextView) popView.findViewById(R.id.all_text);
        TextView tv1 = (TextView) popView.findViewById(R.id.do_text);
        TextView tv2 = (TextView) popView.findViewById(R.id.undo_text);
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
                // The chosen entry's status is stored in the field before repeatData, because
                // getData reads it from there.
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
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the filter label's selected state set in onClick, whether the popup
                // closed by choice or by an outside touch.
                rightScreen.setSelected(false);
            }
        });
    }

    /**
     * Puts the chosen label on the filter button, then reloads from page 1 the same way
     * pull-to-refresh does, and closes the popup.
     */
    private void repeatData(String string) {
        rightScreen.setText(string);
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
        pw.dismiss();
    }

}
