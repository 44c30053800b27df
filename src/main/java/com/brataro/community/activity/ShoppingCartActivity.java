/*
 * Shows a cart of sample goods grouped under sticky store headers, where the user can tick goods
 * or whole stores, change quantities, delete ticked goods or go to checkout. All state lives in
 * the shared list of ShoppingCartBean. Each handler changes that list, then calls setAllStatus
 * and/or setAccount to recompute the select-all tick and the ticked quantity total, and finally
 * passes the list back to the adapter to redraw. The title bar's right text toggles an edit mode
 * that swaps the pay button and price area for the delete button. Quantities are held between 1
 * and 99 by the +/- handlers and by the number dialog.
 */
package com.brataro.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.adapter.ShoppingCartAdapter;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.bean.ShoppingCartBean;
import com.brataro.community.interfaces.CartListClickListener;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.dialog.DialogUtil;
import com.brataro.community.view.EaseTitleBar;
import com.brataro.community.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Registered as the adapter's CartListClickListener, so every row tap comes back here with a
 * position into list.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, CartListClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.cart_list)
    StickyListHeadersListView listview;
    @BindView(R.id.layout_all)
    LinearLayout selectAll;
    @BindView(R.id.goto_delete)
    Button gotoDelete;
    @BindView(R.id.goto_pay)
    Button gotoPay;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.discount_money)
    TextView discountMoney;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.practical_money)
    TextView practicalMoney;

    private List<ShoppingCartBean> list;
    private ShoppingCartAdapter mAdapter;
    /**
     * Mirrors the select-all tick: the select-all tap writes its opposite to every row, and
     * setAllStatus sets it from the store ticks.
     */
    boolean flag;
    /**
     * Result of the last same-store scan in goodsStatusClick; it is copied into the store tick of
     * that store's rows.
     */
    boolean flagChild = true;
    boolean flagParent = true;
    /**
     * Count of leading rows with the store tick set, filled by setAllStatus.
     */
    int size;
    /**
     * Sum of the quantities of ticked rows, not a row count; both delete and pay refuse to act
     * while it is zero.
     */
    int account;
    /**
     * True while in edit mode, when the delete button replaces pay and the price area.
     */
    private boolean isEdited;
    /**
     * Kept as a field so the dialog's inner listeners can reach the box.
     */
    EditText editText;
    /**
     * Working quantity of the open number dialog, shared by its buttons, text watcher and ok
     * handler.
     */
    int count;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Scratch value for the add and reduce handlers.
     */
    int number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("购物车");
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.white);
        titleBar.setRightText("编辑");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdited) {
                    titleBar.setRightText("编辑");
                    gotoDelete.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);

                } else {
                    titleBar.setRightText("完成");
                    gotoDelete.setVisibility(View.VISIBLE);
                    gotoPay.setVisibility(View.GONE);
                    // INVISIBLE, unlike GONE, keeps the price area's space in the layout.
                    priceLayout.setVisibility(View.INVISIBLE);
                }
                // Flipped after the views are set, so the branch above tests the mode being left.
                isEdited = !isEdited;
            }
        });
        gotoDelete.setOnClickListener(this);
        gotoPay.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        initData();
        initRefresh();
    }


    private void initData() {
        // Builds 50 sample rows: 5 stores with 10 goods each.
        list = new ArrayList<>();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        listview.setDrawingListUnderStickyHeader(true);
        listview.setAreHeadersSticky(true);

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 10; j++) {
                ShoppingCartBean bean = new ShoppingCartBean();
                // Rows made with the same i share a parent id, which is how store grouping is
                // matched; for i = 2 the id is the date number less 200.
                bean.setParentId(Long.parseLong(DateMethod.getSystemTime("yyyyMMdd")) - i * 100);
                bean.setParentName("河南少林寺(" + i + ")--铁头功&金刚腿");
                bean.setGoodsUrl("http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg");
                // The goods id is a fixed prefix plus j, so the same ids recur in each store.
                bean.setGoodsId("159265358979323846" + j);
                bean.setGoodsName("ZWH2018智能传感器");
                bean.setGoodsStyle("2G模组");
                bean.setGoodsSize("双向通信");
                bean.setGoodsPrice("125.00");
                bean.setGoodsNum("1");
                list.add(bean);
            }
        }

        mAdapter = new ShoppingCartAdapter(this);
        // The listener is set before the list is given, so row taps route here from the first
        // draw.
        mAdapter.setCartListClickListener(this);
        listview.setAdapter(mAdapter);
        mAdapter.setList(list);

    }

    private void initRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fakes a reload: after 2000 ms on the main thread, the list is replaced by 10
                // rows of a single store.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        for (int i = 0; i < 10; i++) {
                            ShoppingCartBean bean = new ShoppingCartBean();
                            bean.setParentId(Long.parseLong(DateMethod.getSystemTime("yyyyMMdd")));
                            bean.setParentName("中华人民共和国,中央人民政府,在...今天,成立了!");
                            bean.setGoodsUrl("http://f8.topitme.com/8/b5/14/11129530833c814b58l.jpg");
                            bean.setGoodsId("159265358979323846" + i);
                            bean.setGoodsName("ZWH2018智能传感器");
                            bean.setGoodsStyle("2G模组");
                            bean.setGoodsSize("双向通信");
                            bean.setGoodsPrice("125.00");
                            bean.setGoodsNum("1");
                            list.add(bean);
                        }
                        // The new rows start with the bean's default ticks, so select-all and the
                        // total are recomputed instead of carried over.
                        setAllStatus();
                        setAccount();
                        mAdapter.setList(list);
                        // Stops the refresh spinner once the new list is shown.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_all:
                // Each row's store and goods ticks are set to the opposite of flag, and then flag
                // flips; with flag false, every row becomes ticked and select-all turns on.
                selectAll.setSelected(!flag);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setParentStatus(!flag);
                    list.get(i).setGoodsStatus(!flag);
                }
                flag = !flag;
                setAccount();
                mAdapter.setList(list);
                break;
            case R.id.goto_delete:
                // Quantities are at least 1, so a zero total means nothing is ticked.
                if (account <= 0) {
                    showToast("请选择需要删除的商品");
                } else {
                    DialogUtil.showCustomDialog(this, "确定要删除么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {

                        @Override
                        public void ok() {
                            // Walks backwards so that removing a row does not shift the rows not
                            // yet visited.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (list.get(i).isGoodsStatus()) {
                                    list.remove(i);
                                }
                            }
                            mAdapter.setList(list);
                            setAccount();
                            // setAllStatus is not called here, so an emptied cart clears
                            // select-all by hand.
                            if (list.size() == 0) {
                                flag = false;
                                selectAll.setSelected(false);
                            }
                        }

                        @Override
                        public void no() {
                        }
                    });


                }
                break;
            case R.id.goto_pay:
                if (account <= 0) {
                    showToast("请选择至少一件商品");
                } else {
                    startActivity(ConfirmOrderActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void goodsAddClick(int position) {
        number = Integer.parseInt(list.get(position).getGoodsNum());
        list.get(position).setReduceEnable(true);
        if (number < 99) {
            number++;

            if (number == 99) {
                list.get(position).setAddEnable(false);
            } else {
                list.get(position).setAddEnable(true);
            }
        }else {
            list.get(position).setAddEnable(false);
        }
        list.get(position).setGoodsNum(String.valueOf(number));
        setAccount();
        mAdapter.setList(list);
    }

    @Override
    public void goodsReduceClick(int position) {
        number = Integer.parseInt(list.get(position).getGoodsNum());
        list.get(position).setAddEnable(true);

        if (number > 1) {
            number--;
            if (number == 1) {
                list.get(position).setReduceEnable(false);
            } else {
                list.get(position).setReduceEnable(true);
            }
        }else {
            list.get(position).setReduceEnable(false);
        }

        list.get(position).setGoodsNum(String.valueOf(number));
        setAccount();
        mAdapter.setList(list);
    }


    /**
     * Counters for the same-store scan in goodsStatusClick.
     */
    int goodsSize;
    int goodsSelected;

    @Override
    public void goodsStatusClick(int position) {
        list.get(position).setGoodsStatus(!list.get(position).isGoodsStatus());
        goodsSize = 0;
        goodsSelected = 0;
        //判断同商家孩子是否全部选中
        for (int i = 0; i < list.size(); i++) {
            if (list.get(position).getParentId() == list.get(i).getParentId()) { //同商家,证明都在母集合内
                goodsSize++;
                if (!list.get(i).isGoodsStatus()) {
                    flagChild = false;
                    break;
                } else {
                    goodsSelected++;
                }
            }
        }
        // With no unticked row found, both counts match; for a store of 3 rows all ticked,
        // goodsSize 3 equals goodsSelected 3, so the store is ticked.
        if (goodsSize == goodsSelected) {
            flagChild = true;
        }

        // The store tick is stored on every row of the store, so it is copied to all of them.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(position).getParentId() == list.get(i).getParentId()) {
                if (flagChild) {
                    list.get(i).setParentStatus(true);
                } else {
                    list.get(i).setParentStatus(false);
                }
            }
        }

        // Select-all depends on store ticks, so it is recomputed after they change.
        setAllStatus();
        setAccount();
        mAdapter.setList(list);
    }


    @Override
    public void storeStatusClick(int position) {
        list.get(position).setParentStatus(!list.get(position).isParentStatus());
        if (list.get(position).isParentStatus()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getParentId() == list.get(position).getParentId()) {
                    list.get(i).setGoodsStatus(true);
                    list.get(i).setParentStatus(true);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getParentId() == list.get(position).getParentId()) {
                    list.get(i).setGoodsStatus(false);
                    list.get(i).setParentStatus(false);
                }
            }
        }
        setAllStatus();
        setAccount();
        mAdapter.setList(list);
    }


    @Override
    public void goodsNumberClick(final int position) {
        int currentNumber=Integer.parseInt(list.get(position).getGoodsNum());
        showGoodsNumberEditDialog(this, currentNumber, new DialogUtil.SingleEditDialogListener() {
            @Override
            public void ok(String str) {
                list.get(position).setGoodsNum(str);
                // The total is recomputed from the new quantity before the list is redrawn.
                setAccount();
                if (Integer.parseInt(str) == 1) {
                    list.get(position).setAddEnable(true);
                    list.get(position).setReduceEnable(false);
                } else if (Integer.parseInt(str)==99) {
                    list.get(position).setReduceEnable(true);
                    list.get(position).setAddEnable(false);
                } else {
                    list.get(position).setReduceEnable(true);
                    list.get(position).setAddEnable(true);
                }

                mAdapter.setList(list);

            }
        });
    }

    /**
     * Select-all is on only when every row has its store tick. The first row without one clears it
     * and stops the scan. With 10 rows all store-ticked, size reaches 10 and select-all is set. On
     * an empty list, size 0 equals 0, so select-all is also set.
     */
    private void setAllStatus() {
        size = 0;
        for (int i = 0; i < list.size(); i++) {//商家是否都勾上了
            if (!list.get(i).isParentStatus()) {
                flagParent = false;
                flag = false;
                selectAll.setSelected(false);
                break;
            } else {
                size++;
            }
        }
        if (size == list.size()) {
            flagParent = true;
        }
        //商家全被选中 商品全被勾了
        if (flagParent) {
            flag = true;
            selectAll.setSelected(true);
        }
    }

    /**
     * Adds up the parsed quantities of the ticked rows and shows them on the pay button; two
     * ticked rows with 2 and 3 give 5.
     */
    private void setAccount() {
        account = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isGoodsStatus()) {
                account += Integer.parseInt(list.get(i).getGoodsNum());
            }
        }
        gotoPay.setText("去结算(" + account + ")");
    }


    public void showGoodsNumberEditDialog(Context context, int number, final DialogUtil.SingleEditDialogListener listener) {

        final MyDialog dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.mycustom_goods_number_dialog_layout, null);

        // A tap on the dialog's background view dismisses it without reporting.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        editText = (EditText) view.findViewById(R.id.dialog_edit_number);
        final ImageView reduce = view.findViewById(R.id.num_reduce);
        final ImageView add = view.findViewById(R.id.num_add);
        Button ok = (Button) view.findViewById(R.id.sure_change);
        Button cancel = (Button) view.findViewById(R.id.cancel_change);


        // Seeds the box and count, with the cursor after the last digit.
        editText.setText(String.valueOf(number));
        editText.setSelection(String.valueOf(number).length());//光标
        count = number;
        //初始化状态
        if (count == 1) {
            reduce.setSelected(false);
            add.setSelected(true);

            reduce.setEnabled(false);
            add.setEnabled(true);
        } else if (count == 99) {
            add.setSelected(false);
            reduce.setSelected(true);

            add.setEnabled(false);
            reduce.setEnabled(true);
        } else {

            add.setEnabled(true);
            reduce.setEnabled(true);

            add.setSelected(true);
            reduce.setSelected(true);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers count, and from 1 down it disables reduce; setText below then fires the
                // watcher, which parses count again and applies the same state rules.
                count--;
                if (count > 1) {
                    reduce.setSelected(true);
                    add.setSelected(true);
                    reduce.setEnabled(true);
                } else {
                    reduce.setEnabled(false);
                    reduce.setSelected(false);
                }
                editText.setText(String.valueOf(count));
                editText.setSelection(String.valueOf(count).length());
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises count; setText below fires the watcher, which sets the final button state
                // from the new value.
                count++;
                if (count < 99) {
                    reduce.setSelected(true);
                    add.setSelected(true);
                    add.setEnabled(true);
                } else {
                    add.setSelected(false);
                    add.setSelected(false);
                }
                editText.setText(String.valueOf(count));
                editText.setSelection(String.valueOf(count).length());
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the typed digits into count and applies the same 1 / 99 / between rules
                // as the dialog's initial state.
                if (!TextUtils.isEmpty(s)) {
                    // Keeps the cursor at the end after each edit.
                    editText.setSelection(String.valueOf(s).length());//光标
                    count = Integer.parseInt(s.toString());

                    if (count == 1) {
                        reduce.setSelected(false);
                        add.setSelected(true);

                        reduce.setEnabled(false);
                        add.setEnabled(true);
                    } else if (count == 99) {
                        add.setSelected(false);
                        reduce.setSelected(true);

                        add.setEnabled(false);
                        reduce.setEnabled(true);
                    } else {

                        add.setEnabled(true);
                        reduce.setEnabled(true);

                        add.setSelected(true);
                        reduce.setSelected(true);
                    }

                } else {
                    // An empty box counts as 0 and leaves only add usable.
                    count = 0;
                    reduce.setSelected(false);
                    add.setSelected(true);

                    reduce.setEnabled(false);
                    add.setEnabled(true);
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box is ignored, and the dialog stays open.
                if (editText.getText() != null && !editText.getText().toString().equals("")) {
                    InputMethodManager inputManagers = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before dismissing, so it does not stay open over the
                    // cart.
                    inputManagers.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();

                    if (listener != null) {
                        // count is the box's number. As with the +/- buttons, a quantity below 1
                        // is taken as 1; the box's two digits already keep it at most 99.
                        listener.ok(String.valueOf(Math.max(count, 1)));
                    }
                }
            }
        });

        // Touching outside the dialog or pressing back closes it without reporting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The inflated view is added to fill the dialog's window.
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();

        // The 300 ms delay gives the freshly shown dialog time to attach before focus and the soft
        // keyboard are requested, on the main thread as views require.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }

}
