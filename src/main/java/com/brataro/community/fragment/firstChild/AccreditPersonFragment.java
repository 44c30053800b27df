/*
 * Shows the people authorised on one device and opens a detail activity for the entry the user
 * taps. initData builds the adapter and the VaryViewHelper, then calls getData. getData posts the
 * device id and switches the helper between the loading, data, empty and error views. A
 * RefreshEvent whose message is "accredit" reloads the list through EventBus. When the detail
 * activity returns result code 563 for request code 365, the entry at the returned position is
 * removed locally without a refetch.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.activity.AccreditMessageActivity;
import com.brataro.community.adapter.AccreditPersonAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.AccreditPersonBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权页二级页面00
 */

public class AccreditPersonFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Backing list that both the adapter and the click handler use. ListView positions index into
     * it, so its order must match what the adapter shows.
     */
    private List<AccreditPersonBean> list;
    private AccreditPersonAdapter adapter;
    private VaryViewHelper helper;
    /**
     * Taken from the arguments. newInstance sets no arguments, so this stays null unless the
     * caller supplies a Bundle before the fragment is added.
     */
    private String deviceId;

    public AccreditPersonFragment() {

    }
    /**
     * Taken from the arguments and passed through unchanged to the detail activity.
     */
    private String note;

    public static AccreditPersonFragment newInstance(){
        AccreditPersonFragment instance = new AccreditPersonFragment();
        return instance;
    }


    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_accredit;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, so absent arguments leave both
            // fields null rather than failing.
            deviceId=getArguments().getString("deviceId");
            note=getArguments().getString("note");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with unregister in onDestroy so the subscriber is dropped together with the
        // fragment.
        EventBus.getDefault().register(this);

        list=new ArrayList<>();
        adapter=new AccreditPersonAdapter(getActivity());

        // The helper wraps the ListView so it can swap it for loading, empty or error views.
        helper = new VaryViewHelper(listView);
        helper.setContext(getActivity());

        listView.setAdapter(adapter);
       getData();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
             Intent intent=new Intent(getActivity(), AccreditMessageActivity.class);
             // Each extra is read from the tapped entry. The position is sent along so the
             // returned result can say which row to drop.
             intent.putExtra("date",list.get(position).getEffectiveTime());
             intent.putExtra("jurisdiction",list.get(position).getAuthorizedScope());
             intent.putExtra("note",note);
             intent.putExtra("deviceId",deviceId);
             intent.putExtra("userId",list.get(position).getSysUserId());
             intent.putExtra("flag",true);
             intent.putExtra("position",position);
             // onActivityResult checks this same request code, 365.
             startActivityForResult(intent,365);
            }
        });
    }

    /**
     * MAIN thread mode ensures getData, which touches views, runs on the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent msg){
        if (TextUtils.equals("accredit",msg.getMsg())) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // The loading view is shown on every fetch, including refreshes triggered by an event.
        helper.showLoadingView();
        OkHttpUtils.post().url("https://server.example/areaUser/area/mobile/authUser/listAuthUser.do")
                .tag(this).params(S_RequestParams.getAccreditList(
               deviceId
        )).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showErrorView(null);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("========",response);
                try {
                    JSONObject object = new JSONObject(response);
                    String ecode = object.optString("ecode");
                    // Only ecode "200" counts as success and any other code shows the error view.
                    // JSON that fails to parse is logged and also shows the error view.
                    if (TextUtils.equals("200",ecode)) {
                        String data = object.optString("data");
                        List<AccreditPersonBean> dataList = FastJsonUtils.getObjectsList(data, AccreditPersonBean.class);

                        if (dataList != null && dataList.size() > 0) {
                            helper.showDataView();
                            // The list is replaced rather than appended, so a refresh never
                            // duplicates rows.
                            list.clear();
                            list.addAll(dataList);
                            adapter.setList(list);
                        } else {
                            // On an empty result the previous contents of list are not cleared;
                            // they are only hidden behind the empty view.
                            helper.showEmptyView(null);
                        }
                    }else {
                        helper.showErrorView(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, such as when the activity finishes without setting a result, skips the
        // removal.
        if (data!=null){
            if (requestCode==365 && resultCode==563){
                // The int argument selects List.remove(int index), not remove(Object). For
                // example, tapping row 2 returns position 2 and removes the third entry. A missing
                // extra defaults to 0.
                list.remove(data.getIntExtra("position",0));
                adapter.setList(list);
            }
        }
    }

}
