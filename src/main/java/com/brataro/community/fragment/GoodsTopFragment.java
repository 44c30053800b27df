/*
 * Runs the upper part of a product page: a three-image banner, and a type selector that opens a
 * SKU dialog. The dialog is built once and reused; when it reports an added item, the dialog's
 * image is snapshotted, shrunk to fit 30dp, placed near screen centre on a transparent layer over
 * the whole window and animated to bottomCartLocation, read from the "location" argument. When the
 * animation ends, the cart number TextView in the host activity grows by the quantity added.
 */
package com.brataro.community.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.wuhenzhizao.sku.bean.Sku;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.bean.BannerBean;
import com.brataro.community.bean.Product;
import com.brataro.community.holder.NetworkImageHolderView;
import com.brataro.community.utils.Animator.AddToCartAnimation;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.ProductSkuDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.goods_banner)
    ConvenientBanner goodsBanner;
    @BindView(R.id.delivery_type)
    TextView deliveryType;
    @BindView(R.id.delivery_number)
    TextView deliveryNumber;
    @BindView(R.id.delivery_place)
    TextView deliveryPlace;
    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;
    @BindView(R.id.select_type)
    LinearLayout selectType;

    private ViewGroup mAnimationMaskLayout;
    private TextView tv;
    /**
     * Holds {0, 0} only until getArgumentData replaces it with the "location" argument, the x,y
     * end point of the add-to-cart animation.
     */
    private int[] bottomCartLocation = new int[2];
    private List<BannerBean> bannerList = new ArrayList<>();

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_top;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        // The arguments must carry a "location" int array; Bundle.getIntArray yields null when the
        // key is absent.
        bottomCartLocation = getArguments().getIntArray("location");
    }

    @Override
    protected void initView() {
        super.initView();
        // Looked up in the host activity rather than this fragment's layout, so the activity must
        // contain a carts_number view.
        tv = (TextView) getActivity().findViewById(R.id.carts_number);
        BannerBean bean1 = new BannerBean();
        BannerBean bean2 = new BannerBean();
        BannerBean bean3 = new BannerBean();
        bean1.setImgurl("https://gss0.baidu.com/7LsWdDW5_xN3otqbppnN2DJv/space/pic/item/d058ccbf6c81800a00bf393abc3533fa828b47af.jpg");
        bean2.setImgurl("https://gss0.baidu.com/7LsWdDW5_xN3otqbppnN2DJv/space/pic/item/267f9e2f0708283898256c20b599a9014c08f1de.jpg");
        bean3.setImgurl("https://gss0.baidu.com/7LsWdDW5_xN3otqbppnN2DJv/space/pic/item/9a504fc2d562853510f562159def76c6a7ef63e9.jpg");
        // Clearing first keeps the list at exactly three entries if initView runs more than once.
        bannerList.clear();
        bannerList.add(bean1);
        bannerList.add(bean2);
        bannerList.add(bean3);
        initBanner();
        selectType.setOnClickListener(this);
    }

    /**
     * Each page is drawn by a new NetworkImageHolderView from bannerList; the indicator uses the
     * two drawables and sits at the parent's right, and the empty click handler makes banner taps
     * do nothing.
     */
    private void initBanner() {

        // 初始化banner
        goodsBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList).setPageIndicator(new int[]{R.drawable.shape_banner_nor, R.drawable.shape_banner_yes}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }

    /**
     * Created on the first showSkuDialog call and kept, so setData and the Callback are registered
     * only once and later taps just show the same dialog.
     */
    private ProductSkuDialog mDialog;

    public void showSkuDialog() {
        if (mDialog == null) {
            mDialog = new ProductSkuDialog(getActivity());
            mDialog.setData(Product.get(getActivity()), new ProductSkuDialog.Callback() {
                @Override
                public void onAdded(Sku sku, int quantity, ImageView iv) {
                    ImageView logoImageView = new ImageView(getActivity());
                    // The drawing cache is turned on only long enough to build a Bitmap from the
                    // dialog's image view, then turned off again.
                    iv.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(iv.getDrawingCache());
                    logoImageView.setImageBitmap(getBitmap(bitmap, UIUtils.dp2px(30), UIUtils.dp2px(30)));
                    iv.setDrawingCacheEnabled(false);
                    startAddToCartAnimation(logoImageView, quantity);
                }
            });
        }
        mDialog.show();
    }


    @Override
    public void onClick(View v) {
        showSkuDialog();
    }

    /**
     * A single scale, the smaller of the width and height ratios, keeps the aspect ratio and fits
     * the result inside the box; for example 200x100 into 60x60 gives ratios 0.3 and 0.6, so 0.3
     * and a 60x30 result.
     */
    public Bitmap getBitmap(Bitmap bitmap, int screenWidth, int screenHight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float bottom;
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) screenWidth / w);
        float scaleHeight = ((float) screenHight / h);
        bottom = scaleWidht < scaleHeight ? scaleWidht : scaleHeight;
        matrix.postScale(bottom, bottom);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        // createBitmap may return the same object when nothing changes, so the source is recycled
        // only when a new bitmap was made; callers must not reuse the passed bitmap.
        if (bitmap != null) {
            if (!bitmap.equals(bmp)) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        return bmp;
    }


    /**
     * A full-window transparent LinearLayout attached to the decor view lets the flying view move
     * over all content, including views outside this fragment.
     */
    private ViewGroup buildAddToCartAnimLayout() {
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Placement comes from the margins: x becomes leftMargin and y topMargin in the overlay's
     * coordinates.
     */
    private View addViewToCartAnimLayout(final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 传递一个View（这个View是依靠程序生成的一个布局）
     */
    private void startAddToCartAnimation(final View v, final int number) {
        mAnimationMaskLayout = buildAddToCartAnimLayout();

        mAnimationMaskLayout.removeAllViews();
        mAnimationMaskLayout.addView(v);
        int[] startLocation = new int[2];
        // x centres a 25dp-wide view horizontally; for a 1080-pixel screen where dp2px(25) is 75,
        // this gives 540 - 37 = 503 with integer division.
        startLocation[0] = UIUtils.getScreenWidth() / 2 - UIUtils.dp2px(25) / 2;
        startLocation[1] = UIUtils.getScreenHeight() / 2;
        // 将加入购物车动画的View放到动画执行的布局中
        View view = addViewToCartAnimLayout(v, startLocation);
        // 创建加入购物车动画，传入起点和终点的XY坐标
        AddToCartAnimation animation = new AddToCartAnimation(startLocation, bottomCartLocation);

        view.startAnimation(animation);// 开始执行动画

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
                mAnimationMaskLayout.removeView(v);
                // An empty count reads as 0 and the quantity is added; text "2" with quantity 3
                // becomes "5". Non-integer text makes parseInt throw NumberFormatException.
                int cartCount = Integer.parseInt(TextUtils.isEmpty(tv.getText().toString()) ? "0" : tv.getText().toString());
                tv.setText(String.valueOf(number + cartCount));
                tv.setVisibility(View.VISIBLE);
            }
        });
    }
}
