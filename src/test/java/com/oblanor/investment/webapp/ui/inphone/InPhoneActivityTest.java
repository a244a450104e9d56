package com.oblanor.investment.webapp.ui.inphone;

import static com.oblanor.investment.webapp.WebLoanSteps.click;
import static com.oblanor.investment.webapp.WebLoanSteps.networkDown;
import static com.oblanor.investment.webapp.WebLoanSteps.openFromHub;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.register;
import static com.oblanor.investment.webapp.WebLoanSteps.stored;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.webapp.ui.inpassword.InPasswordActivity;
import com.oblanor.investment.webapp.ui.setpassword.SetPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The phone entry the page's login link opens: the server tells whether the number has an account.
 */
@RunWith(RobolectricTestRunner.class)
public class InPhoneActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }


    @Test
    public void knownNumberGoesToPasswordLoginAndANewOneToSettingAPassword() throws Exception {
        register("13900000201", "abc123");
        Activity inPhone = openFromHub(openHub(), "mxq://login");

        // The result is discarded. The get(0) checks below rely on each call emptying the record,
        // so this clears anything started while the hub was opening.
        AppLauncher.startedActivities();
        ((EditText) inPhone.findViewById(R.id.aet_in_phone)).setText("13900000201");
        click(inPhone.findViewById(R.id.btn_next));
        waitFor(() -> stored("mobilePhone").equals("13900000201"));
        assertEquals(InPasswordActivity.class.getName(),
                AppLauncher.startedActivities().get(0).getComponent().getClassName());

        ((EditText) inPhone.findViewById(R.id.aet_in_phone)).setText("13900000202");
        click(inPhone.findViewById(R.id.btn_next));
        waitFor(() -> stored("mobilePhone").equals("13900000202"));
        assertEquals(SetPasswordActivity.class.getName(),
                AppLauncher.startedActivities().get(0).getComponent().getClassName());
    }

    @Test
    public void emptyMalformedOrUnsentNumbersStayOnTheScreen() throws Exception {
        Activity inPhone = openFromHub(openHub(), "mxq://login");
        EditText phone = inPhone.findViewById(R.id.aet_in_phone);
        AppLauncher.startedActivities();

        // Typing and then clearing the field fires its change handling with an empty value, which
        // disables next. The click still shows the empty-number toast.
        phone.setText("1");
        phone.setText("");
        assertFalse(inPhone.findViewById(R.id.btn_next).isEnabled());
        click(inPhone.findViewById(R.id.btn_next));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Seven digits are enough to enable the button but fail the format check on click.
        phone.setText("1390000");
        assertTrue(inPhone.findViewById(R.id.btn_next).isEnabled());
        click(inPhone.findViewById(R.id.btn_next));
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());

        networkDown();
        phone.setText("13900000203");
        click(inPhone.findViewById(R.id.btn_next));
        waitFor(() -> "网络连接失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        // A failed request starts no screen and stores no number.
        assertTrue(AppLauncher.startedActivities().isEmpty());
        assertEquals("", stored("mobilePhone"));
    }
}
