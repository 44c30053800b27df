/*
 * Holds a transfer recipient's user id, name and mobile phone as plain strings with getters and
 * setters.
 */
package com.brataro.community.bean;

/**
 * description 转账对象实体类
 */
public class TransferBean {

    String sysUserId;
    String custName;
    String mobilePhone;

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * The phone number is stored as given; nothing here checks its format.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
