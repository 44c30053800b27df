/*
 * Shows one hard-coded section in a NoScrollListView via FragmentChildListViewAdapter, a third
 * adapter class apart from those in the food and happy fragments. It binds more views than the
 * others, eight plain layouts plus the type image and text pairs, but initData touches only
 * listView. As in the other fragments, BaseFragment gets the layout from setLayoutId, and initData
 * attaches the list after super.initData.
 */
package com.brataro.community.fragment.firstChild;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.adapter.FragmentChildListViewAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.bean.FragmentChildCommonBean;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FirstChildMoveFragment extends BaseFragment {
    /**
     * None of these bound layouts or type views is read or changed in this class.
     */
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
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
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.type_img3)
    ImageView typeImg3;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.type_img4)
    ImageView typeImg4;
    @BindView(R.id.type4)
    TextView type4;
    @BindView(R.id.type_layout2)
    LinearLayout typeLayout2;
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
    /**
     * Holds exactly one row once initData has run.
     */
    private List<FragmentChildCommonBean> list;
    private FragmentChildListViewAdapter adapter;

    public static FirstChildMoveFragment newInstance() {
        return new FirstChildMoveFragment();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_move;
    }

    @Override
    protected void initData() {
        super.initData();
        // getActivity() must be non-null here, so initData needs the fragment attached.
        adapter = new FragmentChildListViewAdapter(getActivity());
        list = new ArrayList<>();
        list.clear();
        // The three distances are fixed strings; nothing here computes them.
        FragmentChildCommonBean bean = new FragmentChildCommonBean();
        bean.setTitle("我的交通工具");
        bean.setName1("奥迪A6");
        bean.setName2("奔驰400");
        bean.setName3("路虎揽胜");
        bean.setLocation1("3.6km");
        bean.setLocation2("0.9km");
        bean.setLocation3("2.5km");
        bean.setImg1(R.drawable.img_qiche_01);
        bean.setImg2(R.drawable.img_qiche_02);
        bean.setImg3(R.drawable.img_qiche_01);

        list.add(bean);
        // The adapter is attached before setList, as in the other fragments. listView must already
        // be bound, or this throws a NullPointerException.
        listView.setAdapter(adapter);
        adapter.setList(list);
    }
}
