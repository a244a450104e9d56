/*
 * Drives one logged-in loan order through its first two steps to the step-three question list,
 * then answers those questions and submits with the title bar's right-hand text. The flow is a
 * single shared screen whose current step is read through shown(). Each step's form is submitted
 * only after a wait confirms that the step's fragment has appeared. One case checks the summary an
 * accepted order leads to. The other checks the confirmation shown when a higher rate is refused,
 * and what a second order by the same user opens.
 */
package com.oblanor.investment.ui.loan.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.second.SecondStepLoanFragment;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.SPManager;

import org.junit.Test;

/**
 * Step 3 of an order: the work questions, then the order.
 */
public class ThirdStepLoanFragmentTest extends LoanTesting {

    /** A logged-in user's order flow at step 3; its question rows. */
    private static RecyclerView atStepThree(LoanMainActivity loan) {
        // The amount entered here reappears in the order summary as "借款：20000.0元".
        submitAmount(loan, "20000");
        // Each submit waits for the next step's fragment, so no form is filled in on a screen that
        // has not appeared yet.
        waitFor(() -> shown(loan) instanceof SecondStepLoanFragment);
        submitPerson(loan, "张三", idNumber("19900101"));
        waitFor(() -> shown(loan) instanceof ThirdStepLoanFragment);
        // The rows of the third step; answer() picks a row by its question label.
        return shown(loan).getView().findViewById(R.id.recycler);
    }

    private static void finish(LoanMainActivity loan) {
        // The right-hand title text submits the step-three answers.
        tap(shown(loan).getView().findViewById(R.id.main_title_text_right));
    }

    @Test
    public void theAnswersSubmitTheOrderWhoseSummaryShows() throws Exception {
        logIn(null, null);
        LoanMainActivity loan = openOrderFlow();
        RecyclerView rows = atStepThree(loan);
        answer(rows, "工资发放形式", "打卡");
        // The adapter is used raw; item 1 of its data is the question that the assertions below
        // expect to follow the salary-form answer.
        PickerInfo salary = (PickerInfo) ((BaseQuickAdapter) rows.getAdapter()).getData().get(1);
        assertEquals("月收入", salary.getItemKey());
        // After "打卡" is answered, the monthly-income question must be visible.
        assertTrue(salary.getVisibility());
        answer(rows, "月收入", "8000元以上");
        answer(rows, "能否接受较高利率", "能接受");
        finish(loan);

        // A submitted order switches the flow to the recommendation fragment, titled "我的借款".
        waitFor(() -> shown(loan) instanceof SmallRecommendFragment);
        assertEquals("我的借款", text(loan, R.id.main_title_text));
        // The status is polled because it may appear only after the fragment is shown.
        waitFor(() -> text(loan, R.id.tv_order_status).equals("等待审核"));
        // The number comes from the order held by the screen; the amount is step one's 20000 shown
        // with one decimal; the term is 12 months.
        assertEquals("编号：" + loan.order.getOrderNo() + "\n借款：20000.0元\n期限：12个月",
                text(loan, R.id.tv_order_data));
        // The large form starts from these answers; one not given stays unanswered there.
        for (PickerInfo question : GsonUtil.fromJsonList((String) new SPManager(loan).getUidOrderData(
                "large_old_picker_list", ""), PickerInfo.class)) {
            // Only the face-signing question is checked: an item key still equal to its default
            // value means no answer was carried over.
            if (question.getKey().equals("signByFace")) {
                assertEquals(question.getItemKey(), question.getItemDefaultValue());
            }
        }
    }

    @Test
    public void notAcceptingAHigherRateIsConfirmedFirstAndAnotherOrderOpensTheProgress() throws Exception {
        logIn(null, null);
        LoanMainActivity loan = openOrderFlow();
        // Only the rate question is answered, with a refusal.
        answer(atStepThree(loan), "能否接受较高利率", "不能接受");
        finish(loan);
        // Refusing leads to a confirmation dialog before the order goes on; "确定" accepts it.
        waitFor(() -> dialogText().contains("是否接受较高利率"));
        tapDialog("确定");
        waitFor(() -> shown(loan) instanceof SmallRecommendFragment);
        // A positive id shows the server created the order.
        assertTrue(loan.order.getId() > 0);

        // A second flow for the same user, which already has an order.
        LoanMainActivity again = openOrderFlow();
        atStepThree(again);
        // Offline, submitting only shows the network-failure toast.
        setOnline(false);
        finish(again);
        waitFor(() -> "网络连接失败，请检查您的网络".equals(toast()));
        setOnline(true);
        // Online again, submitting starts the progress screen and closes this flow rather than
        // showing another summary.
        finish(again);
        assertEquals(ProcessActivity.class.getName(), startedScreen());
        assertTrue(again.isFinishing());
    }
}
