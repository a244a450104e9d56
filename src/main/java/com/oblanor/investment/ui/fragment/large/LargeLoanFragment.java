/*
 * Shows the large-loan screen and routes its three entries. After ClickFilter drops fast repeats
 * and the login and certification check passes, the provident-fund and social-security entries
 * open LoanMainActivity at once if their identify flag is 1. Otherwise they resume verification
 * with a saved task id, or ask LargePresenter for the mobile auth page. The hand-in entry logs an
 * analytics event and requests an order apply. LargePresenter answers through the view methods
 * here, which start activities, toggle the loading dialog, show toasts, and keep per-type task ids
 * under "<type>_task_id".
 */
package com.oblanor.investment.ui.fragment.large;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.CommonCheckUserStatusUtils;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.utils.TypeUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 大额借款fragment
 */
public class LargeLoanFragment extends BaseFragment implements LargeLoanContract.ViewContract {
    @Bind(R.id.main_title_text)
    TextView mainTitleText;
    /**
     * Set by LargeLoanFragmentMembersInjector during attachPresenter. The null checks in initViews
     * and onDestroyView skip attach and detach if it was never injected.
     */
    @Inject
    LargePresenter presenter;
    /**
     * Cast from getActivity in initData, so the host must be a MainActivity. It is null until
     * then, which onHiddenChanged checks for.
     */
    private MainActivity mainActivity;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_large_loan;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void initData() {
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void initToolbar() {
        mainTitleText.setText("大额借款");
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void showOrderApply(OrderApplyBean orderApplyBean) {
        LoanMainActivity.startWithOrderApply(getActivity(), orderApplyBean, "order");
    }

    @Override
    public void openWebPage(String type, MobilePageBean bean) {
        // bean must be non-null. Its URL and field go to the web page together with the type.
        WebCommonActivity.startWithField(getActivity(), type, bean.getUrl(), bean.getField());
    }

    /**
     * The loan page is started first. Only the two known types record an identify flag of 1;
     * any other type records nothing.
     */
    @Override
    public void openLoanMain(String type) {
        LoanMainActivity.startWithAuthentication(getActivity(), "large", type);
        switch (type) {
            case "accumulation_fund":
                spManager.putUidMsgData("providentFundIdentify", 1);
                break;
            case "social_security":
                spManager.putUidMsgData("socialSecurityIdentify", 1);
                break;
            default:
        }
    }

    @Override
    public void resetTaskId(String type) {
        // Storing "" makes getTaskId return empty, so the next click on that entry loads the
        // mobile page again instead of verifying.
        spManager.putUserData(type + "_task_id", "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible after initData, and only if the activity's hide
        // state is 1, is the hide state reloaded.
        if (!hidden && mainActivity != null) {
            if (mainActivity.getHideState() == 1) {
                mainActivity.loadHideState();
            }
        }
    }

    @Override
    public void onFinish() {
        //加载动画
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        // LargePresenter calls this from onComplete and onError of both verify requests, so the
        // dialog opened by onFinish is closed either way.
        hideLoadingDialog();
    }

    @Override
    public void saveTaskId(String type, String taskId) {
        spManager.putUserData(type + "_task_id", taskId);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClose() {

    }

    /**
     * Returns "" when nothing is stored, for example for key "social_security_task_id" before any
     * 1048 reply has saved an id.
     */
    String getTaskId(String type) {
        return (String) spManager.getUserData(type + "_task_id", "");
    }

    @Override
    public void onUrlChanged(String msg) {
        ToastUtils.showToast(msg);
    }


    @OnClick({R.id.tv_social_loan, R.id.tv_reserved_funds_loan, R.id.rl_hand_in_loan})
    public void onViewClicked(View view) {
        // A fast repeat click returns before any check or request.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reserved_funds_loan:
                if (CommonCheckUserStatusUtils.checkLoginAndAuthenticationAndCertification(getActivity(), "accumulation_fund")) {

                    // An identify flag of 1 skips verification and opens the loan page with verify
                    // type 1. Otherwise a saved task id is verified, or auth page 1 is requested.
                    if (CommonDataUtils.getProvidentFundIdentify(context) == 1) {
                        LoanMainActivity.startWithAuthentication(getActivity(), "large", TypeUtils.getVerifyType(1));
                    } else {
                        if (!getTaskId("accumulation_fund").equals("")) {
                            presenter.verifyAccumulationFund(getTaskId("accumulation_fund"));
                        } else {
                            presenter.loadMobilePage(1);
                        }
                    }
                }
                break;
            case R.id.tv_social_loan:
                if (CommonCheckUserStatusUtils.checkLoginAndAuthenticationAndCertification(getActivity(), "social_security")) {

                    // Same routing for social security, with verify type and auth page 0.
                    if (CommonDataUtils.getSocialSecurityIdentify(context) == 1) {
                        LoanMainActivity.startWithAuthentication(getActivity(), "large", TypeUtils.getVerifyType(0));
                    } else {
                        if (!getTaskId("social_security").equals("")) {
                            presenter.verifySocialSecurity(getTaskId("social_security"));
                        } else {
                            presenter.loadMobilePage(0);
                        }
                    }
                }
                break;
            case R.id.rl_hand_in_loan:
                // The event is sent before the login check, so it is counted even when the user is
                // not logged in.
                MobclickAgent.onEvent(context, "LoanStepOne");
                if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                    presenter.loadOrderApply();
                }
                break;
            default:
        }
    }
}
