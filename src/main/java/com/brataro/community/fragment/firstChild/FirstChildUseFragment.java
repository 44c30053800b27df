/*
 * Shows a list with a single entry that is built in code: a titled group of three item names, each
 * paired with a drawable. The entry is handed to a shared adapter. BaseFragment gets the layout
 * from setLayoutId and calls initData, which uses the bound listView directly. The view fields
 * therefore have to be bound before initData runs. getStatusBarColor returns 0 and no arguments
 * are read.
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

public class FirstChildUseFragment extends BaseFragment {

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
    @BindView(R.id.listView)
    NoScrollListView listView;
    /**
     * Created in initData and attached to listView there. It holds the list that setList hands it.
     */
    private FragmentChildListCommonAdapter adapter;
    private List<FragmentChildCommonBean> list;

    /**
     * The fragment takes no arguments, because everything it shows is fixed in initData.
     */
    public static FirstChildUseFragment newInstance() {
        FirstChildUseFragment fragment = new FirstChildUseFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_used;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new FragmentChildListCommonAdapter(getActivity());
        /**
         * 我的电子产品
         */
        list = new ArrayList<>();
        list.clear();
        // One bean makes one row. It has a title and three name/image pairs matched by index:
        // name1 goes with img1, name2 with img2, and name3 with img3.
        FragmentChildCommonBean bean = new FragmentChildCommonBean();
        bean.setTitle("我的电子产品");
        bean.setName1("苹果手机");
        bean.setName2("笔记本电脑");
        bean.setName3("单反相机");
        bean.setImg1(R.drawable.img_shouji);
        bean.setImg2(R.drawable.img_diannao);
        bean.setImg3(R.drawable.img_xiangji);
        list.add(bean);
        // The adapter is attached first and then given the data through setList. At this point the
        // list holds exactly one bean.
        listView.setAdapter(adapter);
        adapter.setList(list);
    }
}
