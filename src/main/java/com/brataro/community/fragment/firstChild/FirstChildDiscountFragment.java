/*
 * A fragment screen whose only wired action is a back button that pops the fragment back stack. On
 * init it reads the user number from shared preferences, and it has a helper that returns a result
 * to a target fragment.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;

public class FirstChildDiscountFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.left_back)
    ImageView leftBack;

    private String userNumber;
    private String switchState;
    private String equipmentId ="82075037197559";
    private boolean flag;

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    public static FirstChildDiscountFragment newInstance() {
        FirstChildDiscountFragment instance = new FirstChildDiscountFragment();
        return instance;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_discount;
    }


    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String paramStr = getArguments().getString("paramStr");
            paramStr = getArguments().getString("paramStr");
            int param = getArguments().getInt("param", -1);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Read from the application's shared preferences each time the view is set up.
        userNumber = MyApplication.getInstance().getBaseSharePreference().readUserNumber();

        leftBack.setOnClickListener(this);
    }

    //用于setTargetFragment使用者返回数据
    private void sendResult(int resultCode) {
        // When no target fragment has been set, nothing is delivered.
        if (getTargetFragment() == null)
            return;

        Intent i = new Intent();
        i.putExtra("selectItem", "selectItem");
        // The target's request code is passed back with a fixed "selectItem" extra.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                // Going back pops the top entry of this fragment manager's back stack rather than
                // finishing the activity.
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }
}
