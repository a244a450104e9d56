/*
 * Builds the injection graph for the web loan screens once, at construction. A provider wrapping
 * the parent's API service feeds one presenter factory per screen, and each screen's members
 * injector takes its presenter from that factory. Each inject method runs its injector on the
 * activity passed in and returns the same instance. A Builder must be given a PayLoanAppComponent
 * before build, and initialize finishes inside the constructor, before any inject call can happen.
 */
package com.oblanor.investment.di;

import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.ui.PresenterProviderHolder;
import com.oblanor.investment.webapp.ui.WebAppPresenterFactory;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivityMembersInjector;
import com.oblanor.investment.webapp.ui.forgetpwd.ForgetPwdActivity;
import com.oblanor.investment.webapp.ui.forgetpwd.ForgetPwdActivityMembersInjector;
import com.oblanor.investment.webapp.ui.forgetpwd.ForgetPwdPresenter;
import com.oblanor.investment.webapp.ui.forgetpwd.ForgetPwdPresenterFactory;
import com.oblanor.investment.webapp.ui.idcard.IDCardPresenter;
import com.oblanor.investment.webapp.ui.idcard.IDCardPresenter_Factory;
import com.oblanor.investment.webapp.ui.idcard.OCRIDCardActivity;
import com.oblanor.investment.webapp.ui.idcard.OCRIDCardActivity_MembersInjector;
import com.oblanor.investment.webapp.ui.inpassword.InPasswordActivity;
import com.oblanor.investment.webapp.ui.inpassword.InPasswordActivity_MembersInjector;
import com.oblanor.investment.webapp.ui.inpassword.InPasswordPresenter;
import com.oblanor.investment.webapp.ui.inpassword.InPasswordPresenter_Factory;
import com.oblanor.investment.webapp.ui.inphone.InPhoneActivity;
import com.oblanor.investment.webapp.ui.inphone.InPhoneActivity_MembersInjector;
import com.oblanor.investment.webapp.ui.inphone.InPhonePresenter;
import com.oblanor.investment.webapp.ui.inphone.InPhonePresenter_Factory;
import com.oblanor.investment.webapp.ui.realdata.RealDataActivity;
import com.oblanor.investment.webapp.ui.realdata.RealDataActivity_MembersInjector;
import com.oblanor.investment.webapp.ui.realdata.RealDataPresenter;
import com.oblanor.investment.webapp.ui.realdata.RealDataPresenterFactory;
import com.oblanor.investment.webapp.ui.setpassword.SetPasswordActivity;
import com.oblanor.investment.webapp.ui.setpassword.SetPasswordActivityMembersInjector;
import com.oblanor.investment.webapp.ui.setpassword.SetPasswordPresenter;
import com.oblanor.investment.webapp.ui.setpassword.SetPasswordPresenterFactory;

import dagger.internal.MembersInjectors;

/**
 * Wires each web loan screen to its presenter provider; every presenter is built from the single
 * PayLoanApi taken from the PayLoanAppComponent dependency.
 */
public final class DaggerWebLoanComponent implements WebLoanComponent {
  /**
   * Assigned first in initialize and shared by all seven presenter factories; no caching wrapper
   * is applied, so each get asks the app component again.
   */
  private javax.inject.Provider<PayLoanApi> apiServiceProvider;

  /**
   * Presenter providers are not wrapped in any scoping provider here, so how often a presenter is
   * created depends on the factories themselves.
   */
  private javax.inject.Provider<InPhonePresenter> inPhonePresenterProvider;

  /**
   * Each members injector receives its presenter provider at creation and fills the activity's
   * fields when injectMembers is called.
   */
  private dagger.MembersInjector<InPhoneActivity> inPhoneActivityInjector;

  private javax.inject.Provider<SetPasswordPresenter> setPasswordPresenterProvider;

  private dagger.MembersInjector<SetPasswordActivity> setPasswordActivityInjector;

  private javax.inject.Provider<IDCardPresenter> idCardPresenterProvider;

  private dagger.MembersInjector<OCRIDCardActivity> ocrIdCardActivityInjector;

  private javax.inject.Provider<InPasswordPresenter> inPasswordPresenterProvider;

  private dagger.MembersInjector<InPasswordActivity> inPasswordActivityInjector;

  private javax.inject.Provider<ForgetPwdPresenter> forgetPwdPresenterProvider;

  private dagger.MembersInjector<ForgetPwdActivity> forgetPwdActivityInjector;

  private dagger.MembersInjector<com.oblanor.investment.webapp.ui.WebLoanCommonActivity>
      webLoanCommonActivityInjector;

  private javax.inject.Provider<RealDataPresenter> realDataPresenterProvider;

  private dagger.MembersInjector<RealDataActivity> realDataActivityInjector;

  /**
   * Created when the field is initialized, before initialize writes its presenterProvider, so the
   * holder is never null when initialize runs.
   */
  private final PresenterProviderHolder webUiHolder = new PresenterProviderHolder();

