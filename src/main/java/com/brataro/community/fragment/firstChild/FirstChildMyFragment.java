/*
 * Shows nine category buttons as a paged grid above a container that holds one child fragment, and
 * swaps that child by the tapped category. initData builds commonList first. initViewPager then
 * splits the list into GridView pages with dot indicators. A tap on a grid item reads the bean's
 * index, passes it to showFragment, and then to replaceFragment, which compares class names with
 * currentFragmentName to skip swapping in the same type. changeMs separately slides relativeLayout
 * up and out of the layout.
 */
package com.brataro.community.fragment.firstChild;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.adapter.MyGridViewAdpter;
import com.brataro.community.adapter.MyViewPagerAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.bean.ViewPagerBean;

import java.util.ArrayList;
import java.util.List;

public class FirstChildMyFragment extends BaseFragment {
    //viewpager
    private List<ViewPagerBean> commonList;
    /**
     * There is one inflated GridView per page, and this list is handed to the pager adapter.
     */
    private List<View> viewPagerList;
    /**
     * The dot indicators are created only when there is more than one page.
     */
    private ImageView[] ivPoints;

    /**
     * This is the number of items per page. Nine items at five per page gives two pages.
     */
    private int mPageSize = 5;
    private int totalPage;

    //轮转fragment
    private FragmentManager fragmentManager;
    /**
     * This holds the class name of the fragment in the container, and replaceFragment compares
     * against it.
     */
    private String currentFragmentName;

    /**
     * This is the index of the last tapped category bean.
     */
    private int pageIndex;//点击的哪一个

    //viewpager
    @BindView(R.id.the_viewpager)
    ViewPager theViewpager;
    @BindView(R.id.the_points)
    LinearLayout thePoints;
    /**
     * This is the container that the child fragment manager adds to and replaces in.
     */
    @BindView(R.id.fragment_children_frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_my;
    }

    public static FirstChildMyFragment newInstance() {
        FirstChildMyFragment fragment = new FirstChildMyFragment();
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        setCommonList();
        initViewPager();

        fragmentManager = getChildFragmentManager();
        // After the fragment is recreated, the child manager may already hold a fragment in the
        // container. Reusing it and recording its class avoids adding a second card fragment on
        // top.
        Fragment restored = fragmentManager.findFragmentById(R.id.fragment_children_frameLayout);
        if (restored != null) {
            currentFragmentName = restored.getClass().getName();
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss still commits after state has been saved, and accepts that this
        // change may be lost on restore.
        fragmentTransaction.add(R.id.fragment_children_frameLayout, FirstChildCardFragment.newInstance()).commitAllowingStateLoss();
        // Only the class name is needed here, which matches the FirstChildCardFragment just added.
        currentFragmentName = FirstChildCardFragment.newInstance().getClass().getName();
    }

    /**
     * 切换Fragment
     */
    private void replaceFragment(Fragment targetFragment) {
        // An equal class name skips the transaction. For example, with the card fragment showing,
        // tapping index 0 changes nothing.
        if (!TextUtils.equals(targetFragment.getClass().getName(), currentFragmentName)) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // replace removes whatever is in the container before adding the target.
            fragmentTransaction.replace(R.id.fragment_children_frameLayout, targetFragment).commitAllowingStateLoss();
            currentFragmentName = targetFragment.getClass().getName();
        }
    }

    //循环按钮集
    private void setCommonList() {
        // Each bean gets a label, an index from 0 to 8 and an icon. The index is what showFragment
        // switches on, so it must stay in step with the case order there.
        ViewPagerBean tem1 = new ViewPagerBean();
        tem1.setText(getActivity().getResources().getString(R.string.certificate));
        tem1.setIndex(0);
        tem1.setImgResouse(R.drawable.icon_zhengjian);

        ViewPagerBean tem2 = new ViewPagerBean();
        tem2.setText(getActivity().getResources().getString(R.string.clothes));
        tem2.setIndex(1);
        tem2.setImgResouse(R.drawable.icon_yi);

        ViewPagerBean tem3 = new ViewPagerBean();
        tem3.setText(getActivity().getResources().getString(R.string.comestible));
        tem3.setIndex(2);
        tem3.setImgResouse(R.drawable.icon_shi);

        ViewPagerBean tem4 = new ViewPagerBean();
        tem4.setText(getActivity().getResources().getString(R.string.reside));
        tem4.setIndex(3);
        tem4.setImgResouse(R.drawable.icon_zhu);

        ViewPagerBean tem5 = new ViewPagerBean();
        tem5.setText(getActivity().getResources().getString(R.string.go_around));
        tem5.setIndex(4);
        tem5.setImgResouse(R.drawable.icon_xing);

        ViewPagerBean tem6 = new ViewPagerBean();
        tem6.setText(getActivity().getResources().getString(R.string.use));
        tem6.setIndex(5);
        tem6.setImgResouse(R.drawable.icon_yong);

        ViewPagerBean tem7 = new ViewPagerBean();
        tem7.setText(getActivity().getResources().getString(R.string.travel));
        tem7.setIndex(6);
        tem7.setImgResouse(R.drawable.icon_you);

        ViewPagerBean tem8 = new ViewPagerBean();
        tem8.setText(getActivity().getResources().getString(R.string.amusement));
        tem8.setIndex(7);
        tem8.setImgResouse(R.drawable.icon_le);

        ViewPagerBean tem9 = new ViewPagerBean();
        tem9.setText(getActivity().getResources().getString(R.string.feast));
        tem9.setIndex(8);
        tem9.setImgResouse(R.drawable.icon_xiang);

        // The order of insertion is the order items appear across the grid pages.
        commonList = new ArrayList<>();
        commonList.add(tem1);
        commonList.add(tem2);
        commonList.add(tem3);
        commonList.add(tem4);
        commonList.add(tem5);
        commonList.add(tem6);
        commonList.add(tem7);
        commonList.add(tem8);
        commonList.add(tem9);
    }

