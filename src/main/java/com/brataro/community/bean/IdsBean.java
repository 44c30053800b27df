package com.brataro.community.bean;

/**
 * description 证件实体类
 * flag is true when the document is authenticated.
 */
public class IdsBean {

    String name;
    boolean flag;

    public IdsBean() {
    }

    public IdsBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
