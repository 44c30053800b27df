/*
 * Shows one person's name, phone and picture from the extras FriendActivity puts in the intent,
 * with the picture blurred as a backdrop and shown plain in a circle. A background request reads
 * the person's fund account state, which decides whether the transfer button opens
 * TransferSureActivity or shows a frozen-account or closed-account message. When the id extra is
 * empty the add button is shown; otherwise the title bar menu icon offers deletion. A successful
 * add or delete posts RefreshEvent("friend") so the contact list reloads, then closes this screen.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.bean.AccountMoneyBean;
import com.brataro.community.event.RefreshEvent;
import com.brataro.community.photo.activity.PhotoActivity;
import com.brataro.community.utils.FastBlurUtil;
import com.brataro.community.utils.FastJsonUtils;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.CircleImageView;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.add_friend)
    Button addFriend;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.charge_money)
    Button chargeMoney;

    /**
     * Contact record id. Null or empty means the person is not yet a contact, which shows the add
     * button and leaves out the title bar menu icon.
     */
    private String id = null;
    /**
     * Account state last read by getData. "00" allows a transfer, "01" shows the account_freeze
     * message, and any other value shows account_logout. It starts at "00" and keeps that value if
     * the request fails or returns no bean.
     */
    private String state = "00";
    private String phone;
    private String name;
    private String headPic;
    /**
     * The person's system user id. It is sent with an add request and passed on to
     * TransferSureActivity.
     */
    private String userId;
    /**
     * Picture URLs for PhotoActivity. It holds headPic only when that extra is non-empty;
     * otherwise it stays empty and tapping the avatar does nothing.
     */
    private ArrayList<String> stringList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_detail;
    }

    /**
     * All five extras are read before anything uses them. getData starts right away, so state can
     * still be "00" if transfer is tapped before the response arrives.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Bundle bundle=getIntent().getExtras();
        id=bundle.getString("id");
        userId=bundle.getString("userId");
        phone=bundle.getString("phone");
        name=bundle.getString("name");
        headPic=bundle.getString("headPic");
        stringList=new ArrayList<>();
        if (TextUtils.isEmpty(id)){
            addFriend.setVisibility(View.VISIBLE);
        }else{
            titleBar.setRightImageResource(R.drawable.icon_gengduo);
            addFriend.setVisibility(View.GONE);
        }
        titleBar.leftBack(this);
        titleBar.setTitle("朋友详情");
        getData();
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming passes the id read from the extras to deleteFriend; cancelling does
                // nothing.
                DialogUtil.showCustomDialog(FriendDetailsActivity.this, "确定要删除当前联系人吗?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        deleteFriend(id);
                    }

                    @Override
                    public void no() {

                    }
                });
            }
        });
        addFriend.setOnClickListener(this);
        chargeMoney.setOnClickListener(this);
        circleImageView.setOnClickListener(this);

        if (!TextUtils.isEmpty(headPic)) {
            stringList.add(headPic);
            // The same URL is loaded twice. One bitmap goes through FastBlurUtil with a value of 2
            // into the header backdrop, and the other is shown unchanged in the circular avatar.
            Glide.with(getApplicationContext()).load(headPic).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            headImg.setImageBitmap(FastBlurUtil.toBlur(resource, 2));
                        }
                    });
            Glide.with(getApplicationContext()).load(headPic).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    circleImageView.setImageBitmap(resource);
                }
            });
        }else {
            // Without a picture URL, both views fall back to the same placeholder drawable.
            headImg.setImageResource(R.drawable.img_touxiang);
            circleImageView.setImageResource(R.drawable.img_touxiang);
        }
        userName.setText(name);
        userPhone.setText(phone);
    }

    /**
     * 获取账户状态
     */
    private void getData() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url("https://backend.example/newEconomies/fundAccount/getSubAccountBySysUserId.do")
                .tag(this)).params(S_RequestParams.SingleUserId()).build()
                .execute(new StringCallback() {
                    // A failed request leaves state unchanged.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object=new JSONObject(response);
                            // optString returns "" for a missing ecode, so this equals cannot
                            // throw. Only ecode "200" with a parsed, non-null bean updates state.
                            if (object.optString("ecode").equals("200")){
                                AccountMoneyBean bean = FastJsonUtils.parseObject(object.optString("data"), AccountMoneyBean.class);
                                if (bean!=null){
                                    state=bean.getState();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.circleImageView:
                // The photo viewer receives the URL list under the key "drr".
                if (stringList.size()>0){
                    Intent i= new Intent(this, PhotoActivity.class);
                    i.putStringArrayListExtra("drr", stringList);
                    startActivity(i);
                }
                break;
            case R.id.charge_money:
                if (TextUtils.equals("00",state)) {
                    // Carries the same phone, name, headPic and userId on to the transfer screen.
                    Intent intent=new Intent(this, TransferSureActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("phone",phone);
                    bundle.putString("name",name);
                    bundle.putString("headPic",headPic);
                    bundle.putString("userId",userId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    if (TextUtils.equals("01",state)){
                        showToast(getResources().getString(R.string.account_freeze));
                    }else{
                        showToast(getResources().getString(R.string.account_logout));
                    }
                }
                break;
            case R.id.add_friend:
                AddFriend();
                break;
        }
    }

    /**
     * 删除好友
     */
    private void deleteFriend(String contactId) {
        // The progress dialog is hidden on both error and response. On a response it is hidden
        // before parsing, so a malformed body still dismisses it.
        CustomProgress.show(FriendDetailsActivity.this, "加载中...", true, null);
        ((PostFormBuilder) OkHttpUtils.post()
                .url("https://backend.example/newEconomies/contacts/deleteContacts.do")
                .tag(this)).params(S_RequestParams.deleteFriend(contactId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求超时");
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals("200", object.optString("ecode"))) {
                                // The event is posted before finishing, so FriendActivity, which
                                // is registered on the event bus, reloads its list without the
                                // deleted contact. Any other ecode shows the server's msg text,
                                // while a body that is not JSON only logs the stack trace.
                                EventBus.getDefault().post(new RefreshEvent("friend"));
                                FriendDetailsActivity.this.finish();
                                showToast("删除成功");
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加好友
     */
    private void AddFriend() {
        // Follows the same flow as deleteFriend but sends userId and phone instead of the record
        // id. Success posts the same "friend" event, so the new contact shows up in
        // FriendActivity.
        CustomProgress.show(FriendDetailsActivity.this, "加载中...", true, null);
        ((PostFormBuilder) OkHttpUtils.post()
                .url("https://backend.example/newEconomies/contacts/insertContacts.do")
                .tag(this)).params(S_RequestParams.addFriend(userId,phone)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求超时");
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals("200", object.optString("ecode"))) {
                                EventBus.getDefault().post(new RefreshEvent("friend"));
                                FriendDetailsActivity.this.finish();
                                showToast("添加成功");
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
