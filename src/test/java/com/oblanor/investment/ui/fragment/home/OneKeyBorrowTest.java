/*
 * Taps the home tab's one-key borrow button twice on the same MainActivity, first logged out and
 * then logged in. Logged out, the tap must open the login screen. Logged in, it starts the loan
 * flow with type "order" and an OrderApplyBean that already holds a positive id and the logged-in
 * mobile. Launching that intent shows the statement dialog and then the first step, bound to the
 * same order.
 */
package com.oblanor.investment.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.main.MainActivity;

import org.junit.Test;

/**
 * The home tab's one-key borrow.
 */
public class OneKeyBorrowTest extends LoanTesting {

    @Test
    public void loggedOutItOpensTheLoginScreenLoggedInTheLoanFlowOfANewOrder() throws Exception {
        MainActivity main = openTab(0);
        tap(main, R.id.a_key_borrowing);
        assertEquals(LoginActivity.class.getName(), startedScreen());

        // logIn returns the mobile number that the new order must carry.
        String mobile = logIn(null, null);
        tap(main, R.id.a_key_borrowing);
        Intent flow = started().get(0);
        assertEquals("order", flow.getStringExtra("type"));
        OrderApplyBean order = (OrderApplyBean) flow.getSerializableExtra("ORDER_APPLY");
        assertTrue(order.getId() > 0);
        assertEquals(mobile, order.getMobile());

        LoanMainActivity loan = (LoanMainActivity) AppLauncher.start(flow);
        assertTrue(dialogText().contains("声明"));
        waitFor(() -> shown(loan) instanceof FirstStepLoanFragment);
        assertEquals(order.getId(), loan.orderApply.getId());
    }
}
