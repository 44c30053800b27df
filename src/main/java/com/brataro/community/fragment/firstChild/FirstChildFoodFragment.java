/*
 * Shows two hard-coded listing sections in a NoScrollListView. BaseFragment gets the layout id
 * from setLayoutId, and FirstChildFoodFragment_ViewBinding fills in the bound views. initData then
 * builds two FragmentChildCommonBean rows and hands them to a FragmentChildListAdapter. Each row
 * carries a title, three names, three distance strings and three drawable ids, all fixed in code.
 */
package com.brataro.community.fragment.firstChild;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.adapter.FragmentChildListAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.bean.FragmentChildCommonBean;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FirstChildFoodFragment extends BaseFragment {
    /**
     * The four type image and text pairs and their two row layouts are bound but never read or
     * changed in this class; initData uses only listView.
     */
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
    @BindView(R.id.listView)
    NoScrollListView listView;
    /**
     * Both the list and the adapter are created anew on every initData call, so a repeat call
     * replaces the rows instead of appending to them.
     */
    private List<FragmentChildCommonBean> list;
    private FragmentChildListAdapter adapter;

    public static FirstChildFoodFragment newInstance() {
        return new FirstChildFoodFragment();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_food;
    }

    @Override
    protected void initData() {
        super.initData();
        // getActivity() returns null when the fragment is not attached, so initData needs an
        // attached fragment.
        adapter = new FragmentChildListAdapter(getActivity());
        list = new ArrayList<>();
        list.clear();
        FragmentChildCommonBean bean = new FragmentChildCommonBean();
        bean.setTitle("附近的经共体餐饮成员");
        bean.setName1("黄焖鸡米饭");
        bean.setName2("火热意大利面");
        bean.setName3("武汉热干面");
        bean.setLocation1("3.6km");
        bean.setLocation2("0.9km");
        bean.setLocation3("2.5km");
        bean.setImg1(R.drawable.img_canting_01);
        bean.setImg2(R.drawable.img_canting_02);
        bean.setImg3(R.drawable.img_canting_02);

        // bean2 repeats bean's names, distances and images; only the title differs.
        FragmentChildCommonBean bean2 = new FragmentChildCommonBean();
        bean2.setTitle("附近的经共体外卖成员");
        bean2.setName1("黄焖鸡米饭");
        bean2.setName2("火热意大利面");
        bean2.setName3("武汉热干面");
        bean2.setLocation1("3.6km");
        bean2.setLocation2("0.9km");
        bean2.setLocation3("2.5km");
        bean2.setImg1(R.drawable.img_canting_01);
        bean2.setImg2(R.drawable.img_canting_02);
        bean2.setImg3(R.drawable.img_canting_02);
        list.add(bean);
        list.add(bean2);
        // listView is set by the binding class. If initData ran before binding, it would be null
        // here and throw a NullPointerException.
        listView.setAdapter(adapter);
        adapter.setList(list);
    }
}
