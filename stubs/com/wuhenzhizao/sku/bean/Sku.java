// Stand-in for the android-sku library's bean (com.wuhenzhizao.sku.bean.Sku), written from the app's calls.
package com.wuhenzhizao.sku.bean;

import java.util.List;

/**
 * 一个 SKU（一种规格组合）：编号、主图、库存、是否有货、原价、售价（分）、规格属性列表。
 */
public class Sku {
    private String id;
    private String mainImage;
    private int stockQuantity;
    private boolean inStock;
    private long originPrice;
    private long sellingPrice;
    private List<SkuAttribute> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public long getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(long sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}
