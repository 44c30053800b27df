/*
 * Holds one text value behind a plain getter and setter, with no default and no validation.
 */
package com.brataro.community.bean;

/**
 * description 用量/费用数据实体类
 */
public class DosageBean {

    String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
