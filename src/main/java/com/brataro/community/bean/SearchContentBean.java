/*
 * Holds one search entry's name as a plain string with getter and setter.
 */
package com.brataro.community.bean;

/**
 * description 搜索内容实体类
 */
public class SearchContentBean {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
