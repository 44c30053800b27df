/*
 * Binds MyMessageBean messages into item_message rows with the title, the content, the input time
 * formatted by getStandardDate2, and an unread marker. The marker is visible only when is_read
 * equals "0". Taps on item_sysmsg_main are reported through the adapter's child click listener.
 */
package com.brataro.community.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.MyMessageBean;
import com.brataro.community.utils.DateMethod;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean, BaseViewHolder> {

    public MyMessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean item) {
        helper.setText(R.id.tv_sysmsgTitle, item.getTitle()).
                setText(R.id.tv_content_sysmsg, item.getContent()).
                setText(R.id.tv_sysmsgTime, DateMethod.getStandardDate2(item.getInputtime())).
                setVisible(R.id.item_message_iv_isread, TextUtils.equals(item.getIs_read(), "0"))
                .addOnClickListener(R.id.item_sysmsg_main);
    }
}
