/*
 * Holds one travel record as eight text fields with plain getters and setters.
 */
package com.brataro.community.bean;

/**
 * description 出行记录实体类
 * vehicles is "1" to "9"; invoice "0" means no invoice.
 */
public class TrafficBean {

    /**
     * vehicles is text, not an int, and nothing here checks its range, so code that maps it must
     * handle other values and null.
     */
    String vehicles;
    /**
     * buyDate and travelDate are kept as text and are never parsed or compared here.
     */
    String buyDate;
    String travelDate;
    String schedule;
    String beginPlace;
    String endPlace;
    /**
     * invoice is compared as a string, and a record that never had it set holds null rather than
     * any text.
     */
    String invoice;
    /**
     * fee is text, so totals need it parsed first.
     */
    String fee;

    public String getVehicles() {
        return vehicles;
    }

    public void setVehicles(String vehicles) {
        this.vehicles = vehicles;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getBeginPlace() {
        return beginPlace;
    }

    public void setBeginPlace(String beginPlace) {
        this.beginPlace = beginPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
