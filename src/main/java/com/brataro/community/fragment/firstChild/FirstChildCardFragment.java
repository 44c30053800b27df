/*
 * Shows a fixed list of five document entries plus any the user adds, and opens a matching add
 * screen when one of the first five rows is tapped. initView builds the list, sets the first
 * entry's flag from the authentication value stored in the app's shared preferences, and hands the
 * list to the adapter. onActivityResult repeats that check whenever a launched add screen returns,
 * so the first row reflects a change made there. Entries typed into the add dialog are appended to
 * the same list.
 */
package com.brataro.community.fragment.firstChild;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.activity.AddDriveActivity;
import com.brataro.community.activity.AddEducationActivity;
import com.brataro.community.activity.AddGuaranteeActivity;
import com.brataro.community.activity.AddHouseActivity;
import com.brataro.community.activity.AddPersonalIdActivity;
import com.brataro.community.adapter.FragmentCardAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.bean.IdsBean;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FirstChildCardFragment extends BaseFragment {

    // Must be non-negative, otherwise onActivityResult is never delivered
    private static final int REQUEST_CARD = 1;

    @BindView(R.id.cardListView)
    NoScrollListView cardListView;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.add_text)
    TextView addText;
    private FragmentCardAdapter adapter;
    /**
     * Shared by the adapter, the add dialog callback and onActivityResult; nothing removes
     * entries, so index 0 stays the entry whose flag follows authentication.
     */
    private List<IdsBean> list;

    public static FirstChildCardFragment newInstance() {
        FirstChildCardFragment fragment = new FirstChildCardFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_card;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new FragmentCardAdapter();
        list = new ArrayList<>();
        // Order matters: the click handler maps positions 0 to 4 onto these five entries, so
        // reordering or inserting here changes which add screen each row opens.
        list.add(new IdsBean("身份证"));
        list.add(new IdsBean("驾驶证"));
        list.add(new IdsBean("学历证明"));
        list.add(new IdsBean("房产证"));
        list.add(new IdsBean("保单"));
        addText.setText("添加其他证件");
        cardListView.setAdapter(adapter);
        // The flag is true only when the stored value is exactly "0"; TextUtils.equals treats null
        // as unequal to "0", so a missing value gives false.
        if (TextUtils.equals("0", MyApplication.getInstance().getBaseSharePreference().readAuthentication())) {
            list.get(0).setFlag(true);
        } else {
            list.get(0).setFlag(false);
        }
        // setList comes after the flag is set so the adapter's first drawing already shows it.
        adapter.setList(list);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback appends the typed text as a new entry at the end and passes the
                // whole list to the adapter again so it redraws.
                DialogUtil.showSingleEditDialog(getActivity(), "请填写要添加的证件类型", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String str) {
                        list.add(new IdsBean(str));
                        adapter.setList(list);
                    }
                });
            }
        });

        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 to 4 open a screen; rows at 5 and above, which come from the
                // add dialog, match no case and do nothing. All five launches share REQUEST_CARD,
                // so the result cannot tell which screen returned.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), AddPersonalIdActivity.class);
                        startActivityForResult(intent, REQUEST_CARD);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getActivity(), AddDriveActivity.class);
                        startActivityForResult(intent1, REQUEST_CARD);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), AddEducationActivity.class);
                        startActivityForResult(intent2, REQUEST_CARD);
                        break;
                    case 3:
                        Intent intent5 = new Intent(getActivity(), AddHouseActivity.class);
                        startActivityForResult(intent5, REQUEST_CARD);
                        break;
                    case 4:
                        Intent intent6 = new Intent(getActivity(), AddGuaranteeActivity.class);
                        startActivityForResult(intent6, REQUEST_CARD);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, so this runs for any result code, including a cancel; it
        // re-reads the stored value and, for example, turns the first flag on if the value became
        // "0" while the add screen was open.
        if (requestCode == REQUEST_CARD) {
            if (TextUtils.equals("0", MyApplication.getInstance().getBaseSharePreference().readAuthentication())) {
                list.get(0).setFlag(true);
            } else {
                list.get(0).setFlag(false);
            }
            adapter.setList(list);
        }
    }
}
