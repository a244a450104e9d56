package com.oblanor.investment.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.SPManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The in-app web page's cqm:// links.
 */
public class WebCommonActivityTest extends LoanTesting {

    private static final String TEST_PAGE = "http://loan.example/h5/borrowTest.html";

    private static Activity testPage() throws Exception {
        return starts(host -> WebCommonActivity.start(host, "borrow_test", TEST_PAGE));
    }

    private static String publish(String query) throws Exception {
        // The query is encoded as one value, so its = and & become %3D and %26 and the non-ASCII
        // length text is percent-encoded; amount=300, for example, becomes amount%3D300 after the
        // question mark.
        return "cqm://publishBorrow?" + URLEncoder.encode(query, "utf-8");
    }

    @Test
    public void publishBorrowSubmitsTheOrderOfItsParametersConfirmingItsAlertFirst() throws Exception {
        logIn("孙七", idNumber("19800303"));
        Activity web = testPage();
        // highInterest=0 brings up the higher-rate alert; the second request leaves it out and
        // goes straight to the process screen.
        navigate(web, publish("amount=30000&length=24个月&job=2&highInterest=0"));
        waitFor(() -> dialogText().contains("是否接受较高利率"));
        // Tapping 取消 on the alert still submits: the summary screen with order_success and the
        // 30000 amount follows, and the page closes.
        tapDialog("取消");
        Intent summary = started().get(0);
        assertEquals("order_success", summary.getStringExtra("type"));
        assertEquals(30000, (int) ((OrderBean) summary.getSerializableExtra("order")).getAmount());
        assertTrue(web.isFinishing());

        Activity again = testPage();
        navigate(again, publish("amount=30000&length=24个月&job=2"));
        assertEquals(ProcessActivity.class.getName(), startedScreen());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anUnderAgeHolderGetsTheTipAndABadAmountIsTold() throws Exception {
        // The birth date is today less 17 years in yyyyMMdd form, so the holder is 17 on whatever
        // day the test runs.
        logIn("周八", idNumber(LocalDate.now().minusYears(17).format(DateTimeFormatter.BASIC_ISO_DATE)));
        Activity web = testPage();
        navigate(web, publish("amount=300"));
        // 300 is below the range the toast names, so only the toast shows; 30000 passes that check
        // and reaches the age tip.
        waitFor(() -> "借款金额需在500到500万之间".equals(toast()));
        navigate(web, publish("amount=30000"));
        assertEquals("too_young", started().get(0).getStringExtra("type"));
    }

    @Test
    public void recommendMeOpensTheRecommendationsOfItsRange() throws Exception {
        Activity web = starts(host -> WebCommonActivity.start(host, "borrow_recommend", TEST_PAGE));
        navigate(web, "cqm://recommendMe?" + URLEncoder.encode(
                "loanType=1&smallLoanListInfo={minAmount:2000,maxAmount:4999}", "utf-8"));
        Intent forMe = started().get(0);
        assertEquals("a_key_borrow", forMe.getStringExtra("type"));
        assertEquals("small", forMe.getStringExtra("loan_type"));
        assertEquals(2000, ((SmallLoanListInfo) forMe.getSerializableExtra("recommend_for_me")).getMinAmount());
    }

    @Test
    public void theVerificationLinksCheckAStoredTaskOrOpenTheVerificationPage() throws Exception {
        String id = idNumber("19800303");
        logIn("孙七", id);
        // A social-security task the user started earlier, its result not yet asked for.
        SPManager sp = new SPManager(RuntimeEnvironment.getApplication());
        // The value is built for the logged-in id; once the link below has handled it, it reads
        // back as an empty string.
        sp.putUserData("social_security_task_id", task(0, id));

        Activity web = testPage();
        navigate(web, "cqm://socialSecurity");
        Intent large = started().get(0);
        assertEquals("social_security", large.getStringExtra("authentication_type"));
        assertEquals(1, CommonDataUtils.getSocialSecurityIdentify(web));
        assertEquals("", sp.getUserData("social_security_task_id", ""));

        Activity again = testPage();
        // No fund task is stored, so this link opens the verification page with taskId as its
        // field.
        navigate(again, "cqm://accumulationFund");
        Intent fund = started().get(0);
        assertEquals("accumulation_fund", fund.getStringExtra("type"));
        assertEquals("taskId", fund.getStringExtra("field"));
    }
}
