/*
 * Holds the phone number, verification code and new password for the password-change screen and
 * sends the two requests through ApiClient. The activity's watchers feed code and password through
 * setCode and setPassword, which recompute the submit button state. sendAuthCode and
 * validateAndSubmit then build request bodies from these fields. Each response is mapped to a view
 * callback, and each subscription is handed to addDisposable.
 */
package com.oblanor.investment.ui.me.setting.alert.pwd;

import android.text.TextUtils;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.info.AlertPwdCodeInfo;
import com.oblanor.investment.info.AlertPwdInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPManager;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class AlertPwdPresenter extends RxPresenter<AlertPwdContract.AlertPwdContractView> implements AlertPwdContract
    .AlertPwdContractPresenter<AlertPwdContract.AlertPwdContractView> {
  private ApiClient apiService;
  /**
   * All three start empty rather than null, so the length and equality checks below never meet
   * null.
   */
  private String mobile = "";
  private String code = "";
  private String password = "";

  @Inject
  AlertPwdPresenter(ApiClient apiClient) {
    apiService = apiClient;
  }

  //发送验证码
  @Override
  public void sendAuthCode(SPManager spManager) {
    // The number is read from the "mobile" key of the "msg" preferences only while the cached
    // value is empty. Once found, both requests reuse it. If storage is empty too, the request
    // goes out with an empty number and the lookup repeats next time.
    if (TextUtils.equals("", mobile)) {
      mobile = (String) spManager.get("mobile", "", "msg");
    }
    AlertPwdCodeInfo alertPwdCodeInfo = new AlertPwdCodeInfo();
    alertPwdCodeInfo.setMobile(mobile);
    io.reactivex.observers.DisposableObserver disposable = apiService.alterPasswordCode(alertPwdCodeInfo)
        .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean>() {
          @Override
          public void onNext(@NonNull HttpBean responseInfo) {
            handleResult(responseInfo);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            Logger.e(e.getMessage());
            // A NoNetworkException shows only the connection message; any other error also calls
            // onRetry first. Both paths end in onUrlChanged, which also dismisses the view's
            // loading dialog.
            if (e instanceof NoNetworkException) {
              view.onUrlChanged("网络连接失败，请检查您的网络");
            } else {
              view.onRetry();
              view.onUrlChanged("获取验证码失败，请稍后再试");
            }
          }

          @Override
          public void onComplete() {
            view.onClose();
          }

          public void handleResult(@NonNull HttpBean responseInfo) {
            // Codes 200 and 1008 both start the resend countdown, and 300 shows nothing. Any other
            // code shows the server's message; for example, a 500 response toasts
            // getResultMessage.
            if (responseInfo.getResultCode() == 200 || responseInfo.getResultCode() == 1008) {
              view.startCountdown();
            } else if (responseInfo.getResultCode() != 300) {
              view.onUrlChanged(responseInfo.getResultMessage());
            }
          }
        });
    addDisposable(disposable);
  }

  //提交新密码
  @Override
  public void submitNewPassword(SPManager spManager) {
    if (TextUtils.equals("", mobile)) {
      mobile = (String) spManager.get("mobile", "", "msg");  //     从sp里取mobile
    }
    AlertPwdInfo alertPwdInfo = new AlertPwdInfo();  //    请求体
    alertPwdInfo.setMobile(mobile);
    alertPwdInfo.setCode(code);
    alertPwdInfo.setPassword(password);

    io.reactivex.observers.DisposableObserver disposable = apiService.alterPassword(alertPwdInfo)
        .subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean>() {
          @Override
          public void onNext(@NonNull HttpBean responseInfo) {
            handleResult(responseInfo);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            Logger.e(e.getMessage());
            if (e instanceof NoNetworkException) {
              view.onUrlChanged("网络连接失败，请检查您的网络");
            } else {
              view.onRetry();
              view.onUrlChanged("修改密码失败，请稍后再试");
            }
          }

          @Override
          public void onComplete() {
            view.onClose();
          }

          public void handleResult(@NonNull HttpBean responseInfo) {
            // Only code 200 logs the user out. As with the code request, 300 stays silent and
            // other codes show the server's message.
            if (responseInfo.getResultCode() == 200) {
              view.logout();
            } else if (responseInfo.getResultCode() != 300) {
              view.onUrlChanged(responseInfo.getResultMessage());
            }
          }
        });
    addDisposable(disposable);
  }

  //验证码输入变化的回调
  void setCode(String code) {
    this.code = code;
    updateSubmitState();
  }

  //新密码输入变化的回调
  void setPassword(String password) {
    this.password = password;
    updateSubmitState();
  }

  private void updateSubmitState() {
    // The button is enabled only when both fields are non-empty. For example, code "1234" with an
    // empty password disables it, and typing one password character enables it. Only length is
    // checked here; the password rule is applied in validateAndSubmit.
    if (code.length() > 0 && password.length() > 0) {
      view.setSubmitEnabled(true);
    } else {
      view.setSubmitEnabled(false);
    }
  }

  void validateAndSubmit(SPManager spManager) {
    // The password rule is checked before the code, so when both are wrong only the password
    // message appears. submitNewPassword runs only when both checks pass.
    if (!Helper.isLegalPassword(password)) {
      view.onUrlChanged("密码必须是8-16位且只能字母与数字");
    } else if (TextUtils.equals("", code)) {
      view.onUrlChanged("请输入验证码");
    } else {
      submitNewPassword(spManager);
    }
  }
}
