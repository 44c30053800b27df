/*
 * Shows the user's contacts as a letter-grouped list. getData posts the contact request, sorts the
 * result with LetterComparator and fills mContactModels and mShowModels, which the adapter, the
 * wave side bar and the search box all read. Typing narrows mShowModels in place, the side bar
 * scrolls to the first entry for a letter, and tapping an entry opens FriendDetailsActivity with
 * that contact's fields. The title bar's add button opens a popup whose entries start a friend
 * search or, once camera and storage permissions are granted, a scan screen. A RefreshEvent on the
 * event bus reloads or redraws the list, which is how other screens report changed contacts.
 */
package com.brataro.community.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.ButterKnife;

import com.nanchen.wavesidebar.SearchEditText;
import com.nanchen.wavesidebar.Trans2PinYinUtil;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.interfaces.OnRecyclerItemClickListener;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.popwindow.PopupUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.contact.ContactModel;
import com.brataro.community.view.contact.ContactsAdapter;
import com.brataro.community.view.contact.LetterComparator;
import com.brataro.community.view.contact.PinnedHeaderDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendActivity extends BaseActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.main_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.friend_search)
    SearchEditText mSearchEditText;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    private ContactsAdapter mAdapter;
    /**
     * Holds the full sorted list from the last successful fetch. The search filter reads this list.
     */
    private List<ContactModel> mContactModels;
    /**
     * Holds the subset that matches the search text. The search watcher rebuilds it, and itemClick
     * and the side bar index into it, so a position refers to this list, not to mContactModels.
     */
    private List<ContactModel> mShowModels;
    /**
     * The add-menu popup, built once in initPop and shown under the title bar's right button.
     * onPause reads it, so it must exist before the activity can pause.
     */
    private PopupWindow pw;

    /**
     * Switches helperLayout between the loading, data, empty and error views as getData
     * progresses.
     */
    private VaryViewHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    /**
     * initPop runs before initData because the title bar listener and onPause both use pw.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.main_text3));
        titleBar.leftBack(this);
        initPop();
        initData();
    }

    /**
     * Registers this activity on the event bus so onEvent receives RefreshEvent, and onDestroy
     * unregisters it. Both lists are created before bindView and getData, because the side bar,
     * the search watcher and the response callback all read them.
     */
    protected void initData() {
        titleBar.setRightImageResource(R.drawable.icon_friend_add);
        EventBus.getDefault().register(this);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                PopupUtils.popBackground(FriendActivity.this,pw);
                pw.showAsDropDown(v);
            }
        });
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        mContactModels = new ArrayList<>();
        mShowModels = new ArrayList<>();
        mSearchEditText.clearFocus();
        bindView();
        getData();
    }

    /**
     * Runs on the main thread because both branches touch the adapter. "friend", which
     * FriendDetailsActivity posts after a successful add or delete, triggers a full reload.
     * "image" only redraws the current rows, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (TextUtils.equals("friend",event.getMsg())){
            getData();
        }
        if (TextUtils.equals("image",event.getMsg())){
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        // The loading view stays up until a response arrives. A network error or any ecode other
        // than "200" shows the error view. A body that is not valid JSON logs the stack trace and
        // shows the error view.
        helper.showLoadingView();
        ((PostFormBuilder) OkHttpUtils.post()
                .url("https://backend.example/newEconomies/contacts/getAllContacts.do")
                .tag(this)).params(S_RequestParams.getFriendList()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object=new JSONObject(response);
                            if (TextUtils.equals("200",object.optString("ecode"))){
                                helper.showDataView();
                                // Both lists are cleared before refilling, so a reload after a
                                // RefreshEvent replaces entries instead of appending duplicates.
                                mContactModels.clear();
                                mShowModels.clear();
                                List<ContactModel> beanList = FastJsonUtils.getObjectsList(object.optString("data"), ContactModel.class);
                                if (beanList!=null&&beanList.size()>0){
                                    // Sorting happens before both lists are filled, so both start
                                    // in letter order. The search filter walks mContactModels in
                                    // that order, so filtered results stay sorted too.
                                    Collections.sort(beanList, new LetterComparator());
                                    mContactModels.addAll(beanList);
                                    mShowModels.addAll(mContactModels);
                                    mAdapter.setData(mShowModels);
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    helper.showEmptyView(null);
                                }
                            }else{
                                helper.showErrorView(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(null);
                        }
                    }
                });
    }

    /**
     * Wires up the adapter, pinned letter headers, side bar and search box. It must run before
     * getData's callback, which calls mAdapter.
     */
    private void bindView() {
        mAdapter = new ContactsAdapter(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // The creator returns true for any position, so every item of adapter view type 1 gets a
        // pinned header.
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
            public void onSelectIndexItem(String index) {
                // Scans mShowModels from the top and stops at the first contact whose index equals
                // the tapped letter. Because the list is in letter order, that is the start of the
                // letter's group, and an offset of 0 puts it at the top of the view. A letter with
                // no match, such as one the search filter removed, leaves the scroll position
                // unchanged.
                for (int i = 0; i < mShowModels.size(); i++) {
                    if (mShowModels.get(i).getIndex().equals(index)) {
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
                // Rebuilds the filtered list on every edit. mShowModels is cleared and refilled
                // rather than replaced, so it stays the same object that getData passed to
                // setData. A contact matches when either its pinyin form or its raw name contains
                // the typed text. An empty box matches every contact, because every string
                // contains "".
                mShowModels.clear();
                for (ContactModel model : mContactModels) {
                    String trans2PinYin = Trans2PinYinUtil.trans2PinYin(model.getContactsCustName());
                    if (trans2PinYin.contains(s.toString())||model.getContactsCustName().contains(s.toString())) {
                        mShowModels.add(model);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the add-menu popup once: 100dp wide, as tall as its content, focusable, and closed by
     * touches outside it.
     */
    private void initPop() {
        View popView = getLayoutInflater().inflate(R.layout.popwindow_friend, null);
        pw = new PopupWindow(popView, UIUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);

        TextView tv = (TextView) popView.findViewById(R.id.all_text);
        TextView tv1 = (TextView) popView.findViewById(R.id.do_text);
        TextView tv2 = (TextView) popView.findViewById(R.id.undo_text);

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
                // Requests camera and storage access under code 110. The result comes back through
                // onRequestPermissionsResult, and PermissionGen then calls doSomething or
                // doFailSomething. Their annotations carry the same code, so all three values must
                // stay equal.
                PermissionGen.with(FriendActivity.this)
                        .addRequestCode(110)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();
                pw.dismiss();
                pw.dismiss();
            }
        });
    }

    /**
     * Forwards every permission result to PermissionGen, which dispatches it to the method
     * annotated with the matching request code. Without this override, neither annotated method
     * would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    /**
     * Runs only when request 110 is granted, and opens the scan screen with type "fragment".
     */
    @PermissionSuccess(requestCode = 110)
    public void doSomething(){
        Intent intent=new Intent(this,ScanActivity.class);
        intent.putExtra("type","fragment");
        startActivity(intent);
    }

    @PermissionFail(requestCode = 110)
    public void doFailSomething(){
        showToast("权限未指定,打卡相机失败,请重试");
    }

    /**
     * Unregisters from the event bus to match the register call in initData, so no further
     * RefreshEvent reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mContactModels != null) {
            mContactModels.clear();
            mContactModels = null;
        }
    }

    /**
     * Dismisses the popup if it is showing, so it is not left anchored to a view of a paused
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pw.isShowing()){
            pw.dismiss();
        }
    }

    /**
     * Passes the tapped contact's fields under the keys id, phone, name, headPic and userId.
     * FriendDetailsActivity reads these back in onCreate, and a non-empty id there marks the
     * person as an existing contact.
     */
    @Override
    public void itemClick(int position) {
        Intent intent =new Intent(this, FriendDetailsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("id",mShowModels.get(position).getId());
        bundle.putString("phone",mShowModels.get(position).getContactsPhone());
        bundle.putString("name",mShowModels.get(position).getContactsCustName());
        bundle.putString("headPic",mShowModels.get(position).getContactsHeadPicUrl());
        bundle.putString("userId",mShowModels.get(position).getContactsSysUserId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
