/*
 * Holds a customer name, an identity-card text and an id, each a plain string with getter and
 * setter.
 */
package com.brataro.community.bean;

/**
 * description 用户基本信息实体类
 */
public class PersonMessageBean {

    String custName;
    String indentityCard;
    String id;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * The accessors follow the field spelling indentityCard as it stands, so renaming the field
     * means renaming both accessors with it.
     */
    public String getIndentityCard() {
        return indentityCard;
    }

    public void setIndentityCard(String indentityCard) {
        this.indentityCard = indentityCard;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
