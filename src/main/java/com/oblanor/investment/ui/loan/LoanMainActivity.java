/*
 * Hosts the loan flow. Static start methods put a type string plus optional extras into an intent,
 * and initData reads them back to choose the first fragment. order and orderApply are public so
 * that hosted fragments can read and replace them. Each starts as an empty bean and is overwritten
 * only when its extra is present. Back presses go to FragmentBackHelper first, and the default
 * back action runs only when it returns false.
 */
package com.oblanor.investment.ui.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.base.FragmentBackHelper;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.loan.large.LargeFragment;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.widget.FragmentManagerUtils;
import com.oblanor.investment.widget.StatementDialog;

public class LoanMainActivity extends BaseActivity {

    public OrderApplyBean orderApply = new OrderApplyBean();
    public OrderBean order = new OrderBean();

    public FragmentManagerUtils fragmentManagerUtils;

    /**
     * Every starter writes the "type" key that initData switches on, and each other key must match
     * exactly the name initData looks up.
     */
    public static void startWithOrderApply(Context context, OrderApplyBean orderApply, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_APPLY", orderApply);
        bundle.putString("type", type);
        Intent intent = new Intent(context, LoanMainActivity.class).putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithAuthentication(Context context, String type, String authenticationType) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("authentication_type", authenticationType);
        Intent intent = new Intent(context, LoanMainActivity.class).putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithOrder(Context context, OrderBean order, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        bundle.putString("type", type);
        Intent intent = new Intent(context, LoanMainActivity.class).putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * loan_type is passed unchanged to SmallRecommendFragment in the a_key_borrow case.
     */
    public static void startWithRecommend(Context context, SmallLoanListInfo smallLoanListInfo, String type, String loan_type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("recommend_for_me", smallLoanListInfo);
        bundle.putString("loan_type", loan_type);
        Intent intent = new Intent(context, LoanMainActivity.class).putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithType(Context context, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Intent intent = new Intent(context, LoanMainActivity.class).putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_main;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds a UI component from the app component and injects this activity with it.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Missing string extras stay empty, so a starter that leaves them out still reaches the
        // switch.
        String type = "";
        if (bundle.containsKey("ORDER_APPLY")) {
            orderApply = (OrderApplyBean) bundle.getSerializable("ORDER_APPLY");
        }
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
        }
        if (bundle.containsKey("order")) {
            order = (OrderBean) bundle.getSerializable("order");
        }
        // This stays null unless startWithRecommend supplied it, and it is passed as is in the
        // a_key_borrow case.
        SmallLoanListInfo smallLoanListInfo = null;
        if (bundle.containsKey("recommend_for_me")) {
            smallLoanListInfo = (SmallLoanListInfo) bundle.getSerializable("recommend_for_me");
        }
        String authenticationType = "";
        if (bundle.containsKey("authentication_type")) {
            authenticationType = bundle.getString("authentication_type");
        }

        String loan_type = "";
        if (bundle.containsKey("loan_type")) {
            loan_type = bundle.getString("loan_type");
        }
        assert type != null;
        // The order type also shows a statement dialog on top of the first-step fragment.
        if (type.equals("order")) {
            StatementDialog statementDialog = new StatementDialog(this);
            statementDialog.show();
        }

        // It is created before the switch because every branch adds its first fragment through it.
        fragmentManagerUtils = new FragmentManagerUtils(getSupportFragmentManager());
        // A type that matches no case adds no fragment, so the activity shows only its layout.
        switch (type) {
            case "order":
                fragmentManagerUtils.addFirstFragment(FirstStepLoanFragment.newInstance());
                break;
            case "large":
                fragmentManagerUtils.addFirstFragment(LargeFragment.newInstance(authenticationType));
                break;
            case "a_key_borrow":
                fragmentManagerUtils.addFirstFragment(SmallRecommendFragment.newInstanceWithInfo(smallLoanListInfo, "a_key_borrow", loan_type));
                break;
            case "order_success":
                // The amount comes from the order passed to startWithOrder. intValue truncates it,
                // so 1500.75 becomes 1500.
                Double amount = order.getAmount();
                fragmentManagerUtils.addFirstFragment(SmallRecommendFragment.newInstanceWithAmount(amount.intValue(), "order_success"));
                break;
            case "too_young":
                fragmentManagerUtils.addFirstFragment(TooYoungTipFragment.newInstance());
                break;

        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onBackPressed() {
        // A false result means no fragment took the press, so the normal back behaviour runs.
        if (!FragmentBackHelper.handleBack(this)) {
            super.onBackPressed();
        }
    }
}