  /**
   * Reached only through Builder.build, which has already rejected a missing PayLoanAppComponent.
   */
  private DaggerWebLoanComponent(Builder builder) {
    // A Java assert only runs when assertions are enabled; the null checks that always run are in
    // Builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder each time; appComponent must be set on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: apiServiceProvider is assigned first because every presenter factory below
   * takes it, and each presenter provider must exist before the activity injector that takes it.
   * Swapping two of these steps would pass null into a factory.
   */
  private void initialize(final Builder builder) {

    // Exposes the parent component's API service; a null result is rejected.
    this.apiServiceProvider =
        new dagger.internal.Factory<PayLoanApi>() {
          // Copied from the Builder when this provider is created; later changes to the Builder's
          // field do not reach it.
          private final PayLoanAppComponent appComponent =
              builder.appComponent;

          @Override
          public PayLoanApi get() {
            // Delegates to apiService, so the null check runs on every get.
            return apiService();
          }

          public PayLoanApi apiService() {
            PayLoanApi rtValue = appComponent.getApiService();
            if (rtValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return rtValue;
          }
        };

    // MembersInjectors.noOp() means the presenter gets no field injection after construction; only
    // the API provider is passed to its factory.
    this.inPhonePresenterProvider = InPhonePresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    // The activity injector receives the provider rather than a presenter instance.
    this.inPhoneActivityInjector = InPhoneActivity_MembersInjector.create(MembersInjectors.noOp(), inPhonePresenterProvider);

    this.setPasswordPresenterProvider =
        SetPasswordPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.setPasswordActivityInjector =
        SetPasswordActivityMembersInjector.create(MembersInjectors.noOp(), setPasswordPresenterProvider);

    this.idCardPresenterProvider = IDCardPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.ocrIdCardActivityInjector = OCRIDCardActivity_MembersInjector.create(MembersInjectors.noOp(), idCardPresenterProvider);

    this.inPasswordPresenterProvider = InPasswordPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.inPasswordActivityInjector = InPasswordActivity_MembersInjector.create(MembersInjectors.noOp(), inPasswordPresenterProvider);

    this.forgetPwdPresenterProvider = ForgetPwdPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.forgetPwdActivityInjector = ForgetPwdActivityMembersInjector.create(MembersInjectors.noOp(), forgetPwdPresenterProvider);

    // Stored on webUiHolder and read back by the next statement, so this assignment must come
    // first.
    this.webUiHolder.presenterProvider =
        WebAppPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.webLoanCommonActivityInjector =
        WebLoanCommonActivityMembersInjector.create(MembersInjectors.noOp(), webUiHolder.presenterProvider);

    this.realDataPresenterProvider = RealDataPresenterFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    this.realDataActivityInjector = RealDataActivity_MembersInjector.create(MembersInjectors.noOp(), realDataPresenterProvider);
  }

  /**
   * Runs the injector on the given activity and returns the same object; the six inject methods
   * below follow the same pattern.
   */
  @Override
  public InPhoneActivity injectInPhoneActivity(InPhoneActivity inPhoneActivity) {
    inPhoneActivityInjector.injectMembers(inPhoneActivity);
    return inPhoneActivity;
  }

  @Override
  public SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity setPasswordActivity) {
    setPasswordActivityInjector.injectMembers(setPasswordActivity);
    return setPasswordActivity;
  }

  @Override
  public OCRIDCardActivity injectOCRIDCardActivity(OCRIDCardActivity idCardActivity) {
    ocrIdCardActivityInjector.injectMembers(idCardActivity);
    return idCardActivity;
  }

  @Override
  public InPasswordActivity injectInPasswordActivity(InPasswordActivity inPasswordActivity) {
    inPasswordActivityInjector.injectMembers(inPasswordActivity);
    return inPasswordActivity;
  }

  @Override
  public ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity) {
    forgetPwdActivityInjector.injectMembers(forgetPwdActivity);
    return forgetPwdActivity;
  }

  @Override
  public WebLoanCommonActivity injectWebLoanCommonActivity(
      WebLoanCommonActivity webLoanCommonActivity) {
    webLoanCommonActivityInjector.injectMembers(webLoanCommonActivity);
    return webLoanCommonActivity;
  }

  @Override
  public RealDataActivity injectRealDataActivity(RealDataActivity realDataActivity) {
    realDataActivityInjector.injectMembers(realDataActivity);
    return realDataActivity;
  }

  /**
   * The PayLoanAppComponent is the only required input.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called, and build refuses to proceed while it is null.
     */
    private PayLoanAppComponent appComponent;

    /**
     * Private, so a Builder is obtained only through DaggerWebLoanComponent.builder().
     */
    private Builder() { }

    /**
     * Each call creates a new component with its own providers; two builds from one Builder share
     * only the app component.
     */
    public WebLoanComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("payLoanAppComponent must be set");
      }
      return new DaggerWebLoanComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so the error is raised at the call that
     * passed it; a later call replaces the earlier value.
     */
    public Builder appComponent(PayLoanAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("payLoanAppComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
