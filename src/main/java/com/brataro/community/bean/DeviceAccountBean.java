/*
 * One device bill held as four strings: creation time, bill id, settlement period and payable
 * amount. The amount is text, so it must be parsed before any sum or comparison. The class stores
 * no reference to a device.
 */
package com.brataro.community.bean;

/**
 * description 设备账单实体类
 */
public class DeviceAccountBean {

    String createTime;
    String billId;
    String settelPeriod;
    String feePayableMoney;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getSettelPeriod() {
        return settelPeriod;
    }

    public void setSettelPeriod(String settelPeriod) {
        this.settelPeriod = settelPeriod;
    }

    public String getFeePayableMoney() {
        return feePayableMoney;
    }

    public void setFeePayableMoney(String feePayableMoney) {
        this.feePayableMoney = feePayableMoney;
    }
}
