/*
 * Robolectric tests of ProcessActivity's two tabs, an in-progress list and a completed list, each
 * a fragment with a SwipeRefreshLayout around a RecyclerView. orders sets up the account by making
 * orders through MeSession.placeOrder and cancelling some through the API. The tests then read
 * each tab through list, which waits for the tab's first load. Rows are read by scrolling them
 * into view, and lastRow brings the load-more row into view, which asks for the next page.
 * Deleting goes through a long press and the popup's delete view, and @After turns the network
 * back on after the offline tests.
 */
package com.oblanor.investment.ui.me.process;

import static com.oblanor.investment.ui.me.MeSession.api;
import static com.oblanor.investment.ui.me.MeSession.tap;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.info.InProgressInfo;
import com.oblanor.investment.ui.me.MeSession;
import com.oblanor.investment.ui.me.process.completed.CompletedFragment;
import com.oblanor.investment.ui.me.process.inprogress.InProgressFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Loan progress: the orders in progress and the completed ones, paged, and deleting a completed
 * one. Orders are made and cancelled through the app's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @After
    public void reconnect() {
        TestUser.setNetwork(true);
    }

    /**
     * Logs in and applies for the orders one after the other, of 5000, 6000 … yuan; the first
     * ones are cancelled, each before the next is applied for, as the server wants.
     */
    private static int[] orders(String mobile, int count, int cancelled) throws Exception {
        MeSession.logIn(mobile);
        int[] ids = new int[count];
        // With count 10 and cancelled 9, orders of 5000 to 14000 are made, and only the last one
        // stays in progress.
        for (int i = 0; i < count; i++) {
            ids[i] = MeSession.placeOrder(5000 + i * 1000, "12个月");
            if (i < cancelled) {
                assertEquals(200, TestServer.await(api().cancelOrder(ids[i])).values().get(0).getResultCode());
            }
        }
        return ids;
    }

    private static Activity open() throws Exception {
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), ProcessActivity.class));
    }

    /** The tab's list, once its first load has ended. */
    private static RecyclerView list(Activity process, Class<? extends Fragment> tab) {
        // Finds the wanted tab's fragment among those the activity's fragment manager holds; if
        // none is there, the test fails with the tab's name.
        for (Fragment f : ((AppCompatActivity) process).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                SwipeRefreshLayout refresh = f.getView().findViewById(R.id.swipe_refresh_layout);
                waitUntil(() -> !refresh.isRefreshing());
                return f.getView().findViewById(R.id.rv_recyclerView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than getItemCount, which also counts the load-more row
        // at the end.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Draining the looper lets the scroll lay the row out; before that,
        // findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The last row: the load-more row, which asks for the next page when it shows. */
    private static String lastRow(RecyclerView list) {
        View last = row(list, list.getAdapter().getItemCount() - 1);
        if (!(last instanceof TextView)) {
            // The next page came while the list scrolled, and the load-more row moved below it.
            last = row(list, list.getAdapter().getItemCount() - 1);
        }
        return ((TextView) last).getText().toString();
    }

    private static void delete(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.rl_item).performLongClick();
        // The long press shows a popup window, and the latest popup the application has shown is
        // taken as the order's menu.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_delete));
    }

    @Test
    public void ordersInProgressAndCompletedArePagedAndACompletedOneIsDeleted() throws Exception {
        int[] ids = orders("13800000201", 10, 9);
        Activity process = open();

        RecyclerView going = list(process, InProgressFragment.class);
        assertEquals(1, rows(going));
        View order = row(going, 0);
        assertEquals("等待审核", text(order, R.id.tv_state));
        // The order number is JK plus the id padded to 8 digits, so id 42 would give JK00000042;
        // the amount is 5000 + 9 × 1000 = 14000.0.
        assertEquals(String.format("编号:JK%08d\n借款:14000.0\n期限:12个月", ids[9]), text(order, R.id.tv_order_info));

        RecyclerView done = list(process, CompletedFragment.class);
        // Nine completed orders in pages of 8: the first page holds 8, newest first, so row 0 is
        // the last one cancelled.
        assertEquals(8, rows(done));
        assertEquals("已取消", text(row(done, 0), R.id.tv_state));
        // Showing the load-more row fetches the second page with the one remaining order; after
        // that the row reads that there is no more.
        lastRow(done);
        waitUntil(() -> rows(done) == 9);
        assertEquals("没有更多数据", lastRow(done));

        InprogressBean.ResultModelBean.OrdersBean.RowsBean newest =
                (InprogressBean.ResultModelBean.OrdersBean.RowsBean) ((BaseQuickAdapter) done.getAdapter()).getItem(0);
        assertEquals(ids[8], newest.getId());
        delete(done, 0);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted row is gone from the list, which drops from 9 to 8.
        assertEquals(8, rows(done));
        InProgressInfo page = new InProgressInfo();
        page.setPageNum(1);
        page.setPageSize(8);
        // The server's total for this page request is also 8 after the delete.
        assertEquals(8, TestServer.await(api().getInProgressRecord(page)).values().get(0)
                .getResultModel().getOrders().getTotal());
    }

    @Test
    public void aRefusedOrFailedDeleteSaysSoAndKeepsTheList() throws Exception {
        // All 9 are cancelled, so every order is on the completed tab: 8 on the first page and 1
        // after load-more.
        int[] ids = orders("13800000202", 9, 9);
        Activity process = open();
        RecyclerView done = list(process, CompletedFragment.class);
        lastRow(done);
        waitUntil(() -> rows(done) == 9);

        // Deleted meanwhile on another device.
        java.util.Map<String, Integer> body = new java.util.HashMap<>();
        body.put("borrowOrderId", ids[8]);
        // ids[8] is the newest order, in row 0, so the delete made through the UI next asks for an
        // order the server no longer has.
        assertEquals(200, TestServer.await(api().deleteBorrowOrder(body)).values().get(0).getResultCode());
        delete(done, 0);
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Both the refused delete and the failed delete below leave all 9 rows in place.
        assertEquals(9, rows(done));

        TestUser.setNetwork(false);
        delete(done, 1);
        waitUntil(() -> "删除失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, rows(done));
        assertEquals("没有更多数据", lastRow(done));
    }

    @Test
    public void aNextPageThatFailsOffLineLeavesPullToRefreshOn() throws Exception {
        orders("13800000204", 9, 9);
        Activity process = open();
        RecyclerView done = list(process, CompletedFragment.class);
        TestUser.setNetwork(false);
        // Offline, the load-more request fails and the row turns into its retry text, while the
        // parent SwipeRefreshLayout stays enabled.
        lastRow(done);
        waitUntil(() -> "加载失败，请点我重试".equals(lastRow(done)));
        assertTrue(((SwipeRefreshLayout) done.getParent()).isEnabled());
    }

    @Test
    public void withoutNetworkTheListShowsTheErrorViewWhoseRetryLoadsIt() throws Exception {
        orders("13800000203", 1, 1);
        TestUser.setNetwork(false);
        Activity process = open();
        RecyclerView done = list(process, CompletedFragment.class);
        // The list's parent is the SwipeRefreshLayout and that layout's parent is the FrameLayout,
        // where the error view is added as the second child and removed again after the retry.
        FrameLayout content = (FrameLayout) done.getParent().getParent();
        assertEquals("网络连接失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        View error = content.getChildAt(1);
        assertNotNull(error);

        TestUser.setNetwork(true);
        tap(error.findViewById(R.id.tv_fresh));
        waitUntil(() -> rows(done) == 1);
        assertNull(content.getChildAt(1));
    }
}
