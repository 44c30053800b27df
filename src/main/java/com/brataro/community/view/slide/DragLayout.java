/*
 * Stacks its children vertically, each sized to the whole layout, and moves between the first two
 * by scrolling itself; page holds 0 or 1. onInterceptTouchEvent takes a vertical drag only when
 * nothing under the finger can scroll further that way, checked recursively by canScroll.
 * onTouchEvent then follows the finger, clamped to between 0 and one height. On release it picks a
 * page by distance or fling speed. smoothToPage starts a Scroller animation that computeScroll
 * advances frame by frame, and the listener hears only moves from page 0 to page 1. With fewer
 * than two children both touch methods return false.
 */
package com.brataro.community.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上拉查看详情：两个子页面上下排列，各占满整个控件。第一页内容已滚到底时继续上拉，
 * 松手超过一定距离就翻到第二页；第二页内容在顶部时下拉回到第一页。
 */
public class DragLayout extends ViewGroup {

    /**
     * 翻到第二页时回调
     */
    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    /**
     * In px per second, because the velocity is computed with units of 1000.
     */
    private static final int MIN_FLING_VELOCITY = 1000;

    private final Scroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private ShowNextPageNotifier nextPageListener;

    /**
     * Index of the page shown or being animated to; only smoothToPage changes it.
     */
    private int page;
    private float downX;
    private float downY;
    /**
     * Y of the previous event, for step-by-step moves. It is reset when dragging starts, so the
     * first step does not jump by the slop distance.
     */
    private float lastY;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        this.nextPageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so under AT_MOST the layout takes the full
        // size its parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i fills y from i × height to (i + 1) × height; with height 1000, child 1 spans
            // 1000 to 2000. Further children are laid out too but cannot be reached, because
            // scrolling is clamped to one height.
            child.layout(0, i * height, r - l, i * height + height);
        }
        // During an animation the scroll position is left to computeScroll; snapping here would
        // make the page jump.
        if (!scroller.isFinished()) {
            return;
        }
        // Keeps the current page aligned after a size change: going from height 1000 to 600 on
        // page 1 scrolls to 600.
        scrollTo(0, page * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A touch during the settle animation stops it and takes the gesture at once, so
                // the finger catches the page mid-flight.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // Only a move past the slop that is more vertical than horizontal counts;
                // horizontal swipes stay with the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    View current = getChildAt(page);
                    // Converted to content coordinates, since the layout itself is scrolled. On
                    // page 1 scrollY equals height, so a touch at y 100 maps into child 1's
                    // bounds.
                    int x = (int) ev.getX() + getScrollX();
                    int y = (int) ev.getY() + getScrollY();
                    // A negative dy means the finger moved up. On page 0 that pulls the next page
                    // in, but only once the content under the finger cannot scroll further down.
                    if (page == 0 && dy < 0 && !canScroll(current, x, y, 1)) {
                        dragging = true;
                    } else if (page == 1 && dy > 0 && !canScroll(current, x, y, -1)) {
                        dragging = true;
                    }
                    if (dragging) {
                        // The reference is reset here, so onTouchEvent measures the first step
                        // from the point where dragging began.
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the following events of the gesture come to onTouchEvent instead
        // of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        // The tracker is obtained lazily and recycled on release or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A finger moving down (dy > 0) lowers scrollY toward page 0. The clamp keeps
                // scrolling inside the two pages.
                int target = (int) (getScrollY() - dy);
                scrollTo(0, Math.max(0, Math.min(height, target)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negative values are upward flings.
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Distance from the current page's resting position; positive means pulled toward
                // page 1.
                int moved = getScrollY() - page * height;
                int threshold = height / 6;
                int newPage = page;
                // Example: with height 1200 the threshold is 200, so on page 0 a pull of 250 turns
                // the page. A pull of 100 with an upward fling of 1500 px/s also turns it. moved >
                // 0 keeps a fling without any pull from switching pages.
                if (page == 0 && (moved > threshold || velocity < -MIN_FLING_VELOCITY && moved > 0)) {
                    newPage = 1;
                } else if (page == 1 && (-moved > threshold || velocity > MIN_FLING_VELOCITY && moved < 0)) {
                    newPage = 0;
                }
                // It animates even when the page stays the same, springing back to the resting
                // position.
                smoothToPage(newPage);
                dragging = false;
                break;
        }
        return true;
    }

    private void smoothToPage(int newPage) {
        int targetY = newPage * getHeight();
        // Animates from the current scroll to the page edge over 400 ms.
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 400);
        // Worked out before page is overwritten, so only a move from 0 to 1 notifies the listener.
        boolean changedToNext = newPage == 1 && page == 0;
        page = newPage;
        invalidate();
        if (changedToNext && nextPageListener != null) {
            nextPageListener.onDragNext();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // computeScrollOffset turns false once the animation ends; until then postInvalidate
            // asks for the next frame.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 触点 (x, y)（view 父控件的内容坐标）下是否有还能朝 direction（1 向下看更多，-1 向上）滚动的控件
     */
    private boolean canScroll(View view, int x, int y, int direction) {
        // x and y are in the content coordinates of view's parent. Hidden views and points outside
        // view's bounds are rejected.
        if (view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Shifts the point into view's own content coordinates before checking its children.
            int localX = x - view.getLeft() + view.getScrollX();
            int localY = y - view.getTop() + view.getScrollY();
            // Checked in reverse, since later children draw on top; true from any child under the
            // point is enough.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), localX, localY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
