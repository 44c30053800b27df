/*
 * Holds a title plus three parallel entries, each made of a name, a location text and an int image
 * value, with one plain getter and setter per field.
 */
package com.brataro.community.bean;

/**
 * description 生活分类列表实体类：标题加三个条目（图片、名称、距离）
 */
public class FragmentChildCommonBean {

    /**
     * Every field starts as null or 0 and nothing here checks them, so a caller must set each
     * entry it means to show.
     */
    String title;
    String name1;
    String name2;
    String name3;
    String location1;
    String location2;
    String location3;
    /**
     * The image fields are plain ints, so an entry whose image is never set keeps 0.
     */
    int img1;
    int img2;
    int img3;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The three entries are separate fields rather than a list, so adding a fourth entry means new
     * fields and accessors here.
     */
    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getLocation1() {
        return location1;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public String getLocation2() {
        return location2;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    public String getLocation3() {
        return location3;
    }

    public void setLocation3(String location3) {
        this.location3 = location3;
    }

    public int getImg1() {
        return img1;
    }

    public void setImg1(int img1) {
        this.img1 = img1;
    }

    public int getImg2() {
        return img2;
    }

    public void setImg2(int img2) {
        this.img2 = img2;
    }

    public int getImg3() {
        return img3;
    }

    public void setImg3(int img3) {
        this.img3 = img3;
    }
}
