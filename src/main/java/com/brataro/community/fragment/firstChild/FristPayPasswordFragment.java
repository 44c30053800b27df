/*
 * Pay-password screen that hosts a verification-code input together with a confirm button and a
 * back button. initData() registers this fragment as the click listener for both buttons, and
 * onClick() tells them apart by view id. The back button pops the fragment back stack.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tuo.customview.VerificationCodeView;
import com.brataro.community.R;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.base.S_RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FristPayPasswordFragment extends BaseFragment implements View.OnClickListener {


    public static FristPayPasswordFragment newInstance() {
        FristPayPasswordFragment fragment = new FristPayPasswordFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_pay_password;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            getArguments().getString("paramStr");
            getArguments().getString("paramStr");
            getArguments().getInt("param", -1);
        }
    }

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.icv)
    VerificationCodeView icv;
    @BindView(R.id.sure_setting)
    Button sureSetting;

    @Override
    protected void initData() {
        super.initData();

        // These listeners are attached after the base initData() runs, because the bound fields
        // must already be set when they are used.
        sureSetting.setOnClickListener(this);
        leftBack.setOnClickListener(this);

    }

    private void identifyPassword() {
        String url = "https://www.host.example/areaUser/area/SecondUser/personalUserCommand.do";
        OkHttpUtils.post().url(url).tag(this)
                .params(S_RequestParams.getSwitchButton("", "", "")
                )
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    private void sendResult(int RESULT_CODE) {
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            i.putExtra("selectItem", "selectItem");
            getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, i);
        }
    }


    @Override
    public void onClick(View v) {
        // The branch is chosen by the clicked view's id, and other ids fall through to the default
        // branch with no effect.
        switch (v.getId()) {
            case R.id.sure_setting:

               icv.getInputContent();

                break;
            case R.id.left_back:
                // Returns to the previous fragment on the back stack without sending any result.
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }
}
