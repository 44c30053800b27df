/*
 * Shows a list of plain strings, one option per row.
 */
package com.brataro.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;

public class ChooseOptionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChooseOptionsAdapter() {
        super(R.layout.item_choose_options);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_choose_options_tv, item);
    }
}
