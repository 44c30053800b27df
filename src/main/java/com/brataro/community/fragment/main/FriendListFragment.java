/*
 * Shows the user's contacts with an alphabet side bar, pinned letter headers and live search.
 * initData creates the loading helper and both lists, wires the RecyclerView through bindView and
 * then calls getData. getData fetches all contacts, sorts them with LetterComparator into
 * mContactModels and copies them into mShowModels, the list handed to the adapter. Search text
 * filters mContactModels into mShowModels, and both side-bar taps and item clicks index into
 * mShowModels, so positions refer to what is on screen. The RefreshEvent messages "friend" and
 * "image" trigger a refetch or a redraw, and a three-entry popup is prepared in initView and
 * dismissed on pause.
 */
package com.brataro.community.fragment.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.nanchen.wavesidebar.SearchEditText;
import com.nanchen.wavesidebar.Trans2PinYinUtil;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.brataro.community.R;
import com.brataro.community.activity.FriendDetailsActivity;
import com.brataro.community.activity.SearchFriendActivity;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.interfaces.OnRecyclerItemClickListener;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.contact.ContactModel;
import com.brataro.community.view.contact.ContactsAdapter;
import com.brataro.community.view.contact.LetterComparator;
import com.brataro.community.view.contact.PinnedHeaderDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListFragment extends BaseFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.friend_search)
    SearchEditText mSearchEditText;
    @BindView(R.id.main_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    /**
     * Switches helperLayout between the loading, data, empty and error views as getData
     * progresses.
     */
    private VaryViewHelper helper;
    private PopupWindow pw;
    /**
     * Full sorted contact list from the last successful fetch; the search filter only reads it.
     */
    private List<ContactModel> mContactModels;
    /**
     * Filtered subset given to the adapter; the side bar, the search filter and itemClick all work
     * on this list.
     */
    private List<ContactModel> mShowModels;

    private ContactsAdapter mAdapter;

    public static FriendListFragment newInstance() {
        FriendListFragment instance = new FriendListFragment();
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // Creating pw here, in initView, means it is already set when onPause calls
        // pw.isShowing().
        initPop();

    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.setTitle("朋友");
        titleBar.setRightImageResource(R.drawable.icon_friend_add);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // fragment exists.
        EventBus.getDefault().register(this);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                startActivity(SearchFriendActivity.class);
            }
        });

        helper = new VaryViewHelper(helperLayout);
        helper.setContext(getActivity());

        // Both lists must exist before bindView installs listeners that read them and before
        // getData fills them.
        mContactModels = new ArrayList<>();
        mShowModels = new ArrayList<>();
        mSearchEditText.clearFocus();

        // bindView creates mAdapter, which getData and onEvent use, so it has to run before the
        // first fetch.
        bindView();

        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // "friend" refetches the whole list, while "image" only redraws the current rows without a
        // new request.
        if (TextUtils.equals("friend", event.getMsg())) {
            getData();
        }
        if (TextUtils.equals("image", event.getMsg())) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        // The loading view is replaced by one outcome: the error view on network failure, a
        // non-200 ecode or bad JSON; the empty view when data yields null or no items; and the
        // data view otherwise.
        helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://www.service.example/newEconomies/contacts/getAllContacts.do")
                .tag(this)
                .params(S_RequestParams.getFriendList())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {

                            JSONObject json = new JSONObject(response);

                            if (TextUtils.equals("200", json.optString("ecode"))) {
                                helper.showDataView();
                                // The lists are cleared only after a 200 response, so a failed
                                // refresh keeps the previous contents in memory behind the error
                                // view.
                                mContactModels.clear();
                                mShowModels.clear();
                                List<ContactModel> list = FastJsonUtils.getObjectsList(
                                        json.optString("data"), ContactModel.class);
                                if (list != null && list.size() > 0) {
                                    // Sorting before copying keeps mContactModels in letter order;
                                    // filtering preserves that order, so mShowModels stays grouped
                                    // by letter for the pinned headers and the side bar.
                                    Collections.sort(list, new LetterComparator());
                                    mContactModels.addAll(list);
                                    mShowModels.addAll(mContactModels);
                                    mAdapter.setData(mShowModels);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    helper.showEmptyView(null);
                                }

                            } else {
                                helper.showErrorView(null);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(null);
                        }
                    }
                });
    }

    private void bindView() {
        mAdapter = new ContactsAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Items whose view type is 1 get a pinned header; create always returns true, so every
        // such item qualifies.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);

        mWaveSideBarView.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // Finds the first contact whose index equals the tapped letter and scrolls it to
                // the top. For example, with indexes A, A, B, tapping B scrolls to position 2; if
                // no contact matches, nothing scrolls.
                for (int i = 0; i < mShowModels.size(); i++) {
                    if (mShowModels.get(i).getIndex().equals(letter)) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds mShowModels from the full list on every edit. A contact is kept if
                // either its name or the pinyin form from Trans2PinYinUtil contains the typed
                // text. An empty query matches everyone, because contains("") is true, which
                // restores the whole list.
                mShowModels.clear();
                for (ContactModel model : mContactModels) {
                    String displayName = model.getContactsCustName();
                    String pinyin = Trans2PinYinUtil.trans2PinYin(displayName);
                    if (pinyin.contains(s.toString()) || displayName.contains(s.toString())) {
                        mShowModels.add(model);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPop() {
        View popView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_friend, null);
        // The width is 100 dp converted to pixels; being focusable and outside-touchable, with a
        // background drawable set, lets a tap outside the popup dismiss it.
        pw = new PopupWindow(popView, UIUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);

        TextView tv = (TextView) popView.findViewById(R.id.all_text);
        TextView tv1 = (TextView) popView.findViewById(R.id.do_text);
        TextView tv2 = (TextView) popView.findViewById(R.id.undo_text);

        // Only the first entry opens SearchFriendActivity; the other two just close the popup.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchFriendActivity.class);
                pw.dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mContactModels != null) {
            mContactModels.clear();
            mContactModels = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on pause so the popup does not stay over a fragment that is no longer in
        // front.
        if (pw.isShowing()) {
            pw.dismiss();
        }
    }

    @Override
    public void itemClick(int position) {
        Intent intent = new Intent(getActivity(), FriendDetailsActivity.class);
        intent.putExtra("id", mShowModels.get(position).getId());
        intent.putExtra("phone", mShowModels.get(position).getContactsPhone());
        intent.putExtra("name", mShowModels.get(position).getContactsCustName());
        intent.putExtra("headPic", mShowModels.get(position).getContactsHeadPicUrl());
        intent.putExtra("userId", mShowModels.get(position).getContactsSysUserId());
        startActivity(intent);
    }
}
