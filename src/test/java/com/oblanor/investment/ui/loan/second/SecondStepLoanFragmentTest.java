/*
 * Checks step two of the loan flow, where the name, ID number, job and work city are sent before
 * the work questions. An ID number that gives an age of 16 leads to TooYoungTipFragment, whose
 * back key and back arrow both finish the activity. A submit answered after the user went back
 * must not crash. Incomplete input or a wrong check digit is reported while the flow stays on step
 * two.
 */
package com.oblanor.investment.ui.loan.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.TooYoungTipFragment;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.loan.third.ThirdStepLoanFragment;
import com.oblanor.investment.utils.SPManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Step 2 of an order: name, ID number, job and work city.
 */
public class SecondStepLoanFragmentTest extends LoanTesting {

    /**
     * Logs in, opens a new order and enters 20000, an amount that leads to step two.
     */
    private static LoanMainActivity atStepTwo() throws Exception {
        logIn(null, null);
        LoanMainActivity loan = openOrderFlow();
        submitAmount(loan, "20000");
        waitFor(() -> shown(loan) instanceof SecondStepLoanFragment);
        return loan;
    }

    @Test
    public void thePersonalDetailsLeadToTheWorkQuestions() throws Exception {
        LoanMainActivity loan = atStepTwo();
        submitPerson(loan, "张三", idNumber("19900101"));
        waitFor(() -> shown(loan) instanceof ThirdStepLoanFragment);
        assertEquals("上班信息", text(loan, R.id.main_title_text));
        SPManager order = new SPManager(loan);
        // Step two saves the work city and job type in the uid's order data.
        assertEquals("浙江 杭州", order.getUidOrderData("workCity", ""));
        assertEquals("work", order.getUidOrderData("work_type", ""));
    }

    @Test
    public void anUnderAgeHolderGetsTheTipWhoseCloseOrBackEndsTheFlow() throws Exception {
        // Today's date moved back 16 years, written as yyyyMMdd for idNumber.
        String sixteen = LocalDate.now().minusYears(16).format(DateTimeFormatter.BASIC_ISO_DATE);
        LoanMainActivity loan = atStepTwo();
        submitPerson(loan, "李四", idNumber(sixteen));
        waitFor(() -> shown(loan) instanceof TooYoungTipFragment);
        loan.onBackPressed();
        assertTrue(loan.isFinishing());

        // A second order checks the tip's back arrow as well.
        LoanMainActivity again = openOrderFlow();
        submitAmount(again, "20000");
        waitFor(() -> shown(again) instanceof SecondStepLoanFragment);
        submitPerson(again, "李四", idNumber(sixteen));
        waitFor(() -> shown(again) instanceof TooYoungTipFragment);
        tap(shown(again).getView().findViewById(R.id.main_title_img_left));
        assertTrue(again.isFinishing());
    }

    @Test
    public void backWhileTheDetailsAreSentLeavesTheAnswerUnread() throws Exception {
        LoanMainActivity loan = atStepTwo();
        assertEquals("[]", crashesOf(() -> {
            ((SecondStepLoanFragment) shown(loan)).presenter.submitInfo(
                    loan.orderApply.getId(), "张三", idNumber("19900101"), "上班", "浙江 杭州");
            // Back to step 1 before the server has answered.
            loan.getSupportFragmentManager().popBackStackImmediate();
            Thread.sleep(500);
            // The sleep lets the reply come in, and idling the main looper then runs its callback
            // with the fragment already popped.
            ShadowLooper.idleMainLooper();
        }).toString());
        assertTrue(shown(loan) instanceof FirstStepLoanFragment);
    }

    @Test
    public void missingOrMalformedDetailsAreTold() throws Exception {
        LoanMainActivity loan = atStepTwo();
        type((EditText) shown(loan).getView().findViewById(R.id.input_name), "张三");
        tap(shown(loan).getView().findViewById(R.id.main_title_text_right));
        assertEquals("信息填写不完整，请完善个人信息", toast());

        // The name typed above is emptied next, so it is not doubled when submitPerson fills the
        // form.
        String id = idNumber("19900101");
        ((EditText) shown(loan).getView().findViewById(R.id.input_name)).setText("");
        // Swapping the 18th character between 0 and 1 breaks the ID number's check digit while
        // keeping its format.
        submitPerson(loan, "张三", id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        waitFor(() -> "身份证号码有误，请核对后重新输入".equals(toast()));
        assertTrue(shown(loan) instanceof SecondStepLoanFragment);
    }
}