    //初始化viewPager
    private void initViewPager() {
        // Multiplying by 1.0 forces floating-point division. ceil(9 / 5.0) = ceil(1.8) = 2,
        // whereas integer 9 / 5 = 1 would drop the last page.
        totalPage = (int) Math.ceil(commonList.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            //每个页面
            final GridView gridView = (GridView) View.inflate(getActivity(), R.layout.item_grid, null);
            // Every page gets the full list plus its page number i and mPageSize, and the adapter
            // uses these to pick its slice.
            gridView.setAdapter(new MyGridViewAdpter(getActivity(), commonList, i, mPageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    Object obj = gridView.getItemAtPosition(position);
                    // Only ViewPagerBean items trigger a switch, and any other item is ignored.
                    if (obj != null && obj instanceof ViewPagerBean) {
                        pageIndex = ((ViewPagerBean) obj).getIndex();
                        showFragment(pageIndex);
                    }
                }
            });
            viewPagerList.add(gridView);
        }
        theViewpager.setAdapter(new MyViewPagerAdapter(viewPagerList));

        // With two pages, two dot ImageViews are built and only the first starts focused.
        if (totalPage > 1) {
            thePoints.setVisibility(View.VISIBLE);
            ivPoints = new ImageView[totalPage];
            // Existing children are cleared so the dots are not added twice.
            thePoints.removeAllViews();
            for (int i = 0; i < totalPage; i++) {
                ivPoints[i] = new ImageView(getActivity());
                if (i == 0) {
                    ivPoints[i].setImageResource(R.drawable.page_focuese);
                } else {
                    ivPoints[i].setImageResource(R.drawable.page_unfocused);
                }
                ivPoints[i].setPadding(8, 8, 8, 8);
                thePoints.addView(ivPoints[i]);
            }
        } else {
            thePoints.setVisibility(View.GONE);
        }

        theViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }
        });
    }

    //点击切换 fragment
    private void showFragment(int index) {
        // Indexes 0 to 8 map to one child fragment each, and any other value does nothing. A new
        // instance is built on every tap, even when replaceFragment then skips it.
        switch (index) {
            case 0:
                replaceFragment(FirstChildCardFragment.newInstance());
                break;
            case 1:
                replaceFragment(FirstChildClothesFragment.newInstance());
                break;
            case 2:
                replaceFragment(FirstChildFoodFragment.newInstance());
                break;
            case 3:
                replaceFragment(FirstChildLiveFragment.newInstance());
                break;
            case 4:
                replaceFragment(FirstChildMoveFragment.newInstance());
                break;
            case 5:
                replaceFragment(FirstChildUseFragment.newInstance());
                break;
            case 6:
                replaceFragment(FirstChildTravelFragment.newInstance());
                break;
            case 7:
                replaceFragment(FirstChildHappyFragment.newInstance());
                break;
            case 8:
                replaceFragment(FirstChildEnjoyFragment.newInstance());
                break;
        }
    }

    //center部分的表格隐藏动画
    public void changeMs() {
        // This animates from 0 to minus the view's current height, so relativeLayout slides up by
        // exactly its own height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(relativeLayout, "translationY", 0, -relativeLayout.getHeight());
        animator.setDuration(600);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end of the animation, a negative top margin equal to the height lets the
                // following siblings move up into the freed space. The cast requires the parent to
                // be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                params.setMargins(0, -relativeLayout.getHeight(), 0, 0);
                relativeLayout.setLayoutParams(params);
            }
        });
    }
}
