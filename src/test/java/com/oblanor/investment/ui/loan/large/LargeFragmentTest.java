/*
 * Fills in and publishes the large-loan form that LoanMainActivity shows for a verified
 * authentication type. A published form leads to the order summary in SmallRecommendFragment. The
 * form reopens with its answers, so publishing again while an order is in progress opens
 * ProcessActivity and finishes the form. A bad amount, missing answers and a missing
 * provident-fund verification are each reported without leaving the form.
 */
package com.oblanor.investment.ui.loan.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.ui.me.process.ProcessActivity;

import org.junit.Test;

/**
 * The large verified-loan form.
 */
public class LargeFragmentTest extends LoanTesting {

    private static LoanMainActivity openForm(String authType) throws Exception {
        LoanMainActivity loan = (LoanMainActivity) starts(
                host -> LoanMainActivity.startWithAuthentication(host, "large", authType));
        waitFor(() -> shown(loan) instanceof LargeFragment);
        return loan;
    }

    /** Types the amount, answers every row, then 发布. */
    private static void fillAndPublish(LoanMainActivity loan, String amount) {
        RecyclerView rows = shown(loan).getView().findViewById(R.id.recycler);
        EditText field = item(rows, 0).findViewById(R.id.input_amount);
        // The field is cleared first because type appends, and a reopened form may still hold an
        // earlier amount.
        field.setText("");
        type(field, amount);
        answer(rows, "借款期限", "12个月");
        // The work city takes two picks, province then city.
        answer(rows, "工作城市", "上海", "上海");
        answer(rows, "职业身份", "做生意");
        answer(rows, "信用情况", "无逾期");
        answer(rows, "能否当面签约", "能");
        answer(rows, "能否接受较高利率", "能接受");
        publish(loan);
    }

    private static void publish(LoanMainActivity loan) {
        // 发布 is the title bar's right-hand text.
        tap(shown(loan).getView().findViewById(R.id.main_title_text_right));
    }

    @Test
    public void theVerifiedFormSubmitsTheOrderAndItsSummaryShows() throws Exception {
        String id = idNumber("19850505");
        logIn("王五", id);
        // The social-security verification is completed before the form opens, unlike in the
        // second test.
        verify(0, id);
        LoanMainActivity loan = openForm("social_security");
        assertEquals("借款信息", text(loan, R.id.main_title_text));
        fillAndPublish(loan, "50000");
        waitFor(() -> shown(loan) instanceof SmallRecommendFragment);
        assertEquals(50000, (int) loan.order.getAmount());
        waitFor(() -> text(loan, R.id.tv_order_data).contains("借款：50000.0元"));

        // The form keeps its answers for the next time; an order in progress stops a second one.
        LoanMainActivity again = openForm("social_security");
        publish(again);
        assertEquals(ProcessActivity.class.getName(), startedScreen());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anEmptyOrSmallAmountAMissingAnswerOrAnUnverifiedFundAreTold() throws Exception {
        logIn("王五", idNumber("19850505"));
        LoanMainActivity loan = openForm("accumulation_fund");
        publish(loan);
        assertEquals("请输入借款金额", toast());
        RecyclerView rows = shown(loan).getView().findViewById(R.id.recycler);
        // 3000 is below the form's 5000 minimum.
        type((EditText) item(rows, 0).findViewById(R.id.input_amount), "3000");
        publish(loan);
        assertEquals("借款金额需在5000到500万之间", toast());
        // Appending 0 gives 30000, a valid amount, so the unanswered rows are what gets reported.
        type((EditText) item(rows, 0).findViewById(R.id.input_amount), "0");
        publish(loan);
        assertEquals("请填写完整信息", toast());

        fillAndPublish(loan, "30000");
        // Without a provident-fund verification the server refuses the order and the form stays.
        waitFor(() -> "请先完成公积金认证".equals(toast()));
        assertTrue(shown(loan) instanceof LargeFragment);
    }
}
