/*
 * Multi-select grid for one album, three columns wide. The shared list `drr` holds the selected
 * file paths and is never allowed to grow past `size`. Tapping a cell toggles its selection.
 * Tapping the image opens PhotoDetailsActivity with the same lists. The Done button starts a
 * background pass that compresses each selected file in turn through Luban, replacing paths in
 * `drr` as it goes. `mHandler` message 2 then returns `drr` with CHOOSEMULTIPHOTORESULT. Back
 * returns the current `drr` with the "undo" code so the album screen keeps it.
 */
package com.brataro.community.photo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.photo.adapter.ImageGridAdapter;
import com.brataro.community.photo.bean.ImageItem;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.view.CustomProgress;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * 相册内图片选择界面
 */
public class ImageGridActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_image_grid_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_image_grid_btn)
    Button bt;
    @BindView(R.id.activity_image_grid_textView_title)
    TextView title;
    private ImageGridAdapter adapter;
    //选中图片数组
    private List<String> drr;
    //可以选择图片的最大数量
    private int size;
    //    当前压缩图片的下标
    private int pos = 0;

    /**
     * 请求码，多张相册单张详情
     */
    public static final int PHOTODETAILS = 101;
    /**
     * 结果码，多张相册单张详情返回
     */
    public static final int PHOTODETAILSBACK = 102;

    /**
     * 结果码，多张相册单张详情多选确认
     */
    public static final int PHOTODETAILSCONFIRM = 103;

    private List<ImageItem> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        size = getIntent().getIntExtra("size", 9);
        drr = (List<String>) getIntent().getSerializableExtra("drr");
        dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");
        title.setText(getIntent().getStringExtra("album"));

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets both the items and the selected paths.
        adapter = new ImageGridAdapter(dataList, drr);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_image_grid_rl:
