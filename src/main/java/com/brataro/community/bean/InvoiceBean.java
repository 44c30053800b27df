/*
 * Holds one invoice record as ten String properties, each exposed through a getter and setter that
 * store and return the value unchanged.
 */
package com.brataro.community.bean;

public class InvoiceBean {//个人开票信息

    /**
     * No setter validates input, so every field is null until set and may hold empty or malformed
     * text.
     */
    String invoiceDate;
    String invoiceDetail;
    /**
     * fee, taxRate and invoiceTotal are independent Strings: nothing here computes the total from
     * the fee and rate, so a caller that changes one must update the others itself, and any
     * arithmetic needs parsing first.
     */
    String fee;
    String taxRate;
    String invoiceTotal;
    String company;
    /**
     * This property is exposed as getTFN and setTFN, keeping the field's casing.
     */
    String TFN;
    String type;
    String openCompany;
    String status;

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceDetail() {
        return invoiceDetail;
    }

    public void setInvoiceDetail(String invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getInvoiceTotal() {
        return invoiceTotal;
    }

    public void setInvoiceTotal(String invoiceTotal) {
        this.invoiceTotal = invoiceTotal;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTFN() {
        return TFN;
    }

    public void setTFN(String TFN) {
        this.TFN = TFN;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenCompany() {
        return openCompany;
    }

    public void setOpenCompany(String openCompany) {
        this.openCompany = openCompany;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
