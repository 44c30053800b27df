/*
 * Lays out item_post_paid rows for a list of PostPaidBean without reading the item. The tag is
 * hidden and set to 推荐, the title and source are empty, and the time text goes through the same
 * date conversion with an empty input.
 */
package com.brataro.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.PostPaidBean;
import com.brataro.community.utils.DateMethod;

public class PostPaidAdapter extends BaseQuickAdapter<PostPaidBean, BaseViewHolder> {

    public PostPaidAdapter() {
        super(R.layout.item_post_paid);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostPaidBean item) {
        // Every row gets identical content because nothing below reads from item.
        helper.setVisible(R.id.consult_tag,  false );
        helper.setText(R.id.consult_content, "").
                setText(R.id.consult_name, "").
                setText(R.id.consult_time, DateMethod.getStandardDate2(DateMethod.getDateToTimestamp("", "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.consult_tag, "推荐" );
    }
}
