/*
 * Runs the identity check and the two authorization flows of the authentication screen over
 * ApiClient, and reports each outcome to the attached AuthContract.View. The name and ID number
 * arrive through the setters, which also toggle the submit button. verifyIdentityIfValid checks
 * the ID length before verifyIdentity sends both values. loadAuthType decides, for each
 * authorization kind, whether to fetch a web page that starts a new task or to verify a task id
 * the view already holds. Both verify calls share handleVerifyResult, which decides whether that
 * saved id is kept or cleared, and every request is registered with addDisposable.
 */
package com.oblanor.investment.ui.me.authentication;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.info.AuthInfo;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.VerifyInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.LogUtils;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.utils.TypeUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class AuthenticationPresenter extends RxPresenter<AuthContract.View>
        implements AuthContract.Presenter<AuthContract.View> {

    private ApiClient apiService;
    /**
     * Both fields start as empty strings rather than null, so the length checks in
     * updateSubmitButton and verifyIdentityIfValid work before any input arrives.
     */
    private String idNumber = "";
    private String userName = "";


    @Inject
    AuthenticationPresenter(ApiClient apiClient) {
        this.apiService = apiClient;
    }

    @Override
    public void verifyIdentity(final SPManager manager) {
        AuthInfo authInfo = new AuthInfo();
        authInfo.setName(userName);
        authInfo.setIdNumber(idNumber);
        addDisposable(
                apiService.auth(authInfo)
                        .subscribeWith(new DisposableObserver<HttpBean>() {
                            @Override
                            public void onNext(@NonNull HttpBean httpBean) {
                                handleResult(httpBean);
                            }

                            public void handleResult(@NonNull HttpBean json) {
                                final int status = json.getResultCode();
                                // Only result code 200 counts as success. The view reloads, and
                                // the verified flag plus the submitted name and ID number are
                                // stored through the caller's SPManager.
                                if (status == 200) {
                                    view.loadData();
                                    manager.putUidMsgData("isVerify", 1);
                                    manager.putUserData("user_name", userName);
                                    manager.putUserData("user_id_card", idNumber);
                                } else {
                                    view.onUrlChanged(json.getResultMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // A missing connection only shows a network message; any other
                                // failure calls onRetry first and then shows a generic failure
                                // message.
                                if (e instanceof NoNetworkException) {
                                    view.onUrlChanged("网络连接失败，请检查您的网络");
                                } else {
                                    view.onRetry();
                                    view.onUrlChanged("身份认证失败,请稍后再试");
                                }
                                Logger.e(e.getMessage(), new Object[0]);
                            }

                            @Override
                            public void onComplete() {
                                // If the stream completes, this runs after onNext, so onClose is
                                // called after a failed status as well as after a successful one.
                                view.onClose();
                            }
                        })
        );
    }

    void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        // Each setter re-evaluates the button, so its state always reflects both fields after any
        // change.
        updateSubmitButton();
    }

    void setUserName(String userName) {
        this.userName = userName;
        updateSubmitButton();
    }

    /**
     * Updating the submit button state.
     */
    private void updateSubmitButton() {
        // The button is enabled only when both fields are non-empty; for example, a name with an
        // empty ID number leaves it disabled.
        if (idNumber.length() > 0 && userName.length() > 0) {
            view.setAuthButtonEnabled(true);
        } else {
            view.setAuthButtonEnabled(false);
        }
    }

    /**
     * Checks the length of the id number before submitting it.
     */
    void verifyIdentityIfValid(SPManager manager) {
        // an identity card number has 18 characters
        if (idNumber.length() < 18) {
            // Example: a 17-character entry stops here with a format message and sends nothing,
            // while 18 or more characters go on to verifyIdentity. Only the length is checked.
            view.onUrlChanged("请输入正确格式的身份证号");
        } else {
            verifyIdentity(manager);
        }
    }

    /**
     * Requests a page for authType and opens it with the type from TypeUtils.getVerifyType. An
     * error is logged and told to the user.
     */
    @Override
    public void loadMobilePage(final int authType) {
        // authType is the numeric kind chosen by loadAuthType, which passes 0 or 1.
        MobilePageInfo info = new MobilePageInfo();
        info.setAuthType(authType);
        addDisposable(
                apiService.getMobilePage(info)
                        .subscribeWith(new DisposableObserver<HttpBean<MobilePageBean>>() {
                            @Override
                            public void onNext(@NonNull HttpBean<MobilePageBean> httpBean) {
                                handleResult(httpBean);
                            }

                            public void handleResult(@NonNull HttpBean<MobilePageBean> json) {
                                if (json.isStatusOK()) {
                                    // On success, the same authType is mapped through
                                    // TypeUtils.getVerifyType and passed with the returned page
                                    // model, so the view can tell which flow the page belongs to.
                                    view.openWebPage(TypeUtils.getVerifyType(authType), json.getResultModel());
                                } else {
                                    view.onUrlChanged(json.getResultMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(e.getMessage());
                                Logger.e(e.getMessage(), new Object[0]);
                                // Every error is logged twice, then either a network message or a
                                // generic page-failure message is shown.
                                view.onUrlChanged(e instanceof NoNetworkException
                                        ? "网络连接失败，请检查您的网络" : "获取认证页面失败，请稍后再试");
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    @Override
    public void loadAuthType(String authType) {
        // A non-empty saved task id is verified instead of starting a new page. An empty id loads
        // the page, with social security as type 0 and accumulation fund as type 1. Any other
        // authType string does nothing.
        switch (authType) {
            case "social_security":
                if (view.getTaskId("social_security").equals(""))
                    loadMobilePage(0);
                else
                    verifySocialSecurity(view.getTaskId("social_security"));
                break;
            case "accumulation_fund":
                if (view.getTaskId("accumulation_fund").equals(""))
                    loadMobilePage(1);
                else
                    verifyAccumulationFund(view.getTaskId("accumulation_fund"));
                break;
        }
    }

    /**
     * Verifies the social security task with the backend.
     */
    @Override
    public void verifySocialSecurity(final String taskId) {
        view.onFinish();
        final VerifyInfo verifyId = new VerifyInfo();
        verifyId.setTaskId(taskId);
        addDisposable(
                apiService.verify(verifyId)
                        .subscribeWith(new DisposableObserver<HttpBean>() {
                            @Override
                            public void onNext(@NonNull HttpBean httpBean) {
                                handleResult(httpBean);
                            }

                            public void handleResult(@NonNull HttpBean json) {
                                // The view is closed before the result is handled, so any message
                                // from handleVerifyResult arrives after onClose.
                                view.onClose();
                                handleVerifyResult("social_security", json, taskId);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(e.getMessage());
                                Logger.e(e.getMessage(), new Object[0]);
                                // On failure the saved task id is left as it was, so a later
                                // loadAuthType verifies it again.
                                view.onRetry();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * handle request result from net
     *
     * @param authType authType code
     * @param json     request result
     * @param taskId   task id
     */
    private void handleVerifyResult(String authType, HttpBean json, String taskId) {
        // Two separate decisions follow: first what to show, then whether to forget the saved task
        // id.
        int resultCode = json.getResultCode();
        if (json.isStatusOK()) {
            view.onAuthPassed(authType);
        } else if (resultCode == 1048) {
            view.saveTaskId(authType, taskId);
            view.onUrlChanged(json.getResultMessage());
        } else {
            view.onUrlChanged(json.getResultMessage());
        }
        // Codes 200, 1043, 1044, 1045 and 1047 clear the saved id. For example, 1043 shows the
        // server message and clears the id, so the next attempt starts with a new page. Other
        // codes leave any saved id in place.
        if (resultCode == 200) {
            view.clearTaskId(authType);
        } else if (resultCode == 1043) {
            view.clearTaskId(authType);
        } else if (resultCode == 1044) {
            view.clearTaskId(authType);
        } else if (resultCode == 1045) {
            view.clearTaskId(authType);
        } else if (resultCode == 1047) {
            view.clearTaskId(authType);
        }
    }


    /**
     * Same flow as verifySocialSecurity, but it calls verifyProvidentFund and records the outcome under
     * "accumulation_fund".
     */
    @Override
    public void verifyAccumulationFund(final String taskId) {
        view.onFinish();
        final VerifyInfo verifyId = new VerifyInfo();
        verifyId.setTaskId(taskId);
        addDisposable(
                apiService.verifyProvidentFund(verifyId)
                        .subscribeWith(new DisposableObserver<HttpBean>() {
                            @Override
                            public void onNext(@NonNull HttpBean httpBean) {
                                handleResult(httpBean);
                            }

                            public void handleResult(@NonNull HttpBean json) {
                                view.onClose();
                                // Passing "accumulation_fund" means saving and clearing affect
                                // only this kind's task id, leaving the social security one
                                // untouched.
                                handleVerifyResult("accumulation_fund", json, taskId);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(e.getMessage());
                                Logger.e(e.getMessage(), new Object[0]);
                                view.onRetry();
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

}
