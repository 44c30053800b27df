/*
 * Fragment that only supplies BaseFragment with the fragment_friend_message layout and a status
 * bar color of 0, nothing else.
 */
package com.brataro.community.fragment.thirdChild;

import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;

/**
 * 类名:消息
 */

public class FriendMessageFragment extends BaseFragment {

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_friend_message;
    }
}
