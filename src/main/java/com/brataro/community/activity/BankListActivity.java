/*
 * Lists the user's bound bank cards and leads to adding and viewing them. getListBank clears the
 * shared list, shows the loading view, and posts the user id; on a "200" reply it fills the list
 * and hands it to the adapter. Failures show an error view that retries when tapped. Adding a card
 * uses request 666 and reloads on result 999. Opening a card uses request 333 and, on result 888,
 * removes the returned position locally instead of fetching again. A reply containing "html" is
 * treated as an expired login and sends the user to LoginActivity in a fresh task.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.adapter.BankListAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.BankListBean;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.bank_listView)
    NoScrollListView listView;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.helper_layout)
    ScrollView scrollView;
    /**
     * Backing data for the adapter; row positions in the list view index straight into it, and
     * both the click handler and the 888 removal rely on that.
     */
    private List<BankListBean> list;
    private VaryViewHelper helper;
    private BankListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.my_bank));
        titleBar.leftBack(this);

        // The helper switches the scroll view's content between loading, error and data states.
        helper = new VaryViewHelper(scrollView);
        helper.setContext(BankListActivity.this);

        titleBar.setRightImageResource(R.drawable.icon_friend_add);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankListActivity.this, AddBankActivity.class);
                // Uses the same request code as the add row below, so both entry points share the
                // 999 reload path.
                startActivityForResult(intent, 666);
            }
        });
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankListActivity.this, AddBankActivity.class);
                startActivityForResult(intent, 666);
            }
        });

        adapter = new BankListAdapter(this);
        listView.setAdapter(adapter);


        // Must exist before getListBank runs, because getListBank clears it first.
        list = new ArrayList<>();
        getListBank();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BankListActivity.this, BankDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // Reads the card at the tapped row, which matches only while the list and the
                // adapter hold the same items.
                bundle.putString("name", list.get(position).getBankCardName());
                bundle.putString("number", list.get(position).getBankCardNo());
                bundle.putString("id", list.get(position).getId());
                bundle.putString("type", list.get(position).getBankType());
                intent.putExtras(bundle);
                startActivityForResult(intent, 333);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 666 && resultCode == 999) {
            getListBank();
        }

        if (requestCode == 333 && resultCode == 888) {
            // data is non-null here because BankDetailsActivity sets 888 only together with an
            // intent. Example: deleting the third card returns 2, and list.remove(2) drops it; the
            // default 0 would remove the first card.
            int position = data.getIntExtra("position", 0);;
            list.remove(position);
            adapter.setList(list);
        }
    }

    private void getListBank() {
        // Clearing first keeps a reload, such as the one after adding a card, from duplicating
        // entries.
        list.clear();
        helper.showLoadingView();
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.example/newEconomies/linkBankCard/getAllBankCard.do")
                .tag(this);
        builder.params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the error view; tapping it repeats the whole
                        // load, including clearing the list.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getListBank();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 返回 html 页面说明登录已失效
                        if (response.contains("html")) {
                            Intent intent = new Intent(BankListActivity.this,LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // current task before the login screen starts.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            showToast("登录超时,请重新登录");
                        }else {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.optString("ecode").equals("200")) {
                                    // The data view is shown before the payload is checked; when
                                    // data is missing or empty, setList is not called.
                                    helper.showDataView();
                                    List<BankListBean> data = FastJsonUtils.getObjectsList(json.optString("data"), BankListBean.class);
                                    if (data != null && data.size() > 0) {
                                        list.addAll(data);
                                        adapter.setList(list);
                                    }
                                } else {
                                    // A non-"200" ecode is handled the same way as a network
                                    // failure.
                                    helper.showErrorView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getListBank();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed body also shows the retryable error view.
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getListBank();
                                    }
                                });
                            }
                        }


                    }
                });
    }
}
