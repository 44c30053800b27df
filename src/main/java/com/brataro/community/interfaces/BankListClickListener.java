/*
 * Reports a tap or long press on a list item by its position.
 */
package com.brataro.community.interfaces;

/**
 * 银行卡点击事件
 */
public interface BankListClickListener {
    void itemClick(int pos);//条目点击

    void itemLongClick(int pos);//条目长按
}
