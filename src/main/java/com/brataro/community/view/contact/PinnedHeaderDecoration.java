/*
 * Draws over the RecyclerView a copy of the nearest pinnable item at or above the top child. An
 * item is pinnable when its view type has a registered creator and that creator returns true for
 * its position. The copy lives in a private ViewHolder that the adapter creates and binds. It is
 * cached with the position it holds, and an observer on the current adapter clears that position
 * on any data change so the next draw rebinds. onDrawOver finds the header, measures it to the
 * list's inner width, and pushes it up when the next pinnable item reaches its bottom.
 */
package com.brataro.community.view.contact;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 吸顶标题：列表顶部固定显示最近一个已注册类型（registerTypePinnedHeader）的条目，
 * 下一个同类条目滚上来时把它顶走。
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the boolean result is used: true makes the item at adapterPosition eligible to be
     * pinned. The decoration builds the header view itself.
     */
    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    /**
     * Keyed by item view type; registering the same type again replaces the earlier creator.
     */
    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();
    /**
     * A single holder is reused for every header and recreated only when the view type changes.
     */
    private RecyclerView.ViewHolder headerHolder;
    /**
     * Adapter position currently bound into headerHolder. NO_POSITION forces a rebind on the next
     * draw.
     */
    private int headerPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter observedAdapter;
    /**
     * Any change may alter the content at the bound position, so each callback drops the cached
     * position instead of working out whether it was affected.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }
    };

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        creators.put(itemType, creator);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, no children or no registered types there is nothing to pin.
        if (adapter == null || parent.getChildCount() == 0 || creators.size() == 0) {
            return;
        }
        // Child 0 is taken as the top item. A child being removed has no adapter position, and
        // that frame is skipped.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int position = findPinnedPosition(parent, adapter, first);
        if (position == RecyclerView.NO_POSITION) {
            // Clearing the cache means a header that appears again later is rebound rather than
            // shown stale.
            headerPosition = RecyclerView.NO_POSITION;
            return;
        }
        View header = getHeaderView(parent, adapter, position);

        // 下一个吸顶条目到达标题底部时把标题往上推
        int offset = 0;
        // The scan starts at child 1 because child 0 may be the pinned item itself. It looks for
        // the first later pinnable row that can push the header.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && childPosition > position
                    && isPinned(parent, adapter, childPosition)) {
                // Example: a 48 px header with the next pinnable row's top at 30 gives an offset
                // of -18, so the header's bottom meets that row. A top of 48 or more leaves the
                // offset at 0.
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                // Stops at the first later pinnable row whether or not it pushes, since any
                // further ones lie lower.
                break;
            }
        }
        c.save();
        // The x shift matches the width measured inside the side padding. Vertically only the push
        // offset applies, so the header is drawn from the list's top edge.
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    private int findPinnedPosition(RecyclerView parent, RecyclerView.Adapter adapter, int from) {
        // Walks back from the top position to 0. With pinnable rows at 0, 5 and 12 and position 9
        // at the top, it returns 5; with none it returns NO_POSITION.
        for (int i = from; i >= 0; i--) {
            if (isPinned(parent, adapter, i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isPinned(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        // Positions outside the adapter's current range count as not pinned, so getItemViewType is
        // never asked about them.
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = creators.get(adapter.getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        // The observer is registered lazily on the first header draw. When the adapter is swapped,
        // it moves to the new adapter, and the cache is cleared because it belonged to the old
        // one.
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            headerPosition = RecyclerView.NO_POSITION;
        }
        int type = adapter.getItemViewType(position);
        if (headerHolder == null || headerHolder.getItemViewType() != type) {
            // Created through the adapter, so the header is built exactly like a list row of that
            // type.
            headerHolder = adapter.createViewHolder(parent, type);
            headerPosition = RecyclerView.NO_POSITION;
        }
        View header = headerHolder.itemView;
        // Binding happens only when the position changes, not on every frame; the observer clears
        // headerPosition when the data changes.
        if (headerPosition != position) {
            adapter.bindViewHolder(headerHolder, position);
            headerPosition = position;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed positive height is used exactly. MATCH_PARENT, WRAP_CONTENT (negative
        // constants), zero or missing params are measured unconstrained at the content's height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // The header is never attached to the list, so it is laid out at the origin, and
        // onDrawOver places it by translating the canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
