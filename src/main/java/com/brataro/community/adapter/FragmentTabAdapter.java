/*
 * Switches between tab Fragments when the child views of a bottom LinearLayout are clicked. The
 * constructor commits the first fragment into the container and registers itself as the click
 * listener on each child. onClick maps the five known tab IDs to indexes 0 to 4. showTab then
 * marks that child selected, adds its fragment on first use, shows it and hides the current one.
 * currentTab is the only record of which page is visible, so switching has to go through showTab
 * to keep it correct.
 */
package com.brataro.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.brataro.community.R;

import java.util.List;

// 底部tab切换
public class FragmentTabAdapter implements View.OnClickListener {
    private List<android.support.v4.app.Fragment> fragments; // 一个tab页面对应一个Fragment
    private LinearLayout rgs; // 底部tab按钮的容器

    /**
     * Index of the last tab clicked. A click on a child with another ID leaves it unchanged, so
     * the previous index is reused.
     */
    int i = 0;

    private FragmentManager fragmentManager;

    // 切换监听接口
    public interface OnTableClickListener {
        void OnTableClick(int index);
    }

    private OnTableClickListener listener;
    private int fragmentContentId; // Activity中所要被替换的区域的id
    /**
     * Starts at 0, matching the fragment that the constructor shows.
     */
    private int currentTab; // 当前Tab页面索引

    // 构造函数
    public FragmentTabAdapter(FragmentManager fragmentManager,
                              List<android.support.v4.app.Fragment> fragments,
                              int fragmentContentId, LinearLayout rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentManager = fragmentManager;
        this.fragmentContentId = fragmentContentId;

        // 默认显示第一页
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragmentContentId, fragments.get(0));
        ft.addToBackStack(fragments.get(0).getClass().getName());// 将Fragment加入栈中
        ft.commit();

        // Children must be in the same order as the fragments list, because showTab uses one index
        // for both the child and the fragment.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            rgs.getChildAt(i).setOnClickListener(this);
        }
    }

    // 切换到指定tab，未添加的Fragment先加入栈中
    public void showTab(int idx) {
        //将rg下的所有视图 设置为false
        for (int i = 0; i < rgs.getChildCount(); i++) {
            rgs.getChildAt(i).setSelected(false);
        }
        rgs.getChildAt(idx).setSelected(true);
        // 根据位置得到对应的Fragment
        Fragment fragment = fragments.get(idx);
        FragmentTransaction ft = obtainFragmentTransaction(idx);
        if (!fragment.isAdded()) { // 如果没被加入
            ft.addToBackStack(fragment.getClass().getName());
            ft.add(fragmentContentId, fragment);
        }
        // Example: moving from tab 0 to tab 2 shows fragments[2] and hides fragments[0] in one
        // transaction, then currentTab becomes 2.
        ft.show(fragments.get(idx)).hide(fragments.get(currentTab));
        ft.commit();
        currentTab = idx; // 更新当前页面索引
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        return ft;
    }

    // 设置tab切换监听
    public void setOnRgsExtraCheckedChangedListener(
            OnTableClickListener onRgsExtraCheckedChangedListener) {
        this.listener = onRgsExtraCheckedChangedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_one:
                i = 0;
                break;
            case R.id.main_tab_two:
                i = 1;
                break;
            case R.id.main_tab_three:
                i = 2;
                break;
            case R.id.main_tab_four:
                i = 3;
                break;
            case R.id.main_tab_five:
                i = 4;
                break;
            default:
                break;
        }
        // Clicking the tab that is already shown does nothing, and the listener is not called.
        if (i != currentTab) { // 如果点了底部状态栏的，切换
            showTab(i);
            if (listener != null) {
                listener.OnTableClick(i);
            }
        }
    }
}
