/*
 * Shows a fixed list of two sections, nearby tourist sites and nearby entertainment places, each
 * with three names and three drawable images. initData builds both beans in code and passes them
 * to the adapter. Nothing is fetched from the network.
 */
package com.brataro.community.fragment.firstChild;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.adapter.FragmentChildListCommonAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.bean.FragmentChildCommonBean;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 旅游
 */
public class FirstChildTravelFragment extends BaseFragment {

    private FragmentChildListCommonAdapter adapter;
    private List<FragmentChildCommonBean> list;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;

    public static FirstChildTravelFragment newInstance() {
        FirstChildTravelFragment instance = new FirstChildTravelFragment();
        return instance;
    }


    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_travel;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new FragmentChildListCommonAdapter(getActivity());
        // The list is new, so the clear call that follows has no effect.
        list = new ArrayList<>();
        list.clear();
        // Each bean fills one list row: a title plus three name and image pairs, paired by the
        // digit in the setter names.
        FragmentChildCommonBean bean = new FragmentChildCommonBean();
        bean.setTitle("我附近加入经共体的旅游点");
        bean.setName1("圆明园");
        bean.setName2("颐和园");
        bean.setName3("雍和宫");
        bean.setImg1(R.drawable.img_yuanmingyuan);
        bean.setImg2(R.drawable.img_yiheyuan);
        bean.setImg3(R.drawable.img_yonghegong);
        FragmentChildCommonBean bean1 = new FragmentChildCommonBean();
        bean1.setTitle("我附近加入经共体的娱乐场所");
        bean1.setName1("4K轰趴馆台球厅");
        bean1.setName2("五号公馆量贩KTV");
        bean1.setName3("Space酒吧");
        bean1.setImg1(R.drawable.img_taiqiu);
        bean1.setImg2(R.drawable.img_ktv);
        bean1.setImg3(R.drawable.img_jiuba);
        list.add(bean);
        list.add(bean1);
        // The adapter is attached before setList, so the rows show as soon as the list is handed
        // over.
        listView.setAdapter(adapter);
        adapter.setList(list);

    }

}
