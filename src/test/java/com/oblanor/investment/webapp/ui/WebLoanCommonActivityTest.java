package com.oblanor.investment.webapp.ui;

import static com.oblanor.investment.webapp.WebLoanSteps.PAGE;
import static com.oblanor.investment.webapp.WebLoanSteps.app;
import static com.oblanor.investment.webapp.WebLoanSteps.dialogText;
import static com.oblanor.investment.webapp.WebLoanSteps.follow;
import static com.oblanor.investment.webapp.WebLoanSteps.haveContacts;
import static com.oblanor.investment.webapp.WebLoanSteps.logIn;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.pageToken;
import static com.oblanor.investment.webapp.WebLoanSteps.server;
import static com.oblanor.investment.webapp.WebLoanSteps.stored;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static com.oblanor.investment.webapp.WebLoanSteps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.webapp.constant.AppConstants;
import com.oblanor.investment.webapp.ui.idcard.OCRIDCardActivity;
import com.oblanor.investment.webapp.ui.inphone.InPhoneActivity;
import com.oblanor.investment.webapp.ui.realdata.RealDataActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The web-loan hub: the page a small-loan application opens, and its mxq:// links.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoanCommonActivityTest {

    @BeforeClass
    public static void startServer() {
        // Getting the singleton starts the server once for the class, before any hub registers its
        // device.
        TestServer.get();
    }

    @Test
    public void openingRegistersTheDeviceKeepsTheVersionAndLoadsThePage() throws Exception {
        WebLoanCommonActivity hub = openHub();

        // openHub waits only for deviceId, so the stored app value is awaited on its own.
        waitFor(() -> stored("app").equals("V8"));
        assertEquals(PAGE, shadowOf(webView(hub)).getLastLoadedUrl());
    }

    @Test
    public void pageLinksOpenTheNativeScreensOrOtherPages() throws Exception {
        WebLoanCommonActivity hub = openHub();
        AppLauncher.startedActivities();

        follow(hub, "mxq://login");
        follow(hub, "mxq://realInformation");
        follow(hub, "mxq://realName");
        // The indexes follow the order the links were followed: login, realInformation, realName.
        List<Intent> started = AppLauncher.startedActivities();
        assertEquals(InPhoneActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(RealDataActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(OCRIDCardActivity.class.getName(), started.get(2).getComponent().getClassName());

        // A repaymentTransfer link is not loaded as given: the hub loads repaymentResult instead
        // and keeps the ?id=7 query, while other page links such as loanList load unchanged.
        follow(hub, "http://loan.example/mxq/#/html/repaymentTransfer.html?id=7");
        assertEquals("http://loan.example/mxq/#/html/repaymentResult.html?id=7",
                shadowOf(webView(hub)).getLastLoadedUrl());
        follow(hub, "http://loan.example/mxq/#/html/loanList.html");
        assertEquals("http://loan.example/mxq/#/html/loanList.html", shadowOf(webView(hub)).getLastLoadedUrl());
    }

    @Test
    public void refreshTokenRenewsTheSessionAndLoginOutEndsIt() throws Exception {
        logIn("13900000101");
        WebLoanCommonActivity hub = openHub();
        String first = stored("accessToken");
        assertEquals(first, pageToken(hub));

        follow(hub, "mxq://refreshToken");
        // The refresh reply replaces the stored token, and the page is reloaded with the new one
        // as its header.
        waitFor(() -> !stored("accessToken").equals(first));
        assertEquals(stored("accessToken"), pageToken(hub));

        follow(hub, "mxq://loginOut");
        // Logout takes effect at once: both stored tokens are cleared and the page is reloaded
        // with an empty header.
        assertEquals("", stored("accessToken"));
        assertEquals("", stored("refreshToken"));
        assertEquals("", pageToken(hub));
    }

    @Test
    public void mobileAddressUploadsTheAddressBookOnceAllowed() throws Exception {
        logIn("13900000102");
        // The first number is written with a dash and a space; the upload below carries it as
        // 13800000001, so only the digits are sent.
        haveContacts("张三", "138-0000 0001", "李四", "13800000002");
        WebLoanCommonActivity hub = openHub();
        // The auth page is loaded first, so the last check can show that the upload sends the hub
        // back to PAGE.
        follow(hub, "http://loan.example/mxq/#/html/auth.html");

        follow(hub, "mxq://mobileAddress");
        // Without the permission nothing is uploaded yet; the link asks for it, and the result is
        // delivered by hand with request code 4.
        assertNull(server().record("13900000102", "contacts"));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        hub.onRequestPermissionsResult(4, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor(() -> "通讯录上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String contacts = server().record("13900000102", "contacts");
        assertTrue(contacts, contacts.contains("\"mobilePhone\":\"13800000001\""));
        assertTrue(contacts, contacts.contains("李四"));
        assertEquals(PAGE, shadowOf(webView(hub)).getLastLoadedUrl());
    }

    @Test
    public void contactsRefusedOrEmptyAreToldAndNothingIsSent() throws Exception {
        logIn("13900000103");
        haveContacts();
        WebLoanCommonActivity hub = openHub();

        follow(hub, "mxq://mobileAddress");
        hub.onRequestPermissionsResult(4, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal shows a dialog with the backup-permission message instead of uploading.
        assertNotNull(dialogText(AppConstants.MSG_BACKUP_PERMISSION));

        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        follow(hub, "mxq://mobileAddress");
        // With the permission granted but the book empty, a toast is shown and the server keeps no
        // contacts record.
        assertEquals("未获取到联系人,请检查权限", ShadowToast.getTextOfLatestToast());
        assertNull(server().record("13900000103", "contacts"));
    }

    @Test
    public void faceRecognitionFetchesItsParametersThenPassesTheCheck() throws Exception {
        logIn("13900000104");
        WebLoanCommonActivity hub = openHub();
        follow(hub, "http://loan.example/mxq/#/html/auth.html");

        follow(hub, "mxq://faceRecognition");

        // The link first fetches its parameters from the server, then the check passes; the
        // success toast marks the end of both replies.
        waitFor(() -> "认证通过".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().record("13900000104", "face").contains("\"passed\":true"));
        assertEquals(PAGE, shadowOf(webView(hub)).getLastLoadedUrl());
    }
}
