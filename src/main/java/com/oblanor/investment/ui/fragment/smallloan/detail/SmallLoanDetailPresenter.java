/*
 * Loads a small-loan product, picks a default amount from a tier index, computes repayment figures
 * and submits the application. On success loadDetail stores the detail and a two-decimal
 * formatter, then pushes showDetail and the first monthly pay and total interest. onAmountChanged
 * and onTermChanged update amount and term and recompute only once a detail is stored. applyLoan
 * sends the id and order type and hands the returned url to one of two view navigations. Each
 * subscription is registered through addDisposable, and results reach the view field inherited
 * from RxPresenter.
 */
package com.oblanor.investment.ui.fragment.smallloan.detail;

import android.text.TextUtils;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.BorrowApplySmallLoanBean;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.SmallLoanDetailBean;
import com.oblanor.investment.info.OrderApplySmallLoanInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.LogUtils;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class SmallLoanDetailPresenter extends RxPresenter<SmallLoanDetailContract.View> implements
        SmallLoanDetailContract.Presenter<SmallLoanDetailContract.View> {
  private DecimalFormat      decimalFormat;
  /**
   * The inputs to calculateRepayment; term is a count of periods.
   */
  private double             amount = 0;
  private double             term   = 0;
  /**
   * Holds the index passed to loadDetail. Values above 3 are read as an amount and reduced to a
   * tier from 1 to 3.
   */
  private int    borrowTier;
  private ApiClient          apiService;
  private double             loanMaxAmount;
  private double             loanMinAmount;
  private SmallLoanDetailBean.ResultModelBean detail;
  /**
   * Keeps its last value across loads, so a tier outside 1 to 3 leaves the previous default in
   * place.
   */
  private int                defaultAmount = 2000;
  private int                defaultTerm   = 2;

  @Inject
  SmallLoanDetailPresenter(ApiClient apiService) {
    this.apiService = apiService;
  }

  @Override public void loadDetail(int id, int index) {
    this.borrowTier = index;
    addDisposable(apiService.getSmallLoanDetail(id)
        .subscribeWith(new io.reactivex.observers.DisposableObserver<SmallLoanDetailBean>() {
          @Override
          public void onNext(@NonNull SmallLoanDetailBean smallLoanDetailBean) {
            handleDetail(smallLoanDetailBean);
          }

          public void handleDetail(@NonNull SmallLoanDetailBean smallLoanDetailBean) {
            int resultCode = smallLoanDetailBean.getResultCode();
            // Only result code 200 counts as success; any other code sends the server's message to
            // the view.
            if (resultCode == 200) {
              detail = smallLoanDetailBean.getResultModel();
              decimalFormat = new DecimalFormat("0.00");
              // Example: index 3000 falls in the range from 2001 to 5000 and becomes tier 2, so
              // the default amount is 5000. Index 9000 becomes tier 3, giving 20000. Indexes 1 to
              // 3 are used directly.
              if (borrowTier > 3) {
                if (borrowTier > 0 && borrowTier <= 2000) {
                  borrowTier = 1;
                } else if (borrowTier > 2000 && borrowTier <= 5000) {
                  borrowTier = 2;
                } else {
                  borrowTier = 3;
                }
              }
              switch (borrowTier) {
                case 1:
                  defaultAmount = 2000;
                  break;
                case 2:
                  defaultAmount = 5000;
                  break;
                case 3:
                  defaultAmount = 20000;
                  break;
                default:
                  break;
              }
              // The default is written into the detail before showDetail so the view can use it as
              // the amount hint.
              detail.setDefaultMoney(defaultAmount);
              view.showDetail(detail);
              // Each successful load resets amount and term to the defaults. The first calculation
              // runs after showDetail, so the figures land on a filled screen.
              amount = defaultAmount;
              term = defaultTerm;
              calculateRepayment();
            } else {
              view.onUrlChanged(smallLoanDetailBean.getResultMessage());
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            // Without a network the error overlay is shown, and its refresh reloads; other
            // failures only dismiss the loading dialog. Both cases send a message.
            if(e instanceof NoNetworkException){
              view.showError();
              view.onUrlChanged("网络连接失败，请检查您的网络");
            }else{
              view.onRetry();
              view.onUrlChanged("加载信息失败，请稍后再试");
            }
            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
          }

          @Override
          public void onComplete() {
            // Completion removes the error overlay left by an earlier failed load.
            view.onClose();
          }
        }));
  }

  @Override public void applyLoan(int id, int borrowOrderType) {
    OrderApplySmallLoanInfo info = new OrderApplySmallLoanInfo();
    info.setBorrowOrderType(borrowOrderType);
    info.setSmallLoanId(String.valueOf(id));
    addDisposable(
        apiService.applySmallLoan(info).subscribeWith(new io.reactivex.observers.DisposableObserver<HttpBean<BorrowApplySmallLoanBean>>() {
          @Override
          public void onNext(@NonNull HttpBean<BorrowApplySmallLoanBean> httpBean) {
            handleApplyResult(httpBean);
          }

          public void handleApplyResult(@NonNull HttpBean<BorrowApplySmallLoanBean> httpBean) {
            if (httpBean.isStatusOK()) {
              BorrowApplySmallLoanBean resultModel = httpBean.getResultModel();
              String url = resultModel.getUrl();
              // Urls containing "mxq" open the web-loan screen and all other urls open the common
              // apply screen. A response whose status is not OK produces no view callback.
              if (url.contains("mxq")){
                view.goToWebLoan(url);
              }else{
                view.goToApply(url);
              }
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            LogUtils.e(e.getMessage());
            view.onUrlChanged(e instanceof NoNetworkException ? "网络连接失败，请检查您的网络" : "加载信息失败，请稍后再试");
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  void onTermChanged(String term) {
    // An empty term falls back to defaultTerm; otherwise the text is parsed as a double.
    if (TextUtils.equals("", term)) {
      this.term = defaultTerm;
    } else {
      this.term = Double.parseDouble(term);
    }
    if (detail != null) {
      calculateRepayment();
    }
  }

  void onAmountChanged(String amount) {
    if (TextUtils.equals("", amount)) {
      this.amount = defaultAmount;
    } else {
      this.amount = Double.parseDouble(amount);
    }
    if (detail != null) {
      // An out-of-range amount is still stored but only produces the range message; the shown
      // figures keep their previous values.
      if (this.amount < detail.getMinBorrowAmount()
          || this.amount > detail.getMaxBorrowAmount()) {
        view.onUrlChanged("请输入金额范围"
            + detail.getMinBorrowAmount()
            + "元 ~ "
            + detail.getMaxBorrowAmount()
            + "元");
      } else {
        calculateRepayment();
      }
    }

  }

  /**
   * Needs detail and decimalFormat, which are both set by a successful load; that is why the
   * callers check detail first.
   */
  private void calculateRepayment() {
    double monthlyPay;
    double totalRate;
    int ratioType = detail.getRatioType();
    // Ratio type 1 is a daily percentage charged as simple interest over 30-day months. With
    // amount 2000, ratio 0.05 and term 2, the total interest is 2000 × 0.0005 × 30 × 2 = 60.00 and
    // the monthly pay is 1000 + 30 = 1030.00.
    if(ratioType == 1){
      totalRate = (amount * (detail.getRatio() / 100d)) * 30 * term;
      monthlyPay = amount/term + amount * (detail.getRatio() / 100d) * 30;
    } else {
      // Other types use the equal-installment formula with a per-period percentage. Amount 2000,
      // ratio 1 and term 2 give 1015.02 per month and 30.05 total interest.
      double ratio = detail.getRatio() / 100d;
      monthlyPay =
          (amount * ratio * Math.pow((1 + ratio), term)) / (Math.pow((ratio + 1), term) - 1);
      totalRate = (monthlyPay * term) - amount;
    }
    view.showMonthlyPay(decimalFormat.format(monthlyPay));
    view.showTotalRate(decimalFormat.format(totalRate));
  }
}
