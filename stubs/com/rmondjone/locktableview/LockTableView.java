// Stand-in for the LockTableView library (com.rmondjone.locktableview.LockTableView), written from the app's calls.
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 表格：show() 把表格加进 contentView。第 0 行是表头，固定在上方；其余行在 XRecyclerView 里竖向滚动，
 * 整张表在 HorizontalScrollView 里横向滚动（第一列不单独锁定）。每列宽度取该列最长文字的宽度。
 * 空单元格显示 setNullableString 的值。
 * 点击数据单元格（表头不算）回调 onItemClick(行, 列)：行、列都是表格下标（数据第一行为 1，第一列为 0）；
 * 长按一行回调 onItemLongClick(行 View, 行下标)。横向滚动回调 OnTableViewListener，滚到最左/最右回调
 * OnTableViewRangeListener。没有下拉刷新/上拉加载界面，OnLoadingListener 只是记下。
 */
public class LockTableView {

    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(int item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }

    private final Context context;
    private final ViewGroup contentView;
    private final ArrayList<ArrayList<String>> tableDatas;
    private boolean lockFirstColumn = true;
    private boolean lockFirstRow = true;
    private int textSizeSp = 16;
    private String nullableString = "N/A";
    private OnTableViewListener tableViewListener;
    private OnTableViewRangeListener rangeListener;
    private OnLoadingListener loadingListener;
    private OnItemClickListenter itemClickListener;
    private OnItemLongClickListenter itemLongClickListener;
    private XRecyclerView tableScrollView;
    private int[] columnWidths = new int[0];
    private int cellPadding;

    public LockTableView(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas) {
        this.context = context;
        this.contentView = contentView;
        this.tableDatas = tableDatas == null ? new ArrayList<ArrayList<String>>() : tableDatas;
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockFirstColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFirstRow = lock;
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        textSizeSp = sp;
        return this;
    }

    public LockTableView setNullableString(String text) {
        nullableString = text;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        tableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        rangeListener = listener;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        itemClickListener = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        itemLongClickListener = listener;
        return this;
    }

    /** 竖向滚动的表体，show() 之后才有。 */
    public XRecyclerView getTableScrollView() {
        return tableScrollView;
    }

    public void show() {
        float d = context.getResources().getDisplayMetrics().density;
        cellPadding = (int) (10 * d);
        measureColumns(d);
        int totalWidth = 0;
        for (int w : columnWidths) {
            totalWidth += w;
        }

        final HorizontalScrollView hsv = new HorizontalScrollView(context);
        hsv.setFillViewport(true);
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        hsv.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final int firstBodyRow = lockFirstRow && tableDatas.size() > 0 ? 1 : 0;
        if (firstBodyRow == 1) {
            LinearLayout header = newRowLayout();
            bindRow(header, 0);
            table.addView(header, new LinearLayout.LayoutParams(totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        tableScrollView = new XRecyclerView(context);
        tableScrollView.setLayoutManager(new LinearLayoutManager(context));
        tableScrollView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = newRowLayout();
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindRow((LinearLayout) holder.itemView, position + firstBodyRow);
            }

            @Override
            public int getItemCount() {
                return Math.max(0, tableDatas.size() - firstBodyRow);
            }
        });
        table.addView(tableScrollView, new LinearLayout.LayoutParams(totalWidth, 0, 1f));

        hsv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            private int lastX = -1;

            @Override
            public void onScrollChanged() {
                int x = hsv.getScrollX();
                if (x == lastX) {
                    return;
                }
                lastX = x;
                if (tableViewListener != null) {
                    tableViewListener.onTableViewScrollChange(x, hsv.getScrollY());
                }
                if (rangeListener != null && hsv.getChildCount() > 0) {
                    int max = hsv.getChildAt(0).getWidth() - hsv.getWidth();
                    if (x <= 0) {
                        rangeListener.onLeft(hsv);
                    } else if (x >= max) {
                        rangeListener.onRight(hsv);
                    }
                }
            }
        });

        contentView.addView(hsv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void measureColumns(float d) {
        int columns = 0;
        for (ArrayList<String> row : tableDatas) {
            if (row != null) {
                columns = Math.max(columns, row.size());
            }
        }
        columnWidths = new int[columns];
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        paint.setFakeBoldText(true);
        int minWidth = (int) (60 * d);
        for (int c = 0; c < columns; c++) {
            float max = 0;
            for (ArrayList<String> row : tableDatas) {
                max = Math.max(max, paint.measureText(cellText(row, c)));
            }
            columnWidths[c] = Math.max(minWidth, (int) Math.ceil(max) + 2 * cellPadding);
        }
    }

    private String cellText(ArrayList<String> row, int column) {
        String text = row != null && column < row.size() ? row.get(column) : null;
        return TextUtils.isEmpty(text) ? nullableString : text;
    }

    private LinearLayout newRowLayout() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int c = 0; c < columnWidths.length; c++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            cell.setTextColor(Color.BLACK);
            cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
            row.addView(cell, new LinearLayout.LayoutParams(columnWidths[c], ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return row;
    }

    private void bindRow(final LinearLayout rowView, final int rowIndex) {
        ArrayList<String> row = rowIndex < tableDatas.size() ? tableDatas.get(rowIndex) : null;
        boolean header = rowIndex == 0;
        for (int c = 0; c < rowView.getChildCount(); c++) {
            TextView cell = (TextView) rowView.getChildAt(c);
            cell.setText(cellText(row, c));
            cell.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
            GradientDrawable bg = new GradientDrawable();
            // lockFirstColumn only shades column 0 grey in this stub. The LockTableView library
            // keeps that column fixed while the other columns scroll sideways.
            bg.setColor(header || (c == 0 && lockFirstColumn) ? 0xFFF2F2F2 : Color.WHITE);
            bg.setStroke(1, 0xFFDDDDDD);
            cell.setBackground(bg);
            if (header) {
                // 表头不回调点击
                cell.setOnClickListener(null);
                cell.setOnLongClickListener(null);
                cell.setClickable(false);
                cell.setLongClickable(false);
                continue;
            }
            final int column = c;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(rowIndex, column);
                    }
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(rowView, rowIndex);
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
