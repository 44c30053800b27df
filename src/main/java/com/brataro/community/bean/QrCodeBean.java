package com.brataro.community.bean;

/**
 * description 收款二维码内容实体类
 * money "0" means the payer enters the amount.
 */
public class QrCodeBean {

    String tel;
    String money = "0";

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
