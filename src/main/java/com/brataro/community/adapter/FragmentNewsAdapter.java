/*
 * Binds FragmentNewsBean items into item_fragment_news_adapter rows of a BaseQuickAdapter list.
 * For each item, convert loads at most one picture through Glide and shows or hides a tag
 * depending on the status. It also fills in the title, the source, and a release time converted
 * from the item's date string.
 */
package com.brataro.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brataro.community.R;
import com.brataro.community.base.BaseContent;
import com.brataro.community.bean.FragmentNewsBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.FastJsonUtils;

import java.util.List;

public class FragmentNewsAdapter extends BaseQuickAdapter<FragmentNewsBean, BaseViewHolder> {

    public FragmentNewsAdapter() {
        super(R.layout.item_fragment_news_adapter);
    }

    /**
     * The image view is cleared first so that a load started for a recycled row cannot leave an
     * earlier item's picture in this one.
     */
    @Override
    protected void convert(BaseViewHolder helper, FragmentNewsBean item) {
        // newsPicInfo holds a JSON list of picture entries. An image is loaded only when there is
        // exactly one entry; with zero or several the image view is left empty.
        Glide.clear((ImageView) helper.getView(R.id.consult_image));
        // The picture list is parsed from the item's newsPicInfo text into beans, and each bean's
        // newsPic is expanded to a full URL by BaseContent.
        List<FragmentNewsBean> fragmentNewsBeane = FastJsonUtils.getObjectsList(item.getNewsPicInfo(), FragmentNewsBean.class);
        if (fragmentNewsBeane != null && fragmentNewsBeane.size() > 0) {
            if (fragmentNewsBeane.size() <= 1) {
                Glide.with(mContext)
                        .load(BaseContent.getCompleteImageUrl(fragmentNewsBeane.get(0).getNewsPic())).
                        centerCrop().
                        into((ImageView) helper.getView(R.id.consult_image));
            }

        }
        // The tag is visible only when the status is "0" or "1". "0" labels it 推荐, and any other
        // status, which can only be "1" while the tag is visible, labels it 热门.
        helper.setVisible(R.id.consult_tag, TextUtils.equals("0", item.getStatus()) || TextUtils.equals("1", item.getStatus()));
        // releaseDate is parsed with the pattern yyyy-MM-dd HH:mm:ss into a timestamp, which
        // getStandardDate2 then formats for display.
        helper.setText(R.id.consult_content, item.getTitle()).
                setText(R.id.consult_name, item.getSource()).
                setText(R.id.consult_time, DateMethod.getStandardDate2(DateMethod.getDateToTimestamp(item.getReleaseDate(), "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.consult_tag, TextUtils.equals("0", item.getStatus()) ? "推荐" : "热门");
    }
}
