/*
 * Shows a list of eight preset communication charge items plus any the user adds through a dialog,
 * reusing the card fragment's layout and so its three view ids. initView sets the add label, fills
 * a list of plain strings, attaches the adapter and hands it the list. The dialog callback appends
 * to that same list and passes it to the adapter again. Row taps reach the listener, whose body is
 * empty.
 */
package com.brataro.community.fragment.firstChild;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.adapter.FragmentCommunicationAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FirstChildCommunicationFragment extends BaseFragment {

    @BindView(R.id.cardListView)
    NoScrollListView cardListView;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.add_text)
    TextView addText;
    private FragmentCommunicationAdapter adapter;
    private List<String> list;

    public static FirstChildCommunicationFragment newInstance() {
        FirstChildCommunicationFragment fragment = new FirstChildCommunicationFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        // Same layout resource as FirstChildCardFragment, which is why this fragment binds the
        // same cardListView, add_layout and add_text ids.
        return R.layout.fragment_first_child_card;
    }

    @Override
    protected void initView() {
        super.initView();
        addText.setText("添加其他收费项目");
        adapter = new FragmentCommunicationAdapter();
        list = new ArrayList<>();
        list.add("移动手机");
        list.add("电信手机");
        list.add("联通手机");
        list.add("固话");
        list.add("宽带");
        list.add("QQ收费");
        list.add("微信收费");
        list.add("云空间收费");
        // The adapter is attached before setList, in the same order the card fragment uses.
        cardListView.setAdapter(adapter);
        adapter.setList(list);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text is appended at the end and the whole list is passed to the adapter
                // again to redraw; the eight presets stay at positions 0 to 7.
                DialogUtil.showSingleEditDialog(getActivity(), "请填写要添加的通信类型", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String str) {
                        list.add(str);
                        adapter.setList(list);
                    }
                });
            }
        });

        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }
}
