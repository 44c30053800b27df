/*
 * Shows the logistics page: a title bar and two tab labels that swap MyLogisticsFragment or
 * MyInvoiceFragment into logistics_children_frameLayout through the child fragment manager.
 * initData wires the tabs to onClick and shows the first tab. changeView restyles both labels and
 * passes a new child to replaceFragment, which commits only when that child's class differs from
 * currentFragmentName.
 */
package com.brataro.community.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.fragment.secondChild.MyInvoiceFragment;
import com.brataro.community.fragment.secondChild.MyLogisticsFragment;
import com.brataro.community.view.EaseTitleBar;

/**
 * 首页第二个 tab：标题栏加“物流 / 发票”两个子页，子页在 logistics_children_frameLayout 里切换
 * （同 HomeFragment2 的 replaceFragment）。
 */
public class LogisticsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.logistics_tab_one)
    TextView tabOne;
    @BindView(R.id.logistics_tab_two)
    TextView tabTwo;

    private FragmentManager fragmentManager;
    /**
     * 当前显示的子页类名，点已选中的 tab 时不重建子页。
     */
    private String currentFragmentName;

    public static LogisticsFragment newInstance() {
        return new LogisticsFragment();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_logistics;
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitle("物流");
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);

        // This must be assigned before changeView(0), since replaceFragment dereferences it.
        fragmentManager = getChildFragmentManager();
        // 默认显示物流
        changeView(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logistics_tab_one:
                changeView(0);
                break;
            case R.id.logistics_tab_two:
                changeView(1);
                break;
        }
    }

    private void changeView(int index) {
        // Example: index 1 selects tabTwo with text_main, gives tabOne textColor_333 and shows
        // MyInvoiceFragment. Any index other than 0 also shows MyInvoiceFragment.
        tabOne.setSelected(index == 0);
        tabTwo.setSelected(index == 1);
        tabOne.setTextColor(getResources().getColor(index == 0 ? R.color.text_main : R.color.textColor_333));
        tabTwo.setTextColor(getResources().getColor(index == 1 ? R.color.text_main : R.color.textColor_333));
        if (index == 0) {
            replaceFragment(MyLogisticsFragment.newInstance());
        } else {
            replaceFragment(MyInvoiceFragment.newInstance());
        }
    }

    private void replaceFragment(Fragment fragment) {
        // Tapping the tab already shown builds a fresh child that is discarded here because its
        // class name matches. At start currentFragmentName is null, so the first call commits.
        if (!TextUtils.equals(fragment.getClass().getName(), currentFragmentName)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commitAllowingStateLoss runs even after state has been saved, but then the switch is
            // not part of that saved state.
            transaction.replace(R.id.logistics_children_frameLayout, fragment).commitAllowingStateLoss();
            currentFragmentName = fragment.getClass().getName();
        }
    }
}
