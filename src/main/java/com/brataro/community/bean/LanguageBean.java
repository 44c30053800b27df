/*
 * Holds a display name and a selected flag for one option; the one-argument constructor sets only
 * the name and leaves the flag false.
 */
package com.brataro.community.bean;

/**
 * description 语言选项实体类
 */
public class LanguageBean {

    String name;
    boolean isSelect;

    public LanguageBean() {
    }

    public LanguageBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter takes select and writes the isSelect field, and neither accessor repeats the is
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
