package com.brataro.community.interfaces;

/**
 * Fragment与Activity传递数据
 */
public interface DialogFragmentDataCallback {

    /**
     * 返回选中项
     *
     * @param string 选中项
     */
    void onClickOptions(String string);
}
