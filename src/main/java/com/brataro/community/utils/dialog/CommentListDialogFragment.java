/*
 * Shows a bottom dialog listing the comments for the item whose id arrives as the "dataId"
 * argument, loading them page by page with pull-to-refresh and load-more. The list state is the
 * page field plus the adapter's data: the first load and refresh clear the data and set page to 1,
 * load-more adds one, and a failed or empty page takes the step back. Tapping the comment bar
 * opens a separate CommentDialogFragment, which reads and writes the draft and sends it through
 * this class's CommentDataCallback methods. A posted comment is inserted at the top. Row buttons
 * change the like count locally and delete a comment after the user confirms.
 */
package com.brataro.community.utils.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.adapter.CommentAdapter;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.CommentBean;
import com.brataro.community.event.CommentEvent;
import com.brataro.community.interfaces.CommentDataCallback;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 */
public class CommentListDialogFragment extends DialogFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, CommentDataCallback {

    private ImageView close_image;
    private TextView editText;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private CommentAdapter madapter;
    private LinearLayout layout_helper;
    private LinearLayout ll_comment;
    private Dialog mDialog;
    /**
     * The 1-based page last requested. getListData sends it and rolls it back on failure or an
     * empty result, so it normally equals the number of pages shown.
     */
    private int page = 1;
    /**
     * Item id read from the "dataId" argument in onCreateDialog. It stays null when there are no
     * arguments, and it is sent with every request.
     */
    private String dataID;
    /**
     * Input method service, set in onCreateDialog. hideKeyboard needs it, so dismissing or
     * cancelling relies on that setup having run.
     */
    protected InputMethodManager manager;
    /**
     * Created once per dialog and reused for every tap on the comment bar. It gets this fragment
     * as its data callback.
     */
    private CommentDialogFragment commentDialogFragment;
    /**
     * Switches the list area between the loading, error, empty and data views during loads.
     */
    private VaryViewHelper helper;

