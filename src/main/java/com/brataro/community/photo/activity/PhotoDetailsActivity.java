/*
 * Drives the photo picker's full-screen preview: a pager over every candidate ImageItem, a badge
 * showing the current image's place in the selection, and a commit button that shows the selection
 * count. onCreate reads "ID", "size" (default 9), "drr" and "dataList"; the page listener updates
 * index and calls refresh to redraw the badge. onClick toggles the current image in or out of drr
 * within the cap, and commit starts a thread that runs goToZoom. goToZoom walks drr with the pos
 * field, replacing each local path with its compressed file, and ends by posting message 2 to
 * mHandler.
 */
package com.brataro.community.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brataro.community.photo.bean.ImageItem;
import com.brataro.community.view.CustomProgress;
import com.brataro.community.view.ViewPagerFixed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Picker preview over all images ("dataList") with the current selection "drr", capped at "size".
 * Back returns "drr" with ImageGridActivity.PHOTODETAILSBACK. The commit button compresses the local selections and returns
 * "drr" with ImageGridActivity.PHOTODETAILSCONFIRM.
 */
public class PhotoDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_photo_details_rl)
    RelativeLayout rl_title;
    @BindView(R.id.activity_photo_details_tv_title)
    TextView tv_title;
    /**
     * Badge holding the current image's 1-based position in drr; its selected state is the toggle
     * flag onClick reads.
     */
    @BindView(R.id.activity_photo_details_tv_select)
    TextView tv_select;
    @BindView(R.id.activity_photo_details_vp)
    ViewPagerFixed mViewPager;
    @BindView(R.id.activity_photo_details_rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.activity_photo_details_btn)
    Button btn_commit;
    private ImageAdapter mAdapter;
    private Intent intent;

    /**
     * Position in dataList of the page on screen.
     */
    private int index;

    /**
     * Upper bound on drr size through the select toggle; 9 when the extra is absent.
     */
    private int size;

    /**
     * Selected paths in selection order; a badge number is an entry's index plus one.
     */
    private List<String> drr;
    private List<ImageItem> dataList;//所有图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("ID", 0);
        size = getIntent().getIntExtra("size", 9);
        drr = (List<String>) getIntent().getSerializableExtra("drr");
        dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");
        rl_title.setBackgroundColor(0x60000000);
        rl_bottom.setBackgroundColor(0x60000000);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                index = position;
                // The title counts all candidate images, not the selection.
                tv_title.setText((index + 1) + "/" + dataList.size());
                refresh(index);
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
        mAdapter.setDatas(dataList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(index);
        tv_title.setText((index + 1) + "/" + dataList.size());
        refresh(index);
        // The count appears only when something is selected, e.g. three selections give "完成(3)".
        btn_commit.setText(drr.size() == 0 ? "完成" : "完成(" + drr.size() + ")");
    }


    @Override
    @OnClick({R.id.activity_photo_details_rl_back, R.id.activity_photo_details_rl_select, R.id.activity_photo_details_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_photo_details_rl_back:
                intent = new Intent();
                intent.putExtra("drr", (Serializable) drr);
                setResult(ImageGridActivity.PHOTODETAILSBACK, intent);
                finish();
                break;
            case R.id.activity_photo_details_rl_select:
                // An image flagged by isError only shows a toast. Below the cap, an unselected
                // image is added if its file exists and a selected one is removed; at the cap only
                // removal is allowed.
                String path = dataList.get(index).getImagePath();
                if (!dataList.get(index).isError()) {
                    if (drr.size() < size) {
                        if (!tv_select.isSelected()) {
                            File f = new File(path);
                            if (f.exists()) {
                                drr.add(path);
                                tv_select.setSelected(true);
                                // The image is appended last, so the new drr size is its 1-based
                                // position.
                                tv_select.setText(String.valueOf(drr.size()));
                            } else {
                                Toast.makeText(PhotoDetailsActivity.this, "找不到该文件！", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else if (tv_select.isSelected()) {
                            // List.remove(Object) removes the first entry equal to path.
                            drr.remove(path);
                            tv_select.setSelected(false);
                            tv_select.setText("");
                        }
                    } else if (drr.size() >= size) {
                        if (tv_select.isSelected()) {
                            drr.remove(path);
                            tv_select.setSelected(false);
                            tv_select.setText("");
                        } else {
                            Toast.makeText(PhotoDetailsActivity.this, "最多选择" + size + "张图片！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    btn_commit.setText(drr.size() == 0 ? "完成" : "完成(" + drr.size() + ")");
                } else {
                    Toast.makeText(PhotoDetailsActivity.this, "找不到该文件！", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.activity_photo_details_btn:
                // With nothing selected, commit selects the current page's image, so goToZoom
                // always starts on a non-empty list.
                if (drr.size() == 0) {//不选中 默认选中当前图片
                    drr.add(dataList.get(index).getImagePath());
                }
                // Compression runs on a new thread; the result comes back through mHandler message
                // 2.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgress.show(PhotoDetailsActivity.this, "加载中...", false, null);
                        goToZoom();
                    }
                }).start();
                break;
        }
    }

    /**
     * Created on the main thread with its looper. Message 2 closes the progress dialog and returns
     * the compressed list with ImageGridActivity.PHOTODETAILSCONFIRM.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    // drr now holds compressed paths for local entries and the original strings
                    // for "url:" entries or failed compressions.
                    intent = new Intent();
                    intent.putExtra("drr", (Serializable) drr);
                    setResult(ImageGridActivity.PHOTODETAILSCONFIRM, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Scans drr for the current page's path: a match shows its 1-based position and marks the
     * badge selected, e.g. a match at drr index 1 shows "2", and the loop stops there. Each
     * non-matching entry before it clears the badge. With an empty drr the loop body never runs
     * and the badge keeps its previous state.
     */
    private void refresh(int position) {
        for (int i = 0; i < drr.size(); i++) {
            if (TextUtils.equals(dataList.get(position).getImagePath(), drr.get(i))) {
                tv_select.setText(String.valueOf(i + 1));
                tv_select.setSelected(true);
                break;
            } else {
                tv_select.setText("");
                tv_select.setSelected(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_details;
    }

    @Override
    public void onBackPressed() {
        // Sets the PHOTODETAILSBACK result and calls finish directly instead of
        // super.onBackPressed.
        intent = new Intent();
        intent.putExtra("drr", (Serializable) drr);
        setResult(ImageGridActivity.PHOTODETAILSBACK, intent);
        finish();
    }

    // Compresses the selected local images one after another, skipping "url:" entries
    private void goToZoom() {
        // Each step handles drr.get(pos) and either advances pos and recurses or, at the last
        // index, sends message 2, e.g. for three entries the steps run at pos 0, 1 and 2 and the
        // third one sends it. "url:" is matched anywhere in the string.
        if (drr.get(pos).contains("url:")) {
            if (pos == drr.size() - 1) {
                mHandler.sendEmptyMessage(2);
            } else {
                pos++;
                goToZoom();
            }
        } else {
            // The next step starts from the compression callback, so files are compressed one at a
            // time.
            Luban.compress(this, new File(drr.get(pos)))
                    .setMaxSize(500)                // limit the final image size（unit：Kb）
                    .setMaxHeight(1920)             // limit image height
                    .setMaxWidth(1080)              // limit image width
                    .putGear(4)                     // set gear
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Replaces the path in place, so the result keeps selection order but
                            // points at the compressed file.
                            drr.set(pos, file.getAbsolutePath());
                            if (pos == drr.size() - 1) {
                                mHandler.sendEmptyMessage(2);
                            } else {
                                pos++;
                                goToZoom();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Keeps the original path and moves on to the next entry.
                            if (pos == drr.size() - 1) {
                                mHandler.sendEmptyMessage(2);
                            } else {
                                pos++;
                                goToZoom();
                            }
                        }
                    });
        }
    }

    //循环压缩的索引
    private int pos;

    /**
     * One zoomable page per ImageItem, loaded from getImagePath with no "url:" handling.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<ImageItem> datas = new ArrayList<>();
        private LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        void setDatas(List<ImageItem> datas) {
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
            // Same page layout as the preview adapter: a centred default spinner hidden by the
            // Glide listener once loading ends.
            View view = inflater.inflate(R.layout.item_pager_image, container, false);
            if (view != null) {
                PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                    @Override
                    public void onPhotoTap(View arg0, float arg1,
                                           float arg2) {
                        // A photo tap leaves like the back control, returning the selection with
                        // PHOTODETAILSBACK and a fade transition.
                        setResult(ImageGridActivity.PHOTODETAILSBACK, new Intent().putExtra("drr", (Serializable) drr));
                        finish();
                        overridePendingTransition(R.anim.act_fade_in_center,
                                R.anim.act_fade_out_center);
                    }
                });
                final ProgressBar loading = new ProgressBar(PhotoDetailsActivity.this);
                FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loadingLayoutParams.gravity = Gravity.CENTER;
                loading.setLayoutParams(loadingLayoutParams);
                ((FrameLayout) view).addView(loading);
                loading.setVisibility(View.VISIBLE);
                // Reads dataList rather than datas; setDatas was given dataList, so they are the
                // same list.
                Glide.with(MyApplication.getInstance()).load(dataList.get(position).getImagePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_empty_picture)
                        .thumbnail(0.1f).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide set the image on the PhotoView as usual.
                        return false;
                    }
                }).into(imageView);
                container.addView(view, 0);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view that instantiateItem returned.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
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
