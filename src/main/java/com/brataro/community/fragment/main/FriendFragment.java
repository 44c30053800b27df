/*
 * Shows the friends page: a title bar whose right button closes the keyboard and opens
 * SearchFriendActivity, plus three tab labels that each swap one child fragment into
 * friend_children_frameLayout through the child fragment manager. A tab click goes to changeView,
 * which restyles all three labels and builds a new child. It then goes to replaceFragment, which
 * commits only when that child's class differs from currentFragmentName. A lifecycle callback
 * hides the title_bar view inside each child, so only this page's title shows.
 */
package com.brataro.community.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.activity.SearchFriendActivity;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.fragment.thirdChild.FriendFriendFragment;
import com.brataro.community.fragment.thirdChild.FriendGroupFragment;
import com.brataro.community.fragment.thirdChild.FriendMessageFragment;
import com.brataro.community.view.EaseTitleBar;

/**
 * 首页第三个 tab：标题栏“朋友”（右侧图片去搜索好友）加“好友 / 群组 / 消息”三个子页，
 * 子页在 friend_children_frameLayout 里切换（同 LogisticsFragment）。
 */
public class FriendFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.friend_tab_one)
    TextView tabOne;
    @BindView(R.id.friend_tab_two)
    TextView tabTwo;
    @BindView(R.id.friend_tab_three)
    TextView tabThree;

    private FragmentManager fragmentManager;
    /**
     * 当前显示的子页类名，点已选中的 tab 时不重建子页。
     */
    private String currentFragmentName;

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitle("朋友");
        titleBar.setRightImageResource(R.drawable.icon_friend_add);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                startActivity(SearchFriendActivity.class);
            }
        });
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);

        // replaceFragment uses this manager, so it must be set before changeView runs. The
        // callback is registered before the first switch so the first child's view also passes
        // through it, and false limits it to direct children of this manager.
        fragmentManager = getChildFragmentManager();
        // 好友子页与 FriendListFragment 共用布局，其中的标题栏在这里不显示，只留本页的“朋友”
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                View childTitleBar = v.findViewById(R.id.title_bar);
                // A child whose layout has no title_bar view is left as it is.
                if (childTitleBar != null) {
                    childTitleBar.setVisibility(View.GONE);
                }
            }
        }, false);
        // 默认显示好友
        changeView(0);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three tabs fall through with no effect.
        switch (v.getId()) {
            case R.id.friend_tab_one:
                changeView(0);
                break;
            case R.id.friend_tab_two:
                changeView(1);
                break;
            case R.id.friend_tab_three:
                changeView(2);
                break;
        }
    }

    private void changeView(int index) {
        // Example: index 1 marks only tabTwo as selected with text_main and gives the other two
        // textColor_333. Any index other than 0 or 1 shows FriendMessageFragment.
        TextView[] tabs = {tabOne, tabTwo, tabThree};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(index == i);
            tabs[i].setTextColor(getResources().getColor(index == i ? R.color.text_main : R.color.textColor_333));
        }
        if (index == 0) {
            replaceFragment(FriendFriendFragment.newInstance());
        } else if (index == 1) {
            replaceFragment(new FriendGroupFragment());
        } else {
            replaceFragment(new FriendMessageFragment());
        }
    }

    private void replaceFragment(Fragment fragment) {
        // changeView builds a new instance even when its tab is already shown, and that instance
        // is dropped here because its class name equals currentFragmentName. At start the name is
        // null, so the first switch always commits.
        if (!TextUtils.equals(fragment.getClass().getName(), currentFragmentName)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commitAllowingStateLoss lets the switch go through even after the fragment's state
            // was saved, but such a change is not kept in that saved state.
            transaction.replace(R.id.friend_children_frameLayout, fragment).commitAllowingStateLoss();
            currentFragmentName = fragment.getClass().getName();
        }
    }
}
