/*
 * Shows three hard-coded sections in a NoScrollListView through FragmentChildListAdapter, the same
 * adapter and bound view set as FirstChildFoodFragment. The layout id goes to BaseFragment, and
 * FirstChildLiveFragment_ViewBinding fills the fields. initData then builds the rows and hands
 * them to the adapter.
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

public class FirstChildLiveFragment extends BaseFragment {
  /**
   * These type image and text views and the two row layouts are bound but never read here; only
   * listView is used.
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
   * Recreated on every initData call together with the adapter, so a repeat call replaces the rows
   * instead of appending.
   */
  private List<FragmentChildCommonBean> list;
  private FragmentChildListAdapter adapter;

  public static FirstChildLiveFragment newInstance() {
    return new FirstChildLiveFragment();
  }

  @Override
  public int getStatusBarColor() {
    return 0;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_first_child_live;
  }

  @Override
  protected void initData() {
    super.initData();
    // Requires an attached fragment, because getActivity() returns null otherwise.
    adapter = new FragmentChildListAdapter(getActivity());
    list = new ArrayList<>();
    list.clear();
    FragmentChildCommonBean bean = new FragmentChildCommonBean();
    bean.setTitle("附近的经共体宾馆酒店住宿成员");
    bean.setName1("汉庭酒店");
    bean.setName2("速8快捷酒店");
    bean.setName3("北京国宾酒店");
    bean.setLocation1("3.6km");
    bean.setLocation2("4.9km");
    bean.setLocation3("12.5km");
    bean.setImg1(R.drawable.img_jiudian_01);
    bean.setImg2(R.drawable.img_jiudian_01);
    bean.setImg3(R.drawable.img_jiudian_02);

    FragmentChildCommonBean bean2 = new FragmentChildCommonBean();
    bean2.setTitle("附近的经共体房屋出租成员");
    bean2.setName1("锦绣大地");
    bean2.setName2("门头馨村南区");
    bean2.setName3("门头馨村北区");
    bean2.setLocation1("6.6km");
    bean2.setLocation2("2.9km");
    bean2.setLocation3("2.5km");
    bean2.setImg1(R.drawable.img_chuzu_01);
    bean2.setImg2(R.drawable.img_chuzu_02);
    bean2.setImg3(R.drawable.img_chuzu_03);

    // bean3 repeats bean2's names, distances and images; only the title differs.
    FragmentChildCommonBean bean3 = new FragmentChildCommonBean();
    bean3.setTitle("附近的经共体房屋出售成员");
    bean3.setName1("锦绣大地");
    bean3.setName2("门头馨村南区");
    bean3.setName3("门头馨村北区");
    bean3.setLocation1("6.6km");
    bean3.setLocation2("2.9km");
    bean3.setLocation3("2.5km");
    bean3.setImg1(R.drawable.img_chuzu_01);
    bean3.setImg2(R.drawable.img_chuzu_02);
    bean3.setImg3(R.drawable.img_chuzu_03);
    // The list holds bean, bean2 and bean3 in that order when the adapter receives it.
    list.add(bean);
    list.add(bean2);
    list.add(bean3);
    // listView comes from the binding class. It would still be null, and this call would throw, if
    // initData ran before binding.
    listView.setAdapter(adapter);
    adapter.setList(list);
  }
}
