/*
 * Checks the large-loan tab's verification entries against the test server. Each entry opens a
 * verification page, the test loads its return URL, and the outcome decides what follows: the
 * large form opens, a pending task is kept, or a failure is reported. Verified flags live in
 * CommonDataUtils and pending task ids live in SPManager's user data, so each test reads them back
 * after the page closes. The manual-application row and the redirect of a user without a real name
 * to AuthActivity are covered as well.
 */
package com.oblanor.investment.ui.fragment.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.me.authentication.AuthActivity;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.SPManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The large-loan tab: social-security and provident-fund verification, the manual application.
 */
public class LargeLoanFragmentTest extends LoanTesting {

    /** Taps the entry and fills in the verification page it opens; the page's screen. */
    private static Activity verifyThrough(MainActivity main, int entry, String idNumber) throws Exception {
        tap(main, entry);
        Intent page = started().get(0);
        Activity web = AppLauncher.start(page);
        // Loading the return URL, built from the page's web_url and the given ID number, ends the
        // verification on that page.
        navigate(web, returnUrl(page.getStringExtra("web_url"), idNumber));
        return web;
    }

    @Test
    public void socialSecurityIsVerifiedThroughItsPageThenTheLargeFormOpensAtOnce() throws Exception {
        String id = idNumber("19870707");
        logIn("赵六", id);
        MainActivity main = openTab(2);
        Activity web = verifyThrough(main, R.id.tv_social_loan, id);
        Intent large = started().get(0);
        assertEquals("social_security", large.getStringExtra("authentication_type"));
        assertEquals(1, CommonDataUtils.getSocialSecurityIdentify(web));

        // Once verified, the same entry opens the large form straight away instead of the page.
        tap(main, R.id.tv_social_loan);
        assertEquals("social_security", started().get(0).getStringExtra("authentication_type"));
    }

    @Test
    public void aTaskStillInProgressIsKeptAndCheckedAgainFromTheTab() throws Exception {
        String id = idNumber("19870707");
        logIn("赵六", id);
        // A 60-second verification keeps the task pending for the whole first half of the test.
        TestServer.get().main().setVerifyMillis(60_000);
        MainActivity main = openTab(2);
        Activity web = verifyThrough(main, R.id.tv_reserved_funds_loan, id);
        waitFor(() -> dialogText().contains("认证可能需要较长的等待时间"));
        assertEquals("认证处理中，请稍后查看结果", toast());
        tapDialog("取消");
        assertTrue(web.isFinishing());
        SPManager user = new SPManager(main);
        String taskId = (String) user.getUserData("accumulation_fund_task_id", "");
        assertTrue(!taskId.isEmpty());

        // Clearing the toast record makes the next wait see a new toast, not the one from before.
        ShadowToast.reset();
        tap(main, R.id.tv_reserved_funds_loan);
        waitFor(() -> "认证处理中，请稍后查看结果".equals(toast()));
        assertEquals(taskId, user.getUserData("accumulation_fund_task_id", ""));
        // With no delay the next check finishes: the form opens, the stored task id is emptied and
        // the provident-fund flag becomes 1.
        TestServer.get().main().setVerifyMillis(0);
        tap(main, R.id.tv_reserved_funds_loan);
        assertEquals("accumulation_fund", started().get(0).getStringExtra("authentication_type"));
        assertEquals("", user.getUserData("accumulation_fund_task_id", ""));
        assertEquals(1, CommonDataUtils.getProvidentFundIdentify(main));
    }

    @Test
    public void aFailedTaskIsToldAndForgottenAnUnverifiedUserIsAskedForTheRealNameFirst() throws Exception {
        String id = idNumber("19870707");
        logIn("赵六", id);
        MainActivity main = openTab(2);
        // Verifying with an ID number other than the logged-in one makes the server report a
        // mismatch, and the failed task id is not kept.
        Activity web = verifyThrough(main, R.id.tv_social_loan, idNumber("19870708"));
        waitFor(() -> "认证失败，认证账户与实名信息不一致".equals(toast()));
        assertTrue(web.isFinishing());
        assertEquals("", new SPManager(main).getUserData("social_security_task_id", ""));

        tap(main, R.id.rl_hand_in_loan);
        assertEquals("order", started().get(0).getStringExtra("type"));

        // After logging in again with a null name and ID number, the entry sends the user to
        // AuthActivity first.
        logIn(null, null);
        tap(main, R.id.tv_social_loan);
        Intent auth = started().get(0);
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("social_security", auth.getStringExtra("type"));
    }
}
