/*
 * Holds one payment record as eight text fields with plain getters and setters.
 */
package com.brataro.community.bean;

/**
 * description 缴费记录实体类
 * rechargeTime is yyyy-MM-dd HH:mm:ss.
 */
public class PayRecodeBean {

    String deviceRechargeType;
    /**
     * "00", "01" or "02"; never null.
     */
    String state = "";
    /**
     * money stays text, so sums or comparisons must parse it first; for example the texts 10.5 and
     * 2 only add to 12.5 after both are converted.
     */
    String money;
    String rechargeTime;
    String custName;
    String deviceId;
    String sn;
    /**
     * rechargeType and deviceRechargeType are separate fields, and setting one never changes the
     * other.
     */
    String rechargeType;

    public String getDeviceRechargeType() {
        return deviceRechargeType;
    }

    public void setDeviceRechargeType(String deviceRechargeType) {
        this.deviceRechargeType = deviceRechargeType;
    }

    /**
     * state is the only field with an initializer, the empty string, so a record whose state was
     * never set can still be compared with equals without a null check.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * rechargeTime is returned as stored; nothing here parses or checks its format.
     */
    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
}
