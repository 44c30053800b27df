/*
 * Lets the user pick one display language from a four-row list, then saves the choice and restarts
 * from MainActivity. The choice is stored as an index into the list. It is read at start to
 * preselect a row and updated by row taps, and only the title bar's save text persists it.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.MainActivity;
import com.brataro.community.R;
import com.brataro.community.adapter.LanguageAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.LanguageBean;
import com.brataro.community.utils.LocalManageUtil;
import com.brataro.community.utils.SPUtil;
import com.brataro.community.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MoreLanguageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listView)
    ListView listView;

    private LanguageAdapter mAdapter;
    /**
     * Index of the chosen row: 0 follow system, 1 Chinese, 2 Russian, 3 English.
     */
    private int lan;
    private List<LanguageBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_language;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle(getResources().getString(R.string.set_language));
        titleBar.leftBack(this);

        titleBar.setRightText(getResources().getString(R.string.save));

        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Persists lan as it stands at tap time, so a row picked after onCreate is what
                // gets saved.
                LocalManageUtil.saveSelectLanguage(MoreLanguageActivity.this, lan);
                restartActivity();
            }
        });
        //创建集合存放数据
        list = new ArrayList<>();
        // Row order defines the stored index, so reordering these rows changes which language a
        // saved value means.
        list.add(new LanguageBean(getResources().getString(R.string.following_system)));
        list.add(new LanguageBean(getResources().getString(R.string.chinese)));
        list.add(new LanguageBean(getResources().getString(R.string.russian)));
        list.add(new LanguageBean(getResources().getString(R.string.english)));

        //创建适配器
        mAdapter = new LanguageAdapter(MoreLanguageActivity.this);
        //设置适配器
        listView.setAdapter(mAdapter);
        //获取xml设置的语言值
        lan = SPUtil.getInstance(this).getSelectLanguage();
        //选中集合里的序列
        list.get(lan).setSelect(true);

        //提交数据，UI更新
        mAdapter.setList(list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (LanguageBean bean : list) {
                    bean.setSelect(false);
                }

                // All rows were just cleared, so the toggle always selects the tapped row and
                // leaves exactly one selected. For example, tapping row 3 marks English and sets
                // lan to 3 without saving it.
                list.get(position).setSelect(!list.get(position).isSelect());
                mAdapter.setList(list);
                lan = position;
            }
        });
    }

    private void restartActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task, this screen included,
        // before MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
