/*
 * Defines what the small-loan detail screen and its presenter offer each other. The presenter
 * loads a detail and submits an application. The view receives the detail, the computed repayment
 * figures, one of two navigation targets and the request to show the error overlay.
 */
package com.oblanor.investment.ui.fragment.smallloan.detail;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.bean.SmallLoanDetailBean;

public interface SmallLoanDetailContract {

  /**
   * attachView and detachView come from BaseContract.RequestPresenter.
   */
  interface Presenter<T> extends BaseContract.RequestPresenter<T>{

    void loadDetail(int id, int index);

    void applyLoan(int id, int borrowOrderType);
  }

  /**
   * onUrlChanged, onRetry, onClose and onFinish come from RequestView.
   */
  interface View extends BaseContract.RequestView{
    /**
     * 显示页面
     */
    void showDetail(SmallLoanDetailBean.ResultModelBean detail);

    void showTotalRate(String totalRate);

    void showMonthlyPay(String monthlyPay);

    void goToApply(String url);

    void goToWebLoan(String url);

    void showError();

  }
}
