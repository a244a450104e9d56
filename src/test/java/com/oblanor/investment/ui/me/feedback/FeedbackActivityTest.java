/*
 * Robolectric tests of FeedbackActivity. Each test logs in with its own mobile, so the server's
 * per-mobile feedback record starts empty, then drives the text field, the title bar's send view
 * and the QR image. Two tests switch the network off, and the @After method switches it back on.
 * The third test goes through the long-press dialog and the storage permission, delivering the
 * permission result by hand.
 */
package com.oblanor.investment.ui.me.feedback;

import static com.oblanor.investment.ui.me.MeSession.tap;
import static com.oblanor.investment.ui.me.MeSession.tapInDialog;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.ui.me.MeSession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/**
 * Feedback as MeFragment opens it: the counter, sending, and saving the QR image.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() {
        // Called once before any test so the shared server exists before the first log-in; the
        // returned value is not needed.
        TestServer.get();
    }

    @After
    public void reconnect() {
        TestUser.setNetwork(true);
    }

    private Activity open(String mobile) throws Exception {
        MeSession.logIn(mobile);
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
    }

    /** Types as a keyboard does, at the cursor. */
    private static void type(EditText field, String text) {
        // Inserting at the cursor keeps what the field already holds, unlike setText, which
        // replaces it.
        field.getText().insert(field.getSelectionStart(), text);
    }

    @Test
    public void theCounterLeavesOutSpacesStopsAtAHundredAndTheTextIsSent() throws Exception {
        Activity feedback = open("13800000101");
        EditText field = feedback.findViewById(R.id.et_feedback_content);
        TextView counter = feedback.findViewById(R.id.tv_feedback_surplus);

        // Six characters go in; leaving out the space and the newline counts 4, and 100 − 4 = 96.
        type(field, "审核 太慢\n");
        assertEquals("还可以输入96个字", counter.getText().toString());
        field.setText("");
        type(field, String.join("", Collections.nCopies(100, "快")));
        assertEquals("还可以输入0个字", counter.getText().toString());
        // A 101st character is refused, so the field still holds exactly the 100.
        type(field, "多");
        assertEquals(String.join("", Collections.nCopies(100, "快")), field.getText().toString());

        field.setText("审核太慢了");
        tap(feedback.findViewById(R.id.main_title_text_right));
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server's record for this mobile holds exactly the one text sent.
        assertEquals(Collections.singletonList("审核太慢了"), TestServer.get().main().feedback("13800000101"));
    }

    @Test
    public void blankTextIsRefusedAndNoNetworkKeepsTheScreen() throws Exception {
        Activity feedback = open("13800000102");
        EditText field = feedback.findViewById(R.id.et_feedback_content);
        View send = feedback.findViewById(R.id.main_title_text_right);

        type(field, "  \n ");
        // Whitespace alone counts as blank; the refusal toast is read right after the tap, without
        // waiting.
        tap(send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(field, "意见");
        TestUser.setNetwork(false);
        tap(send);
        // The failure arrives asynchronously, so the test waits for the toast, then checks that
        // the screen stayed and that nothing reached the server.
        waitUntil(() -> "网络连接失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertTrue(TestServer.get().main().feedback("13800000102").isEmpty());
    }

    @Test
    public void longPressSavesTheQrImageOnceStorageIsGranted() throws Exception {
        Activity feedback = open("13800000103");
        File saved = new File(Environment.getExternalStorageDirectory(), "demoapp/wechat.png");

        feedback.findViewById(R.id.iv_we_chat).performLongClick();
        tapInDialog("确定");
        ShadowActivity.PermissionsRequest request = shadowOf(feedback).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Before the grant, the dialog's confirm only asks for the permission; no file is written.
        assertFalse(saved.exists());

        // The user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records the request but does not answer it, so the test grants the
        // permission and then calls the result callback itself.
        feedback.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // length is 0 for a missing file too, so a positive length shows that a file was written
        // with content.
        assertTrue(saved.length() > 0);
    }
}
