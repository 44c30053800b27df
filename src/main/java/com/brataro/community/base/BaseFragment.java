/*
 * Builds every fragment's view in one fixed sequence. It inflates the layout from setLayoutId,
 * binds it with ButterKnife and fetches the input method service. It then runs getArgumentData,
 * initView and initData, each an empty hook that subclasses may override. Because the hooks run
 * inside onCreateView, they run again each time the view is recreated. It also offers the same
 * toast, startActivity, keyboard and load-more helpers as the activity base, with checks for when
 * the fragment has no activity.
 */
package com.brataro.community.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brataro.community.R;
import com.brataro.community.utils.UIUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类。
 * 布局取自 setLayoutId()，在这里加载并用 ButterKnife 绑定，然后依次调用
 * getArgumentData() → initView() → initData()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView; hideKeyboard returns early while it is still null.
     */
    protected InputMethodManager manager;

    /**
     * Created on the first showToast call and reused for later messages.
     */
    private Toast toastStart = null;

    /**
     * Fragment 不使用这个值，子类都返回 0。
     */
    public abstract int getStatusBarColor();

    /**
     * 本 Fragment 的布局资源 id。
     */
    protected abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here too would give the view two attempts at a parent.
        View view = inflater.inflate(setLayoutId(), container, false);
        // 绑定之后才调用各个钩子，钩子里可以直接使用绑定的控件
        ButterKnife.bind(this, view);
        // The fragment is attached to its activity while onCreateView runs, so getActivity is
        // available at this point.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Arguments are read before the views are set up, and the views are ready before data
        // loading fills them.
        getArgumentData();
        initView();
        initData();
        return view;
    }

    /**
     * 读取 getArguments() 里的参数。
     */
    protected void getArgumentData() {
    }

    /**
     * 初始化控件。
     */
    protected void initView() {
    }

    /**
     * 加载数据。
     */
    protected void initData() {
    }

    public void showToast(String msg) {
        // 回调可能在 Fragment 脱离页面之后才到，这时没有可用的页面，提示就不显示了
        if (getActivity() == null) {
            return;
        }
        View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast, null);
        TextView mTextView = toastRoot.findViewById(R.id.toast_tv);
        mTextView.setText(msg);
        if (toastStart == null) {
            toastStart = new Toast(getActivity().getApplicationContext());
        }
        // Same placement as the activity toast: the top edge sits half the screen height down, so
        // on a 1920-pixel screen the offset is 960.
        toastStart.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * 不带参数打开一个页面。
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected void hideKeyboard() {
        // Returns early when the fragment is detached or when onCreateView has not yet set the
        // manager.
        if (getActivity() == null || manager == null) {
            return;
        }
        // Skips when the window's soft input mode is exactly the hidden state; without a focused
        // view there is no window token, so nothing is hidden.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 列表上拉加载更多的底部视图（加载中 / 加载失败 / 没有更多）。
     */
    public LoadMoreView getLoadMoreView() {
        // Same three footer ids as the activity version; a new instance is made on each call.
        return new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_load_more_data;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.layout_load_more_data_loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.layout_load_more_data_failed;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.layout_load_more_data_end;
            }
        };
    }
}
