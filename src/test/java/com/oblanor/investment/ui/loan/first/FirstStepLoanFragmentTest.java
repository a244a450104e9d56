/*
 * Drives step one of a new order's loan flow for a logged-in user. The amount decides the next
 * screen: 3000 goes to the small-loan recommendations, and 20000 goes to step two with the amount
 * and a 12-month term saved in the order and in the uid's order data. Empty, out-of-range and
 * non-hundred amounts and an off-line submit are each reported by a toast.
 */
package com.oblanor.investment.ui.loan.first;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.second.SecondStepLoanFragment;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.utils.SPManager;

import org.junit.Test;

/**
 * Step 1 of an order: the amount and term.
 */
public class FirstStepLoanFragmentTest extends LoanTesting {

    @Test
    public void aSmallAmountLeadsToSmallLoansAndALargerOneToStepTwo() throws Exception {
        logIn(null, null);
        LoanMainActivity loan = openOrderFlow();
        submitAmount(loan, "3000");
        waitFor(() -> shown(loan) instanceof SmallRecommendFragment);
        assertEquals("申请借款", text(loan, R.id.main_title_text));
        RecyclerView list = shown(loan).getView().findViewById(R.id.recycler);
        // The small loans of 2000 to 4999 yuan.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 3);

        // The recommendations' back arrow returns to step one, where a larger amount can be tried.
        tap(shown(loan).getView().findViewById(R.id.main_title_img_left));
        waitFor(() -> shown(loan) instanceof FirstStepLoanFragment);
        submitAmount(loan, "20000");
        waitFor(() -> shown(loan) instanceof SecondStepLoanFragment);
        assertEquals(20000, loan.orderApply.getAmount());
        assertEquals("12个月", loan.orderApply.getLength());
        assertEquals(20000, new SPManager(loan).getUidOrderData("amount", 0));
    }

    @Test
    public void anEmptyOrOddAmountIsToldAndOffLineTheNetworkIs() throws Exception {
        logIn(null, null);
        LoanMainActivity loan = openOrderFlow();
        submitAmount(loan, "");
        assertEquals("请输入借款金额", toast());
        submitAmount(loan, "450");
        assertEquals("借款金额需在500到500万之间", toast());
        // 1250 is within range but not a multiple of 100.
        submitAmount(loan, "1250");
        assertEquals("借款金额需为百的整数倍", toast());
        setOnline(false);
        submitAmount(loan, "20000");
        waitFor(() -> "网络连接失败，请检查您的网络".equals(toast()));
        // Off line, the flow stays on step one.
        assertEquals(FirstStepLoanFragment.class, shown(loan).getClass());
    }
}
