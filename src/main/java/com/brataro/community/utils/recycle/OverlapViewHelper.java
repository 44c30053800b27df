/*
 * Implements ICaseViewHelper by stacking a state view over the data view instead of swapping the
 * data view out. currentView tracks what is on top. It starts as the data view, showCaseLayout
 * replaces any previous overlay with the new one, and restoreLayout removes the overlay again. The
 * wrapping FrameLayout is created on the first overlay and kept afterwards, so from then on the
 * data view stays inside it.
 */
package com.brataro.community.utils.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在目标视图上面盖一层（加载中 / 出错 / 无数据），目标视图本身不动。
 * 第一次显示时把目标视图放进一个 FrameLayout（这个 FrameLayout 接过目标原来在父布局里的位置和
 * LayoutParams），要盖的视图加在它上面；restoreLayout() 时拿掉盖着的视图。
 */
public class OverlapViewHelper implements ICaseViewHelper {

    private final View dataView;
    /**
     * Null until the first successful wrap. Once set, it occupies the data view's former slot for
     * the helper's lifetime.
     */
    private FrameLayout frameLayout;
    /**
     * Equals dataView when no overlay is shown; otherwise it is the overlay currently added to
     * frameLayout.
     */
    private View currentView;

    public OverlapViewHelper(View view) {
        this.dataView = view;
        this.currentView = view;
    }

    /**
     * 需要时把目标视图包进 FrameLayout；目标还没有父布局时返回 false。
     */
    private boolean wrap() {
        if (frameLayout != null) {
            return true;
        }
        if (!(dataView.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) dataView.getParent();
        // Index and params are read before removal, so the FrameLayout takes exactly the same
        // slot; for example, a weighted child of a LinearLayout keeps its weight.
        int index = parent.indexOfChild(dataView);
        ViewGroup.LayoutParams params = dataView.getLayoutParams();
        frameLayout = new FrameLayout(dataView.getContext());
        parent.removeViewAt(index);
        parent.addView(frameLayout, index, params);
        frameLayout.addView(dataView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public View getDataView() {
        return dataView;
    }

    @Override
    public Context getContext() {
        return dataView.getContext();
    }

    @Override
    public void showCaseLayout(View caseView) {
        // Showing the overlay that is already on top does nothing.
        if (caseView == null || caseView == currentView) {
            return;
        }
        // If the data view has no parent yet, the overlay is skipped and currentView stays
        // unchanged.
        if (!wrap()) {
            return;
        }
        // Only one overlay is kept at a time; the previous one comes off before the new one goes
        // on.
        if (currentView != dataView) {
            frameLayout.removeView(currentView);
        }
        // Detaches a reused overlay from any other parent, because addView throws for a view that
        // already has one.
        if (caseView.getParent() instanceof ViewGroup) {
            ((ViewGroup) caseView.getParent()).removeView(caseView);
        }
        // Added after the data view, so it draws above it.
        frameLayout.addView(caseView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentView = caseView;
    }

    @Override
    public void showCaseLayout(int layoutResId) {
        showCaseLayout(inflate(layoutResId));
    }

    @Override
    public void restoreLayout() {
        // The FrameLayout stays in place; only the overlay is removed.
        if (frameLayout != null && currentView != dataView) {
            frameLayout.removeView(currentView);
        }
        currentView = dataView;
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated without a parent, so the resource's root layout attributes are dropped and
        // MATCH_PARENT params are applied when the view is added.
        return LayoutInflater.from(dataView.getContext()).inflate(layoutId, null);
    }
}
