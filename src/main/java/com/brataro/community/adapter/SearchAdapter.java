/*
 * Renders each SearchContentBean of a list as an item_search row showing only its name.
 */
package com.brataro.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.bean.SearchContentBean;

public class SearchAdapter extends BaseQuickAdapter<SearchContentBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContentBean item) {
        helper.setText(R.id.item_search_text, item.getName());
    }
}
