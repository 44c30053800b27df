/*
 * Carries a change type, an ids string and a selection flag; the flag starts false until setSelect
 * changes it.
 */
package com.brataro.community.bean;

/**
 * description 处理类型实体类
 */
public class DealTypeBean {
    String changeType;
    /**
     * isSelect and setSelect together form the boolean property "select".
     */
    boolean isSelect;
    String ids;

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
