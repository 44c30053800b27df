/*
 * Toggles a switch for a fixed equipment id by posting the requested state with the stored user
 * number, then sets the SwitchButton once the server answers. The field flag tracks which way the
 * next tap goes. onClick picks the opposite state ("1" when flag is false, "0" when true), flips
 * flag and calls getData. The switch view stays unclickable until the request ends, so taps can't
 * stack up requests. On error, flag is reverted and the SwitchButton is left unchanged. The back
 * icon pops the fragment back stack.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.suke.widget.SwitchButton;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.brataro.community.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 通用类型的Fragment
 */

public class CommonFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.switchView)
    View switchView;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Starts false, so the first tap requests "1".
     */
    private boolean flag;
    /**
     * "1" is the value that leaves the SwitchButton checked in onResponse.
     */
    private String switchState;
    private String equipmentId="82075037197559";
    private String userNumber;

    public CommonFragment() {

    }

    /**
     * getArgumentData reads these arguments into local variables only, so no field depends on
     * them.
     */
    public static CommonFragment newInstance() {
        CommonFragment instance = new CommonFragment();
        Bundle args = new Bundle();
        args.putString("paramStr", "paramStr");
        args.putString("paramInt", "paramInt");
        args.putInt("param", 0);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_common;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            String paramStr = getArguments().getString("paramStr");
            String paramInt = getArguments().getString("paramStr");
            int param = getArguments().getInt("param", -1);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once at init and sent unchanged with every request.
        userNumber=MyApplication.getInstance().getBaseSharePreference().readUserNumber();
        leftBack.setOnClickListener(this);
        switchView.setOnClickListener(this);
    }

    private void getData() {
        // Blocks further taps until onError or onResponse makes the view clickable again.
        switchView.setClickable(false);
        OkHttpUtils.post().url("https://server.example/areaUser/area/SecondUser/personalUserCommand.do")
                .tag(this).params(S_RequestParams.getSwitchButton(
               equipmentId,userNumber,switchState
        )).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                switchView.setClickable(true);
                flag=!flag;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("========",response);
                switchView.setClickable(true);
                // The checked state follows switchState, the value that was sent. The response
                // body itself is only logged.
                if (TextUtils.equals("1",switchState)){
                    switchButton.setChecked(true);
                }else {
                    switchButton.setChecked(false);
                }

            }

        });

    }


    /**
     * Calls the target fragment's onActivityResult directly with a fixed extra. Without a target
     * fragment, nothing is sent.
     */
    private void sendResult(int resultOk) {
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            i.putExtra("selectItem", "selectItem");
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultOk, i);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switchView:
                if (flag){
                    switchState="0";
                }else{
                    switchState="1";
                }
                // flag flips before the request and is reverted if the request fails.
                flag=!flag;
             getData();
                break;
            case R.id.left_back:
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }
}
