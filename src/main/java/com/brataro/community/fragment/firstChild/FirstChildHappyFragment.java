/*
 * Shows two hard-coded sections of places in a NoScrollListView, using
 * FragmentChildListCommonAdapter rather than the adapter used by the food and live fragments. The
 * layout id goes to BaseFragment, and the binding class fills the fields. initData then builds the
 * rows and attaches them.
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

public class FirstChildHappyFragment extends BaseFragment {
  /**
   * These four layouts are bound but never used in this class.
   */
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
   * A fresh list and adapter are made on each initData call.
   */
  private List<FragmentChildCommonBean> list;
  private FragmentChildListCommonAdapter adapter;

  public static FirstChildHappyFragment newInstance() {
    return new FirstChildHappyFragment();
  }

  @Override
  public int getStatusBarColor() {
    return 0;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_first_child_happy;
  }

  @Override
  protected void initData() {
    super.initData();
    adapter = new FragmentChildListCommonAdapter(getActivity());
    list = new ArrayList<>();
    list.clear();
    // Unlike the food, live and move rows, these set no location values, only a title, three names
    // and three drawable ids.
    FragmentChildCommonBean bean = new FragmentChildCommonBean();
    bean.setTitle("我附近的文化场所");
    bean.setName1("万达影城");
    bean.setName2("奥斯卡影院");
    bean.setName3("石景山体育场");
    bean.setImg1(R.drawable.img_yingyuan);
    bean.setImg2(R.drawable.img_aosika);
    bean.setImg3(R.drawable.img_tiyuchang);

    FragmentChildCommonBean bean2 = new FragmentChildCommonBean();
    bean2.setTitle("我附近加入经共体的游乐场所");
    bean2.setName1("水上乐园");
    bean2.setName2("游乐园");
    bean2.setName3("儿童乐园");
    bean2.setImg1(R.drawable.img_shuishangleyuan);
    bean2.setImg2(R.drawable.img_youleyuan);
    bean2.setImg3(R.drawable.img_ertongleyuan);

    list.add(bean);
    list.add(bean2);

    // listView must already be bound by this point, or this call throws a NullPointerException.
    // The adapter is attached before its list is set.
    listView.setAdapter(adapter);
    adapter.setList(list);
  }
}