//                        View点击事件
                        String path = ((ImageItem) adapter.getData().get(position)).getImagePath();
                        if (!((ImageItem) adapter.getData().get(position)).isError()) {
                            // Below the cap, an unselected item is added only if its file exists,
                            // and a selected one is removed. At or above the cap, only removal is
                            // allowed. For example, with size 9 and 9 paths in `drr`, tapping an
                            // unselected cell posts message 0, the "at most 9" toast.
                            if (drr.size() < size) {
                                if (!((ImageItem) adapter.getData().get(position)).isSelected()) {
                                    File f = new File(path);
                                    if (f.exists()) {
                                        ((ImageItem) adapter.getData().get(position)).setSelected(true);
                                        drr.add(path);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                } else if (((ImageItem) adapter.getData().get(position)).isSelected()) {
                                    ((ImageItem) adapter.getData().get(position)).setSelected(false);
                                    // List.remove(Object) drops the first entry equal to this
                                    // path.
                                    drr.remove(path);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (drr.size() >= size) {
                                if (((ImageItem) adapter.getData().get(position)).isSelected()) {
                                    ((ImageItem) adapter.getData().get(position)).setSelected(false);
                                    drr.remove(path);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }
                            // The button label shows the current selection count after every valid
                            // toggle.
                            bt.setText("完成(" + drr.size() + ")");
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                        break;
                    case R.id.item_image_grid_iv:
//                       点击图片事件
                        Intent intent = new Intent(ImageGridActivity.this, PhotoDetailsActivity.class);
                        // The details screen gets the tapped position plus the full item list, the
                        // selection and the cap. It answers through onActivityResult under
                        // PHOTODETAILS.
                        intent.putExtra("ID", position);
                        intent.putExtra("size", size);
                        intent.putExtra("drr", (Serializable) drr);
                        intent.putExtra("dataList", (Serializable) dataList);
                        startActivityForResult(intent, PHOTODETAILS);

                        break;
                    default:
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 3dp left, 2dp top and 4dp bottom. Only the third column (position
                // % 3 == 2) also gets 3dp right, so the grid's right edge matches its left.
                outRect.left = UIUtils.dp2px(3);
                outRect.top = UIUtils.dp2px(2);
                outRect.bottom = UIUtils.dp2px(4);
                if (parent.getChildAdapterPosition(view) % 3 == 2) {
                    outRect.right = UIUtils.dp2px(3);
                }
            }
        });


        //已选中的图片
        for (int i = 0; i < dataList.size(); i++) {
            if (drr.size() > 0) {
                for (int j = 0; j < drr.size(); j++) {
                    if (dataList.get(i).getImagePath().equals(drr.get(j))) {
                        dataList.get(i).setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        bt.setText("完成(" + drr.size() + ")");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    @OnClick({R.id.activity_image_grid_linearLayout_back, R.id.activity_image_grid_btn, R.id.activity_image_grid_textView_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_image_grid_linearLayout_back:
                // The header back button acts like onBackPressed and hands the current selection
                // back with the "undo" code.
                Intent intent = new Intent();
                intent.putExtra("drr", (Serializable) drr);
                setResult(ChoosePicActivity.CHOOSEMULTIPHOTORESULTUNDO, intent);
                finish();
                break;
            case R.id.activity_image_grid_textView_cancel:
                // Cancel sends the confirm code with no data. ChoosePicActivity then closes
                // without forwarding a result.
                setResult(ChoosePicActivity.CHOOSEMULTIPHOTORESULT);
                finish();
                break;
            case R.id.activity_image_grid_btn:
                // Compression runs off the UI thread. The finish step arrives on the main thread
                // through `mHandler` message 2.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgress.show(ImageGridActivity.this, "加载中...", false, null);
                        goToZoom();
                    }
                }).start();
                break;
            default:
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTODETAILS:
                if (resultCode == PHOTODETAILSBACK) {
                    // Returning from details without confirming adopts the selection it sends back
                    // and hands it to the adapter.
                    drr = (List<String>) data.getSerializableExtra("drr");
                    adapter.setData(drr);
                } else if (resultCode == PHOTODETAILSCONFIRM) {
                    // A confirm from details passes its data straight through as the multi result
                    // and closes this screen.
                    setResult(ChoosePicActivity.CHOOSEMULTIPHOTORESULT, data);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("drr", (Serializable) drr);
        setResult(ChoosePicActivity.CHOOSEMULTIPHOTORESULTUNDO, intent);
        finish();
    }


    /**
     * Walks `drr` from `pos` to its end. Entries containing "url:" are skipped, and others are
     * compressed (at most 500 KB, 1920 high, 1080 wide). A failed compression keeps the original
     * path. After the last index, message 2 returns the list. For example, [a, "url:b", c] becomes
     * [a', "url:b", c'], where a' and c' are the compressed files. Each step calls goToZoom again
     * from the previous one, so calls nest once per entry.
     */
    private void goToZoom() {
        // 未选择图片时直接完成
        if (drr.isEmpty()) {
            // An empty selection skips compression and returns the empty list at once.
            mHandler.sendEmptyMessage(2);
            return;
        }
        if (drr.get(pos).contains("url:")) {
            if (pos == drr.size() - 1) {
                mHandler.sendEmptyMessage(2);
            } else {
                pos = pos + 1;
                goToZoom();
            }
        } else {
            Luban.compress(ImageGridActivity.this, new File(drr.get(pos)))
                    .setMaxSize(500)                // limit the final image size（unit：Kb）
                    .setMaxHeight(1920)             // limit image height
                    .setMaxWidth(1080)              // limit image width
                    .putGear(Luban.CUSTOM_GEAR)     // set the compress mode
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Replacing the path in place means the returned list points at the
                            // compressed file.
                            drr.set(pos, file.getAbsolutePath());
                            if (pos == drr.size() - 1) {
                                mHandler.sendEmptyMessage(2);
                            } else {
                                pos = pos + 1;
                                goToZoom();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Keep the original path and move on to the next entry.
                            if (pos == drr.size() - 1) {
                                mHandler.sendEmptyMessage(2);
                            } else {
                                pos = pos + 1;
                                goToZoom();
                            }
                        }
                    });
        }
    }


    /**
     * Built with no Looper argument, the Handler is tied to the thread that creates the activity,
     * which is the main thread. Toasts and finishing triggered from the compression thread
     * therefore run there.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(ImageGridActivity.this, "最多选择" + size + "张图片！", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(ImageGridActivity.this, "找不到该文件！", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // The progress dialog is hidden, when showing, before the result is set and
                    // the screen closes.
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("drr", (Serializable) drr);
                    ImageGridActivity.this.setResult(ChoosePicActivity.CHOOSEMULTIPHOTORESULT, intent);
                    ImageGridActivity.this.finish();
                    break;
            }
        }
    };


}
