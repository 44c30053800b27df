/*
 * Shows a single bound ImageView from fragment_first_child_image and does nothing else during
 * setup. initData only runs BaseFragment's version, and nothing in this class sets the image.
 */
package com.brataro.community.fragment.firstChild;

import android.widget.ImageView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;

public class FirstChildImageFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView image;

    public static FirstChildImageFragment newInstance() {
        FirstChildImageFragment firstChildImageFragment = new FirstChildImageFragment();
        return firstChildImageFragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_image;
    }

    @Override
    protected void initData() {
        super.initData();

    }
}
