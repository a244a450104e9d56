/*
 * Dagger component for the UI screens, with AppComponent as its only dependency and no modules of
 * its own. Its bindings are therefore limited to what AppComponent's provision methods expose (the
 * Context and the ApiClient), plus types with @Inject constructors. Each inject method fills the
 * @Inject members of the activity or fragment passed in and returns that same object. Dagger picks
 * the method by parameter type, so every screen class may appear only once. A screen with no
 * method here gets no injection, so a new screen needs its own entry. An AppComponent instance
 * must be supplied to this component's builder before building.
 */
package com.oblanor.investment.di;

import com.oblanor.investment.ui.fragment.home.HomeFragment;
import com.oblanor.investment.ui.fragment.large.LargeLoanFragment;
import com.oblanor.investment.ui.fragment.me.MeFragment;
import com.oblanor.investment.ui.fragment.smallloan.SmallLoanFragment;
import com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivity;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.loan.large.LargeFragment;
import com.oblanor.investment.ui.loan.second.SecondStepLoanFragment;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.ui.loan.third.ThirdStepLoanFragment;
import com.oblanor.investment.ui.login.SplashActivity;
import com.oblanor.investment.ui.login.forget.ForgetFragment;
import com.oblanor.investment.ui.login.login.LoginFragment;
import com.oblanor.investment.ui.login.register.RegisterFragment;
import com.oblanor.investment.ui.me.authentication.AuthActivity;
import com.oblanor.investment.ui.me.feedback.FeedbackActivity;
import com.oblanor.investment.ui.me.help.hot.HotActivity;
import com.oblanor.investment.ui.me.help.item.ItemActivity;
import com.oblanor.investment.ui.me.help.strategy.StrategyActivity;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.me.process.completed.CompletedFragment;
import com.oblanor.investment.ui.me.process.inprogress.InProgressFragment;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity;
import com.oblanor.investment.ui.me.process.reason.CancelReasonActivity;
import com.oblanor.investment.ui.me.setting.SettingActivity;
import com.oblanor.investment.ui.me.setting.alert.phone.AlertPhoneActivity;
import com.oblanor.investment.ui.me.setting.alert.pwd.AlertPwdActivity;
import com.oblanor.investment.ui.me.smallloanslot.SmallLoanSlotActivity;

import dagger.Component;

/**
 * Activity组件
 */

@Component(dependencies = AppComponent.class)
public interface ActivityInjector {

    /**
     * 我的
     */
    MeFragment inject(MeFragment meFragment);

    /**
     * 我的——系统设置
     */
    SettingActivity inject(SettingActivity settingActivity);

    /**
     * 我的——借还流程
     */
    InProgressFragment inject(InProgressFragment myLoanFragment);

    /**
     * 我的——借款详情
     */
    LoanDetailActivity inject(LoanDetailActivity loanDetailActivity);

    /**
     * 我的——帮助中心
     */
    ItemActivity inject(ItemActivity itemActivity);

    /**
     * Sits under ui.me.help alongside ItemActivity and StrategyActivity, and shares the
     * help-centre grouping of the comment above.
     */
    HotActivity inject(HotActivity hotActivity);

    StrategyActivity inject(StrategyActivity strategyActivity);

    /**
     * 我的——意见反馈
     */
    FeedbackActivity inject(FeedbackActivity feedbackActivity);

    /**
     * 我的——身份认证
     */
    AuthActivity inject(AuthActivity authActivity);

    /**
     * 我的——小额借款槽位列表界面
     */
    SmallLoanSlotActivity inject(SmallLoanSlotActivity smallLoanSlotActivity);

    /**
     * 我的——取消借款详情
     */
    CancelReasonActivity inject(CancelReasonActivity cancelLoanActivity);

    /**
     * 我的——已完成
     */
    CompletedFragment inject(CompletedFragment completedFragment);

    MessageActivity inject(MessageActivity messageActivity);

    /**
     * 首页
     */
    HomeFragment inject(HomeFragment homeFragment);

    /**
     * 推荐-小额借款
     */
    SmallLoanFragment inject(SmallLoanFragment smallLoanFragment);

    /**
     * Detail screen under the smallloan package; it draws on the same bindings as
     * SmallLoanFragment.
     */
    SmallLoanDetailActivity inject(SmallLoanDetailActivity smallLoanDetailActivity);

    /**
     * 登录
     */
    LoginFragment inject(LoginFragment loginFragment);

    /**
     * 注册
     */
    RegisterFragment inject(RegisterFragment registerFragment);

    /**
     * 忘记密码
     */
    ForgetFragment inject(ForgetFragment forgetFragment);

    /**
     * 大额借款
     */
    LargeLoanFragment inject(LargeLoanFragment largeLoanFragment);

    /**
     * 我的——修改密码
     */
    AlertPwdActivity inject(AlertPwdActivity alertPwdActivity);

    /**
     * 我的——修改手机
     */
    AlertPhoneActivity inject(AlertPhoneActivity alertPhoneActivity);

    //借款

    /**
     * 借款流程首页
     */
    LoanMainActivity inject(LoanMainActivity loanMainActivity);

    /**
     * 首页-小额借款
     */
    SmallRecommendFragment inject(SmallRecommendFragment smallRecommendFragment);

    /**
     * 借款第一步
     */
    FirstStepLoanFragment inject(FirstStepLoanFragment firstStepLoanFragment);

    /**
     * 首页-大额借款
     */
    LargeFragment inject(LargeFragment largeFragment);

    /**
     * 借款第二步
     */
    SecondStepLoanFragment inject(SecondStepLoanFragment secondStepLoanFragment);

    /**
     * 借款第三步
     */
    ThirdStepLoanFragment inject(ThirdStepLoanFragment thirdStepLoanFragment);

    /**
     * 启动页
     */
    SplashActivity inject(SplashActivity splashActivity);

}
