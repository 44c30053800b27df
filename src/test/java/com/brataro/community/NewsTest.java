/*
 * Covers the news tab and the article screen it opens. Helpers log in, open the fourth bottom tab,
 * wait for the feed's BaseQuickAdapter to hold data, and scroll rows into view before clicking
 * them. On the article screen, the comment list and the two comment inputs are DialogFragments
 * found by tag after settle. Comments are posted, liked and deleted against the test server.
 * reopenList rereads the list from the server, so later checks see stored state rather than what
 * the open list drew. One test stops the server and listens on its port without answering, then
 * starts it again in finally.
 */
package com.brataro.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataro.community.activity.NewsDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news tab: the feed, an article and its sharing, comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestSupport {

    /** Logs in and opens the news tab; returns the main screen. */
    private static Activity newsTab() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        main.findViewById(R.id.main_tab_four).performClick();
        // The tab counts as loaded once the feed adapter holds at least one item.
        waitFor(() -> adapter(main.findViewById(R.id.fragment_news_rv)).getData().size() > 0);
        return main;
    }

    private static BaseQuickAdapter adapter(View rv) {
        // Assumes the list's adapter is a BaseQuickAdapter; getData() then gives its data items.
        return (BaseQuickAdapter) ((RecyclerView) rv).getAdapter();
    }

    /** The row view at adapter position i, scrolled into view. */
    private static View row(View rv, int i) {
        ((RecyclerView) rv).scrollToPosition(i);
        // A scroll is laid out only when the main looper runs, so idling makes the holder for
        // position i exist; without it, findViewHolderForAdapterPosition returns null for an
        // off-screen row.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) rv).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens the article at data position i of the feed. */
    private static NewsDetailsActivity article(int i) throws Exception {
        Activity main = newsTab();
        // Adapter position 0 sits before the data, so data item i is at adapter position i + 1:
        // article(2) clicks position 3.
        row(main.findViewById(R.id.fragment_news_rv), i + 1).performClick();
        return (NewsDetailsActivity) next(main);
    }

    private static Dialog dialog(FragmentActivity a, String tag) throws Exception {
        // Settling first lets the transaction that shows the dialog commit; otherwise
        // findFragmentByTag returns null and the cast fails.
        settle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Opens the article's comment list and waits for n comments from the server; returns them. */
    private static java.util.List reopenList(NewsDetailsActivity a, int n) throws Exception {
        settle();
        a.findViewById(R.id.rl_comment).performClick();
        View rv = dialog(a, "CommentListDialogFragment").findViewById(R.id.dialog_RecyclerView);
        // Keeps waiting until there are exactly n items, more or fewer, then returns the adapter's
        // data list.
        waitFor(() -> adapter(rv).getData().size() == n);
        return adapter(rv).getData();
    }

    @Test
    public void browseFeedRefreshAndLoadMore() throws Exception {
        Activity main = newsTab();
        View rv = main.findViewById(R.id.fragment_news_rv);
        // The first page holds ten items, and the banner's first child is a ViewPager with three
        // pages.
        assertEquals(10, adapter(rv).getData().size());
        assertTrue(texts(rv).contains("社区新增两处共享充电桩"));
        View banner = main.findViewById(R.id.fragment_news_banner);
        assertEquals(3, ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter().getCount());
        ((RecyclerView) rv).scrollToPosition(adapter(rv).getItemCount() - 1);
        // Scrolling to the last adapter position makes the feed load more, which adds one item
        // from the server.
        waitFor(() -> adapter(rv).getData().size() == 11);
        // The refresh listener is a private field of SwipeRefreshLayout. It is read by reflection
        // and called as a pull would call it, and the refresh brings the data back to the first
        // page of ten.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(main.findViewById(R.id.fragment_news_srl))).onRefresh();
        waitFor(() -> adapter(rv).getData().size() == 10);
    }

    @Test
    public void readArticleAndShare() throws Exception {
        NewsDetailsActivity a = article(2);
        WebView web = a.findViewById(R.id.webView);
        // article(2) opens the item with id 609 and loads its h5 page from the test server.
        assertEquals(server.url() + "/newEconomiesapi.php?m=h5&f=news&id=609", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_commentNum)).getText().toString());
        a.findViewById(R.id.iv_share).performClick();
        // The share button opens a popup window; picking WeChat in it closes the popup.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_wechat).performClick();
        settle();
        assertFalse(share.isShowing());
    }

    @Test
    public void postCommentInEmptyListAndFromArticle() throws Exception {
        NewsDetailsActivity a = article(1);
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_commentNum)).getText().toString());
        // no comments yet: the list shows its empty view; a comment posted inside it goes on top
        a.findViewById(R.id.rl_comment).performClick();
        // Opening the list shows its empty view while the article has no comments.
        Dialog list = dialog(a, "CommentListDialogFragment");
        View rv = list.findViewById(R.id.dialog_RecyclerView);
        String noData = a.getString(R.string.empty_no_data);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains(noData));
        // ll_comment inside the list opens CommentMyDialogFragment, the list's own input.
        list.findViewById(R.id.ll_comment).performClick();
        Dialog d = dialog(a, "CommentMyDialogFragment");
        ((EditText) d.findViewById(R.id.comment_dialog_input)).setText("谢谢");
        d.findViewById(R.id.comment_dialog_send).performClick();
        // The new comment is drawn at position 0 and the empty view goes away; the article's
        // counter rises to 1 as well.
        waitFor(() -> adapter(rv).getData().size() == 1);
        assertFalse(texts(list.getWindow().getDecorView()).contains(noData));
        assertTrue(texts(row(rv, 0)).contains("谢谢"));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_commentNum)).getText().toString());
        list.findViewById(R.id.close_image).performClick();
        // from the article's comment bar
        a.findViewById(R.id.ll_comment).performClick();
        Dialog d2 = dialog(a, "CommentDialogFragment");
        // Sending empty input is refused with a toast, and nothing is posted.
        d2.findViewById(R.id.comment_dialog_send).performClick();
        assertEquals("请输入评论内容", lastToast());
        ((EditText) d2.findViewById(R.id.comment_dialog_input)).setText("几点开放？");
        d2.findViewById(R.id.comment_dialog_send).performClick();
        // After both posts the counter reads 2. Reopening the list and waiting for two items shows
        // the newest comment first.
        waitFor(() -> "2".equals(((TextView) a.findViewById(R.id.tv_commentNum)).getText().toString()));
        // the server holds both: the list, opened again, loads them
        assertEquals("几点开放？", ((com.brataro.community.bean.CommentBean) reopenList(a, 2).get(0)).getContent());
    }

    @Test
    public void commentCounterOpenedWithoutCount() throws Exception {
        loginAs("张伟", "abc12345");
        // The intent carries only dataId and url and no comment count, yet the counter must still
        // step to 1 and then to 2.
        NewsDetailsActivity a = launch(NewsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsDetailsActivity.class).putExtra("dataId", "608").putExtra("url", server.url() + "/newEconomiesapi.php?m=h5&f=news&id=608"));
        // a comment posted in the list reaches the counter by event, one from the article's bar directly
        a.findViewById(R.id.rl_comment).performClick();
        dialog(a, "CommentListDialogFragment").findViewById(R.id.ll_comment).performClick();
        Dialog d = dialog(a, "CommentMyDialogFragment");
        ((EditText) d.findViewById(R.id.comment_dialog_input)).setText("谢谢");
        d.findViewById(R.id.comment_dialog_send).performClick();
        // A comment sent from the list's input reaches the counter even though the list, not the
        // article, sent it.
        waitFor(() -> "1".equals(((TextView) a.findViewById(R.id.tv_commentNum)).getText().toString()));
        dialog(a, "CommentListDialogFragment").findViewById(R.id.close_image).performClick();
        a.findViewById(R.id.ll_comment).performClick();
        Dialog d2 = dialog(a, "CommentDialogFragment");
        ((EditText) d2.findViewById(R.id.comment_dialog_input)).setText("几点开放？");
        d2.findViewById(R.id.comment_dialog_send).performClick();
        waitFor(() -> "2".equals(((TextView) a.findViewById(R.id.tv_commentNum)).getText().toString()));
    }

    @Test
    public void listClosedWhileACommentFailsToSend() throws Exception {
        NewsDetailsActivity a = article(3);
        a.findViewById(R.id.rl_comment).performClick();
        Dialog list = dialog(a, "CommentListDialogFragment");
        // the server takes the comment but never answers; the user closes the list, then the connection drops
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        try (java.net.ServerSocket silent = new java.net.ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            list.findViewById(R.id.ll_comment).performClick();
            Dialog d = dialog(a, "CommentMyDialogFragment");
            ((EditText) d.findViewById(R.id.comment_dialog_input)).setText("谢谢");
            // The send goes out and hangs, and the list is closed while the request is still
            // pending.
            d.findViewById(R.id.comment_dialog_send).performClick();
            settle();
            list.findViewById(R.id.close_image).performClick();
            settle();
        } finally {
            // Leaving the try block closes the socket, which drops the pending connection; the
            // test server is then started again.
            startServer();
        }
        // The failed send is handled only now, with the list already closed, and the list must
        // stay closed afterwards.
        settle();
        assertFalse(list.isShowing());
    }

    @Test
    public void readLikeAndDeleteComments() throws Exception {
        NewsDetailsActivity a = article(0);
        // Opens the comment list for article 0 and waits for its two stored comments.
        reopenList(a, 2);
        Dialog list = dialog(a, "CommentListDialogFragment");
        View rv = list.findViewById(R.id.dialog_RecyclerView);
        // 702 is 张伟's own, with no likes yet; 李娜's has no delete button
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.comment_delete).getVisibility());
        View own = row(rv, 1);
        assertTrue(texts(own).contains("收费标准是多少？"));
        // Tapping prise_layout likes the comment; after settle the row shows a count of 1.
        own.findViewById(R.id.prise_layout).performClick();
        settle();
        assertEquals("1", ((TextView) row(rv, 1).findViewById(R.id.prise_number)).getText().toString());
        list.findViewById(R.id.close_image).performClick();
        // The list is reopened so the like is read back from the server: isPraiseComment and
        // zambiaCount both read "1".
        com.brataro.community.bean.CommentBean liked = (com.brataro.community.bean.CommentBean) reopenList(a, 2).get(1);
        assertEquals("1", liked.getIsPraiseComment());
        assertEquals("1", liked.getZambiaCount());
        Dialog list2 = dialog(a, "CommentListDialogFragment");
        View rv2 = list2.findViewById(R.id.dialog_RecyclerView);
        // The delete button on the user's own comment asks for confirmation, and dialog_ok sends
        // the delete.
        row(rv2, 1).findViewById(R.id.comment_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // Each poll advances the looper by 100 ms so the removal's posted work runs, until one
        // item remains.
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter(rv2).getData().size() == 1;
        });
        list2.findViewById(R.id.close_image).performClick();
        // Reopening from the server shows only the other user's comment left.
        assertEquals("太方便了，终于不用排队了", ((com.brataro.community.bean.CommentBean) reopenList(a, 1).get(0)).getContent());
    }
}
