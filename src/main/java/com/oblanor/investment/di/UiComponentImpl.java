/*
 * Implements ActivityInjector for 29 fragment and activity types, giving each screen's presenter
 * the api client held by an app component. The builder must be given an app component. The
 * constructor then runs initializeFirst, which builds the api client provider and a first batch of
 * presenter providers and injectors. After that, initializeSecond builds the rest from that same
 * provider. Each inject overload runs its type's injector on the instance and returns it;
 * LoanMainActivity and SplashActivity get a no-op injector instead. The fields are only assigned
 * during construction, so every inject call uses the same providers and injectors.
 */
package com.oblanor.investment.di;

import com.oblanor.investment.ui.fragment.home.HomeFragment;
import com.oblanor.investment.ui.fragment.large.LargeLoanFragment;
import com.oblanor.investment.ui.fragment.me.MeFragment;
import com.oblanor.investment.ui.fragment.me.MeFragmentMembersInjector;
import com.oblanor.investment.ui.fragment.me.SharePresenterFactory;
import com.oblanor.investment.ui.fragment.smallloan.SmallLoanFragment;
import com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivity;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment_MembersInjector;
import com.oblanor.investment.ui.loan.first.FirstStepLoanPresenter_Factory;
import com.oblanor.investment.ui.loan.large.LargeFragment;
import com.oblanor.investment.ui.loan.second.SecondStepLoanPresenter_Factory;
import com.oblanor.investment.ui.loan.second.SecondStepLoanFragment;
import com.oblanor.investment.ui.loan.second.SecondStepLoanFragment_MembersInjector;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.ui.loan.third.ThirdStepLoanFragment;
import com.oblanor.investment.ui.loan.third.ThirdStepLoanFragment_MembersInjector;
import com.oblanor.investment.ui.login.SplashActivity;
import com.oblanor.investment.ui.login.forget.ForgetFragment;
import com.oblanor.investment.ui.login.login.LoginFragment;
import com.oblanor.investment.ui.login.register.RegisterFragment;
import com.oblanor.investment.ui.login.register.RegisterFragmentMembersInjector;
import com.oblanor.investment.ui.login.register.RegisterPresenterFactory;
import com.oblanor.investment.ui.login.register.RegisterPresenterHolder;
import com.oblanor.investment.ui.me.authentication.AuthActivity;
import com.oblanor.investment.ui.me.authentication.AuthActivityMembersInjector;
import com.oblanor.investment.ui.me.authentication.AuthenticationPresenterFactory;
import com.oblanor.investment.ui.me.feedback.FeedbackActivity;
import com.oblanor.investment.ui.me.feedback.FeedbackActivity_MembersInjector;
import com.oblanor.investment.ui.me.feedback.FeedbackPresenterFactory;
import com.oblanor.investment.ui.me.help.hot.HotActivity;
import com.oblanor.investment.ui.me.help.item.ItemActivity;
import com.oblanor.investment.ui.me.help.strategy.StrategyActivity;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.me.process.completed.CompletedFragment;
import com.oblanor.investment.ui.me.process.inprogress.InProgressFragment;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity_MembersInjector;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailPresenter_Factory;
import com.oblanor.investment.ui.me.process.reason.CancelReasonActivity;
import com.oblanor.investment.ui.me.process.reason.CancelReasonActivity_MembersInjector;
import com.oblanor.investment.ui.me.process.reason.CancelReasonPresenter_Factory;
import com.oblanor.investment.ui.me.setting.SettingActivity;
import com.oblanor.investment.ui.me.setting.alert.phone.AlertPhoneActivity;
import com.oblanor.investment.ui.me.setting.alert.pwd.AlertPwdActivity;
import com.oblanor.investment.ui.me.smallloanslot.SmallLoanSlotActivity;

import dagger.internal.MembersInjectors;

/**
 * 二级组件
 */
public final class UiComponentImpl implements ActivityInjector {
  /**
   * Screens come in pairs of fields: a presenter provider created from apiServiceProvider, and a
   * members injector created from that provider. Each pair is set once in initializeFirst or
   * initializeSecond and read only by the matching inject overload.
   */
  private javax.inject.Provider<com.oblanor.investment.ui.loan.second.SecondStepLoanPresenter> secondLoanPresenterProvider;

