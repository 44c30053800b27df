/*
 * Shows a product page with a card carousel, a row of page dots under it and a grid of goods
 * images, plus header buttons that open search, voice input and the cart. onCreate fills the grid
 * with twelve image URLs and the carousel with five drawable cards and attaches both to their
 * views. initPoint then builds one dot per page and keeps the highlighted dot in step with the
 * pager. Tapping any grid cell opens the same details screen.
 */
package com.brataro.community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.adapter.ClothesGridAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.card.CardItem;
import com.brataro.community.card.CardPagerAdapter;
import com.brataro.community.card.ShadowTransformer;
import com.brataro.community.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class MoreClothesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_speak)
    ImageView imgSpeak;
    @BindView(R.id.main_search)
    LinearLayout mainSearch;
    @BindView(R.id.shop_cart)
    ImageView shopCart;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Number of dots. It equals the five cards added in onCreate, and onPageSelected indexes
     * ivPoints by page position, so a change to the card count needs a matching change here.
     */
    private int size = 5;
    /**
     * One dot view per page, created in initPoint only when size is above one.
     */
    private ImageView[] ivPoints;
    private ClothesGridAdapter gridAdapter;
    private List<String> list;//网络数据集合

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.the_points)
    LinearLayout thePoints;
    @BindView(R.id.goods_grid)
    NoScrollGridView goodsGrid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_clothes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        shopCart.setOnClickListener(this);
        mainSearch.setOnClickListener(this);
        imgSpeak.setOnClickListener(this);

        gridAdapter = new ClothesGridAdapter(MoreClothesActivity.this);  //创建适配器
        mCardAdapter = new CardPagerAdapter();  //轮播的适配器
        list = new ArrayList<>();
        // Three passes over four URLs give twelve grid entries, with the same four images repeated
        // in order.
        for (int i = 0; i < 3; i++) {
            list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537344534&di=b64874d0b23e43ecec996ea48c89e172&imgtype=jpg&er=1&src=http%3A%2F%2Fimage1.suning.cn%2Fb2c%2Fcatentries%2F000000000616887485_2_800x800.jpg");
            list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1536750090315&di=5de98ed323fcbe14049cbcbe195a353f&imgtype=0&src=http%3A%2F%2Fimg14.360buyimg.com%2FpopWaterMark%2Fjfs%2Ft742%2F126%2F608689417%2F94111%2Fb1f95453%2F54c37602N581c439e.jpg");
            list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537344841&di=ecece3f50ed5beeed645d200399794cb&imgtype=jpg&er=1&src=http%3A%2F%2Fimg11.360buyimg.com%2FpopWaterMark%2Fjfs%2Ft673%2F159%2F1265686760%2F492337%2Ff88825fe%2F54c593d6Nc192f92b.jpg");
            list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1536750193193&di=87f7040dbc1cd62fcbe602a060c5e2d4&imgtype=0&src=http%3A%2F%2Fcbu01.alicdn.com%2Fimg%2Fibank%2F2016%2F938%2F058%2F3427850839_1769156806.jpg");
        }

        mCardAdapter.addCardItem(new CardItem(0, R.drawable.aaa));  //设置适配器数据
        mCardAdapter.addCardItem(new CardItem(0, R.drawable.bbb));
        mCardAdapter.addCardItem(new CardItem(0, R.drawable.ccc));
        mCardAdapter.addCardItem(new CardItem(0, R.drawable.ddd));
        mCardAdapter.addCardItem(new CardItem(0, R.drawable.eee));

        // Built from the pager and the card adapter before either is attached, then installed as
        // the page transformer below.
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);

        goodsGrid.setAdapter(gridAdapter);
        gridAdapter.setList(list);

        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current page attached; from the middle card
        // that covers all five.
        mViewPager.setOffscreenPageLimit(3);
        mCardShadowTransformer.enableScaling(true);
        initPoint();

        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is ignored, so every cell opens GoodDetailsActivity with no
                // extras.
                startActivity(GoodDetailsActivity.class);
            }
        });

    }

    /**
     * 添加点点
     */
    private void initPoint() {
        //添加点点
        if (size > 1) {
            thePoints.setVisibility(View.VISIBLE);
            ivPoints = new ImageView[size];
            // Clears any earlier dots so that a repeated call does not add a second row.
            thePoints.removeAllViews();

            for (int i = 0; i < size; i++) {
                ivPoints[i] = new ImageView(this);
                // The pager starts on page 0, so only the first dot starts out highlighted.
                if (i == 0) {
                    ivPoints[i].setImageResource(R.drawable.page_focuese);
                } else {
                    ivPoints[i].setImageResource(R.drawable.page_unfocused);
                }
                ivPoints[i].setPadding(8, 8, 8, 8);
                thePoints.addView(ivPoints[i]);
            }
        } else {
            // With one page or none, the dot row is hidden entirely.
            thePoints.setVisibility(View.GONE);
        }
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            //页面切换后调用
            @Override
            public void onPageSelected(int position) {
                //改变点点的状态
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three header views given this listener in onCreate reach here, and each one
        // opens its own screen.
        switch (v.getId()) {
            case R.id.main_search:  //跳到搜索界面
                startActivity(SearchActivity.class);
                break;
            case R.id.img_speak:  //语音识别
                startActivity(SpeakActivity.class);
                break;
            case R.id.shop_cart:  //购物车
                startActivity(ShoppingCartActivity.class);
                break;
        }
    }
}
