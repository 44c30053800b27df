/*
 * An activity that shows the registration layout and adds no behaviour beyond BaseActivity.
 */
package com.brataro.community.activity;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;

public class CompanyListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
