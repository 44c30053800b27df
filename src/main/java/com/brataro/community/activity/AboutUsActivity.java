/*
 * Shows an about screen with a title bar that has a back action, the app name followed by the
 * version from SystemUtil, and two tappable rows. ButterKnife binds the views in onCreate and
 * routes taps on both rows to onClick. The contact row asks for confirmation in a dialog before
 * opening the phone dialer. The agreement row opens CommonWebActivity with a page title and a web
 * address.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.utils.SystemUtil;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.EaseTitleBar;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_about_us_level)
    TextView tv_level;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle(getResources().getString(R.string.about_us));
        titleBar.leftBack(this);

        // The name and the version are joined with no separator between them.
        tv_level.setText(getResources().getString(R.string.app_name) + SystemUtil.getVersion(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    @OnClick({R.id.layout_my_contact, R.id.activity_about_us_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_my_contact:
                DialogUtil.showCustomDialog(AboutUsActivity.this, "400-0000000", getResources().getString(R.string.my_call)
                        , getResources().getString(R.string.my_call_cancel),
                        new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void no() {

                            }

                            @Override
                            public void ok() {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.activity_about_us_agreement:
                // The page title and address travel as the "title" and "url" extras.
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title",getResources().getString(R.string.agreement_or_clause));
                intent.putExtra("url","https://www.app.example/newEconomiesapi.php?m=h5&mid=8&id=1&f=userAgreement");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
