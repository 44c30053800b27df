package com.brataro.community.bean.ExcelBean;

/**
 * 表格列标题
 */
public class ColTitle {
}
