package com.brataro.community.interfaces;

/**
 * Fragment与Activity传递数据
 */
public interface ChooseDialogFragmentDataCallback {

    /**
     * 返回选中项标识
     */
    void onClickOptions(int i);
}
