/*
 * Drives the shop screens through Robolectric with clicks, dialogs and looper time, and checks
 * what they show. The six tests cover browsing goods from the home screen, the goods details page
 * with its option dialog and cart badge, cart editing, cart refresh, confirming an order with a
 * new address, and address form checks. The tests start from a login, a direct launch or the
 * screen a click opened, using helpers inherited from AppTestSupport. Local helpers find a view by
 * its text, send a vertical drag, read a dialog's text and replay onResume on a covered screen.
 */
package com.brataro.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brataro.community.activity.GoodDetailsActivity;
import com.brataro.community.activity.MoreClothesActivity;
import com.brataro.community.activity.MyAddressActivity;
import com.brataro.community.activity.ShoppingCartActivity;
import com.brataro.community.bean.AddressBean;
import com.brataro.community.view.slide.DragLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    /** The first view under root showing exactly this text. */
    private static View find(View root, String text) {
        // Searches depth first and checks a view before its children, so the outermost and
        // earliest match wins. Buttons and EditTexts are TextViews and can match as well.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // Callers click the result straight away, so a text that is absent from the tree fails the
        // test with a NullPointerException.
        return null;
    }

    /**
     * Sends one vertical swipe at x = 100: a DOWN, four evenly spaced MOVEs 50 ms apart, then an
     * UP at 250 ms. For fromY 300 and toY 50, the integer steps land at 238, 175, 113 and 50.
     */
    private static void drag(View v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        // Every event shares downTime t, so the view handles them as a single gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void browseGoods() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        ((ViewGroup) main.findViewById(R.id.parent_layout)).getChildAt(0).performClick();
        settle();
        ViewPager pager = main.findViewById(R.id.the_viewpager);
        // The pager's first page has to be a GridView; any other layout makes this cast fail.
        GridView grid = (GridView) pager.getChildAt(0);
        // Clicks position 1 with no item view, so the listener must not rely on the view argument.
        grid.performItemClick(null, 1, 1);
        settle();
        main.findViewById(R.id.look_more).performClick();
        MoreClothesActivity more = (MoreClothesActivity) next(main);
        assertEquals(5, ((ViewPager) more.findViewById(R.id.viewPager)).getAdapter().getCount());
        GridView goods = more.findViewById(R.id.goods_grid);
        assertEquals(12, goods.getAdapter().getCount());
        goods.performItemClick(null, 3, 3);
        // Tapping goods item 3 on the "more" screen opens the details screen.
        assertEquals(GoodDetailsActivity.class, next(more).getClass());
    }

    @Test
    public void goodsDetailsSkuAndAddToCart() throws Exception {
        GoodDetailsActivity details = launch(GoodDetailsActivity.class, null);
        settle();
        ViewGroup banner = details.findViewById(R.id.goods_banner);
        // The banner's first child holds the image pager, and it has three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        details.findViewById(R.id.add_cart).performClick();
        // Clicking add_cart showed the option dialog, so it is the latest dialog.
        Dialog sku = ShadowDialog.getLatestDialog();
        settle();
        sku.findViewById(R.id.sku_add_cart).performClick();
        // Adding before any option is picked names both groups that are still unpicked.
        assertEquals("请选择：型号 通信", lastToast());
        View root = sku.getWindow().getDecorView();
        find(root, "4G模组").performClick();
        find(root, "单向通信").performClick();
        // Two taps on sku_add; the cart badge is expected to read 3 once the item is added.
        sku.findViewById(R.id.sku_add).performClick();
        sku.findViewById(R.id.sku_add).performClick();
        assertEquals("¥158.00", text(sku, R.id.sku_price));
        assertEquals("已选：\"4G模组\" \"单向通信\"", text(sku, R.id.sku_selected));
        sku.findViewById(R.id.sku_add_cart).performClick();
        assertFalse(sku.isShowing());
        // Runs one second of main-looper time so delayed work can update the badge before it is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3", text(details, R.id.carts_number));

        // dragging up past the end of the upper page shows the lower one, the goods' web page
        WebView web = details.findViewById(R.id.cusWebView);
        ((ScrollView) details.findViewById(R.id.first).findViewById(R.id.goods_layout).getParent().getParent()).scrollTo(0, 10000);
        DragLayout drag = details.findViewById(R.id.dragLayout);
        // Drags upward from y 300 to 50 on the DragLayout. A scrollY above 0 afterwards means the
        // lower page moved into view.
        drag(drag, 300, 50);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drag.getScrollY() > 0);
        assertEquals("http://m.zol.com/tuan/", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Dialog counterpart of the inherited text(Activity, int); the id must belong to a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Back on a screen that an other screen had covered, as Android resumes it. */
    private static void resume(Activity a) {
        // Calls onResume directly, without pause or stop, so the test can check what the screen
        // shows after it runs again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    @Test
    public void editTheCart() throws Exception {
        GoodDetailsActivity details = launch(GoodDetailsActivity.class, null);
        details.findViewById(R.id.layout_carts).performClick();
        ShoppingCartActivity cart = (ShoppingCartActivity) next(details);
        settle();
        StickyListHeadersListView list = cart.findViewById(R.id.cart_list);
        // The cart list's adapter reports 50 entries before anything is changed.
        assertEquals(50, list.getAdapter().getCount());
        cart.findViewById(R.id.goto_pay).performClick();
        assertEquals("请选择至少一件商品", lastToast());

        // list.findViewById returns the first matching view in the tree, so every row control
        // below belongs to the first row.
        list.findViewById(R.id.goods_select).performClick();
        settle();
        assertEquals("去结算(1)", text(cart, R.id.goto_pay));
        // At quantity 1 the minus button is disabled.
        assertFalse(list.findViewById(R.id.num_reduce).isEnabled());
        list.findViewById(R.id.num_add).performClick();
        settle();
        list.findViewById(R.id.num_add).performClick();
        settle();
        list.findViewById(R.id.num_reduce).performClick();
        settle();
        // Trace: plus, plus, minus gives 2, and the pay button counts that quantity, not the
        // number of rows.
        assertEquals("2", ((TextView) list.findViewById(R.id.goods_number)).getText().toString());
        assertEquals("去结算(2)", text(cart, R.id.goto_pay));

        list.findViewById(R.id.goods_number).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        // 300 ms on, the number box asks for the keyboard, on the main thread
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(Shadows.shadowOf((InputMethodManager) cart.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        ((EditText) number.findViewById(R.id.dialog_edit_number)).setText("100");
        number.findViewById(R.id.sure_change).performClick();
        settle();
        // Entering 100 leaves 10 in the row.
        assertEquals("10", ((TextView) list.findViewById(R.id.goods_number)).getText().toString());
        list.findViewById(R.id.goods_number).performClick();
        number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.dialog_edit_number)).setText("0");
        number.findViewById(R.id.sure_change).performClick();
        settle();
        // Entering 0 leaves the row at 1.
        assertEquals("1", ((TextView) list.findViewById(R.id.goods_number)).getText().toString());
        list.findViewById(R.id.goods_number).performClick();
        number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.dialog_edit_number)).setText("99");
        number.findViewById(R.id.sure_change).performClick();
        settle();
        // Entering 99 is kept and disables the plus button.
        assertFalse(list.findViewById(R.id.num_add).isEnabled());
        assertEquals("去结算(99)", text(cart, R.id.goto_pay));

        cart.findViewById(R.id.layout_all).performClick();
        // Select all gives 148, the first row's 99 plus 49 from the other rows; a second tap
        // clears the total to 0.
        assertEquals("去结算(148)", text(cart, R.id.goto_pay));
        cart.findViewById(R.id.layout_all).performClick();
        assertEquals("去结算(0)", text(cart, R.id.goto_pay));

        // Tapping the title bar's 编辑 shows the delete button that is used next.
        find(cart.findViewById(R.id.title_bar), "编辑").performClick();
        cart.findViewById(R.id.goto_delete).performClick();
        assertEquals("请选择需要删除的商品", lastToast());
        list.findViewById(R.id.goods_select).performClick();
        cart.findViewById(R.id.goto_delete).performClick();
        // Deleting needs the confirmation dialog's OK; afterwards 49 rows remain and the selection
        // is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
        assertEquals(49, list.getAdapter().getCount());
        assertEquals("去结算(0)", text(cart, R.id.goto_pay));
    }

    @Test
    public void refreshClearsTheSelection() throws Exception {
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, null);
        cart.findViewById(R.id.layout_all).performClick();
        assertEquals("去结算(50)", text(cart, R.id.goto_pay));
        // No pull gesture is simulated, so the test reads SwipeRefreshLayout's private listener
        // field and calls onRefresh itself.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(cart.findViewById(R.id.mSwipeRefreshLayout))).onRefresh();
        // Two seconds of looper time let the refresh finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the refresh the list holds 10 entries, and the earlier select-all no longer
        // counts.
        assertEquals(10, ((StickyListHeadersListView) cart.findViewById(R.id.cart_list)).getAdapter().getCount());
        assertEquals("去结算(0)", text(cart, R.id.goto_pay));
        cart.findViewById(R.id.goto_pay).performClick();
        assertEquals("请选择至少一件商品", lastToast());
        cart.findViewById(R.id.layout_all).performClick();
        assertEquals("去结算(10)", text(cart, R.id.goto_pay));
    }

    @Test
    public void confirmOrderWithANewAddress() throws Exception {
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, null);
        cart.findViewById(R.id.layout_all).performClick();
        cart.findViewById(R.id.goto_pay).performClick();
        // Paying with everything selected opens the order confirmation screen.
        Activity confirm = next(cart);
        assertEquals("6", text(confirm, R.id.pay_number));
        assertEquals("¥ 948.00", text(confirm, R.id.pay_money));
        confirm.findViewById(R.id.layout_address).performClick();
        Activity choose = next(confirm);
        // The title bar's 管理 on the address chooser opens the address management screen.
        find(choose.findViewById(R.id.title_bar), "管理").performClick();
        Activity mine = next(choose);
        mine.findViewById(R.id.new_address).performClick();
        Activity add = next(mine);
        fill(add, "赵六", "13900000009", "北京", "朝阳区", "望京", "示例小区3号楼");
        add.findViewById(R.id.address_save).performClick();
        assertEquals(add.getString(R.string.personal_save_success), lastToast());
        assertTrue(add.isFinishing());
        // Saving finished the add screen, so the covered list is resumed by hand. The new address
        // makes 11 entries.
        resume(mine);
        ListView mineList = mine.findViewById(R.id.address_ListView);
        assertEquals(11, mineList.getAdapter().getCount());

        // Position 10 is the last entry, the address just added; tapping it opens an editor filled
        // with its values.
        mineList.performItemClick(null, 10, 10);
        Activity edit = next(mine);
        assertEquals("赵六", text(edit, R.id.address_consignee));
        ((EditText) edit.findViewById(R.id.address_consignee)).setText("赵小六");
        edit.findViewById(R.id.address_save).performClick();
        resume(mine);
        // Saving an edit keeps 11 entries and changes entry 10 in place.
        assertEquals(11, mineList.getAdapter().getCount());
        assertEquals("赵小六", ((AddressBean) mineList.getAdapter().getItem(10)).getConsignee());

        resume(choose);
        ListView chooseList = choose.findViewById(R.id.listView);
        assertEquals(11, chooseList.getAdapter().getCount());
        chooseList.performItemClick(null, 10, 10);
        assertTrue(choose.isFinishing());
        // The chooser finished with a result. The test passes that result to the confirm screen by
        // hand, with request code 668.
        Shadows.shadowOf(confirm).receiveResult(choose.getIntent(), 668, Shadows.shadowOf(choose).getResultIntent());
        // The receiver line puts full-width spaces between name and phone. The address line joins
        // the three regions and the detail with no separator.
        assertEquals("收货人：赵小六　　　13900000009", text(confirm, R.id.receiver));
        assertEquals("收货地址：北京朝阳区望京示例小区3号楼", text(confirm, R.id.receive_address));
    }

    /**
     * Fills the fields in this fixed order: name, phone, three region parts, detail. Fields after
     * the values given keep their text, and more than six values overflow ids.
     */
    private static void fill(Activity a, String... values) {
        int[] ids = {R.id.address_consignee, R.id.address_tel, R.id.address_region1, R.id.address_region2, R.id.address_region3, R.id.address_detail};
        for (int i = 0; i < values.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(values[i]);
        }
    }

    @Test
    public void addressNeedsEveryField() throws Exception {
        Activity mine = launch(MyAddressActivity.class, null);
        mine.findViewById(R.id.new_address).performClick();
        Activity add = next(mine);
        // With every field empty, the first check to fail is the consignee.
        add.findViewById(R.id.address_save).performClick();
        assertEquals("请输入收货人", lastToast());
        // A five-digit phone fails the phone check.
        fill(add, "赵六", "12345");
        add.findViewById(R.id.address_save).performClick();
        assertEquals(add.getString(R.string.error_phone), lastToast());
        // Filling only the first region part still fails the region check.
        fill(add, "赵六", "13900000009", "北京");
        add.findViewById(R.id.address_save).performClick();
        assertEquals("请输入所在地区", lastToast());
        // With three region parts but no detail, the detail check is what refuses.
        fill(add, "赵六", "13900000009", "北京", "朝阳区", "望京");
        add.findViewById(R.id.address_save).performClick();
        assertEquals("请输入详细地址", lastToast());
        assertFalse(add.isFinishing());
        // After every refused save, the stored address in shared preferences is still empty.
        assertEquals("", MyApplication.getInstance().getBaseSharePreference().readMyAddress());
    }
}
