/*
 * Builds the bottom sheet for choosing a product variant and quantity before adding it to the
 * cart. setData derives attribute names and their distinct values from the product's SKUs and
 * builds one row of toggle buttons per attribute. Each tap changes the selected map, then
 * onSelectionChanged looks up the matching SKU, clamps the quantity to its stock and refreshes the
 * buttons and the price, stock, selection and image views. The constructor inflates the layout and
 * wires the fixed buttons, and setData must run before show() for anything to be displayed.
 */
package com.brataro.community.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brataro.community.R;
import com.brataro.community.bean.Product;
import com.brataro.community.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 商品规格选择（底部弹窗）：每种属性选一个值，选全后对应一个 Sku；再选数量，点“加入购物车”
 * 回调 Callback.onAdded(规格, 数量, 规格图片)。价格以分为单位。
 */
public class ProductSkuDialog extends Dialog {

    public interface Callback {
        void onAdded(Sku sku, int quantity, ImageView iv);
    }

    /**
     * Text colour for attribute names and unselected values; selected values switch to white on
     * the background_main colour.
     */
    private static final int COLOR_NORMAL = 0xFF333333;

    private final Context context;
    private Product product;
    private Callback callback;

    private ImageView skuImage;
    private TextView skuPrice;
    private TextView skuStock;
    private TextView skuSelected;
    private TextView skuQuantity;
    private LinearLayout attrContainer;

    /**
     * 属性名 → 可选值（按商品数据里出现的顺序）
     */
    private final Map<String, List<String>> attributes = new LinkedHashMap<>();
    /**
     * 属性名 → 已选的值
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * 属性名 → 这一行的值按钮
     */
    private final Map<String, List<TextView>> valueViews = new LinkedHashMap<>();
    /**
     * The SKU matching the full selection, or null while some attribute is unchosen or no SKU has
     * that combination.
     */
    private Sku selectedSku;
    /**
     * Kept at least 1; onSelectionChanged and the reduce button keep it from dropping lower.
     */
    private int quantity = 1;

    public ProductSkuDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set in the constructor so the findViewById lookups below work before
        // setData is called.
        setContentView(R.layout.dialog_product_sku);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        skuImage = findViewById(R.id.sku_image);
        skuPrice = findViewById(R.id.sku_price);
        skuStock = findViewById(R.id.sku_stock);
        skuSelected = findViewById(R.id.sku_selected);
        skuQuantity = findViewById(R.id.sku_quantity);
        attrContainer = findViewById(R.id.sku_attr_container);

