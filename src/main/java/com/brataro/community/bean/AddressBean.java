/*
 * Holds one delivery address: its id, street address, consignee, phone, region parts and the
 * default-address code, plus a boolean isSelect. region and region1 to region3 are separate
 * fields, and this class keeps no link between them. All values pass through plain getters and
 * setters unchanged.
 */
package com.brataro.community.bean;

/**
 * description 收货地址实体类
 * ismain "1" marks the default address.
 */
public class AddressBean {

    String aid;
    String address;
    String consignee;
    /**
     * A string code rather than a boolean, so a null ismain reads as not default when it is tested
     * with "1".equals(ismain).
     */
    String ismain;
    String region1;
    String region2;
    String region3;
    String region;
    String tel;
    /**
     * Starts false for every new bean; its accessors are isSelect and setSelect.
     */
    boolean isSelect;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getIsmain() {
        return ismain;
    }

    public void setIsmain(String ismain) {
        this.ismain = ismain;
    }

    public String getRegion1() {
        return region1;
    }

    public void setRegion1(String region1) {
        this.region1 = region1;
    }

    public String getRegion2() {
        return region2;
    }

    public void setRegion2(String region2) {
        this.region2 = region2;
    }

    public String getRegion3() {
        return region3;
    }

    public void setRegion3(String region3) {
        this.region3 = region3;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
