/*
 * Search entry screen showing hot terms fetched from the server as chips, and a locally stored
 * list of recent searches. Typing a term or tapping a hot or recent item opens
 * SearchResultActivity with the term in the "string" extra and finishes this screen. Typed and
 * recent-item searches go through doSomething, which moves the term to the front of the recent
 * list without duplicates. The recent list lives in the adapter, is written to shared preferences
 * as JSON on every onPause and is read back by getRecentData on create. historyLayout is hidden
 * whenever that list is empty.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.adapter.SearchAdapter;
import com.brataro.community.adapter.SearchRecentAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.SearchContentBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_search_ll_title)
    LinearLayout ll_title;
    @BindView(R.id.activity_search_et)
    EditText et_search;
    @BindView(R.id.activity_search_tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.activity_search_sv)
    ScrollView mScrollView;
    //历史搜索布局
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    //热门搜索
    @BindView(R.id.activity_search_rv_hot)
    RecyclerView hotRecyclerView;
    //最近搜索
    @BindView(R.id.activity_search_rv_recent)
    RecyclerView recentRecyclerView;

    /**
     * Switches mScrollView between loading and data views around the hot-terms request.
     */
    private VaryViewHelper helper;
    SearchAdapter hotAdapter;
    SearchRecentAdapter recentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(SearchActivity.this);
        //loading,error页面布局
        helper = new VaryViewHelper(mScrollView);
        helper.setContext(this);

        // Chips are left-aligned, with up to 100 per row. Scrolling is disabled here and nested
        // scrolling on both lists, so they size to their content inside the ScrollView.
        ChipsLayoutManager hotLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(false)
                .setMaxViewsInRow(100)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setLayoutManager(hotLayoutManager);

        hotAdapter = new SearchAdapter();
        hotRecyclerView.setAdapter(hotAdapter);
        // Hot items search directly and, unlike recent items, are not added to the recent list.
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("string", hotAdapter.getData().get(position).getName());
                startActivity(intent);
                finish();
            }
        });

        recentRecyclerView.setNestedScrollingEnabled(false);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recentAdapter = new SearchRecentAdapter();
        // The tapped term is moved to the front before finish; the onPause that finish triggers
        // then saves the reordered list.
        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("string", recentAdapter.getData().get(position).getName());
                startActivity(intent);
                //将添加的 put 到首位
                doSomething(recentAdapter.getData().get(position).getName());
                finish();
            }
        });
        // The delete icon removes only that entry and hides the history block once the last entry
        // is gone; the change is saved on the next onPause.
        recentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_search_recent_iv:
                        recentAdapter.remove(position);
                        recentAdapter.notifyDataSetChanged();
                        if (recentAdapter.getData().size() > 0) {
                            historyLayout.setVisibility(View.VISIBLE);
                        } else {
                            historyLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        recentRecyclerView.setAdapter(recentAdapter);

        // Hot terms load asynchronously over the network, while recent terms are read
        // synchronously from preferences.
        getHotData();
        getRecentData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @OnClick({R.id.activity_search_tv_cancel, R.id.activity_search_iv_clear})
    @Override
    public void onClick(View v) {
        // The cancel text also acts as the submit button. With text present, the trimmed term goes
        // into history but the untrimmed text is sent as the search; empty input only shows a
        // toast.
        switch (v.getId()) {
            case R.id.activity_search_tv_cancel:
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    doSomething(et_search.getText().toString().trim());
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("string", et_search.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    showToast("搜索内容不能为空");
                }
                break;
            case R.id.activity_search_iv_clear:
                // Confirming empties both the stored string and the adapter list, then reloads;
                // the next onPause writes the now empty list back.
                DialogUtil.showCustomDialog(this, "是否清空搜索历史记录", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        MyApplication.getInstance().getBaseSharePreference().saveRecentSearch("");
                        recentAdapter.getData().clear();
                        getRecentData();
                    }

                    @Override
                    public void no() {

                    }
                });
                break;
        }
    }

    /**
     * Posts a request with fixed parameters. A network error falls back to three built-in terms.
     * On success, a null or empty parsed list leaves the adapter as it was.
     */
    private void getHotData() {
        helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://community.example/newEconomiesapi.php?m=linkage.all")
                .params(S_RequestParams.getLinkData("3406", ""))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showDataView();
                        SearchContentBean bean1 = new SearchContentBean();
                        bean1.setName("经济共同体");
                        SearchContentBean bean2 = new SearchContentBean();
                        bean2.setName("区块链");
                        SearchContentBean bean3 = new SearchContentBean();
                        bean3.setName("示例社区");
                        List<SearchContentBean> ll = new ArrayList<>();
                        ll.add(bean1);
                        ll.add(bean2);
                        ll.add(bean3);
                        if (ll != null && ll.size() > 0) {
                            hotAdapter.setNewData(ll);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("======热门搜索", response);
                        helper.showDataView();
                        List<SearchContentBean> ll = FastJsonUtils.getObjectsList(response, SearchContentBean.class);
                        if (ll != null && ll.size() > 0) {
                            hotAdapter.setNewData(ll);
                        }
                    }
                });
    }

    /**
     * Parses the stored JSON; with no entries the history block hides and the adapter is left
     * unchanged.
     */
    private void getRecentData() {
        String recentSearch = MyApplication.getInstance().getBaseSharePreference().readRecentSearch();
        List<SearchContentBean> ll = FastJsonUtils.getObjectsList(recentSearch, SearchContentBean.class);
        if (ll != null && ll.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            recentAdapter.setNewData(ll);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the adapter's current list every time, so removals and reorders are kept even when the
     * user leaves without searching.
     */
    @Override
    protected void onPause() {
        //隐藏键盘
        hideKeyboard();
        //保存recent数据
        String recentJson = FastJsonUtils.toJSONString(recentAdapter.getData());
        MyApplication.getInstance().getBaseSharePreference().saveRecentSearch(recentJson);
        super.onPause();
    }

    /**
     * Empty text is ignored. Otherwise the first entry with an equal name is removed and a new one
     * is inserted at index 0. For example, [a, b, c] becomes [b, a, c] after searching b, and [d,
     * a, b, c] after searching d. The list has no size limit.
     */
    private void doSomething(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (recentAdapter.getData() != null && recentAdapter.getData().size() > 0) {
                for (int i = 0; i < recentAdapter.getData().size(); i++) {
                    if (TextUtils.equals(recentAdapter.getData().get(i).getName(), content)) {
                        recentAdapter.remove(i);
                        break;
                    }
                }
            }

            SearchContentBean b = new SearchContentBean();
            b.setName(content);
            recentAdapter.addData(0, b);
            recentAdapter.notifyDataSetChanged();

        }
    }

}
