// Stand-in for ChipsLayoutManager's gravity resolver (com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver), written from the app's calls.
package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * 第 position 项在行内的 Gravity。
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
