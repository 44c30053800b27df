/*
 * Shows a clothes page whose grid is filled with four fixed drawable images and whose look-more
 * link opens MoreClothesActivity. initData creates the adapter and the list, attaches the adapter
 * to the grid, hands it the list, then wires the link and a scroll listener on the scroll view.
 */
package com.brataro.community.fragment.firstChild;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.brataro.community.R;
import com.brataro.community.activity.MoreClothesActivity;
import com.brataro.community.adapter.FragmentChildGridAdapter;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class FirstChildClothesFragment extends BaseFragment {

    @BindView(R.id.type_img1)
    ImageView typeImg1;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type_img2)
    ImageView typeImg2;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type_layout1)
    LinearLayout typeLayout1;
    @BindView(R.id.cloths_my_layout)
    LinearLayout clothsMyLayout;
    @BindView(R.id.cloths_text1)
    TextView clothsText1;
    @BindView(R.id.cloths_text2)
    TextView clothsText2;
    @BindView(R.id.cloths_text3)
    TextView clothsText3;
    @BindView(R.id.cloths_text4)
    TextView clothsText4;
    @BindView(R.id.cloths_text5)
    TextView clothsText5;
    @BindView(R.id.cloths_my)
    LinearLayout clothsMy;
    @BindView(R.id.all_cloths_type)
    LinearLayout allClothsType;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.look_more)
    TextView lookMore;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private FragmentChildGridAdapter adapter;
    private List<Integer> list;
    private boolean isShow = true;
    private boolean isScrolledToBottom = false;

    public static FirstChildClothesFragment newInstance() {
        FirstChildClothesFragment fragment = new FirstChildClothesFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_clothes;
    }


    @Override
    protected void initData() {
        super.initData();
        adapter = new FragmentChildGridAdapter(getActivity());
        list = new ArrayList<>();
        list.clear();
        // The list holds drawable resource ids, not images, and the grid shows them in this order;
        // adding a tile means adding another R.drawable id here.
        list.add(R.drawable.img_shangyi);
        list.add(R.drawable.img_xiazhuang);
        list.add(R.drawable.img_xiezi);
        list.add(R.drawable.img_maozi);
        // The adapter is attached to the grid before it gets the list, so setList updates a view
        // that is already connected.
        gridView.setAdapter(adapter);
        adapter.setList(list);
        lookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This takes a Class rather than an Intent, so it is BaseFragment's helper and not
                // Fragment's own startActivity.
                startActivity(MoreClothesActivity.class);
            }
        });

        // View.setOnScrollChangeListener exists only from API level 23; the listener body is
        // empty, so scrolling triggers nothing.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });


    }
}
