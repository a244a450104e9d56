/*
 * Shows one small-loan product's details, lets the user choose an amount and a term, and starts
 * the loan application. The activity is the passive view of SmallLoanDetailPresenter: initData
 * asks it to load the detail, and the presenter answers through showDetail, showMonthlyPay,
 * showTotalRate, showError and the RequestView callbacks. Amount edits and term picks flow back
 * through onAmountChanged and onTermChanged, which make the presenter recompute the figures. The
 * canApply flag lets only one application request through until the screen resumes or an
 * ApplyNumEvent arrives. EventBus delivers network state and applicant counts on the main thread
 * between initData and onDestroy.
 */
package com.oblanor.investment.ui.fragment.smallloan.detail;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.LoanTagAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.SmallLoanDetailBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.ApplyNumEvent;
import com.oblanor.investment.eventbus.NetStateEvent;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.SoftKeyboardUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallLoanDetailActivity extends BaseActivity implements View.OnClickListener,
        SmallLoanDetailContract.View {
  @Inject SmallLoanDetailPresenter presenter;
  @Bind(R.id.civ_circleImageView) CircleImageView mCivCircleImageView;
  @Bind(R.id.tv_apply_person) TextView mTvApplyPerson;
  @Bind(R.id.tv_loan_time) TextView mTvLoanTime;
  @Bind(R.id.tv_rate) TextView mTvRate;
  @Bind(R.id.tv_pay_per_month) TextView mTvPayPerMonth;
  @Bind(R.id.tv_total_rate) TextView mTvTotalRate;
  @Bind(R.id.et_money) AutoEditText mEtMoney;
  @Bind(R.id.flowlayout) TagFlowLayout mFlowlayout;
  @Bind(R.id.tv_production) TextView mTvProduction;
  @Bind(R.id.btn_detail_bottom_apply) Button mBtnDetailBottomApply;
  @Bind(R.id.et_deadline) TextView mTvDeadline;
  @Bind(R.id.ll_need_material) LinearLayout mLlNeedMaterial;
  @Bind(R.id.yuan) TextView mYuan;
  @Bind(R.id.center_line) View mCenterLine;
  @Bind(R.id.rate) TextView mRate;
  @Bind(R.id.rate_yuan) TextView mRateYuan;
  @Bind(R.id.fl_content) FrameLayout mFlContent;
  private int       applyNum;
  /**
   * Copied from the loaded detail. Until showDetail runs they stay 0, so the text watcher rejects
   * any amount above 0.
   */
  private double    maxAmount;
  private double    minAmount;
  private List<String> terms;
  private String    name;
  /**
   * An index into terms, not a month count: index 1 is the entry "2". This matches the "2" written
   * to the deadline field and the presenter's default term.
   */
  private int selectedMonth = 1;//选中的期限下标
  private int smallLoanId;
  private String url;

  private View errorView;
  /**
   * Tier hint from the launching intent, -1 when absent. It is passed unchanged to the presenter
   * on every load and retry.
   */
  private int  index;
  /**
   * Guards against sending a second application. The apply click clears it; onResume, an
   * ApplyNumEvent or an out-of-range amount set it back.
   */
  private boolean canApply = true;
  /**
   * Read from shared preferences with default 1; only the value 0 reveals the apply button.
   */
  private int hideState;

  /**
   * Starts the screen without an index extra, so index becomes -1 and the presenter keeps its
   * current default amount.
   */
  public static void start(Context context, int smallLoanId, int borrowOrderType) {
    Intent intent = new Intent(context, SmallLoanDetailActivity.class);
    // The position extra carries the loan id. initData reads it back, and onViewClicked reads it
    // together with type.
    intent.putExtra("position", smallLoanId);
    intent.putExtra("type", borrowOrderType);
    context.startActivity(intent);
  }

  public static void startWithIndex(Context context, int smallLoanId, int borrowOrderType,
                                    int index) {
    Intent intent = new Intent(context, SmallLoanDetailActivity.class);
    intent.putExtra("position", smallLoanId);
    intent.putExtra("type", borrowOrderType);
    intent.putExtra("index", index);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_small_loan_detail;
  }

  @Override
  protected void attachPresenter(AppComponent appComponent) {
    UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
  }

  @Override
  public void initToolbar() {
    titleLeftImage.setImageResource(R.mipmap.back_right_white);
    titleLeftImage.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    // Whichever callback ends the load (showDetail, showError, onRetry, onClose or onUrlChanged)
    // dismisses this dialog.
    showLoadingDialog();
    Intent intent = getIntent();
    smallLoanId = intent.getIntExtra("position", -1);
    index = intent.getIntExtra("index", -1);
    presenter.loadDetail(smallLoanId, index);
    // The isRegistered check stops a repeated initData from registering twice, which EventBus
    // rejects with an exception.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
    hideState = (int) spManager.getHideState("isHide", 1);
    if (hideState == 0) {
      mBtnDetailBottomApply.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initListeners() {
    if (presenter != null) {
      presenter.attachView(this);
    }
    setListeners();
  }

  @Override protected void onResume() {
    super.onResume();
    // Coming back to this screen, for example from the application web screen, reopens the apply
    // button for another attempt.
    if (!canApply){
      canApply = true;
    }
  }

  private void setListeners() {
    mEtMoney.addTextChangedListener(new TextWatcher() {
      private CharSequence lastText;
      private int selectionStart;
      private int selectionEnd;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // lastText is the same CharSequence that afterTextChanged then parses, so the check reads
        // the text as just edited.
        lastText = s;
      }

      @Override
      public void afterTextChanged(Editable s) {
        selectionStart = mEtMoney.getSelectionStart();
        selectionEnd = mEtMoney.getSelectionEnd();
        // Empty text is skipped so the field can be cleared. When the value exceeds maxAmount, the
        // character before the cursor is removed and a range toast appears. For example, with a
        // maximum of 5000, typing 1 after "5000" leaves "5000".
        if (!TextUtils.equals("", s.toString())) {
          if (Long.parseLong(lastText.toString()) > maxAmount) {
            s.delete(selectionStart - 1, selectionEnd);
            // The field is rebuilt from the shortened Editable and the cursor is moved to its end.
            mEtMoney.setText(s.toString());
            mEtMoney.setSelection(s.length());
            ToastUtils.showToast("请输入金额范围" + minAmount + "元 ~ " + maxAmount + "元");
          }
        }
      }
    });
    mEtMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String money = mEtMoney.getText().toString().trim();
        boolean handled = false;
        // Only the Done action is consumed; other actions return false so default handling still
        // runs. The presenter either recalculates or reports the allowed range.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          presenter.onAmountChanged(money);
          SoftKeyboardUtils.hideSoftKeyboard(SmallLoanDetailActivity.this);
          mEtMoney.clearFocus();
          handled = true;
        }
        return handled;
      }
    });
  }

  @Override
  public void showDetail(SmallLoanDetailBean.ResultModelBean detail) {
    dismissLoadingDialog();
    // Both the text watcher and the apply check use these bounds.
    maxAmount = detail.getMaxBorrowAmount();
    minAmount = detail.getMinBorrowAmount();
    //圆形头像
    Glide.with(SmallLoanDetailActivity.this)
        .load(detail.getAvatar())
        .apply(new RequestOptions().placeholder(R.mipmap.pic).error(R.mipmap.pic))
        .into(mCivCircleImageView);
    name = detail.getName();
    titleText.setText(name);
    applyNum = detail.getApplyNum();
    mTvApplyPerson.setText(applyNum + "人");
    mTvLoanTime.setText(detail.getSendMoneyTime());

    double ratio = detail.getRatio();
    // Ratio type 1 gets the per-day suffix, matching the presenter's daily formula; every other
    // type gets the per-month suffix.
    String ratioEnd = detail.getRatioType() == 1 ? "|天" : "|月";
    mTvRate.setText(ratio + "%"+ratioEnd);
    // The hint is the default amount the presenter picked from the tier. While the field is empty,
    // the presenter computes with that default and the apply check skips its range test.
    mEtMoney.setHint(detail.getDefaultMoney() + "");
    // Starts at term 2, the same as the presenter's default term and picker index selectedMonth 1.
    mTvDeadline.setText("2");
    List materailList = detail.getMaterailList();
    // An empty material list hides the whole section instead of showing an empty tag layout.
    if (materailList.size() == 0) {
      mLlNeedMaterial.setVisibility(View.GONE);
    } else {
      LoanTagAdapter tagAdapter = new LoanTagAdapter(materailList, this, false);
      mFlowlayout.setAdapter(tagAdapter);
    }
    mTvProduction.setText(detail.getProductIntro());
    url = detail.getUrl();
    // The apply button is also revealed here, when hideState is 0 and the button is still GONE.
    if (hideState == 0 && mBtnDetailBottomApply.getVisibility() == View.GONE) {
      mBtnDetailBottomApply.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showTotalRate(String totalRate) {
    mTvTotalRate.setText(totalRate);
  }

  @Override
  public void showMonthlyPay(String monthlyPay) {
    mTvPayPerMonth.setText(monthlyPay);
  }

  @Override
  public void goToApply(String url) {
    MobclickAgent.onEvent(context, "CommitSmallLoan");
    // Passes the name and applicant count stored by the last showDetail.
    WebCommonActivity.startWithApplyNum(this, "small_loan", url, name, applyNum);
  }

  @Override
  public void goToWebLoan(String url) {
    WebLoanCommonActivity.start(this,url);
  }

  @Override
  public void showError() {
    dismissLoadingDialog();
    // The error view is inflated once and reused. Its refresh control has this activity as
    // listener, so tapping it runs onClick and reloads.
    if (errorView == null) {
      errorView = getLayoutInflater().inflate(R.layout.layout_error, mFlContent, false);
      errorView.findViewById(R.id.tv_fresh)
          .setOnClickListener(this);
    }
    // Child slot 1 of the content frame holds the overlay. It is added only when that slot is
    // empty, and onClose removes whatever sits there.
    if (mFlContent.getChildAt(1) == null) {
      mFlContent.addView(errorView, 1);
    }
  }

  /**
   * The only view given this activity as its OnClickListener is the error view's refresh control,
   * so every call retries the same load with the same id and tier.
   */
  @Override
  public void onClick(View v) {
    showLoadingDialog();
    presenter.loadDetail(smallLoanId, index);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NetStateEvent netStateEvent){
    // A network drop disables the apply button until a later event reports the network is back.
    if(netStateEvent.getIsOnNet()){
      mBtnDetailBottomApply.setEnabled(true);
    }else{
      mBtnDetailBottomApply.setEnabled(false);
      ToastUtils.showSingleToast("网络连接失败，请检查您的网络");
    }
  }

  @Override public void onRetry() {
    // Only the dialog is dismissed; the presenter sends the failure text separately through
    // onUrlChanged.
    dismissLoadingDialog();

  }

  @Override
  public void onClose() {
    dismissLoadingDialog();
    if (mFlContent.getChildAt(1) != null) {
      mFlContent.removeViewAt(1);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ApplyNumEvent applyNumEvent){
    mTvApplyPerson.setText(applyNumEvent.getApplyNum()+"人");
    // An updated applicant count means the previous application has been handled, so the button
    // opens again.
    canApply = true;
  }

  @Override
  public void onUrlChanged(String url) {
    dismissLoadingDialog();
    // The presenter passes plain messages through here (a failure text or the allowed range), and
    // they are shown as a toast.
    ToastUtils.showSingleToast(url);
  }

  @Override
  public void onFinish() {

  }

  @OnClick({R.id.btn_detail_bottom_apply, R.id.et_deadline, R.id.main_title_img_left})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_detail_bottom_apply:
        if (canApply){
          // The flag is cleared before validation so repeated taps cannot send a second request.
          canApply = false;
          String money = mEtMoney.getText().toString().trim();
          if (!TextUtils.equals("", money)) {
            double amount = Double.parseDouble(money);
            // Example: with bounds 1000 and 5000, an entry of 800 shows the range toast, restores
            // canApply and leaves the switch without a request.
            if (amount > maxAmount || amount < minAmount) {
              ToastUtils.showToast("请输入金额范围" + minAmount + "元 ~ " + maxAmount + "元");
              canApply = true;
              break;
            }
          }
          // The id is read again from the intent rather than from smallLoanId; both come from the
          // same extra.
          int id = getIntent().getIntExtra("position", -1);
          int type = getIntent().getIntExtra("type", -1);
          // canApply stays false after the request is sent; onResume or an ApplyNumEvent sets it
          // back.
          presenter.applyLoan(id, type);
        }
        break;
      case R.id.et_deadline:
        showDeadlinePicker();
        break;
      case R.id.main_title_img_left:
        this.finish();
        break;
      default:
        break;
    }
  }

  private void showDeadlinePicker() {
    // The twelve terms "1" to "12" are built once and reused by later pickers.
    if (terms == null) {
      terms = new ArrayList<>();
      for (int i = 1; i <= 12; i++) {
        terms.add(i + "");
      }
    }
    OptionPicker picker = new OptionPicker(this, terms);
    picker.setCanceledOnTouchOutside(false);
    picker.setTopLineVisible(false);
    picker.setDividerRatio(1f);
    // Reopening the picker starts at the last chosen position.
    picker.setSelectedIndex(selectedMonth);
    picker.setCycleDisable(true);
    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
      @Override
      public void onOptionPicked(int index, String item) {
        // index is the picker's position and hides the activity's index field; item is the term
        // text that goes to the presenter.
        mTvDeadline.setText(item);
        presenter.onTermChanged(item);
        selectedMonth = index;
      }
    });
    picker.show();
  }

  @Override
  protected void onDestroy() {
    // Detaching the presenter and unregistering from EventBus stop callbacks into the destroyed
    // activity.
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
    if(EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }
}
