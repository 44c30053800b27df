/*
 * Renders recent searches as item_search_recent rows showing the entry's name.
 * item_search_recent_iv is registered so that taps on that icon reach the adapter's child click
 * listener, separately from taps on the row itself.
 */
package com.brataro.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.SearchContentBean;

public class SearchRecentAdapter extends BaseQuickAdapter<SearchContentBean, BaseViewHolder> {

    public SearchRecentAdapter() {
        super(R.layout.item_search_recent);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContentBean item) {
        helper.setText(R.id.item_search_recent_tv, item.getName())
            .addOnClickListener(R.id.item_search_recent_iv) ;
    }
}
