/*
 * Describes one product with its list of skus, and builds a sample product by parsing a fixed JSON
 * string with Gson. Gson sets the private fields by reflection, matching JSON keys to field names,
 * so the setters are not needed for parsing. Each call to get parses the string again and returns
 * a new object, so changes made to one result never reach another. The sample holds four skus that
 * combine the two values under each of two attribute keys.
 */
package com.brataro.community.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.wuhenzhizao.sku.bean.Sku;

import java.util.List;

/**
 * description 商品实体类（规格选择弹窗的数据）
 * Prices are in cents. get(Context) returns the sample goods shown on the goods details screen.
 */
public class Product {

    /**
     * 示例商品：两种颜色、两种尺寸。sku 的字段按 Gson 字段名填入。
     */
    private static final String SAMPLE = "{"
            + "\"id\":\"1001\",\"name\":\"ZWH2018智能传感器\",\"status\":\"1\","
            + "\"mainImage\":\"http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg\","
            + "\"sellingPrice\":12500,\"originPrice\":15000,\"currencyUnit\":\"¥\",\"measurementUnit\":\"件\","
            + "\"saleQuantity\":0,\"stockQuantity\":400,\"medias\":[],"
            + "\"skus\":["
            + "{\"id\":\"100101\",\"mainImage\":\"http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg\",\"stockQuantity\":100,\"inStock\":true,\"originPrice\":15000,\"sellingPrice\":12500,"
            + "\"attributes\":[{\"key\":\"型号\",\"value\":\"2G模组\"},{\"key\":\"通信\",\"value\":\"双向通信\"}]},"
            + "{\"id\":\"100102\",\"mainImage\":\"http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg\",\"stockQuantity\":100,\"inStock\":true,\"originPrice\":15000,\"sellingPrice\":12500,"
            + "\"attributes\":[{\"key\":\"型号\",\"value\":\"2G模组\"},{\"key\":\"通信\",\"value\":\"单向通信\"}]},"
            + "{\"id\":\"100103\",\"mainImage\":\"http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg\",\"stockQuantity\":100,\"inStock\":true,\"originPrice\":18000,\"sellingPrice\":15800,"
            + "\"attributes\":[{\"key\":\"型号\",\"value\":\"4G模组\"},{\"key\":\"通信\",\"value\":\"双向通信\"}]},"
            + "{\"id\":\"100104\",\"mainImage\":\"http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg\",\"stockQuantity\":100,\"inStock\":true,\"originPrice\":18000,\"sellingPrice\":15800,"
            + "\"attributes\":[{\"key\":\"型号\",\"value\":\"4G模组\"},{\"key\":\"通信\",\"value\":\"单向通信\"}]}"
            + "]}";

    /**
     * Each field name here is a JSON key in SAMPLE; Gson ignores a key with no matching field, and
     * a field with no key keeps its default, so renaming a field without changing the key silently
     * leaves it empty.
     */
    private String id;
    private String name;
    private String status;
    private String mainImage;
    /**
     * Prices are longs; in the sample the product-level sellingPrice 12500 equals only the two
     * skus of the first model, while the other two skus carry 15800.
     */
    private long sellingPrice;
    private long originPrice;
    private String currencyUnit;
    private String measurementUnit;
    private int saleQuantity;
    /**
     * In the sample, stockQuantity 400 equals the four skus at 100 each; nothing here keeps the
     * two in step once a setter changes either one.
     */
    private int stockQuantity;
    /**
     * The sample gives medias as an empty array, so Gson yields an empty list here rather than
     * null.
     */
    private List<String> medias;
    /**
     * Each sku carries its own id, prices, stock and attributes list; the four sample skus pair
     * every value of the first attribute key with every value of the second.
     */
    private List<Sku> skus;

    /**
     * A malformed SAMPLE would make Gson throw a JsonSyntaxException from this call.
     */
    public static Product get(Context context) {
        return new Gson().fromJson(SAMPLE, Product.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public long getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(long sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public List<String> getMedias() {
        return medias;
    }

    public void setMedias(List<String> medias) {
        this.medias = medias;
    }

    /**
     * Returns the list held by this object, not a copy, so edits made through the result change
     * this product.
     */
    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
}
