/*
 * Holds one shipment record as eleven text fields with plain getters and setters; nothing is
 * validated, trimmed or converted.
 */
package com.brataro.community.bean;

/**
 * description 物流信息实体类
 */
public class LogisticsBean {

    /**
     * sendDate stays text, so any sorting or formatting by date must parse it outside this class.
     */
    String sendDate;
    String goods;
    String company;
    /**
     * The three phone fields are plain strings, and nothing checks their format or that they are
     * set at all.
     */
    String companyTel;
    String oddNums;
    String couriersTel;
    String address;
    String addresseeName;
    String addresseeTel;
    /**
     * status is free text that starts as null like every field here, so comparisons should be
     * written so that a null status does not throw.
     */
    String status;
    String signPeopleName;

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    /**
     * oddNums is returned exactly as stored, with no trimming or change of case.
     */
    public String getOddNums() {
        return oddNums;
    }

    public void setOddNums(String oddNums) {
        this.oddNums = oddNums;
    }

    public String getCouriersTel() {
        return couriersTel;
    }

    public void setCouriersTel(String couriersTel) {
        this.couriersTel = couriersTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public String getAddresseeTel() {
        return addresseeTel;
    }

    public void setAddresseeTel(String addresseeTel) {
        this.addresseeTel = addresseeTel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignPeopleName() {
        return signPeopleName;
    }

    public void setSignPeopleName(String signPeopleName) {
        this.signPeopleName = signPeopleName;
    }
}
