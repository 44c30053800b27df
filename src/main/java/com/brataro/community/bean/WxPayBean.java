/*
 * Holds a set of payment parameters as seven text fields with plain getters and setters.
 */
package com.brataro.community.bean;

/**
 * description 微信支付参数实体类（WechatPayApp/wechatPayRechargeMoney.do）
 */
public class WxPayBean {

    String appid;
    String partnerid;
    String prepayid;
    String noncestr;
    /**
     * timestamp is a string here, so any code that needs a number must parse it.
     */
    String timestamp;
    /**
     * sign is stored exactly as set; nothing here computes or checks it.
     */
    String sign;
    /**
     * outTradeNo sits beside the payment fields, and nothing here ties it to prepayid or checks
     * that both come from the same order.
     */
    String outTradeNo;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
