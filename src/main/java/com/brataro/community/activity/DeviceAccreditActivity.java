/*
 * Hosts two child fragments, AccreditPersonFragment and AccreditRecodeFragment, stacked in one
 * container and switched by two tab labels. The title bar's right text opens AddAccreditActivity
 * for the same device. onCreate reads deviceId and note from the launching intent and passes both
 * to each fragment as arguments. It adds only the fragments the FragmentManager does not already
 * hold, then selects the first tab. changeView keeps the tab highlight and the visible fragment in
 * step, so both fragment fields must be set before it runs.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.fragment.firstChild.AccreditPersonFragment;
import com.brataro.community.fragment.firstChild.AccreditRecodeFragment;
import com.brataro.community.view.EaseTitleBar;

/**
 * 设备授权：两个子页（授权人 AccreditPersonFragment / 授权记录 AccreditRecodeFragment），
 * 标题栏右侧“添加”打开 AddAccreditActivity。extras：deviceId、note（如 "水表/A栋"）。
 */
public class DeviceAccreditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These tags are used both when adding the fragments and in findFragmentByTag when the
     * activity is recreated. The two strings must stay distinct and match in both places.
     */
    private static final String TAG_PERSON = "accredit_person";
    private static final String TAG_RECODE = "accredit_recode";

    private EaseTitleBar titleBar;
    private TextView tabPerson;
    private TextView tabRecode;

    /**
     * deviceId and note are read once from the intent and are null when the extra is absent. They
     * are passed on unchanged to both fragments and to AddAccreditActivity.
     */
    private String deviceId;
    private String note;
    /**
     * Assigned in onCreate before changeView(0) runs. changeView hands them straight to show and
     * hide, so both must be non-null by then.
     */
    private Fragment personFragment;
    private Fragment recodeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_accredit;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        tabPerson = findViewById(R.id.accredit_tab_person);
        tabRecode = findViewById(R.id.accredit_tab_recode);
        TextView deviceNote = findViewById(R.id.accredit_device_note);

        deviceId = getIntent().getStringExtra("deviceId");
        note = getIntent().getStringExtra("note");

        titleBar.setTitle("设备授权");
        titleBar.leftBack(this);
        titleBar.setRightText("添加");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceAccreditActivity.this, AddAccreditActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("note", note);
                startActivity(intent);
            }
        });
        // An empty or null note falls back to deviceId: with note "" and deviceId "D1", the label
        // shows D1.
        deviceNote.setText(TextUtils.isEmpty(note) ? deviceId : note);
        tabPerson.setOnClickListener(this);
        tabRecode.setOnClickListener(this);

        // 两个子页都加进来，切换时只隐藏 / 显示，子页的列表和 EventBus 注册保持不变
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the FragmentManager already holds the fragments it restored. Reusing
        // them by tag keeps a second copy from being added on top of the first.
        personFragment = manager.findFragmentByTag(TAG_PERSON);
        recodeFragment = manager.findFragmentByTag(TAG_RECODE);
        FragmentTransaction transaction = manager.beginTransaction();
        if (personFragment == null) {
            // getArgs() builds a fresh Bundle on each call, so each fragment gets its own copy,
            // set before the fragment is added.
            personFragment = AccreditPersonFragment.newInstance();
            personFragment.setArguments(getArgs());
            transaction.add(R.id.accredit_frameLayout, personFragment, TAG_PERSON);
        }
        if (recodeFragment == null) {
            recodeFragment = AccreditRecodeFragment.newInstance();
            recodeFragment.setArguments(getArgs());
            transaction.add(R.id.accredit_frameLayout, recodeFragment, TAG_RECODE);
        }
        // commitAllowingStateLoss commits even after the activity's state has been saved. In that
        // case the transaction can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        // This runs after the add transaction is committed. Transactions execute in commit order,
        // so both fragments are in place before show and hide apply.
        changeView(0);
    }

    private Bundle getArgs() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("note", note);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids are handled; any other view routed here does nothing.
        switch (v.getId()) {
            case R.id.accredit_tab_person:
                changeView(0);
                break;
            case R.id.accredit_tab_recode:
                changeView(1);
                break;
        }
    }

    /**
     * Index 0 selects the person tab; any other value selects the record tab. For example,
     * changeView(1) marks tabRecode selected with text_main and tabPerson with textColor_333, then
     * shows recodeFragment and hides personFragment. A value outside 0 and 1 still shows
     * recodeFragment but leaves both tabs unselected.
     */
    private void changeView(int index) {
        tabPerson.setSelected(index == 0);
        tabRecode.setSelected(index == 1);
        tabPerson.setTextColor(getResources().getColor(index == 0 ? R.color.text_main : R.color.textColor_333));
        tabRecode.setTextColor(getResources().getColor(index == 1 ? R.color.text_main : R.color.textColor_333));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            transaction.show(personFragment).hide(recodeFragment);
        } else {
            transaction.show(recodeFragment).hide(personFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super 把结果交给发起的子页（AccreditPersonFragment 的 365 / 563）
        super.onActivityResult(requestCode, resultCode, data);
    }
}
