/*
 * Drives the order-detail screen under Robolectric against the shared test server. Each test logs
 * in its own mobile, places an order and reaches the detail through openDetail, which taps the
 * first in-progress row and follows the activity that tap started. The tests then check the
 * rendered fields, the cancel flow through the reason screen and back, a cancellation made
 * straight through the api, the hotline permission and dial intent, and the refused and offline
 * paths. The network switch is global test state, so reconnect restores it after every test.
 */
package com.oblanor.investment.ui.me.process.loandetail;

import static com.oblanor.investment.ui.me.MeSession.api;
import static com.oblanor.investment.ui.me.MeSession.tap;
import static com.oblanor.investment.ui.me.MeSession.tapInDialog;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.ui.me.MeSession;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.ui.me.process.completed.CompletedFragment;
import com.oblanor.investment.ui.me.process.inprogress.InProgressFragment;
import com.oblanor.investment.ui.me.process.reason.CancelReasonActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An order's detail as the progress list opens it: its fields, cancelling it with a reason, and
 * calling the hotline.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanDetailActivityTest {

    /**
     * Calls TestServer.get() once before any test and discards the result, so the shared server is
     * set up before the first request goes out.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Runs after every test, failed ones included, so a test that switched the network off cannot
     * leave the next test offline.
     */
    @After
    public void reconnect() {
        TestUser.setNetwork(true);
    }

    /**
     * Reads a view's current text as a String; an id that names another view type throws
     * ClassCastException, and an id missing from the layout gives a NullPointerException on
     * getText.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the progress activity's fragments and takes the adapter of the first one of the given
     * class; with none, the test fails with an AssertionError naming the class. The fragment's
     * view must already exist, since getView() is used without a null check.
     */
    private static BaseQuickAdapter list(Activity process, Class<? extends Fragment> tab) {
        for (Fragment f : ((AppCompatActivity) process).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (BaseQuickAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv_recyclerView)).getAdapter();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Places an order, opens the progress screen and taps the order; returns the detail. */
    private static Activity openDetail(String mobile, Activity[] process) throws Exception {
        MeSession.logIn(mobile);
        MeSession.placeOrder(50000, "24个月");
        // process is an out-parameter: the one-element array hands the progress activity back to
        // the caller while the method returns the detail.
        process[0] = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), ProcessActivity.class));
        RecyclerView going = ((AppCompatActivity) process[0]).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InProgressFragment).findFirst().get()
                .getView().findViewById(R.id.rv_recyclerView);
        // The list fills asynchronously, so the first row's view holder is polled for; tapping at
        // once could hit a null holder.
        waitUntil(() -> going.findViewHolderForAdapterPosition(0) != null);
        tap(going.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item));
        Activity detail = AppLauncher.follow(process[0]);
        assertTrue(detail instanceof LoanDetailActivity);
        // An empty loan-info line means the detail data has not arrived yet; returning earlier
        // would let the caller's field assertions race the load.
        waitUntil(() -> !text(detail, R.id.tv_loan_info).isEmpty());
        return detail;
    }

    @Test
    public void theOrderShowsItsFieldsAndOnceCancelledWithAReasonShowsAsCancelled() throws Exception {
        Activity[] process = new Activity[1];
        Activity detail = openDetail("13800000301", process);
        // The order number is matched by pattern, JK followed by eight digits, because the server
        // assigns it; the amount appears as 50000.0 for the 50000 passed to placeOrder.
        assertTrue(text(detail, R.id.tv_loan_info).matches("编号: JK\\d{8}\n借款: 50000.0\n期限: 24个月"));
        assertEquals("张三 " + LoanTesting.idNumber("19900101"), text(detail, R.id.tv_self_info_detail));
        assertEquals("上班族 浙江省杭州市", text(detail, R.id.tv_job_desc));
        assertEquals("有房产", text(detail, R.id.tv_assets_info));
        assertEquals("无", text(detail, R.id.tv_credit_info_detail));
        assertTrue(detail.findViewById(R.id.tv_cancel_apply).isEnabled());

        // Confirming in the dialog cancels the order; the wait only peeks at the next started
        // activity, so the full list can still be read through AppLauncher.
        tap(detail.findViewById(R.id.tv_cancel_apply));
        tapInDialog("确定");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        List<Intent> started = AppLauncher.startedActivities();
        // The first activity started after the cancel must be the reason screen.
        assertEquals(CancelReasonActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The order leaves the list in progress for the top of the completed one.
        assertEquals(0, list(process[0], InProgressFragment.class).getData().size());
        // The first row of the completed tab must now carry status 4.
        assertEquals(4, ((InprogressBean.ResultModelBean.OrdersBean.RowsBean)
                list(process[0], CompletedFragment.class).getItem(0)).getStatus());

        // The reason screen is started separately through AppLauncher rather than over the detail,
        // so the detail is paused and stopped by hand here and restarted, started and resumed
        // below; the test expects that resume to reload the order.
        Instrumentation lifecycle = ShadowInstrumentation.getInstrumentation();
        lifecycle.callActivityOnPause(detail);
        lifecycle.callActivityOnStop(detail);
        Activity reason = AppLauncher.start(started.get(0));
        tap(reason.findViewById(R.id.btn_submit_reason));
        // Submitting with nothing chosen must toast a prompt; only after a reason is tapped by its
        // label does submit finish the screen and toast success.
        assertEquals("请选择或填写取消原因", ShadowToast.getTextOfLatestToast());
        tap(MeSession.find(reason.getWindow().getDecorView(), "已在其他渠道借到款"));
        tap(reason.findViewById(R.id.btn_submit_reason));
        waitUntil(reason::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        lifecycle.callActivityOnRestart(detail);
        lifecycle.callActivityOnStart(detail);
        lifecycle.callActivityOnResume(detail);
        waitUntil(() -> "已取消".equals(text(detail, R.id.tv_cancel_apply)));
        // Once cancelled, the cancel button shows the cancelled label and is disabled.
        assertFalse(detail.findViewById(R.id.tv_cancel_apply).isEnabled());
        RecyclerView progress = detail.findViewById(R.id.rv_recyclerView);
        // Idling the main looper lets the progress RecyclerView lay out its rows; without it the
        // holder at position 0 can still be null.
        ShadowLooper.idleMainLooper();
        // The newest progress step, at position 0, shows the submitted reason after a fixed label.
        assertEquals("取消原因：已在其他渠道借到款",
                ((TextView) progress.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.tv_progress_info_desc)).getText().toString());
    }

    @Test
    public void theHotlineIsDialledOnceCallingIsAllowed() throws Exception {
        Activity detail = openDetail("13800000302", new Activity[1]);

        // Tapping the right title icon only records a CALL_PHONE request; the grant is set on the
        // shadow application and then passed back through onRequestPermissionsResult by hand
        // before the dialog's dial button is tapped.
        tap(detail.findViewById(R.id.main_title_img_right));
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        tapInDialog("拨打");

        Intent dial = shadowOf(detail).getNextStartedActivity();
        // The started intent must be ACTION_DIAL with the hotline as a tel URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }

    @Test
    public void aProgressStepWithANumberThatIsNoMobileShows() throws Exception {
        Activity detail = openDetail("13800000304", new Activity[1]);
        // Cancelled meanwhile on another device, for a reason with an amount in it.
        int id = detail.getIntent().getIntExtra("borrowOrderId", -1);
        // Each api call is awaited, and the result code of its first emitted value must be 200.
        assertEquals(200, TestServer.await(api().cancelOrder(id)).values().get(0).getResultCode());
        Map<String, Object> reason = new HashMap<>();
        reason.put("borrowOrderId", id);
        reason.put("reason", "已借到2000000元");
        assertEquals(200, TestServer.await(api().submitReason(reason)).values().get(0).getResultCode());

        // Only a pause and resume happen here, so the change made behind the screen's back must be
        // picked up by the resume-time reload.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(detail);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(detail);
        waitUntil(() -> "已取消".equals(text(detail, R.id.tv_cancel_apply)));
        RecyclerView progress = detail.findViewById(R.id.rv_recyclerView);
        ShadowLooper.idleMainLooper();
        // The reason contains a long run of digits, and it must appear exactly as submitted.
        assertEquals("取消原因：已借到2000000元", ((TextView) progress.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_progress_info_desc)).getText().toString());
    }

    @Test
    public void aCancelTheServerRefusesOrNoNetworkLeavesTheOrderAsItIs() throws Exception {
        Activity detail = openDetail("13800000303", new Activity[1]);
        // Cancelled meanwhile on another device.
        int id = detail.getIntent().getIntExtra("borrowOrderId", -1);
        // The server already holds the order as cancelled, so the screen still offers cancel while
        // the server will refuse it.
        assertEquals(200, TestServer.await(api().cancelOrder(id)).values().get(0).getResultCode());

        tap(detail.findViewById(R.id.tv_cancel_apply));
        tapInDialog("确定");
        waitUntil(() -> "该借款申请已结束，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // A refused cancel shows its toast and starts no reason screen.
        assertTrue(AppLauncher.startedActivities().isEmpty());

        // With the network off, the resume-time reload must fail with the network toast and leave
        // the latest dialog closed rather than showing.
        TestUser.setNetwork(false);
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(detail);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(detail);
        waitUntil(() -> "网络连接失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
