/*
 * Holds one metered device as a set of string fields: ids, company, location parts, install
 * address, settlement time, alert limit, unit price, and balance and usage figures, each behind a
 * plain getter and setter. It adds three primitive fields, index, progress and flag, and a string
 * type code that starts as "0". compareTo looks only at index, so Collections.sort puts devices in
 * ascending index order. Because that sort is stable, devices with equal index keep their relative
 * order.
 */
package com.brataro.community.bean;

/**
 * description 设备实体类（areaUserBill/getAreaUserDevice.do）
 * Lists sort by index.
 */
public class DeviceBean implements Comparable<DeviceBean> {

    String deviceName;
    /**
     * "1" shows the adjustable row; never null.
     */
    String type = "0";
    String valueStatus;
    String note;
    String deviceId;
    String industryId;
    /**
     * payType, realTime and the balance and usage figures that follow are all strings, so any
     * comparison or arithmetic on them needs parsing first.
     */
    String payType;
    String realTime;
    String accountBalance;
    String accumulativeDosage;
    String accumulativePay;
    String company;
    String companyId;
    /**
     * The location is split across province, city, district, county and house, and the install
     * address is held in a separate field; this class never combines them.
     */
    String province;
    String city;
    String district;
    String county;
    String house;
    String installAdderss;
    String settleAccountTime;
    String residueAlertLimit;
    String sysUserId;
    String unitPrice;
    /**
     * Starts at 0 for beans built with the no-argument constructor, so such beans all tie when
     * sorted.
     */
    int index;
    int progress;
    boolean flag;

    /**
     * Leaves type at "0" and index at 0; every other string stays null until its setter runs.
     */
    public DeviceBean() {
    }

    /**
     * Sets only the name, type and index. A null type passed here replaces the "0" default, and
     * every other string stays null.
     */
    public DeviceBean(String deviceName, String type, int index) {
        this.deviceName = deviceName;
        this.type = type;
        this.index = index;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValueStatus() {
        return valueStatus;
    }

    public void setValueStatus(String valueStatus) {
        this.valueStatus = valueStatus;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccumulativeDosage() {
        return accumulativeDosage;
    }

    public void setAccumulativeDosage(String accumulativeDosage) {
        this.accumulativeDosage = accumulativeDosage;
    }

    public String getAccumulativePay() {
        return accumulativePay;
    }

    public void setAccumulativePay(String accumulativePay) {
        this.accumulativePay = accumulativePay;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getInstallAdderss() {
        return installAdderss;
    }

    public void setInstallAdderss(String installAdderss) {
        this.installAdderss = installAdderss;
    }

    public String getSettleAccountTime() {
        return settleAccountTime;
    }

    public void setSettleAccountTime(String settleAccountTime) {
        this.settleAccountTime = settleAccountTime;
    }

    public String getResidueAlertLimit() {
        return residueAlertLimit;
    }

    public void setResidueAlertLimit(String residueAlertLimit) {
        this.residueAlertLimit = residueAlertLimit;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int compareTo(DeviceBean o) {
        // Three-way comparison written without subtraction, so extreme values such as
        // Integer.MIN_VALUE against 1 cannot overflow. Example: index 2 against 5 gives -1, and 5
        // against 5 gives 0. Two devices with the same index compare as 0, so a sorted set or map
        // ordered this way keeps only one of them. A null argument throws NullPointerException
        // when o.index is read.
        return index < o.index ? -1 : (index == o.index ? 0 : 1);
    }
}