        findViewById(R.id.sku_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.sku_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1, so the quantity can never reach zero.
                if (quantity > 1) {
                    quantity--;
                    skuQuantity.setText(String.valueOf(quantity));
                }
            }
        });
        findViewById(R.id.sku_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the stock of the selected SKU, or the whole product's stock
                // when no SKU is selected yet.
                if (quantity < getStock()) {
                    quantity++;
                    skuQuantity.setText(String.valueOf(quantity));
                } else {
                    Toast.makeText(context, "超出库存数量", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.sku_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
    }

    /**
     * Resets all selection state, so the same dialog object can be reused for another product.
     */
    public void setData(Product product, Callback callback) {
        this.product = product;
        this.callback = callback;
        attributes.clear();
        selected.clear();
        valueViews.clear();
        selectedSku = null;
        quantity = 1;
        if (product != null && product.getSkus() != null) {
            // Collects values in first-seen order: SKUs {颜色:红, 尺码:S} and {颜色:红, 尺码:M} give 颜色 →
            // [红] and 尺码 → [S, M]. Values that repeat across SKUs are listed once.
            for (Sku sku : product.getSkus()) {
                if (sku.getAttributes() == null) {
                    continue;
                }
                for (SkuAttribute attr : sku.getAttributes()) {
                    List<String> values = attributes.get(attr.getKey());
                    if (values == null) {
                        values = new ArrayList<>();
                        attributes.put(attr.getKey(), values);
                    }
                    if (!values.contains(attr.getValue())) {
                        values.add(attr.getValue());
                    }
                }
            }
        }
        buildAttributeViews();
        // With no attributes at all, selected (0) is not smaller than attributes (0), so findSku
        // can pick a SKU at once.
        selectedSku = findSku();
        skuQuantity.setText(String.valueOf(quantity));
        updateInfo();
    }

    /**
     * 每种属性一行：名字 + 可点选的值。
     */
    private void buildAttributeViews() {
        attrContainer.removeAllViews();
        int padding = UIUtils.dp2px(10);
        for (final Map.Entry<String, List<String>> entry : attributes.entrySet()) {
            TextView name = new TextView(context);
            name.setText(entry.getKey());
            name.setTextColor(COLOR_NORMAL);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            name.setPadding(0, padding, 0, padding / 2);
            attrContainer.addView(name);

            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            scrollView.addView(row);
            attrContainer.addView(scrollView);

            List<TextView> views = new ArrayList<>();
            // value and entry are final so each click handler remembers its own attribute and
            // value.
            for (final String value : entry.getValue()) {
                TextView item = new TextView(context);
                item.setText(value);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                item.setGravity(Gravity.CENTER);
                item.setPadding(padding, padding / 2, padding, padding / 2);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = padding;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 再点一次已选的值就取消
                        if (value.equals(selected.get(entry.getKey()))) {
                            selected.remove(entry.getKey());
                        } else {
                            selected.put(entry.getKey(), value);
                        }
                        onSelectionChanged();
                    }
                });
                row.addView(item, lp);
                views.add(item);
            }
            valueViews.put(entry.getKey(), views);
        }
        refreshValueViews();
    }

    private void refreshValueViews() {
        for (Map.Entry<String, List<TextView>> entry : valueViews.entrySet()) {
            // Matches buttons by their text, which relies on the values within one attribute being
            // distinct, as setData guarantees.
            String chosen = selected.get(entry.getKey());
            for (TextView item : entry.getValue()) {
                boolean isSelected = item.getText().toString().equals(chosen);
                item.setSelected(isSelected);
                item.setTextColor(isSelected ? Color.WHITE : COLOR_NORMAL);
                item.setBackgroundColor(isSelected ? UIUtils.getColor(R.color.background_main) : 0xFFF5F5F5);
            }
        }
    }

    private void onSelectionChanged() {
        selectedSku = findSku();
        int stock = getStock();
        // Lowers the quantity to the new stock only when that stock is positive: quantity 5 with
        // stock 3 becomes 3, but with stock 0 it stays 5, and addToCart then refuses it.
        if (quantity > stock && stock > 0) {
            quantity = stock;
        }
        if (quantity < 1) {
            quantity = 1;
        }
        skuQuantity.setText(String.valueOf(quantity));
        refreshValueViews();
        updateInfo();
    }

    /**
     * 所有属性都选了且有对应的规格时返回它，否则返回 null。
     */
    private Sku findSku() {
        // selected only holds keys taken from attributes, so equal sizes mean every attribute has
        // a value.
        if (product == null || product.getSkus() == null || selected.size() < attributes.size()) {
            return null;
        }
        for (Sku sku : product.getSkus()) {
            // A SKU without attributes can only be the match for a product that has no attributes.
            if (sku.getAttributes() == null) {
                if (attributes.isEmpty()) {
                    return sku;
                }
                continue;
            }
            boolean match = true;
            for (SkuAttribute attr : sku.getAttributes()) {
                // Every attribute of the SKU must equal the chosen value for its key; the first
                // SKU that fits is returned.
                if (!attr.getValue().equals(selected.get(attr.getKey()))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return sku;
            }
        }
        return null;
    }

    private int getStock() {
        if (selectedSku != null) {
            return selectedSku.getStockQuantity();
        }
        // With no product set, the stock is 0, so the add button shows the out-of-stock toast.
        return product == null ? 0 : product.getStockQuantity();
    }

    private void updateInfo() {
        if (product == null) {
            return;
        }
        String unit = TextUtils.isEmpty(product.getCurrencyUnit()) ? "¥" : product.getCurrencyUnit();
        // Prices are in cents: 1999 shows as 19.99, and because the default locale is used, some
        // locales print a comma as the decimal separator.
        long price = selectedSku != null ? selectedSku.getSellingPrice() : product.getSellingPrice();
        skuPrice.setText(unit + String.format(Locale.getDefault(), "%.2f", price / 100.0));
        String measurement = product.getMeasurementUnit() == null ? "" : product.getMeasurementUnit();
        skuStock.setText("库存：" + getStock() + measurement);

        if (selectedSku != null) {
            StringBuilder sb = new StringBuilder("已选：");
            // The values follow the insertion order of selected, so an attribute cleared and
            // chosen again moves to the end of the list.
            for (String value : selected.values()) {
                sb.append("\"").append(value).append("\" ");
            }
            skuSelected.setText(sb.toString().trim());
        } else {
            skuSelected.setText("请选择：" + getMissingKeys());
        }

        String image = selectedSku != null && !TextUtils.isEmpty(selectedSku.getMainImage())
                ? selectedSku.getMainImage() : product.getMainImage();
        if (!TextUtils.isEmpty(image)) {
            Glide.with(context).load(image).placeholder(R.mipmap.logo).dontAnimate().into(skuImage);
        } else {
            skuImage.setImageResource(R.mipmap.logo);
        }
    }

    private String getMissingKeys() {
        StringBuilder sb = new StringBuilder();
        for (String key : attributes.keySet()) {
            if (!selected.containsKey(key)) {
                sb.append(key).append(" ");
            }
        }
        // Attribute names still unchosen, space-separated in attribute order; empty when
        // everything is chosen.
        return sb.toString().trim();
    }

    private void addToCart() {
        if (selectedSku == null) {
            String missing = getMissingKeys();
            // An empty missing list means every attribute is chosen but no SKU has that
            // combination.
            Toast.makeText(context, TextUtils.isEmpty(missing) ? "该规格暂不可选" : "请选择：" + missing,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks the stock itself because quantity may exceed a zero stock, as described in
        // onSelectionChanged.
        if (selectedSku.getStockQuantity() <= 0) {
            Toast.makeText(context, "该规格暂无库存", Toast.LENGTH_SHORT).show();
            return;
        }
        // 先回调再关闭：回调要从还显示着的规格图片上截图
        if (callback != null) {
            callback.onAdded(selectedSku, quantity, skuImage);
        }
        dismiss();
    }
}
