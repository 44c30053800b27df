/*
 * Holds one account-flow entry. Most fields arrive as strings from the listed request, while
 * expenditure, income and date are filled in locally. date packs the day into a long, so every
 * entry from the same day shares one header id and those entries group under one sticky header.
 */
package com.brataro.community.bean;

/**
 * description 账户流水实体类（accountFlow/getAccountFlowByChangeTypeAndRule.do 的 rows）
 * date, expenditure and income are set locally.
 */
public class DealRecordBean {

    String refSn;
    String changeType;
    String createTime;
    String amount;
    String preAmount;
    String custName;
    String state;
    /**
     * Kept as text like the server amounts, so any total over several entries has to parse them
     * first.
     */
    String expenditure;
    String income;
    /**
     * yyyyMMdd as a number; the sticky header id.
     */
    long date;

    public String getRefSn() {
        return refSn;
    }

    public void setRefSn(String refSn) {
        this.refSn = refSn;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
