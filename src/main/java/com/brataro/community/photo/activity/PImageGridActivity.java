/*
 * Single-pick grid for one album, three columns wide. Tapping an image whose file exists and isn't
 * flagged as an error returns its path under "uri" with CHOOSESINGLEPHOTORESULT and closes.
 * Otherwise a missing-file toast appears. The back button closes without a result. Cancel sends
 * the single-result code with no data, so ChoosePicActivity closes as well without forwarding
 * anything.
 */
package com.brataro.community.photo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.photo.adapter.PmageGridAdapter;
import com.brataro.community.photo.bean.ImageItem;
import com.brataro.community.utils.UIUtils;

import java.io.File;
import java.util.List;

/**
 * 相册内图片选择界面
 */
public class PImageGridActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_pimage_grid_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_image_grid_textView_title)
    TextView title;
    private PmageGridAdapter adapter;
    List<ImageItem> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("album"));
        // The album's images are passed in by ChoosePicActivity under "dataList".
        dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PmageGridAdapter(dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_image_grid_iv:
//                       点击图片事件
                        File f = new File(((ImageItem) adapter.getData().get(position)).getImagePath());
                        // Both checks must pass. A file that exists but is flagged as an error is
                        // still rejected.
                        if (f.exists() && !((ImageItem) adapter.getData().get(position)).isError()) {
                            Intent intent = new Intent();
                            // The "uri" extra carries the plain file path. ChoosePicActivity
                            // copies this intent to its own caller as-is.
                            intent.putExtra("uri", ((ImageItem) adapter.getData().get(position)).getImagePath());
                            setResult(ChoosePicActivity.CHOOSESINGLEPHOTORESULT, intent);
                            finish();
                        } else {
                            Toast.makeText(PImageGridActivity.this, "找不到该文件！", Toast.LENGTH_SHORT).show();
                        }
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
                // Same spacing as the multi grid: a 3dp right margin only on the third column, so
                // both outer edges match.
                outRect.left = UIUtils.dp2px(3);
                outRect.top = UIUtils.dp2px(2);
                outRect.bottom = UIUtils.dp2px(4);
                if (parent.getChildPosition(view) % 3 == 2) {
                    outRect.right = UIUtils.dp2px(3);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pimage_grid;
    }

    @Override
    @OnClick({R.id.activity_image_grid_linearLayout_back, R.id.activity_image_grid_textView_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_image_grid_linearLayout_back:
                // With no result code set, ChoosePicActivity matches no case and stays open on its
                // album list.
                finish();
                break;
            case R.id.activity_image_grid_textView_cancel:
                // With no data attached, ChoosePicActivity sees the matching code, sets no result
                // of its own and finishes.
                setResult(ChoosePicActivity.CHOOSESINGLEPHOTORESULT);
                finish();
                break;
        }
    }

}
