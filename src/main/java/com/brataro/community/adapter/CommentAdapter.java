/*
 * Fills comment rows with the avatar, name, text, praise state and count, and the time. Taps on
 * praise and delete go to the adapter's child-click listener.
 */
package com.brataro.community.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.bean.CommentBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.view.CircleImageView;

/**
 * 评论
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // The gray color shows until the avatar loads, and dontAnimate skips Glide's transition
        // into the circular view.
        Glide.with(mContext).load(item.getHeadPhoto()).dontAnimate().placeholder(R.color.image_gray).into((CircleImageView) helper.getView(R.id.iv_avatar));
        helper.getView(R.id.prise_icon).setSelected(TextUtils.equals("1",item.getIsPraiseComment()));
        // The delete control appears only when the stored user id equals the comment's author id.
        if (TextUtils.equals(MyApplication.getInstance().getBaseSharePreference().readUserId(),item.getSysUserId())){
            helper.getView(R.id.comment_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.comment_delete).setVisibility(View.GONE);
        }
        // An empty praise count shows as 0. createTime must match yyyy-MM-dd HH:mm:ss to be turned
        // into a timestamp before it is formatted for display.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getContent())
                .addOnClickListener(R.id.prise_layout)
                .addOnClickListener(R.id.comment_delete)
                .setText(R.id.prise_number, TextUtils.isEmpty(item.getZambiaCount()) ? "0" : item.getZambiaCount())
                .setText(R.id.tv_time, DateMethod.getStandardDate2(DateMethod.getDateToTimestamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
    }
}
