/*
 * Gives every screen a fixed startup order. attachBaseContext wraps the context with the saved
 * locale before anything else. onCreate then fetches the input method service, tints the status
 * bar on Lollipop and above, and sets the layout from getLayoutId. Subclasses also get shared
 * helpers: a reused toast, a startActivity that takes only a class, keyboard hiding, and a
 * load-more footer for list adapters.
 */
package com.brataro.community.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brataro.community.R;
import com.brataro.community.utils.LocalManageUtil;
import com.brataro.community.utils.UIUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 所有页面的基类。
 * 子类在 getLayoutId() 里返回本页面的布局 id，这里在 onCreate 中 setContentView；
 * ButterKnife 由子类在 super.onCreate 之后自己绑定。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null until then; hideKeyboard checks for that and does nothing
     * while it is null.
     */
    protected InputMethodManager manager;

    /**
     * 同一个 Toast 反复使用，每次只换内容。
     */
    private Toast toastStart = null;

    /**
     * 返回本页面的布局资源 id。
     */
    public abstract int getLayoutId();

    @Override
    protected void attachBaseContext(Context newBase) {
        // 按用户在“多语言”里保存的语言加载资源
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.background_main));
        }
        // getLayoutId is called here, inside onCreate, so it must not depend on fields the
        // subclass only sets after super.onCreate returns.
        setContentView(getLayoutId());
    }

    /**
     * 居中偏上显示一条提示。
     */
    public void showToast(String msg) {
        // The toast's view is inflated again on every call, while the Toast object itself is
        // created once, with the application context, and reused.
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.toast, null);
        TextView mTextView = toastRoot.findViewById(R.id.toast_tv);
        mTextView.setText(msg);
        if (toastStart == null) {
            toastStart = new Toast(getApplicationContext());
        }
        // Gravity TOP with a y offset of half the screen height puts the toast's top edge at
        // mid-screen; on a 1920-pixel-high screen the offset is 960.
        toastStart.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * 不带参数打开一个页面。
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 收起软键盘（有焦点的输入框时）。
     */
    protected void hideKeyboard() {
        // Nothing happens when the window's soft input mode is exactly the hidden state or when no
        // view has focus; otherwise the keyboard is hidden from the focused view's window.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null && manager != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 列表上拉加载更多的底部视图（加载中 / 加载失败 / 没有更多）。
     */
    public LoadMoreView getLoadMoreView() {
        // Maps the library's three footer states to children of layout_load_more_data; each call
        // makes a new instance, so each adapter gets its own footer.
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
