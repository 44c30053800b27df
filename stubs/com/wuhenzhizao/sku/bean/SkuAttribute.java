// Stand-in for the android-sku library's bean (com.wuhenzhizao.sku.bean.SkuAttribute), written from the app's calls.
package com.wuhenzhizao.sku.bean;

/**
 * SKU 的一条规格属性，如 key="颜色"、value="红色"。
 */
public class SkuAttribute {
    private String key;
    private String value;

    public SkuAttribute() {
    }

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