    /**
     * The keyboard is hidden only when the activity window's soft input mode is not exactly
     * SOFT_INPUT_STATE_HIDDEN and some view holds focus, because the input manager needs that
     * focused view's window token.
     */
    protected void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 上拉加载更多
     *
     * @return
     */
    public LoadMoreView getLoadMoreView() {
        // Footer for the adapter's load-more. Its loading, failed and end states come from one
        // layout, and loadMoreComplete, loadMoreFail and loadMoreEnd below pick which state shows.
        return new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_load_more_data;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.layout_load_more_data_loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.layout_load_more_data_failed;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.layout_load_more_data_end;
            }
        };
    }

    /**
     * Created on first use and reused by later calls. Each call swaps in a newly inflated view
     * holding the message.
     */
    Toast toastStart = null;

    public void showToast(String msg) {
        // The toast is skipped when there is no activity, because inflating the layout and
        // building the Toast both need it.
        if (getActivity() != null) {
            View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast, null);
            TextView mTextView = (TextView) toastRoot.findViewById(R.id.toast_tv);
            mTextView.setText(msg);
            if (toastStart == null) {
                toastStart = new Toast(getActivity());
            }
            int screenH = UIUtils.getScreenHeight();
            // The offset is measured from the top by half the screen height, so on a 1920 px
            // screen the toast sits 960 px down.
            toastStart.setGravity(Gravity.TOP, 0, screenH / 2);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.setView(toastRoot);
            toastStart.show();
        }
    }


    /**
     * Builds the whole dialog by hand: it reads the arguments, sets up the window, binds views and
     * listeners, and starts the first page load. The list therefore begins fetching as soon as the
     * dialog is created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataID = bundle.getString("dataId");
        }
        manager = ((InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_fragment_comment_list_layout);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the window to the bottom at full width and gives it the bottom slide animation
        // style.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.AnimBottom;
        window.setAttributes(params);
        layout_helper = (LinearLayout) mDialog.findViewById(R.id.layout_helper);
        close_image = (ImageView) mDialog.findViewById(R.id.close_image);
        editText = (TextView) mDialog.findViewById(R.id.editText);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mDialog.findViewById(R.id.dialog_Refresh);
        recyclerView = (RecyclerView) mDialog.findViewById(R.id.dialog_RecyclerView);
        ll_comment = (LinearLayout) mDialog.findViewById(R.id.ll_comment);
        helper = new VaryViewHelper(layout_helper);
        close_image.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        // Registering this fragment as the callback lets the input dialog load and store the draft
        // in editText and send it through goComment.
        commentDialogFragment = new CommentDialogFragment();
        commentDialogFragment.setDialogFragmentDataCallback(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // The helper used by every later list load is the one built around the refresh layout and
        // given the activity as its context.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(getActivity());
        /**
         * 下拉刷新
         * */
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh turns off further pulls and load-more while its request runs. Every
                // callback path in getListData turns both back on, so they stay off only until a
                // response or error arrives.
                mSwipeRefreshLayout.setEnabled(false);
                madapter.setEnableLoadMore(false);
                // Clearing the data and resetting page first means the reloaded page 1 is appended
                // to an empty list, not after the old rows.
                madapter.getData().clear();
                page = 1;
                madapter.notifyDataSetChanged();
                // Passing -2 skips the full-screen loading view, since the refresh spinner is
                // already showing.
                getListData(-2);
            }
        });
        madapter = new CommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        madapter.setLoadMoreView(getLoadMoreView());
        madapter.setOnLoadMoreListener(this, recyclerView);
        madapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(madapter);
        // The first load starts empty on page 1 and passes -1, the only value that shows the
        // full-screen loading view.
        madapter.getData().clear();
        madapter.notifyDataSetChanged();
        page = 1;
        getListData(-1);
        madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.prise_layout://点赞
                        // A comment flagged "1" flips to "0" and its count drops by one; otherwise
                        // it becomes "1" and the count rises by one, so a count of "4" becomes "3"
                        // or "5". The count must be a decimal integer string, or parseInt throws.
                        // Only the branch that sets "1" sends goPrise, and only when the comment
                        // has an id.
                        if (TextUtils.equals("1", ((CommentBean) adapter.getItem(position)).getIsPraiseComment())) {
                            ((CommentBean) adapter.getItem(position)).setIsPraiseComment("0");
                            int a = Integer.parseInt(((CommentBean) adapter.getItem(position)).getZambiaCount());
                            ((CommentBean) adapter.getItem(position)).setZambiaCount(String.valueOf(a - 1));

                        } else {
                            ((CommentBean) adapter.getItem(position)).setIsPraiseComment("1");
                            int a = Integer.parseInt(((CommentBean) adapter.getItem(position)).getZambiaCount());
                            ((CommentBean) adapter.getItem(position)).setZambiaCount(String.valueOf(a + 1));
                            if (!TextUtils.isEmpty(((CommentBean) adapter.getItem(position)).getId())) {
                                goPrise(((CommentBean) adapter.getItem(position)).getId());
                            }
                        }
                        // Redraws just this row so the new flag and count show.
                        madapter.notifyItemChanged(position);
                        break;
                    case R.id.comment_delete:
                        // Deletion waits for the confirm dialog. Only ok() sends goDelete, passing
                        // the row's root view so the response can animate it.
                        DialogUtil.showCustomDialog(getActivity(),
                                getResources().getString(R.string.news_delete_comment) + "?",
                                getResources().getString(R.string.sure),
                                getResources().getString(R.string.my_call_cancel),
                                new DialogUtil.MyCustomDialogListener() {
                                    @Override
                                    public void ok() {
                                        // The position is the one captured at tap time. It picks
                                        // the comment id here and is used again by madapter.remove
                                        // after the slide animation ends.
                                        goDelete(position, ((CommentBean) adapter.getItem(position)).getId(), madapter.getViewByPosition(position, R.id.rootLayout));
                                    }

                                    @Override
                                    public void no() {

                                    }
                                });
                        break;
                }
            }
        });
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden whether the dialog is dismissed or cancelled, before the
        // superclass handles the event.
        hideKeyboard();
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        hideKeyboard();
        super.onCancel(dialog);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                dismiss();
                break;
            case R.id.ll_comment:
                // The same input fragment instance is shown on every tap, under this tag in the
                // activity's fragment manager.
                commentDialogFragment.show(getActivity().getSupportFragmentManager(), "CommentMyDialogFragment");
                break;
        }
    }

    /**
     * An isFirst of -1 marks the first load and shows the loading view; any other value (callers
     * pass -2) loads quietly. The request sends dataID and the current page, and tag(this) groups
     * the call under this fragment in OkHttpUtils. Rows that come back are appended, while an
     * empty page undoes the page step. Both callbacks end by restoring refresh and load-more.
     */
    private void getListData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post().tag(this).url("https://www.community.example/newEconomies/newsList/selectNewsComment.do").params
                (S_RequestParams.getNewsCommentData(dataID, String.valueOf(page))).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more rolls the page back and lets the footer retry.
                        if (page > 1) {
                            page--;
                            madapter.loadMoreFail();
                        } else {
                            // On the first page there is nothing to fall back to, so the full
                            // error view shows. Its retry asks for the same page again without the
                            // loading view.
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getListData(-2);
                                }
                            });
                        }
                        // These three steps undo what onRefresh switched off, so pulling and
                        // load-more work again after an error.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The data view is shown before parsing, so an ecode other than "200" or
                        // unreadable JSON still leaves the loading view hidden.
                        helper.showDataView();
                        try {
                            JSONObject obj = new JSONObject(response);
                            String ecode = obj.getString("ecode");
                            if (TextUtils.equals(ecode, "200")) {
                                // The "data" field is turned into a CommentBean list. A null or
                                // empty list is treated the same as no more rows.
                                List<CommentBean> objList = FastJsonUtils.getObjectsList(obj.getString("data"), CommentBean.class);
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    madapter.addData(objList);
                                    madapter.loadMoreComplete();
                                } else {
                                    // On an empty page the step is undone. Going from page 1 to 0
                                    // means nothing was ever loaded, so the empty view shows, and
                                    // its retry resets page to 1 and reloads with the loading
                                    // view. Going from page 3 to 2 shows the end footer instead.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                madapter.getData().clear();
                                                getListData(-1);
                                            }
                                        });
                                    } else {
                                        // Passing false keeps the footer visible in its end state
                                        // instead of hiding it.
                                        madapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // Any ecode other than "200" shows the server's "msg" and rolls
                                // back a load-more page; the list is left as it was.
                                if (page > 1) {
                                    page--;
                                    madapter.loadMoreFail();
                                }
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A JSON error is only logged. On a load-more page the step is undone
                            // and the footer offers a retry, while a first page leaves the views
                            // as they are.
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                                madapter.loadMoreFail();
                            }
                        }
                        // This runs after every response, parsed or not, re-enabling the controls
                        // that onRefresh switched off.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded rows is taken as the end of the list, so 7 rows show the end footer
        // without a request. With 10 or more rows the page advances and the next page loads
        // quietly; getListData undoes the step if that load fails or comes back empty.
        if (madapter.getData().size() < 10) {
            madapter.loadMoreEnd(false);
        } else {
            page++;
            getListData(-2);
        }
    }


    /**
     * 评论弹出框的数据
     */
    @Override
    public String getCommentText() {
        // The draft lives in this dialog's editText, which is where the input dialog reads it from
        // and writes it back to.
        return editText.getText().toString();
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        editText.setText(commentTextTemp);
    }

    @Override
    public void sendComment(String commentTextTemp) {
        // Sending goes straight to goComment with the text the input dialog passes in.
        goComment(commentTextTemp);
    }

    /**************************************评论*********************************/
    private void goComment(final String content) {
        // Posts the text for dataID. optString returns "" for a missing key, so a response without
        // "ecode" falls into the branch that shows "msg". When the ecode is "200", a CommentBean
        // is built locally from the stored avatar and real name, the sent text, the id returned in
        // "data" and the current time. The list is not reloaded.
        OkHttpUtils.post().tag(this).url("https://www.community.example/newEconomies/newsList/commentNews.do").params(S_RequestParams.goComment(dataID, content))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The list may have been closed while the comment was sending; a detached
                // fragment has no resources to read.
                if (isAdded()) {
                    showToast(getResources().getString(R.string.net_request_time_out) + "!");
                }
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.e("====comment=====", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String ecode = obj.optString("ecode");
                    if (TextUtils.equals(ecode, "200")) {
                        CommentBean commentBean = new CommentBean();
                        commentBean.setHeadPhoto(MyApplication.getInstance().getBaseSharePreference().readAvatar());
                        commentBean.setNickName(MyApplication.getInstance().getBaseSharePreference().readRealname());
                        commentBean.setContent(content);
                        commentBean.setId(obj.optString("data"));
                        commentBean.setCreateTime(DateMethod.getSystemTime("yyyy-MM-dd HH:mm:ss"));
                        helper.showDataView();
                        // Inserting at index 0 and scrolling there shows the new comment at the
                        // top at once.
                        madapter.addData(0, commentBean);
                        recyclerView.scrollToPosition(0);
                        editText.setText("");
                        // Posts a CommentEvent carrying "refresh" on the default EventBus, so
                        // subscribers elsewhere learn that a comment was added.
                        EventBus.getDefault().post(new CommentEvent("refresh"));
                    } else {
                        showToast(obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    private void goPrise(String commentId) {
        // Errors are ignored and the response is only logged, so the count already changed in the
        // click handler stays as it is whatever the server answers.
        OkHttpUtils.post().tag(this).url("https://www.community.example/newEconomies/newsList/commentPraise.do").params(S_RequestParams.goPriseNews(dataID, commentId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("____________", response);
            }
        });
    }

    /**
     * 评论删除
     */
    private void goDelete(final int position, String commentId, final View view) {
        // Network errors are ignored. When the ecode is "200", the row slides 200 px right and
        // then off to the left over 500 ms. Any other ecode shows the server's "msg". getString
        // throws if "ecode" or "msg" is missing, and that exception is caught below and only
        // logged.
        OkHttpUtils.post().tag(this).url("https://www.community.example/newEconomies/newsList/deleteNewsComment.do").params(S_RequestParams.goPriseNews(dataID, commentId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("ecode").equals("200")) {
                        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX",
                                0, 200, -view.getWidth()).
                                setDuration(500);
                        translation.start();
                        translation.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // When the animation ends, translationX is reset before the item
                                // is removed, because RecyclerView reuses row views and a leftover
                                // offset would show on the next item bound to this one.
                                view.setTranslationX(0);
                                madapter.remove(position);
                            }
                        });

                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
