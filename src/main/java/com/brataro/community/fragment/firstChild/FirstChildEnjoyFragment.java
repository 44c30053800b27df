/*
 * Shows a list with one recommendation card that is built in code from three names and three
 * drawable resources, with no network request. The card's title and its name and image pairs go
 * into a single bean, which the common list adapter renders.
 */
package com.brataro.community.fragment.firstChild;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.adapter.FragmentChildListCommonAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.bean.FragmentChildCommonBean;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FirstChildEnjoyFragment extends BaseFragment {

    @BindView(R.id.type_img1)
    ImageView typeImg1;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type_img2)
    ImageView typeImg2;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type_layout1)
    LinearLayout typeLayout1;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
    @BindView(R.id.layout_five)
    LinearLayout layoutFive;
    @BindView(R.id.layout_six)
    LinearLayout layoutSix;
    @BindView(R.id.layout_seven)
    LinearLayout layoutSeven;
    @BindView(R.id.layout_eight)
    LinearLayout layoutEight;
    @BindView(R.id.listView)
    NoScrollListView listView;

    private FragmentChildListCommonAdapter adapter;
    private List<FragmentChildCommonBean> list;

    public static FirstChildEnjoyFragment newInstance() {
        FirstChildEnjoyFragment instance = new FirstChildEnjoyFragment();
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_enjoy;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter and the list are created fresh each time initData runs, so the card never
        // appears twice.
        adapter = new FragmentChildListCommonAdapter(getActivity());
        list = new ArrayList<>();
        list.clear();

        // One bean holds the section title plus three matching pairs: each name goes with the
        // image of the same number.
        FragmentChildCommonBean bean = new FragmentChildCommonBean();
        bean.setTitle("我附近的服务行业推荐");
        bean.setName1("星巴克");
        bean.setName2("名华四季国际会所");
        bean.setName3("便民超市");

        // Images are drawable resource ids, so the adapter loads them locally.
        bean.setImg1(R.drawable.img_xingbake);
        bean.setImg2(R.drawable.img_xiyu);
        bean.setImg3(R.drawable.img_chaoshi);

        list.add(bean);

        // The adapter is attached before the list is handed to it, so setList updates an adapter
        // the view is already showing.
        listView.setAdapter(adapter);
        adapter.setList(list);
    }
}
