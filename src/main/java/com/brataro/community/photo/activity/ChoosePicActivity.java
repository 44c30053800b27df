/*
 * Album picker for choosing photos, in single mode (PImageGridActivity) or multi mode
 * (ImageGridActivity). On creation it loads the album buckets from AlbumHelper and at once opens
 * the first album's grid, so the album list shows only when the user comes back from a grid. The
 * selected-path list `drr` and the cap `size` are passed to the multi grid on each launch. When
 * the multi grid is left without confirming, its returned `drr` replaces the local one, so the
 * next album opens with the same selection. A confirmed result from either grid is copied to this
 * activity's result, and then this activity finishes too.
 */
package com.brataro.community.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.photo.AlbumHelper;
import com.brataro.community.photo.adapter.ImageBucketAdapter;
import com.brataro.community.photo.bean.ImageBucket;
import com.brataro.community.view.EaseTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 图片选择的相册界面
 */
public class ChoosePicActivity extends BaseActivity {

    @BindView(R.id.activity_image_bucket_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    ImageBucketAdapter adapter;

    /**
     * 相册数据
     */
    AlbumHelper helper;
    /**
     * Album buckets from AlbumHelper. A list position is also the index used for a bucket's name
     * and images, both when the first album opens automatically and when a row is clicked.
     */
    List<ImageBucket> dataList;
    //    是否为单选，相册点击了单选还是多选
    private boolean isSingle;
    //    已选中的图片
    private List<String> drr;
    //    最大选择图片数量
    private int size;
    /**
     * 请求码，单张相册单张详情
     */
    public static final int CHOOSESINGLEPHOTO = 21;
    /**
     * 请求码，多张相册多张详情
     */
    public static final int CHOOSEMULTIPHOTO = 22;
    /**
     * 结果码，单张相册单张详情
     */
    public static final int CHOOSESINGLEPHOTORESULT = 23;
    /**
     * 结果码，多张相册多张详情
     */
    public static final int CHOOSEMULTIPHOTORESULT = 24;
    /**
     * 结果码，多张相册返回未确认
     */
    public static final int CHOOSEMULTIPHOTORESULTUNDO = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("选择相册");
        titleBar.setRightText("取消");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Default extras are single mode and a cap of 9. `drr` is only forwarded in multi mode.
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        drr = (List<String>) getIntent().getSerializableExtra("drr");
        size = getIntent().getIntExtra("size", 9);
        // The helper is given the application context before the bucket list is read.
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        dataList = helper.getImagesBucketList();
        // With a null or empty bucket list, no result is set and the activity closes, so the
        // caller sees the platform's default cancelled result.
        if (dataList != null && dataList.size() > 0) {
            // Index 0 is opened immediately. initView still runs, so the album list is ready when
            // the grid returns without closing this screen.
            if (isSingle) {
                Intent intent = new Intent(this, PImageGridActivity.class);
                intent.putExtra("album", (Serializable) dataList.get(0).bucketName);
                intent.putExtra("dataList", (Serializable) dataList.get(0).imageList);
                startActivityForResult(intent, CHOOSESINGLEPHOTO);
            } else {
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("album", (Serializable) dataList.get(0).bucketName);
                intent.putExtra("dataList", (Serializable) dataList.get(0).imageList);
                intent.putExtra("drr", (Serializable) drr);
                intent.putExtra("size", size);
                startActivityForResult(intent, CHOOSEMULTIPHOTO);
            }
            initView();
        } else {
            showToast("相册无照片");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_bucket;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImageBucketAdapter(dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);

        // Child-click position indexes `dataList` directly. The launch is the same as in onCreate,
        // but for the clicked bucket.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isSingle) {
                    Intent intent = new Intent(ChoosePicActivity.this, PImageGridActivity.class);
                    intent.putExtra("album", (Serializable) dataList.get(position).bucketName);
                    intent.putExtra("dataList", (Serializable) dataList.get(position).imageList);
                    startActivityForResult(intent, CHOOSESINGLEPHOTO);
                } else {
                    Intent intent = new Intent(ChoosePicActivity.this, ImageGridActivity.class);
                    intent.putExtra("album", (Serializable) dataList.get(position).bucketName);
                    intent.putExtra("dataList", (Serializable) dataList.get(position).imageList);
                    intent.putExtra("drr", (Serializable) drr);
                    intent.putExtra("size", size);
                    startActivityForResult(intent, CHOOSEMULTIPHOTO);
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching result code closes this screen. Any other code (for example the single
        // grid's back button, which sets no result) leaves the album list showing.
        switch (requestCode) {
            //单选图片
            case CHOOSESINGLEPHOTO:
                //回传选中结果
                if (resultCode == ChoosePicActivity.CHOOSESINGLEPHOTORESULT) {
                    // The single grid's cancel sends this result code with no data. This activity
                    // then finishes without setting a result of its own.
                    if (data != null) {
                        setResult(ChoosePicActivity.CHOOSESINGLEPHOTORESULT, data);
                    }
                    finish();
                }
                break;
            //多选图片
            case CHOOSEMULTIPHOTO:
                if (resultCode == ChoosePicActivity.CHOOSEMULTIPHOTORESULT) {
                    // The multi grid's cancel also sends this code with no data. Both screens
                    // close, and no result is forwarded.
                    if (data != null) {
                        setResult(ChoosePicActivity.CHOOSEMULTIPHOTORESULT, data);
                    }
                    finish();
                } else if (resultCode == ChoosePicActivity.CHOOSEMULTIPHOTORESULTUNDO) {
                    // The unconfirmed selection comes back under "drr" and is kept for the next
                    // album this screen opens.
                    drr = (List<String>) data.getSerializableExtra("drr");
                }
                break;
        }
    }
}
