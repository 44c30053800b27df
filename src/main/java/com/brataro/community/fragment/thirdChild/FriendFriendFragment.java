/*
 * Loads the user's contacts from the server, sorts them by letter and shows them in a list with
 * pinned letter headers, a wave side bar for jumping to a letter, and a search box that filters by
 * name or pinyin. initData registers for events, creates the two lists, wires the views in
 * bindView and then calls getData. A successful response fills mContactModels and copies it into
 * mShowModels, which the adapter displays. The search filter, the side bar and item clicks all
 * work on mShowModels, so list positions always refer to the filtered view. A RefreshEvent
 * "friend" reloads the list and "image" only redraws it.
 */
package com.brataro.community.fragment.thirdChild;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

/**
 * 好友列表--好友
 */

public class FriendFriendFragment extends BaseFragment implements OnRecyclerItemClickListener {

    /**
     * Created in bindView and handed mShowModels after the first successful load.
     */
    private ContactsAdapter mAdapter;
    @BindView(R.id.main_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.friend_search)
    SearchEditText mSearchEditText;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private VaryViewHelper helper;

    /**
     * Full sorted result of the last successful load, kept as the source the search filter
     * rebuilds from; set to null in onDestroy.
     */
    private List<ContactModel> mContactModels;
    /**
     * Contacts currently shown; RecyclerView positions, the side bar jump and itemClick all index
     * into this list.
     */
    private List<ContactModel> mShowModels;
    /**
     * Popup menu built once in initPop and closed in onPause if it is showing.
     */
    private PopupWindow pw;

    public static FriendFriendFragment newInstance() {

        FriendFriendFragment instance = new FriendFriendFragment();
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
        initPop();
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy, so onEvent receives RefreshEvent posts for the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(getActivity());

        // Both lists must exist before bindView and getData, because the search listener and the
        // response callback write to them.
        mContactModels = new ArrayList<>();
        mShowModels = new ArrayList<>();
        mSearchEditText.clearFocus();
        // The adapter is built before the request starts so it exists when the response or an
        // "image" event arrives.
        bindView();
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // "friend" refetches the whole list, "image" redraws rows from data already held, and any
        // other message is ignored; this runs on the main thread.
        if (TextUtils.equals("friend", event.getMsg())) {
            getData();
        }

        if (TextUtils.equals("image", event.getMsg())) {
            mAdapter.notifyDataSetChanged();
        }
    }


    //获取好友列表
    private void getData() {
        // Stays visible until the callback switches to the data, empty or error view.
        helper.showLoadingView();
        OkHttpUtils
                .post()

                .url("https://api.example/newEconomies/contacts/getAllContacts.do")
                .tag(this)
                .params(S_RequestParams.getFriendList())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String string, int i) {
                        try {

                            JSONObject jsonObject = new JSONObject(string);
                            // A missing ecode reads as an empty string, so it fails the "200"
                            // check and shows the error view.
                            String ecode = jsonObject.optString("ecode");
                            if (TextUtils.equals("200", ecode)) {

                                helper.showDataView();
                                // Both lists are cleared first so a reload replaces the old
                                // entries instead of appending, and mShowModels is refilled with
                                // every contact.
                                mContactModels.clear();
                                mShowModels.clear();
                                // A null or empty "data" list leads to the empty view rather than
                                // the list.
                                List<ContactModel> beanList = FastJsonUtils.getObjectsList(jsonObject.optString("data"), ContactModel.class);
                                if (null != beanList && beanList.size() > 0) {
                                    // Sorting groups contacts by letter, which lets the side bar
                                    // jump to the first contact of a group.
                                    Collections.sort(beanList, new LetterComparator());
                                    mContactModels.addAll(beanList);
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
                            // Malformed JSON ends in the same error view as a network failure.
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
        // Rows whose adapter view type is 1 get a pinned header; the creator returns true for
        // every position, so each such row can pin.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // Because the scan uses mShowModels, while a search is active only letters of matching
        // contacts can be jumped to.
        mWaveSideBarView.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // Scans the shown sorted list and jumps to the first contact whose index equals the
                // letter; no match means no scroll.
                for (int i = 0; i < mShowModels.size(); i++) {
                    if (mShowModels.get(i).getIndex().equals(letter)) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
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
                // The shown list is rebuilt from the full list on every edit, so deleting
                // characters widens the result again; an empty query matches every contact because
                // contains("") is true.
                mShowModels.clear();
                for (ContactModel model : mContactModels) {
                    String str = Trans2PinYinUtil.trans2PinYin(model.getContactsCustName());
                    // Matching either the pinyin form or the raw name lets a user type Chinese
                    // characters or Latin letters.
                    if (str.contains(s.toString()) || model.getContactsCustName().contains(s.toString())) {
                        mShowModels.add(model);
                    }
                }
                // Contacts are added in mContactModels order, so the filtered list keeps the
                // letter sort.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPop() {
        final View popView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_friend, null);
        // Width is 100dp converted to pixels, height wraps the content, and the window takes
        // focus.
        pw = new PopupWindow(popView, UIUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // A background drawable, even one with no bitmap, is set so that touches outside can
        // dismiss the popup on older Android versions.
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);

        TextView tv=popView.findViewById(R.id.all_text);
        TextView tv1=popView.findViewById(R.id.do_text);
        TextView tv2=popView.findViewById(R.id.undo_text);

        // Only this entry opens another screen; the other two entries just close the popup.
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
        // The null check covers the case where initData never ran; the list is emptied and
        // released.
        if (mContactModels != null) {
            mContactModels.clear();
            mContactModels = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the popup when the fragment leaves the foreground so it is not left showing over
        // another screen.
        if (pw.isShowing()) {
            pw.dismiss();
        }
    }

    @Override
    public void itemClick(int position) {
        // The position indexes mShowModels, so a tap in a filtered list opens the contact that was
        // shown; id, phone, name, headPic and userId are passed as string extras.
        Intent intent = new Intent(getActivity(), FriendDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", mShowModels.get(position).getId());
        bundle.putString("phone", mShowModels.get(position).getContactsPhone());
        bundle.putString("name", mShowModels.get(position).getContactsCustName());
        bundle.putString("headPic", mShowModels.get(position).getContactsHeadPicUrl());
        bundle.putString("userId", mShowModels.get(position).getContactsSysUserId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
