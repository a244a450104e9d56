/*
 * Starts LoanMainActivity through each of its start methods and checks which fragment it shows
 * first and the title it sets. The order flow must open with a statement dialog over
 * FirstStepLoanFragment. The authentication, too_young and recommend starts map to LargeFragment,
 * TooYoungTipFragment and SmallRecommendFragment, while an unknown type shows none.
 */
package com.oblanor.investment.ui.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.loan.large.LargeFragment;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/**
 * The loan screen: its type picks the first screen.
 */
public class LoanMainActivityTest extends LoanTesting {

    private static LoanMainActivity open(Consumer<Activity> starter) throws Exception {
        return (LoanMainActivity) starts(starter);
    }

    @Test
    public void theTypePicksTheFirstScreenAndTheOrderFlowShowsItsStatementFirst() throws Exception {
        LoanMainActivity order = open(host -> LoanMainActivity.startWithOrderApply(host, new OrderApplyBean(), "order"));
        // The statement is open over step one before anything is entered.
        assertTrue(dialogText().contains("放款前不收取任何费用"));
        assertTrue(shown(order) instanceof FirstStepLoanFragment);
        assertEquals("借款信息", text(order, R.id.main_title_text));
        // Clearing the recorded dialogs keeps the statement out of the final dialog check.
        ShadowDialog.reset();

        assertTrue(shown(open(host -> LoanMainActivity.startWithAuthentication(host, "large", "social_security")))
                instanceof LargeFragment);
        assertTrue(shown(open(host -> LoanMainActivity.startWithType(host, "too_young")))
                instanceof TooYoungTipFragment);
        SmallLoanListInfo range = new SmallLoanListInfo();
        // An empty range is enough here, since only the fragment and the 为我推荐 title are checked.
        LoanMainActivity forMe = open(host -> LoanMainActivity.startWithRecommend(host, range, "a_key_borrow", "small"));
        assertTrue(shown(forMe) instanceof SmallRecommendFragment);
        assertEquals("为我推荐", text(forMe, R.id.main_title_text));
        LoanMainActivity mine = open(host -> LoanMainActivity.startWithOrder(host, new OrderBean(), "order_success"));
        assertEquals("我的借款", text(mine, R.id.main_title_text));
        assertNull(shown(open(host -> LoanMainActivity.startWithType(host, "other"))));
        // A screen opened above may still be loading; its loading dialog closes with the reply.
        waitFor(() -> !dialogText().startsWith("加载中"));
        // With the loading dialog closed, no dialog text is left, because the statement was
        // cleared above.
        assertEquals("", dialogText());
    }
}
