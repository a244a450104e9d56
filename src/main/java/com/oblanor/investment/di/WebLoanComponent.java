package com.oblanor.investment.di;

import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;
import com.oblanor.investment.webapp.ui.forgetpwd.ForgetPwdActivity;
import com.oblanor.investment.webapp.ui.idcard.OCRIDCardActivity;
import com.oblanor.investment.webapp.ui.inpassword.InPasswordActivity;
import com.oblanor.investment.webapp.ui.inphone.InPhoneActivity;
import com.oblanor.investment.webapp.ui.realdata.RealDataActivity;
import com.oblanor.investment.webapp.ui.setpassword.SetPasswordActivity;

import dagger.Component;

/**
 * Injection entry points for the web loan screens. The implementation needs a PayLoanAppComponent set
 * on its builder, and each method returns the activity it was given after filling its members.
 */
@Component(
    dependencies =
        {
            PayLoanAppComponent.class
        }
)
public interface WebLoanComponent {
    InPhoneActivity injectInPhoneActivity(InPhoneActivity inPhoneActivity);

    SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity setPasswordActivity);

    OCRIDCardActivity injectOCRIDCardActivity(OCRIDCardActivity idCardActivity);

    InPasswordActivity injectInPasswordActivity(InPasswordActivity inPasswordActivity);

    ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity);

    // Presenter for this screen comes from WebAppPresenterFactory, not a screen-specific factory.
    WebLoanCommonActivity injectWebLoanCommonActivity(WebLoanCommonActivity webLoanCommonActivity);

    RealDataActivity injectRealDataActivity(RealDataActivity realDataActivity);

}
