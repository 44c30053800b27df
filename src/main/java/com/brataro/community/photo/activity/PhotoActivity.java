/*
 * Shows a full-screen, swipeable preview of the image strings passed in the "drr" extra, opening
 * at the "ID" index, and lets the user delete entries from that list. onCreate reads the list and
 * index, hands the same list to an ImageAdapter on the pager, and a page listener keeps the
 * "n/total" title and index in step. The back control, system back, a photo tap and deleting the
 * last image each put the current list into a result Intent under "drr" with result code 102, so
 * the caller gets the list after any deletions. Entries starting with "url:" have that prefix
 * stripped before BaseContent.getCompleteImageUrl; other entries are treated as local paths, and
 * deleting one also removes a matching ".jpg" through FileUtil.
 */
package com.brataro.community.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.base.BaseContent;
import com.brataro.community.utils.FileUtil;
import com.brataro.community.view.ViewPagerFixed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Implements OnClickListener so the ButterKnife-bound back and delete clicks both arrive at the
 * single onClick switch.
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {


    private ImageAdapter mAdapter;

    private Intent intent;
    @BindView(R.id.activity_photo_rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.activity_photo_tv_title)
    TextView tv_title;
    @BindView(R.id.activity_photo_vp)
    ViewPagerFixed mViewPager;
    /**
     * Position of the visible page; set by the page listener and after a deletion, and read by
     * delete to choose which entry to remove.
     */
    private int index;

    /**
     * Received list, changed in place by delete and returned as the result on every exit listed
     * above; the adapter holds this same list object.
     */
    private List<String> drr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // The caller must supply "drr": drr.size() is called below with no null check.
        drr = (List<String>) getIntent().getSerializableExtra("drr");
        index = getIntent().getIntExtra("ID", 0);
        rl_title.setBackgroundColor(0x60000000);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps index equal to the pager position so delete removes the image on screen;
                // the title is 1-based, e.g. position 2 of 5 shows "3/5".
                index = position;
                tv_title.setText((index + 1) + "/" + drr.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter = new ImageAdapter(this);
        // setDatas assigns the reference, so removals from drr also change the adapter's count.
        mAdapter.setDatas(drr);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(index);
        tv_title.setText((index + 1) + "/" + drr.size());
    }


    @Override
    @OnClick({R.id.activity_photo_rl_back, R.id.activity_photo_iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_photo_rl_back:
                intent = new Intent();
                intent.putExtra("drr", (java.io.Serializable) drr);
                setResult(102, intent);
                finish();
                break;
            case R.id.activity_photo_iv_delete:
                // Deleting the only remaining image clears the list, calls FileUtil.deleteAllDir
                // and closes with the empty list instead of leaving an empty pager.
                if (drr.size() == 1) {
                    drr.clear();
                    FileUtil.deleteAllDir();
                    intent = new Intent();
                    intent.putExtra("drr", (java.io.Serializable) drr);
                    setResult(102, intent);
                    finish();
                    return;
                }

                // Only entries without the "url:" prefix remove a file: the text between the last
                // '/' and the last '.' gets ".jpg" appended, e.g. "/a/b/img_12.png" deletes
                // "img_12.jpg".
                if (!TextUtils.equals("url:", drr.get(index).substring(0, 4))) {
                    String newStr = drr.get(index).substring(drr.get(index).lastIndexOf("/") + 1, drr.get(index).lastIndexOf("."));
                    FileUtil.delFile(newStr + ".jpg");
                }
                drr.remove(index);
                // A new adapter makes the pager drop and rebuild its pages; notifyDataSetChanged
                // alone would keep the old views because getItemPosition is not overridden and
                // defaults to POSITION_UNCHANGED.
                mAdapter = new ImageAdapter(this);
                mAdapter.setDatas(drr);
                mViewPager.setAdapter(mAdapter);
                // Steps back one page, e.g. deleting index 3 of 5 shows index 2 with title "3/4";
                // deleting index 0 stays at 0, which now holds the former second image.
                index = index == 0 ? 0 : index - 1;
                mViewPager.setCurrentItem(index);
                tv_title.setText((index + 1) + "/" + drr.size());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so a system back
        // also returns the edited list.
        Intent intent = new Intent();
        intent.putExtra("drr", (Serializable) drr);
        setResult(102, intent);
        super.onBackPressed();
    }

    /**
     * Builds one zoomable page per list entry; because it shares drr, entries removed there
     * disappear from getCount.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<String> datas = new ArrayList<>();
        private LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null argument keeps the previous list; observers are notified either way.
         */
        void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a centred spinner over the photo that the Glide listener hides on
            // success or failure; the entry is read from drr, which is the same list as datas.
            View view = inflater.inflate(R.layout.item_pager_image, container, false);
            if (view != null) {

                PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
                // Tapping the photo closes the preview like the back control, with the current
                // list, and plays a fade transition.
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                    @Override
                    public void onPhotoTap(View arg0, float arg1,
                                           float arg2) {
                        Intent intent = new Intent();
                        intent.putExtra("drr", (Serializable) drr);
                        setResult(102, intent);
                        finish();
                        overridePendingTransition(R.anim.act_fade_in_center,
                                R.anim.act_fade_out_center);
                    }
                });
                final ProgressBar loading = new ProgressBar(PhotoActivity.this);
                FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loading.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_round_loading));
                loadingLayoutParams.gravity = Gravity.CENTER;
                loading.setLayoutParams(loadingLayoutParams);
                ((FrameLayout) view).addView(loading);
                // Requires the root of item_pager_image to be a FrameLayout; the cast above throws
                // otherwise.
                loading.setVisibility(View.VISIBLE);
                // For "url:pic/1.jpg" the string "pic/1.jpg" goes to getCompleteImageUrl; local
                // entries are passed whole. thumbnail(0.1f) shows a tenth-size image first.
                Glide.with(MyApplication.getInstance()).load(TextUtils.equals("url:", drr.get(position).substring(0, 4)) ? BaseContent.getCompleteImageUrl(drr.get(position).substring(4)) : BaseContent.getCompleteImageUrl(drr.get(position)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_empty_picture)
                        .thumbnail(0.1f).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide go on to put the error drawable into the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded image on the PhotoView as
                        // usual.
                        return false;
                    }
                }).into(imageView);

                container.addView(view, 0);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so equality with the
            // view identifies it.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it receives.
            return null;
        }
    }


}
