/*
 * Drives the home screen: binds and injects its views and presenter, loads marquee and calculator
 * data, and turns arc drags and button taps into presenter calls. The presenter answers through
 * the HomeContract.View methods below. Calculator data sets the rate and the ranges of the two
 * arcs, and each arc change redraws its label and asks the presenter for a new payment. Lifecycle
 * callbacks come in pairs: EventBus registration with onStart/onStop, marquee scrolling and tab
 * enabling with onResume/onPause, and presenter attach in initViews with detach and unbinding in
 * onDestroyView.
 */
package com.oblanor.investment.ui.fragment.home;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.CalcBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.FirstDeviceEvent;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.CheckNetUtils;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.CommonCheckUserStatusUtils;
import com.oblanor.investment.utils.DeviceUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.SeekArc;
import com.oblanor.investment.widget.VerticalTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, HomeContract.View {


    @Bind(R.id.money_seek_arc)
    SeekArc moneySeekArc;
    @Bind(R.id.month_seek_arc)
    SeekArc monthSeekArc;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.calculate_month_pay)
    TextView calculateMonthPay;
    @Bind(R.id.calculate_month)
    TextView calculateMonth;
    @Bind(R.id.home_center_tab_progress)
    TextView homeCenterTabProgress;
    @Bind(R.id.home_center_tab_recommend)
    TextView homeCenterTabRecommend;
    @Bind(R.id.home_center_tab_test)
    TextView homeCenterTabTest;
    @Bind(R.id.new_mail_dot)
    ImageView newMailDot;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.marquee)
    VerticalTextView marquee;
    /**
     * Typed as the concrete HomePresenter, which offers setRate and the quiet setters used in
     * showCalcResult on top of the contract methods.
     */
    @Inject
    protected HomePresenter presenter;

    /**
     * Horizontal touch position at the last ACTION_DOWN, shared by both arcs' touch listeners to
     * measure drag distance.
     */
    private float x;
    private float y;
    private MainActivity mainActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds a UI component over the app-wide component and injects this fragment, which fills
        // presenter.
        UiComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initViews() {
        // The null check skips attaching when presenter was not injected.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        mainActivity = (MainActivity) getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        presenter.checkDeviceRegistration(spManager);
        initMarquee();
    }


    /**
     * Initialize the vertical marquee.
     */
    private void initMarquee() {
        marquee.setText(14, 10, Color.WHITE);
        marquee.setTextStillTime(4000);
        marquee.setAnimTime(1500);
    }

    /**
     * Refresh home data.
     */
    @Override
    public void refreshData() {
        // Loads the marquee lines first, then the calculator data.
        presenter.loadMarqueeData();
        requestData();
    }

    /**
     * Request home data.
     */
    public void requestData() {
        presenter.loadCalcData(spManager);
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an object registers twice, so the state is checked first. With the
        // matching unregister in onStop, FirstDeviceEvent arrives only while the fragment is
        // started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a logged-in user's status is reloaded each time.
        refreshLoginState();
        // View fields are null after onDestroyView unbinds them, hence the checks here and in
        // onPause.
        if (marquee != null) {
            marquee.startAutoScroll();
        }
        // Tabs are enabled only while resumed, so taps on them do nothing while the fragment is
        // paused.
        setTabsEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (marquee != null) {
            marquee.stopAutoScroll();
        }
        setTabsEnabled(false);
    }

    void setTabsEnabled(boolean enabled) {
        // Returns without change if any tab is unbound, so the three tabs are always toggled
        // together.
        if (homeCenterTabRecommend == null ||
                homeCenterTabProgress == null ||
                homeCenterTabTest == null) {
            return;
        }
        homeCenterTabProgress.setEnabled(enabled);
        homeCenterTabRecommend.setEnabled(enabled);
        homeCenterTabTest.setEnabled(enabled);
    }

    private void refreshLoginState() {
        // Only a logged-in user triggers loadUserStatus; otherwise nothing is requested.
        if (CommonCheckUserStatusUtils.checkLoginStatusNoJump(getActivity())) {
            presenter.loadUserStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden; a hide state of 1 on the main
        // activity makes it reload that state.
        if (!hidden && mainActivity != null) {
            if (mainActivity.getHideState() == 1) {
                mainActivity.loadHideState();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is detached first, then ButterKnife sets every bound field to null.
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void initListeners() {
        setupSeekArcs();
    }


    private void setupSeekArcs() {
        moneySeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int i, boolean fromUser) {
                // fromUser is not checked, so setProgress calls from showCalcResult run this too.
                // Example: i = 5 gives "5.00万元"; the span starts at 1 + 3 = 4 and shrinks the unit
                // text after "5.00".
                SpannableString spannableString = buildSpannableText(
                        String.valueOf(i) + ".00万元",
                        i,
                        3);
                totalMoney.setText(spannableString);
                // Each step of the arc requests a new calculation for the amount, counted in units
                // of 10,000 as set in showCalcResult.
                presenter.calculateByAmount(i);
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

        monthSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int i, boolean fromUser) {
                // Example: i = 12 gives "12个月"; the span starts at 2 + 0 = 2 and shrinks the unit
                // text after the digits.
                SpannableString spannableString = buildSpannableText(
                        String.valueOf(i) + "个月",
                        i,
                        0);
                calculateMonth.setText(spannableString);
                presenter.calculateByMonth(i);
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

        setupTouchInterception(moneySeekArc);
        setupTouchInterception(monthSeekArc);
    }

    // While an arc is dragged horizontally, keep the refresh layout and scroll view from taking the gesture.
    private void setupTouchInterception(SeekArc seekArc) {
        seekArc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    // Any horizontal movement at all, even a fraction of a pixel, hands the
                    // gesture to the arc. It does so by disabling pull-to-refresh and stopping the
                    // scroll view from intercepting.
                    if (Math.abs(event.getX() - x) > 0) {
                        swipeRefreshLayout.setEnabled(false);
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Both end and cancel restore refresh and scrolling, so an interrupted drag does
                // not leave them blocked.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    swipeRefreshLayout.setEnabled(true);
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the SeekArc still processes the
                // touch itself.
                return false;
            }
        });
    }

    /**
     * Returns origin with the part from index (digits of arc + ext) to the end drawn at 12 dip;
     * ext counts the characters between the number and the unit. A negative arc counts its sign as
     * a digit, matching origin.
     */
    private SpannableString buildSpannableText(String origin, int arc, int ext) {
        SpannableString spannableString = new SpannableString(origin);
        AbsoluteSizeSpan sizeSpan =
                new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(sizeSpan,
                String.valueOf(arc).length() + ext,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onRetry() {
        // Both retry and close end the pull-to-refresh indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClose() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onUrlChanged(String url) {
        ToastUtils.showToast(url);

    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void setMarqueeData(List<String> datas) {
        // The cast requires the presenter to pass an ArrayList; any other List type throws
        // ClassCastException here.
        marquee.setTextList((ArrayList<String>) datas);
    }

    @Override
    public void showCalcResult(CalcBean calcResult) {
        // Passed as a fraction: a ratio of 12 becomes 0.12. Set first, as moving the arcs below
        // already computes the payment they show.
        presenter.setRate(calcResult.getBorrowRatio() / 100.0);
        // Amounts are divided by 10,000 with integer division, so the arc works in units of 10,000
        // and remainders drop: a minimum of 55,000 becomes 5.
        moneySeekArc.setProgress(calcResult.getMinBorrowAmount() / 10000);
        moneySeekArc.setMin(calcResult.getMinBorrowAmount() / 10000);
        moneySeekArc.setMax(calcResult.getMaxBorrowAmount() / 10000);

        monthSeekArc.setProgress(calcResult.getMinBorrowTime());
        monthSeekArc.setMin(calcResult.getMinBorrowTime());
        monthSeekArc.setMax(calcResult.getMaxBorrowTime());

        // Hands the same starting amount and term to the presenter as its current values.
        presenter.setAmountQuietly(calcResult.getMinBorrowAmount() / 10000);
        presenter.setTermQuietly(calcResult.getMinBorrowTime());
    }

    @Override
    public void showMonthPay(Double monthPay) {
        // String.valueOf on a null Double shows the text "null".
        calculateMonthPay.setText(String.valueOf(monthPay));
    }

    @Override
    public void navigateToLoan(OrderApplyBean orderApply) {
        LoanMainActivity.startWithOrderApply(getActivity(), orderApply, "order");
    }

    @Override
    public void openWebPage(String type, String url) {
        WebCommonActivity.start(getActivity(), type, url);
    }

    @Override
    public void showNewMailDot() {
        super.showViews(newMailDot);
    }

    @Override
    public void hideNewMailDot() {
        super.hideViews(newMailDot);
    }

    @OnClick({R.id.iv_mail, R.id.a_key_borrowing,
            R.id.home_center_tab_progress,
            R.id.home_center_tab_test,
            R.id.home_center_tab_recommend})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are dropped here, on top of the binder's
        // debouncing.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_mail:
                if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                    MessageActivity.start(getActivity());
                }
                break;
            case R.id.a_key_borrowing:
                // The analytics event is sent before the login check, so it counts taps from
                // logged-out users too.
                MobclickAgent.onEvent(context, "LoanStepOne");
                if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                    presenter.startBorrowing();
                }
                break;
            case R.id.home_center_tab_progress:
                if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                    ProcessActivity.start(getActivity());
                }
                break;
            case R.id.home_center_tab_test:
                // The test and recommend tabs need a network connection rather than a login;
                // offline, a toast is shown and nothing is requested.
                if (CheckNetUtils.isConnected()) {
                    presenter.selectBorrowType("borrow_test");
                } else {
                    ToastUtils.showToast("网络连接失败，请检查您的网络");
                }
                break;
            case R.id.home_center_tab_recommend:
                if (CheckNetUtils.isConnected()) {
                    presenter.selectBorrowType("borrow_recommend");
                } else {
                    ToastUtils.showToast("网络连接失败，请检查您的网络");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A swipe reloads marquee and calculator data; the spinner is cleared in onRetry or
        // onClose.
        refreshData();
    }

    @Override
    public void uploadDeviceInfo() {
        // Reads the version name and IMEI from the device and passes them with spManager to the
        // presenter.
        presenter.uploadDeviceInfo(
                DeviceUtils.getVersionName(context),
                DeviceUtils.getIMEI(context),
                spManager);
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstDeviceEvent message) {
        uploadDeviceInfo();
    }
}
