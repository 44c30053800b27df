/*
 * One check-in entry with name, time and address strings and a boolean flag. The four-argument
 * constructor fills all of them at once; the no-argument one leaves the strings null and the flag
 * false.
 */
package com.brataro.community.bean;

/**
 * description 打卡记录实体类
 */
public class CalendarBean {

    String name;
    String time;
    String address;
    boolean flag;

    public CalendarBean() {
    }

    public CalendarBean(String name, String time, String address, boolean flag) {
        this.name = name;
        this.time = time;
        this.address = address;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
