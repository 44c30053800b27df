/*
 * Holds a prestored amount, a creation time and a user id as plain text fields with getters and
 * setters.
 */
package com.brataro.community.bean;

/**
 * description 预存金额实体类
 */
public class PreMoneyBean {

    /**
     * prestoreMoney is text, so parse it before any arithmetic and allow for null, its default.
     */
    String prestoreMoney;
    String createTime;
    String sysUserId;

    public String getPrestoreMoney() {
        return prestoreMoney;
    }

    public void setPrestoreMoney(String prestoreMoney) {
        this.prestoreMoney = prestoreMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }
}