  private dagger.MembersInjector<SecondStepLoanFragment> secondLoanFragmentInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.loan.third.LoanThirdPresenter> thirdLoanPresenterProvider;

  private dagger.MembersInjector<ThirdStepLoanFragment> thirdLoanFragmentInjector;

  /**
   * Two presenter classes share the simple name SmallLoanPresenter in different packages, so the
   * type is written out in full. This one, from the loan.small package, backs
   * SmallRecommendFragment, while smallLoanPresenterProvider backs SmallLoanFragment.
   */
  private javax.inject.Provider<com.oblanor.investment.ui.loan.small.SmallLoanPresenter>
      smallRecommendPresenterProvider;

  private dagger.MembersInjector<SmallRecommendFragment> smallRecommendInjector;

  /**
   * This is the fragment.smallloan presenter, used only by smallLoanInjector for
   * SmallLoanFragment.
   */
  private javax.inject.Provider<com.oblanor.investment.ui.fragment.smallloan.SmallLoanPresenter>
      smallLoanPresenterProvider;

  private dagger.MembersInjector<SmallLoanFragment> smallLoanInjector;
  private javax.inject.Provider<com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailPresenter>
      smallLoanDetailPresenterProvider;

  private dagger.MembersInjector<SmallLoanDetailActivity> smallLoanDetailInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.smallloanslot.SmallLoanSlotPresenter>
      smallLoanSlotPresenterProvider;

  private dagger.MembersInjector<SmallLoanSlotActivity> smallLoanSlotInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.process.inprogress.InProgressPresenter>
          inProgressPresenterProvider;

  private dagger.MembersInjector<InProgressFragment> inProgressInjector;

  /**
   * This LargePresenter comes from loan.large and serves LargeFragment. The fragment.large
   * presenter of the same simple name lives in largeLoanFragPresenterProvider and serves
   * LargeLoanFragment.
   */
  private javax.inject.Provider<com.oblanor.investment.ui.loan.large.LargePresenter> largeLoanPresenterProvider;

  private dagger.MembersInjector<LargeFragment> largeInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.process.completed.CompletedPresenter>
          completedPresenterProvider;

  private dagger.MembersInjector<CompletedFragment> completedInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.process.loandetail.LoanDetailPresenter>
      loanDetailPresenterProvider;

  private dagger.MembersInjector<LoanDetailActivity> loanDetailInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.process.reason.CancelReasonPresenter>
      cancelReasonPresenterProvider;

  private dagger.MembersInjector<CancelReasonActivity> cancelReasonInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.message.MessagePresenter> messagePresenterProvider;

  private dagger.MembersInjector<MessageActivity> messageInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.setting.SettingPresenter> settingPresenterProvider;

  private dagger.MembersInjector<SettingActivity> settingInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.fragment.large.LargePresenter>
      largeLoanFragPresenterProvider;

  private dagger.MembersInjector<LargeLoanFragment> largeLoanFragInjector;

  /**
   * Despite the field name, this provider holds a SharePresenter, and it is the provider that
   * meInjector receives for MeFragment.
   */
  private javax.inject.Provider<com.oblanor.investment.ui.fragment.me.SharePresenter> mePresenterProvider;

  private dagger.MembersInjector<MeFragment> meInjector;

  /**
   * Assigned first in initializeFirst, because every presenter provider in both initialize methods
   * is created from it.
   */
  private javax.inject.Provider<com.oblanor.investment.api.ApiClient> apiServiceProvider;

  private javax.inject.Provider<com.oblanor.investment.ui.fragment.home.HomePresenter> homePresenterProvider;

  private dagger.MembersInjector<HomeFragment> homeInjector;

  /**
   * RegisterFragment has no presenter provider field of its own; the provider its injector uses is
   * kept in registerPresenterHolder.
   */
  private dagger.MembersInjector<RegisterFragment> registerInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.login.login.LoginPresenter> loginPresenterProvider;

