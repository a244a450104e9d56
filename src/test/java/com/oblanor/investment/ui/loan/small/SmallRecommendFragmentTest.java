/*
 * Follows the loan flow into SmallRecommendFragment by both routes that reach it: a small amount
 * lists recommended products, and a completed order shows the order-success summary. Row taps open
 * SmallLoanDetailActivity. The closing 更多 row finishes the flow and switches MainActivity to the
 * small-loan tab at the matching range. The summary links to the order's detail and to
 * social-security verification.
 */
package com.oblanor.investment.ui.loan.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivity;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.second.SecondStepLoanFragment;
import com.oblanor.investment.ui.loan.third.ThirdStepLoanFragment;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.CommonDataUtils;

import org.junit.Test;

/**
 * The small-loan recommendations of the loan flow and its order-success summary.
 */
public class SmallRecommendFragmentTest extends LoanTesting {

    @Test
    public void aRowOpensItsProductAndMoreOpensTheSmallLoanTabAtTheRange() throws Exception {
        // MainActivity is opened first so it exists to receive the switch that 更多 triggers.
        MainActivity main = openTab(0);
        logIn(null, null);
        LoanMainActivity loan = openOrderFlow();
        submitAmount(loan, "3000");
        waitFor(() -> shown(loan) instanceof SmallRecommendFragment);
        RecyclerView list = shown(loan).getView().findViewById(R.id.recycler);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // 3000 falls in the 2000–4999 range, which has three products.
        waitFor(() -> adapter.getData().size() == 3);

        tap(item(list, 1));
        Intent product = started().get(0);
        assertEquals(SmallLoanDetailActivity.class.getName(), product.getComponent().getClassName());
        // The extra carries the tapped row's position.
        assertEquals(1, product.getIntExtra("position", 0));

        // The last adapter item is the 更多 row, and its first child is the part that takes the tap.
        tap(((ViewGroup) item(list, adapter.getItemCount() - 1)).getChildAt(0));
        assertTrue(loan.isFinishing());
        waitFor(() -> main.getFragments().get(1).getView() != null);
        RadioGroup ranges = main.getFragments().get(1).getView().findViewById(R.id.rg_tab);
        assertEquals(R.id.rb_tag_second, ranges.getCheckedRadioButtonId());
        RadioGroup tabs = main.findViewById(R.id.rg_bottom_bar);
        // Both the second range button and the second bottom-bar tab end up checked.
        assertEquals(tabs.getChildAt(1).getId(), tabs.getCheckedRadioButtonId());
    }

    @Test
    public void theOrderSummaryLeadsToTheOrderAndVerifiesSocialSecurityForALargeLoan() throws Exception {
        String id = idNumber("19880808");
        logIn("张三", id);
        LoanMainActivity loan = openOrderFlow();
        submitAmount(loan, "20000");
        waitFor(() -> shown(loan) instanceof SecondStepLoanFragment);
        submitPerson(loan, "张三", id);
        waitFor(() -> shown(loan) instanceof ThirdStepLoanFragment);
        // Only the higher-rate question is answered here before submitting.
        answer(shown(loan).getView().findViewById(R.id.recycler), "能否接受较高利率", "能接受");
        tap(shown(loan).getView().findViewById(R.id.main_title_text_right));
        waitFor(() -> shown(loan) instanceof SmallRecommendFragment);
        // The summary's date line ends with the wording for a started application.
        assertTrue(text(loan, R.id.tv_order_date).endsWith(" 发起借款申请"));

        tap(loan, R.id.order_success_detail);
        Intent detail = started().get(0);
        assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the id of the order the flow created.
        assertEquals(loan.order.getId(), detail.getIntExtra("borrowOrderId", 0));

        tap(loan, R.id.tv_social_security);
        Intent page = started().get(0);
        assertEquals("social_security", page.getStringExtra("type"));
        Activity web = AppLauncher.start(page);
        assertEquals("社保认证", text(web, R.id.main_title_text));
        // Loading the return URL with the same ID number as the login completes the verification.
        navigate(web, returnUrl(page.getStringExtra("web_url"), id));
        Intent large = started().get(0);
        assertEquals("large", large.getStringExtra("type"));
        assertEquals("social_security", large.getStringExtra("authentication_type"));
        assertEquals(1, CommonDataUtils.getSocialSecurityIdentify(web));
        // The page finishes itself after starting the large form.
        assertTrue(web.isFinishing());

        // Verified: the large loan form opens at once.
        tap(loan, R.id.tv_social_security);
        // Now the link starts LoanMainActivity directly, with no verification page in between.
        assertEquals(LoanMainActivity.class.getName(), startedScreen());
    }
}
