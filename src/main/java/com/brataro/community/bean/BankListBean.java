/*
 * Holds one linked bank card, or one pay-method row in the pay dialog, as string fields plus an
 * isSelect flag. PayListAdapter reads isSelect to show its check mark. In pay rows bankCardNo
 * carries the method code instead of a card number, and PayListAdapter picks the row icon from it.
 */
package com.brataro.community.bean;

/**
 * description 银行卡实体类（linkBankCard/getAllBankCard.do）
 * The pay dialog also uses it for pay-method rows, with bankCardNo "0" balance, "1" Alipay, "2" WeChat.
 */
public class BankListBean {

    String bankCardNo;
    String bankCardName;
    String id;
    String bankType;
    /**
     * Starts false, so a new row shows no check mark until setSelect(true) is called.
     */
    boolean isSelect;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
