/*
 * Holds one sub-account's balances. amount, cashAmount and lasttermAmount are kept as strings, so
 * they must be parsed before any arithmetic, and state stays as the raw code. The class only
 * stores values through plain getters and setters, with no checks.
 */
package com.brataro.community.bean;

/**
 * description 资金子账户实体类（fundAccount/getSubAccountBySysUserId.do 的 data）
 * Amounts are numeric strings; state is "00" or "01".
 */
public class AccountMoneyBean {

    String amount;
    String cashAmount;
    String lasttermAmount;
    String state;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getLasttermAmount() {
        return lasttermAmount;
    }

    public void setLasttermAmount(String lasttermAmount) {
        this.lasttermAmount = lasttermAmount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
