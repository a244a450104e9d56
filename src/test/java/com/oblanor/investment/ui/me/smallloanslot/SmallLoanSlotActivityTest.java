/*
 * Tests the small-loan track list, extending LoanTesting for login, starting activities, polling,
 * taps and toasts. applyNine places nine applications through the api, alternating between the
 * first two products; counting the date header row, the first page holds nine entries and the next
 * page adds one. The first test walks paging, refresh and opening a product, and the second the
 * offline retry view.
 */
package com.oblanor.investment.ui.me.smallloanslot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.info.OrderApplySmallLoanInfo;
import com.oblanor.investment.info.SmallLoanSlotMultipleInfo;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The small-loan track list: the products the user applied for, under their dates.
 */
public class SmallLoanSlotActivityTest extends LoanTesting {

    /**
     * Casts the adapter item, so every row in this list must be a SmallLoanSlotMultipleInfo.
     */
    private static SmallLoanSlotMultipleInfo row(BaseQuickAdapter adapter, int position) {
        return (SmallLoanSlotMultipleInfo) adapter.getData().get(position);
    }

    /** Applies for 9 small loans, the two first products in turn: a page and one row. */
    private static void applyNine() {
        ApiClient api = ((BorrowApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiService();
        for (int i = 0; i < 9; i++) {
            OrderApplySmallLoanInfo info = new OrderApplySmallLoanInfo();
            // i % 2 alternates the order type and product id between 1 and 2: i=0 gives 1, i=1
            // gives 2, i=2 gives 1 again.
            info.setBorrowOrderType(1 + i % 2);
            info.setSmallLoanId(String.valueOf(1 + i % 2));
            // Each application must be accepted with 200 before the list is opened.
            assertEquals(200, TestServer.await(api.applySmallLoan(info)).values().get(0).getResultCode());
        }
    }

    @Test
    public void listsTheAppliedProductsUnderTheirDatePageByPageAndAfterARefresh() throws Exception {
        logIn(null, null);
        applyNine();
        Activity slot = starts(host -> SmallLoanSlotActivity.start(host));
        RecyclerView list = slot.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // All rows were applied just now, so the header title is today's date in MM/dd form.
        String today = new SimpleDateFormat("MM/dd").format(new Date());
        waitFor(() -> adapter.getData().size() == 9);
        // Row 0 is the date header, and rows 1 and 2 hold the two products.
        assertEquals(today, row(adapter, 0).getTitle());
        assertEquals("闪电借", row(adapter, 1).getSmallLoanBean().getName());
        assertEquals("薪易贷", row(adapter, 2).getSmallLoanBean().getName());

        // The end of the list asks for the next page; its row continues today's group.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals(2, row(adapter, 9).getItemType());

        SwipeRefreshLayout refresh = slot.findViewById(R.id.refresh);
        // The spinner is shown and the activity's listener is called directly; the refresh must
        // end with the list back to the first page of nine.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) slot).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(9, adapter.getData().size());
        assertEquals(today, row(adapter, 0).getTitle());

        // A row opens its product; applying there raises the row's count once the page closes.
        SPUtils.put(slot, "isHide", 0, "msg");
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The first started intent is the product detail, carrying the tapped adapter position 1.
        Intent product = started().get(0);
        assertEquals(1, product.getIntExtra("position", 0));
        Activity detail = AppLauncher.start(product);
        waitFor(() -> text(detail, R.id.main_title_text).equals("闪电借"));
        tap(detail, R.id.btn_detail_bottom_apply);
        Intent page = started().get(0);
        // The web page is run through its whole lifecycle up to destroy, after which the row's
        // count must be one more than the applynum extra the page was given.
        Robolectric.buildActivity(WebCommonActivity.class, page).setup().pause().stop().destroy();
        assertEquals(page.getIntExtra("applynum", 0) + 1, row(adapter, 1).getSmallLoanBean().getApplyNum());
    }

    @Test
    public void offLineTheRetryViewReloadsOnLine() throws Exception {
        logIn(null, null);
        applyNine();
        setOnline(false);
        Activity slot = starts(host -> SmallLoanSlotActivity.start(host));
        ViewGroup content = slot.findViewById(R.id.fl_content);
        // Offline, the content frame holds two children, the retry view being at index 1; back
        // online it drops to one.
        waitFor(() -> content.getChildCount() == 2);
        assertEquals("网络连接失败，请检查您的网络", toast());
        // A retry still off line fails as well.
        int toasts = ShadowToast.shownToastCount();
        tap(content.getChildAt(1).findViewById(R.id.tv_fresh));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        setOnline(true);
        tap(content.getChildAt(1).findViewById(R.id.tv_fresh));
        waitFor(() -> content.getChildCount() == 1);
        // The first page, then the next one.
        RecyclerView list = slot.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 9);
        // Scrolling to the last row asks for the next page, which must add one row again after the
        // reload.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 10);
    }
}
