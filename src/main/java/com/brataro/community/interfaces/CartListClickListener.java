/*
 * Callbacks, by item position, for store or goods selection toggles and goods quantity add, reduce
 * or typed entry.
 */
package com.brataro.community.interfaces;

public interface CartListClickListener {
//    店铺选中状态
    void storeStatusClick(int pos);

//    商品选中状态
    void goodsStatusClick(int pos);

//    商品数量增加
    void goodsAddClick(int pos);

//    商品数量减少
    void goodsReduceClick(int pos);

//    输入商品数量
    void goodsNumberClick(int pos);
}
