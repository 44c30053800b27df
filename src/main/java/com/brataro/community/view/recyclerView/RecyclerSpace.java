/*
 * Reserves space px below every item and paints those gaps with color across the list's width
 * inside its side padding. getItemOffsets makes room in the layout; onDraw paints the strips
 * beneath the items.
 */
package com.brataro.community.view.recyclerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目之间的间隔：每个条目下方留 space 像素，用 color 填充（color 为 0 时不画）
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;

    public RecyclerSpace(int space, int color) {
        this.space = space;
        this.color = color;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, including the last one.
        outRect.set(0, 0, 0, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Color 0 is fully transparent, so nothing visible would be drawn; a non-positive space
        // leaves no gap to paint.
        if (space <= 0 || color == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin, where its offset begins. A child
            // bottom of 200 with margin 4 and space 10 paints y 204 to 214.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + space, paint);
        }
    }
}