  private dagger.MembersInjector<LoginFragment> loginInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.login.forget.ForgetPresenter> forgetPresenterProvider;

  private dagger.MembersInjector<ForgetFragment> forgetInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.setting.alert.phone.AlertPhonePresenter>
      alertPhonePresenterProvider;

  private dagger.MembersInjector<AlertPhoneActivity> alertPhoneInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.setting.alert.pwd.AlertPwdPresenter>
      alertPwdPresenterProvider;

  private dagger.MembersInjector<AlertPwdActivity> alertPwdInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.help.hot.HotPresenter> hotPresenterProvider;

  private dagger.MembersInjector<HotActivity> hotInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.help.strategy.StrategyPresenter>
      strategyPresenterProvider;

  private dagger.MembersInjector<StrategyActivity> strategyInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.authentication.AuthenticationPresenter>
      authPresenterProvider;

  private dagger.MembersInjector<AuthActivity> authInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.help.item.ItemPresenter> itemPresenterProvider;

  private dagger.MembersInjector<ItemActivity> itemInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.me.feedback.FeedbackPresenter>
          feedbackPresenterProvider;

  private dagger.MembersInjector<FeedbackActivity> feedbackInjector;

  private javax.inject.Provider<com.oblanor.investment.ui.loan.first.FirstStepLoanPresenter>
          firstLoanPresenterProvider;

  private dagger.MembersInjector<FirstStepLoanFragment> firstLoanInjector;

  /**
   * Field initialisers run before the constructor body, so the holder already exists when
   * initializeFirst assigns its provider.
   */
  private final RegisterPresenterHolder registerPresenterHolder = new RegisterPresenterHolder();

