/*
 * Shows a product detail screen as two stacked pages inside a DragLayout, with the top and bottom
 * fragments added together in one transaction. The bottom fragment's initView is called only when
 * DragLayout reports a drag to the next page. The cart area opens ShoppingCartActivity, and both
 * purchase buttons ask the top fragment to show its SKU dialog.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.fragment.GoodsBottomFragment;
import com.brataro.community.fragment.GoodsTopFragment;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.slide.DragLayout;

public class GoodDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.first)
    FrameLayout first;
    @BindView(R.id.second)
    FrameLayout second;
    @BindView(R.id.dragLayout)
    DragLayout dragLayout;
    @BindView(R.id.layout_service)
    LinearLayout layoutService;
    @BindView(R.id.layout_carts)
    RelativeLayout layoutCarts;
    @BindView(R.id.add_cart)
    Button addCart;
    @BindView(R.id.carts_number)
    TextView cartsNumber;
    @BindView(R.id.button)
    Button button;

    private GoodsTopFragment top;
    private GoodsBottomFragment botttom;
    /**
     * Screen position in pixels, handed to the top fragment under the key "location": index 0 is x
     * and index 1 is y.
     */
    private int[] bottomCartLocation = new int[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("商品详情");
        titleBar.leftBack(this);
        initView();
        layoutService.setOnClickListener(this);
        layoutCarts.setOnClickListener(this);
        addCart.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    private void initView() {
        //商品信息
        top = new GoodsTopFragment();
        botttom = new GoodsBottomFragment();
        //获取购物车的位置
        bottomCartLocation[0] = UIUtils.dp2px(70);
        bottomCartLocation[1] = UIUtils.getScreenHeight() - UIUtils.dp2px(45);
        Bundle bundle = new Bundle();
        bundle.putIntArray("location", bottomCartLocation);
        // The arguments are set before the transaction commits, so the fragment has them when it
        // is created.
        top.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.first, top)
                .add(R.id.second, botttom).commit();

        DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                botttom.initView();
            }
        };
        dragLayout.setNextPageListener(nextIntf);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_carts:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.add_cart:
            // Add-to-cart and the other bottom button share this action.
            case R.id.button:
                top.showSkuDialog();
                break;
        }
    }
}
