package com.oblanor.investment.webapp.ui.realdata;

import static com.oblanor.investment.webapp.WebLoanSteps.PAGE;
import static com.oblanor.investment.webapp.WebLoanSteps.app;
import static com.oblanor.investment.webapp.WebLoanSteps.click;
import static com.oblanor.investment.webapp.WebLoanSteps.dialogText;
import static com.oblanor.investment.webapp.WebLoanSteps.follow;
import static com.oblanor.investment.webapp.WebLoanSteps.haveContacts;
import static com.oblanor.investment.webapp.WebLoanSteps.logIn;
import static com.oblanor.investment.webapp.WebLoanSteps.openFromHub;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.server;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static com.oblanor.investment.webapp.WebLoanSteps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;
import com.oblanor.investment.widget.LeftRightTextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The real-data form the page's realInformation link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RealDataActivityTest {

    /**
     * Set by the first open() and reused by later calls in the same test. JUnit makes a new
     * instance for each test, so it starts null every time.
     */
    private WebLoanCommonActivity hub;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Before
    public void addressBook() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The first number has a dash and a space; the saved record is expected as 13900000602, so
        // the form keeps only the digits.
        haveContacts("王芳", "139-0000 0602", "李雷", "13900000603");
    }

    /** The form, opened from the page, once the stored data has loaded. */
    private Activity open() throws Exception {
        if (hub == null) {
            hub = openHub();
        }
        Activity realData = openFromHub(hub, "mxq://realInformation");
        // The form loads stored data behind a loading dialog, so fields are read or typed only
        // after it closes.
        waitFor(() -> !((BaseActivity) realData).getLoadingDialog().isShowing());
        return realData;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String right(Activity screen, int id) {
        return ((LeftRightTextView) screen.findViewById(id)).getTextRight();
    }

    /** Opens the row's picker and confirms its first choice (the address picker: 浙江 杭州 西湖区). */
    private static void pick(Activity screen, int id) {
        click(screen.findViewById(id));
        // The picker dialog appears after the row is clicked, so this waits for its 确定 button
        // before pressing it.
        waitFor(() -> dialogText("确定") != null);
        click(dialogText("确定"));
    }

    /** Picks the address-book entry for the contact row. */
    private static void pickContact(Activity screen, int id, int entry) {
        click(screen.findViewById(id));
        // The row must start ACTION_PICK for a result. The test answers with a phones URI whose
        // last segment is the address-book entry index, for example 0 for 王芳.
        Intent pickIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/" + entry)));
    }

    /**
     * Fills every required field, requests the SMS code for mobile and waits until the server has
     * issued it for the realinfo purpose. The code itself is left for the caller to type.
     */
    private void fill(Activity realData, String mobile) {
        type(realData, R.id.real_data_name_et, "张三");
        pick(realData, R.id.real_marital_tv);
        type(realData, R.id.real_data_company_et, "示例科技");
        pick(realData, R.id.real_address_tv);
        type(realData, R.id.real_data_address_et, "文三路1号");
        pick(realData, R.id.real_data_urgency_family_tv);
        // Family and friend use different entries, 0 and 1, because the form refuses two contacts
        // with the same number.
        pickContact(realData, R.id.real_data_urgency_family_phone_tv, 0);
        pick(realData, R.id.real_data_urgency_friend_tv);
        pickContact(realData, R.id.real_data_urgency_friend_phone_tv, 1);
        type(realData, R.id.real_data_common_use_phone_num_et, mobile);
        click(realData.findViewById(R.id.real_data_send_code_tv));
        waitFor(() -> server().lastSmsCode(mobile, "realinfo") != null);
    }

    @Test
    public void filledFormWithItsSmsCodeIsKeptAndShownTheNextTime() throws Exception {
        logIn("13900000601");
        Activity realData = open();
        // Moves the hub page away first, so finding PAGE as the last loaded URL after submitting
        // proves that submitting reloads it.
        follow(hub, "http://loan.example/mxq/#/html/auth.html");
        fill(realData, "13900000601");
        // Picking a contact also fills the family name field from the chosen address-book entry.
        assertEquals("王芳", ((EditText) realData.findViewById(R.id.real_data_family_name_et)).getText().toString());
        type(realData, R.id.real_send_code_et, server().lastSmsCode("13900000601", "realinfo"));

        click(realData.findViewById(R.id.real_next_btn));

        waitFor(realData::isFinishing);
        assertEquals(PAGE, shadowOf(webView(hub)).getLastLoadedUrl());
        // Opening the form again shows the saved record: 已婚, 亲戚 and 朋友 are the first choices the
        // pickers confirmed, and the family phone has lost its separators.
        Activity again = open();
        assertEquals("张三", ((EditText) again.findViewById(R.id.real_data_name_et)).getText().toString());
        assertEquals("已婚", right(again, R.id.real_marital_tv));
        assertEquals("浙江 杭州 西湖区", right(again, R.id.real_address_tv));
        assertEquals("亲戚", right(again, R.id.real_data_urgency_family_tv));
        assertEquals("13900000602", right(again, R.id.real_data_urgency_family_phone_tv));
        assertEquals("朋友", right(again, R.id.real_data_urgency_friend_tv));
        assertEquals("李雷", ((EditText) again.findViewById(R.id.real_data_friend_name_et)).getText().toString());
    }

    @Test
    public void missingFieldsSameContactsABadPhoneOrAWrongCodeAreRefused() throws Exception {
        logIn("13900000602");
        Activity realData = open();

        // Submitting an empty form reports the first missing field; after the name is typed, the
        // marital status is reported next.
        click(realData.findViewById(R.id.real_next_btn));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(realData, R.id.real_data_name_et, "张三");
        click(realData.findViewById(R.id.real_next_btn));
        assertEquals("请填写婚姻状态", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused before any code is requested.
        type(realData, R.id.real_data_common_use_phone_num_et, "1390000");
        click(realData.findViewById(R.id.real_data_send_code_tv));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        pickContact(realData, R.id.real_data_urgency_family_phone_tv, 0);
        pickContact(realData, R.id.real_data_urgency_friend_phone_tv, 0);
        // Entry 0 for both contacts is refused, and the friend's phone row stays empty.
        assertEquals("选择联系人号码不能相同", ShadowToast.getTextOfLatestToast());
        assertEquals("", right(realData, R.id.real_data_urgency_friend_phone_tv));

        fill(realData, "13900000602");
        String code = server().lastSmsCode("13900000602", "realinfo");
        // Types whichever of 000000 and 111111 differs from the issued code, so the code is always
        // wrong.
        type(realData, R.id.real_send_code_et, "000000".equals(code) ? "111111" : "000000");
        click(realData.findViewById(R.id.real_next_btn));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(realData.isFinishing());
        // A wrong code leaves no realData record on the server.
        assertNull(server().record("13900000602", "realData"));
    }
}
