/*
 * Hosts a web page for verification, borrowing and recommendation flows, and acts as the view for
 * WebCommonPresenter. The base web activity intercepts URLs and passes them to the presenter. The
 * presenter answers through the callbacks here, which start other screens, show dialogs, and save
 * verification flags and task ids through spManager. Launch extras give the page type, the URL, an
 * optional callback field and an optional apply count. initToolbarOptions reads them and attaches
 * the view before the presenter is used, and onDestroy detaches it again.
 */
package com.oblanor.investment.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.oblanor.investment.base.BaseWebActivity;
import com.oblanor.investment.bean.LargeIdentityBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.MainComponentImpl;
import com.oblanor.investment.eventbus.ApplyNumEvent;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.utils.CommonCheckUserStatusUtils;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AlertDialog;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class WebCommonActivity extends BaseWebActivity implements WebCommonContract.View {


    /**
     * Set by attachPresenter through the component; it is null before that runs.
     */
    @Inject
    WebCommonPresenter presenter;
    /**
     * Page type from the launch extras; it selects the title, whether back is enabled, and how the
     * presenter treats verification results.
     */
    private String type;
    /**
     * Name of the query parameter whose value is a verification task id in a callback URL; for
     * small_loan pages it is the title. An empty value makes the presenter skip its callback
     * branch.
     */
    private String field = "";
    /**
     * Zero means the page was opened without an apply count, and then onDestroy posts nothing.
     */
    private int applyNum = 0;

    /**
     * Leaves out "field", so field stays empty and no callback URL is recognised on this page.
     */
    public static void start(Context context, String type, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("web_url", url);
        context.startActivity(new Intent(context, WebCommonActivity.class).putExtras(bundle));
    }

    public static void startWithField(Context context, String type, String url, String field) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("web_url", url);
        bundle.putString("field", field);
        context.startActivity(new Intent(context, WebCommonActivity.class).putExtras(bundle));
    }

    /**
     * Only this launcher supplies "applynum", which turns on the apply-count event in onDestroy.
     */
    public static void startWithApplyNum(Context context, String type, String url, String field, int applyNum) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("web_url", url);
        bundle.putString("field", field);
        bundle.putInt("applynum", applyNum);
        context.startActivity(new Intent(context, WebCommonActivity.class).putExtras(bundle));
    }


    /**
     * Injects the base members and then the presenter into this activity, in that order, through
     * the component's members injector.
     */
    @Override
    protected void attachPresenter(AppComponent appComponent) {
        MainComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .injectWebCommonActivity(this);
    }


    @Override
    public void setupNavigation() {
        // TextUtils.equals tolerates a null type, so a small_loan page uses the passed field as
        // its title and skips getVerifyTitle.
        if (TextUtils.equals("small_loan", type)) {
            titleText.setText(field);
        } else {
            // getVerifyTitle reads view.isLoggedIn and may start an identity request for
            // borrow_test, so attachView must already have run.
            titleText.setText(presenter.getVerifyTitle(type));
        }

    }


    @Override
    public void initToolbarOptions() {
        // The view is attached first because later presenter calls reach back through it.
        presenter.attachView(this);
        Bundle extras = getIntent().getExtras();
        // Every start helper puts "type". A launch without extras or without this key fails at the
        // equals call below.
        type = extras.getString("type");
        if (extras.containsKey("field")) {
            field = extras.getString("field");
        }
        // These two page types clear the base class's backEnabled flag.
        if (type.equals("borrow_recommend") || type.equals("borrow_test")) {
            backEnabled = false;
        }
        if (extras.containsKey("applynum")) {
            applyNum = extras.getInt("applynum");
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClose() {

    }

    /**
     * Every intercepted URL goes to the presenter with this page's current field and type.
     */
    @Override
    public void onOverrideUrl(String url) {
        presenter.handleUrl(url, field, type);
    }

    @Override
    public void onPageLoaded(String url) {

    }

    /**
     * The presenter sends result messages and the network-error text here, and they are shown as a
     * toast.
     */
    @Override
    public void onUrlChanged(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * The parameter shadows the type field, so the flag written is for the verified type, not the
     * page type.
     */
    @Override
    public void onVerified(String type) {
        LoanMainActivity.startWithAuthentication(this, "large", type);
        switch (type) {
            case "social_security":
                // Uses the same key that onIdentityLoaded writes, so the local flag matches the
                // server value until the next identity load.
                spManager.putUidMsgData("socialSecurityIdentify", 1);
                MobclickAgent.onEvent(context, "VerifySocialSecurity");
                break;
            case "accumulation_fund":
                spManager.putUidMsgData("providentFundIdentify", 1);
                MobclickAgent.onEvent(context, "VerifyAccumulationFund");
                break;
            default:
                break;
        }
        finish();
    }


    /**
     * Opens a second instance of this screen for the returned page, passing its field. Callback
     * URLs from that page then match the presenter's task-id branch. This screen stays open.
     */
    @Override
    public void onMobilePage(String type, MobilePageBean bean) {
        startWithField(this, type, bean.getUrl(), bean.getField());
    }

    @Override
    public void onOrderSuccess(OrderBean bean) {
        MobclickAgent.onEvent(context, "CommitLoan");
        LoanMainActivity.startWithOrder(this, bean, "order_success");
        finish();
    }

    @Override
    public void onSmallLoanBorrow(SmallLoanListInfo info, String loanType) {
        LoanMainActivity.startWithRecommend(this, info, "a_key_borrow", loanType);
        finish();
    }

    @Override
    public boolean checkLogin(String type) {
        return CommonCheckUserStatusUtils.checkLoginAndAuthenticationAndCertification(this, type);
    }

    @Override
    public boolean isSocialSecurityVerified() {
        return CommonDataUtils.getSocialSecurityIdentify(context) == 1;
    }

    @Override
    public boolean isProvidentFundVerified() {
        return CommonDataUtils.getProvidentFundIdentify(context) == 1;
    }

    @Override
    public void navigateToTooYoungTip() {
        LoanMainActivity.startWithType(this,"too_young");
    }

    /**
     * "取消" only finishes the page. "确定" submits the same task id again, chosen by type; any other
     * type does nothing.
     */
    @Override
    public void showLeaveDialog(final String type, final String taskId) {
        new AlertDialog(this).builder()
                .setMsg("认证可能需要较长的等待时间，是否离开此页面")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("accumulation_fund")) {
                    presenter.submitAccumulationFund(taskId);
                } else if (type.equals("social_security")) {
                    presenter.submitSocialSecurity(taskId);
                }

            }
        }).show();
    }

    /**
     * Stores an empty string, which is also getTaskId's default, so the presenter treats the task
     * as absent.
     */
    @Override
    public void clearTaskId(String type) {
        spManager.putUserData(type + "_task_id", "");
    }

    @Override
    public void saveTaskId(String type, String taskId) {
        // The key is built from the type, for example social_security gives
        // "social_security_task_id".
        spManager.putUserData(type + "_task_id", taskId);
    }

    @Override
    public String getTaskId(String type) {
        return (String) spManager.getUserData(type + "_task_id", "");
    }

    /**
     * The dialog cannot be dismissed without a choice. Cancel sends 0 and confirm sends 1 to
     * submitAlert, along with the alert id.
     */
    @Override
    public void showConfirmDialog(String message, final int id) {
        new AlertDialog(this).builder()
                .setMsg(message)
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.submitAlert(id, 0);
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submitAlert(id, 1);
            }
        }).show();

    }

    @Override
    public void openProcessPage() {
        ProcessActivity.start(this);
        finish();
    }

    /**
     * Overwrites both local verification flags with the server's values.
     */
    @Override
    public void onIdentityLoaded(LargeIdentityBean bean) {
        spManager.putUidMsgData("providentFundIdentify", bean.getProvidentFundIdentify());
        spManager.putUidMsgData("socialSecurityIdentify", bean.getSocialSecurityIdentify());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Report the updated apply count to listeners when the page was opened with one
        if (applyNum != 0) {
            // The count is incremented before it is posted, so a page opened with 3 reports 4.
            applyNum++;
            ApplyNumEvent applyNumEvent = new ApplyNumEvent();
            applyNumEvent.setApplyNum(applyNum);
            // Posted sticky, so a subscriber that registers after this page closes still receives
            // the latest count.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(applyNumEvent);
        }
        super.onDestroy();
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in means a non-empty accessToken is stored; the default "" counts as logged out.
        return !spManager.getUidMsgData("accessToken", "").equals("");
    }
}