  private UiComponentImpl(Builder builder) {
    // The assert only runs when assertions are enabled; build passes itself, so on that path the
    // builder is never null.
    assert builder != null;
    // initializeFirst must run first, because initializeSecond reads apiServiceProvider, which
    // only initializeFirst assigns. If the calls were swapped, the second batch of factories would
    // receive null.
    initializeFirst(builder);
    initializeSecond(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initializeFirst(final Builder builder) {
    // Exposes the app component's api client as a provider
    this.apiServiceProvider =
        new dagger.internal.Factory() {
          // Read once from the builder when the provider is created, so the provider keeps this
          // component for the life of this object.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            // Nothing is cached here: each get() goes back to the app component through
            // getApiService.
            return getApiService();
          }

          public com.oblanor.investment.api.ApiClient getApiService() {
            com.oblanor.investment.api.ApiClient apiService = appComponent.getApiService();
            // A null client from the app component stops here with a NullPointerException, so no
            // presenter factory is handed null.
            if (apiService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return apiService;
          }
        };

    // The home screen pair: the presenter provider draws on apiServiceProvider, and the fragment
    // injector draws on that presenter provider, so these two lines must stay in this order.
    this.homePresenterProvider =
        com.oblanor.investment.ui.fragment.home.HomePresenterFactory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.homeInjector =
        com.oblanor.investment.ui.fragment.home.HomeFragmentMembersInjector.create(
            MembersInjectors.noOp(), homePresenterProvider);

    // The register presenter provider is stored in the holder's field rather than in a field of
    // this class.
    registerPresenterHolder.provider =
        RegisterPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    // The holder's provider is read at this moment and its value is passed to the injector. If
    // holder.provider were reassigned later, this injector would still use the earlier provider.
    this.registerInjector =
        RegisterFragmentMembersInjector.create(
            MembersInjectors.noOp(), registerPresenterHolder.provider);

    // The login, forget and alert screens that follow each repeat the same presenter-then-injector
    // pattern on the shared api client provider.
    this.loginPresenterProvider =
        com.oblanor.investment.ui.login.login.LoginPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.loginInjector =
        com.oblanor.investment.ui.login.login.LoginFragment_MembersInjector.create(
            MembersInjectors.noOp(), loginPresenterProvider);

    this.forgetPresenterProvider =
        com.oblanor.investment.ui.login.forget.ForgetPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.forgetInjector =
        com.oblanor.investment.ui.login.forget.ForgetFragment_MembersInjector.create(
            MembersInjectors.noOp(), forgetPresenterProvider);

    this.alertPhonePresenterProvider =
        com.oblanor.investment.ui.me.setting.alert.phone.AlertPhonePresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.alertPhoneInjector =
        com.oblanor.investment.ui.me.setting.alert.phone.AlertPhoneActivity_MembersInjector
            .create(MembersInjectors.noOp(), alertPhonePresenterProvider);

    this.alertPwdPresenterProvider =
        com.oblanor.investment.ui.me.setting.alert.pwd.AlertPwdPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.alertPwdInjector =
        com.oblanor.investment.ui.me.setting.alert.pwd.AlertPwdActivityMembersInjector.create(
            MembersInjectors.noOp(), alertPwdPresenterProvider);

    this.hotPresenterProvider =
        com.oblanor.investment.ui.me.help.hot.HotPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.hotInjector =
        com.oblanor.investment.ui.me.help.hot.HotActivityMembersInjector.create(
            MembersInjectors.noOp(), hotPresenterProvider);

    this.strategyPresenterProvider =
        com.oblanor.investment.ui.me.help.strategy.StrategyPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.strategyInjector =
        com.oblanor.investment.ui.me.help.strategy.StrategyActivityMembersInjector.create(
            MembersInjectors.noOp(), strategyPresenterProvider);

    // AuthActivity's presenter type is AuthenticationPresenter, created by
    // AuthenticationPresenterFactory.
    this.authPresenterProvider =
        AuthenticationPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.authInjector =
        AuthActivityMembersInjector.create(MembersInjectors.noOp(), authPresenterProvider);

    this.itemPresenterProvider =
        com.oblanor.investment.ui.me.help.item.ItemPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.itemInjector =
        com.oblanor.investment.ui.me.help.item.ItemActivityMembersInjector.create(
            MembersInjectors.noOp(), itemPresenterProvider);

    this.feedbackPresenterProvider =
        FeedbackPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.feedbackInjector =
        FeedbackActivity_MembersInjector.create(MembersInjectors.noOp(), feedbackPresenterProvider);

    // The three loan-step fragments each get their own presenter provider, all created from the
    // same api client provider.
    this.firstLoanPresenterProvider =
            FirstStepLoanPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.firstLoanInjector =
            FirstStepLoanFragment_MembersInjector.create(MembersInjectors.noOp(), firstLoanPresenterProvider);

    this.secondLoanPresenterProvider =
        SecondStepLoanPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.secondLoanFragmentInjector =
        SecondStepLoanFragment_MembersInjector.create(
            MembersInjectors.noOp(), secondLoanPresenterProvider);

    // ThirdStepLoanFragment's presenter type is LoanThirdPresenter, so its factory is
    // LoanThirdPresenterFactory rather than one named after the fragment.
    this.thirdLoanPresenterProvider =
        com.oblanor.investment.ui.loan.third.LoanThirdPresenterFactory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.thirdLoanFragmentInjector =
        ThirdStepLoanFragment_MembersInjector.create(
            MembersInjectors.noOp(), thirdLoanPresenterProvider);

    // The presenter factory comes from the loan.small package, while the injector is for
    // SmallRecommendFragment; see the note on smallRecommendPresenterProvider.
    this.smallRecommendPresenterProvider =
        com.oblanor.investment.ui.loan.small.SmallLoanPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.smallRecommendInjector =
        com.oblanor.investment.ui.loan.small.SmallRecommendFragmentMembersInjector.create(
            MembersInjectors.noOp(), smallRecommendPresenterProvider);

    // The fragment.smallloan factory, which is separate from the loan.small one used just above.
    this.smallLoanPresenterProvider =
        com.oblanor.investment.ui.fragment.smallloan.SmallLoanPresenterFactory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.smallLoanInjector =
        com.oblanor.investment.ui.fragment.smallloan.SmallLoanFragmentMembersInjector.create(
            MembersInjectors.noOp(), smallLoanPresenterProvider);

    // SmallLoanDetailActivity lives in the fragment.smallloan.detail package and has its own
    // presenter provider, not the one used by SmallLoanFragment.
    this.smallLoanDetailPresenterProvider =
        com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailPresenterFactory
            .create(MembersInjectors.noOp(), apiServiceProvider);

    this.smallLoanDetailInjector =
        com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivityMembersInjector
            .create(MembersInjectors.noOp(), smallLoanDetailPresenterProvider);

    this.smallLoanSlotPresenterProvider =
        com.oblanor.investment.ui.me.smallloanslot.SmallLoanSlotPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.smallLoanSlotInjector =
        com.oblanor.investment.ui.me.smallloanslot.SmallLoanSlotActivity_MembersInjector.create(
            MembersInjectors.noOp(), smallLoanSlotPresenterProvider);

    this.inProgressPresenterProvider =
            com.oblanor.investment.ui.me.process.inprogress.InProgressPresenterFactory.create(
                    MembersInjectors.noOp(), apiServiceProvider);

    this.inProgressInjector =
            com.oblanor.investment.ui.me.process.inprogress.InProgressFragmentMembersInjector.create(
                    MembersInjectors.noOp(), inProgressPresenterProvider);

    // The loan.large presenter for LargeFragment; the fragment.large one is built in
    // initializeSecond.
    this.largeLoanPresenterProvider =
            com.oblanor.investment.ui.loan.large.LargePresenter_Factory.create(
                    MembersInjectors.noOp(), apiServiceProvider);

    this.largeInjector =
            com.oblanor.investment.ui.loan.large.LargeFragment_MembersInjector.create(
                    MembersInjectors.noOp(), largeLoanPresenterProvider);

    // Last pair in the first batch; initializeSecond goes on from here with the same
    // apiServiceProvider.
    this.completedPresenterProvider =
            com.oblanor.investment.ui.me.process.completed.CompletedPresenterFactory.create(
                    MembersInjectors.noOp(), apiServiceProvider);

    this.completedInjector =
            com.oblanor.investment.ui.me.process.completed.CompletedFragmentMembersInjector.create(
                    MembersInjectors.noOp(), completedPresenterProvider);
  }

  @SuppressWarnings("unchecked")
  private void initializeSecond(final Builder builder) {
    // Relies on apiServiceProvider having been set by initializeFirst; the builder is not read in
    // this method.
    this.loanDetailPresenterProvider =
            LoanDetailPresenter_Factory.create(
                    MembersInjectors.noOp(), apiServiceProvider);

    this.loanDetailInjector =
            LoanDetailActivity_MembersInjector.create(MembersInjectors.noOp(), loanDetailPresenterProvider);

    this.cancelReasonPresenterProvider =
            CancelReasonPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.cancelReasonInjector =
            CancelReasonActivity_MembersInjector.create(
                    MembersInjectors.noOp(), cancelReasonPresenterProvider);

    this.messagePresenterProvider =
        com.oblanor.investment.ui.me.message.MessagePresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.messageInjector =
        com.oblanor.investment.ui.me.message.MessageActivityMembersInjector.create(
            MembersInjectors.noOp(), messagePresenterProvider);

    this.settingPresenterProvider =
        com.oblanor.investment.ui.me.setting.SettingPresenter_Factory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.settingInjector =
        com.oblanor.investment.ui.me.setting.SettingActivityMembersInjector.create(
            MembersInjectors.noOp(), settingPresenterProvider);

    // The fragment.large LargePresenterFactory, whose provider goes to LargeLoanFragment's
    // injector.
    this.largeLoanFragPresenterProvider =
        com.oblanor.investment.ui.fragment.large.LargePresenterFactory.create(
            MembersInjectors.noOp(), apiServiceProvider);

    this.largeLoanFragInjector =
        com.oblanor.investment.ui.fragment.large.LargeLoanFragmentMembersInjector.create(
            MembersInjectors.noOp(), largeLoanFragPresenterProvider);

    // MeFragment gets a SharePresenter made by SharePresenterFactory, stored in
    // mePresenterProvider.
    this.mePresenterProvider =
        SharePresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.meInjector =
        MeFragmentMembersInjector.create(MembersInjectors.noOp(), mePresenterProvider);
  }

  /**
   * Returns the same fragment it was given, so a caller can inject and keep using the object in
   * one expression.
   */
  @Override
  public HomeFragment inject(HomeFragment fragment) {
    homeInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public RegisterFragment inject(RegisterFragment fragment) {
    // Uses the injector made from registerPresenterHolder.provider as it was when initializeFirst
    // ran.
    registerInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public LoginFragment inject(LoginFragment fragment) {
    loginInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public ForgetFragment inject(ForgetFragment fragment) {
    forgetInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public AlertPhoneActivity inject(AlertPhoneActivity instance) {
    alertPhoneInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public AlertPwdActivity inject(AlertPwdActivity instance) {
    alertPwdInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public HotActivity inject(HotActivity instance) {
    hotInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public StrategyActivity inject(StrategyActivity instance) {
    strategyInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public AuthActivity inject(AuthActivity instance) {
    authInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public ItemActivity inject(ItemActivity instance) {
    itemInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public LoanMainActivity inject(LoanMainActivity instance) {
    // LoanMainActivity has no injector field; the no-op injector leaves the instance unchanged,
    // and it is returned as passed in.
    MembersInjectors.noOp().injectMembers(instance);
    return instance;
  }

  @Override
  public FeedbackActivity inject(FeedbackActivity instance) {
    feedbackInjector.injectMembers(instance);
    return instance;
  }

    @Override
    public FirstStepLoanFragment inject(FirstStepLoanFragment instance) {
        // Injects FirstStepLoanFragment from firstLoanPresenterProvider, which was set in
        // initializeFirst.
        firstLoanInjector.injectMembers(instance);
        return instance;
    }

  @Override
  public SecondStepLoanFragment inject(SecondStepLoanFragment instance) {
    secondLoanFragmentInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public ThirdStepLoanFragment inject(ThirdStepLoanFragment instance) {
    // The injector used here was built on a LoanThirdPresenter provider.
    thirdLoanFragmentInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public SmallRecommendFragment inject(SmallRecommendFragment instance) {
    // Gets the loan.small presenter provider, not the fragment.smallloan one that
    // SmallLoanFragment uses.
    smallRecommendInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public SmallLoanFragment inject(SmallLoanFragment instance) {
    smallLoanInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public SmallLoanDetailActivity inject(SmallLoanDetailActivity instance) {
    smallLoanDetailInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public SmallLoanSlotActivity inject(SmallLoanSlotActivity instance) {
    smallLoanSlotInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public InProgressFragment inject(InProgressFragment instance) {
    inProgressInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public LargeFragment inject(LargeFragment instance) {
    // LargeFragment is served by the loan.large presenter provider.
    largeInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public CompletedFragment inject(CompletedFragment instance) {
    completedInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public LoanDetailActivity inject(LoanDetailActivity instance) {
    // This injector and the ones after it come from initializeSecond, so they exist only because
    // the constructor calls both initialize methods.
    loanDetailInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public CancelReasonActivity inject(CancelReasonActivity instance) {
    cancelReasonInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public MessageActivity inject(MessageActivity instance) {
    messageInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public SettingActivity inject(SettingActivity instance) {
    settingInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public LargeLoanFragment inject(LargeLoanFragment instance) {
    // LargeLoanFragment is served by the fragment.large presenter provider.
    largeLoanFragInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public MeFragment inject(MeFragment instance) {
    // MeFragment gets its members from a SharePresenter provider.
    meInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public SplashActivity inject(SplashActivity instance) {
    // SplashActivity has no injector field either; the no-op call sets nothing, and the instance
    // is returned unchanged.
    MembersInjectors.noOp().injectMembers(instance);
    return instance;
  }

  /**
   * Collects the one required dependency. It can be reused: each build() makes a new component
   * with whatever app component is set at that moment.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityInjector build() {
      // Only fails when appComponent(...) was never called, since the setter itself rejects null.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new UiComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null straight away, so an unset component shows up at build time as
      // IllegalStateException, never as a null inside a provider.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      // A later call replaces an earlier one; only the value present when build() runs is used.
      this.appComponent = appComponent;
      return this;
    }
  }
}
