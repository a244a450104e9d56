/*
 * Shows a list of recommended small loans inside the loan activity. A header is chosen by the
 * "type" argument (order_success, a_key_borrow or too_young), and a footer leads to more loans.
 * The arguments decide the query: an amount is converted into list info, or a serialized info is
 * used directly, and the presenter loads the list and title and reports back through the view
 * callbacks. The header holders keep the header widgets that the order callbacks later fill, so
 * those callbacks rely on the order-success header having been built. The back key always finishes
 * the cached activity, while the title button only pops the back stack for too_young.
 */
package com.oblanor.investment.ui.loan.small;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.SmallLoanQuickAdapter;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.RecommendSmallLoanEvent;
import com.oblanor.investment.eventbus.ToMainTabEvent;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivity;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.CacheActivity;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.CommonCheckUserStatusUtils;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.SmallLoanUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.utils.TypeUtils;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * 小额贷款推荐列表
 */
public class SmallRecommendFragment extends BaseFragment implements
        SmallContract.SmallViewContract {

    @Inject
    SmallLoanPresenter presenter;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Only created for the order_success header. showOrderDate, showOrderStatus and showOrderData
     * read it without a check, so they apply to that header only.
     */
    private HeaderViewHolder headerHolder;
    private HeaderViewAKeyHolder aKeyHolder;
    /**
     * Inflated on the first showErrorView call and reused afterwards.
     */
    private View errorView;

    private SmallLoanQuickAdapter adapter;
    private LoanMainActivity loanActivity;
    /**
     * Query sent to the presenter; loadArguments replaces it when an amount or a serialized info
     * is passed, otherwise this empty default is sent.
     */
    private SmallLoanListInfo listInfo = new SmallLoanListInfo();
    /**
     * Defaults to empty rather than null because it is switched on and compared with equals, both
     * of which would throw on null.
     */
    private String type = "";

    /**
     * Builds a fragment whose list query is derived from an amount; loadArguments converts it with
     * SmallLoanUtils.convertSmallInfo.
     */
    public static SmallRecommendFragment newInstanceWithAmount(int amount, String type) {

        Bundle args = new Bundle();
        args.putInt("amount", amount);
        args.putString("type", type);
        SmallRecommendFragment fragment = new SmallRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment from a ready list query; loanType is read only by the one-key borrow
     * header to decide whether its button shows.
     */
    public static SmallRecommendFragment newInstanceWithInfo(SmallLoanListInfo info, String type,
                                                             String loanType) {

        Bundle args = new Bundle();
        args.putSerializable("recommend_for_me", info);
        args.putString("type", type);
        args.putString("loan_type", loanType);
        SmallRecommendFragment fragment = new SmallRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_recommend;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Injects the presenter and the base members through a component built on the app
        // component.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        if (presenter != null) {
            // Registers this fragment as the presenter's view so later callbacks land here;
            // onDestroyView detaches it again.
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void initData() {
        // The host must be a LoanMainActivity or this cast throws; the footer, the order header
        // and the title button all use it.
        loanActivity = (LoanMainActivity) getActivity();
        loadArguments();

        if (getArguments().containsKey("type")){
            type = getArguments().getString("type");
        }
        // Adds the host to the activity cache once, so finishPage and the footer can finish it
        // later.
        if (!CacheActivity.activityList.contains(loanActivity)) {
            CacheActivity.addActivity(loanActivity);
        }

        // Identify flags are loaded only for the order_success header and only when a non-empty
        // access token is stored.
        if (type.equals("order_success") && !spManager.getUidMsgData("accessToken", "").equals("")) {
            presenter.loadIdentifyFlags(spManager);
        }

    }

    /**
     * Picks the list query from the arguments; when both keys are present the serialized info wins
     * because it is read second. The error page's refresh button calls this again to retry.
     */
    void loadArguments() {
        if (getArguments().containsKey("amount")) {
            listInfo = SmallLoanUtils.convertSmallInfo(getArguments().getInt("amount"));
        }
        if (getArguments().containsKey("recommend_for_me")) {
            listInfo = (SmallLoanListInfo) getArguments().getSerializable("recommend_for_me");
        }
        presenter.loadRecommendList(listInfo);
    }


    @Override
    public void initToolbar() {
        // The presenter decides the title text and whether the left icon is close or back, and
        // answers through showTitle.
        presenter.loadTitle(type);
    }


    @Override
    public void initListeners() {
        // The adapter has to be set up before the order is shown, because createHeaderView is what
        // creates headerHolder.
        setupAdapter();
        if (headerHolder != null) {
            // Passes the host's current order to the presenter, which fills the header through the
            // show-order callbacks.
            presenter.showOrder(loanActivity.order);
        }
    }

    private void setupAdapter() {
        adapter = new SmallLoanQuickAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that comes too soon after the previous one.
                if (ClickFilter.isFastClick()) return;
                SmallLoanBean bean = (SmallLoanBean) adapter.getData().get(position);
                // Opens the detail page for the tapped loan by its id and channel number.
                SmallLoanDetailActivity.start(getActivity(), bean.getId(),bean.getChannelNo());
            }
        });

        // createHeaderView returns null when type matches none of its three cases.
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        View footView = createFooterView();
        adapter.addFooterView(footView);
        // Header and footer are attached before the adapter is set on the list.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
    }

    /**
     * Inflates the header layout that matches type and wires its buttons; the list's parent is
     * passed only for layout params and attach is false, because the adapter adds the view itself.
     */
    private View createHeaderView() {
        View headerView = null;

        switch (type) {
            case "too_young":{
                headerView = getInflater().inflate(R.layout.item_to_small, (ViewGroup) this.recycler.getParent(), false);

                break;
            }
            case "order_success": {
                headerView = getInflater().inflate(R.layout.header_order_success, (ViewGroup) this.recycler.getParent(), false);
                // Keeps the holder so the order callbacks can write into its text views.
                headerHolder = new HeaderViewHolder(headerView, (LoanMainActivity) getActivity());
                //点击事件
                headerView.findViewById(R.id.tv_accumulation_fund).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isFastClick()) return;
                        // Both certification buttons follow the same path: check login and
                        // verification, then go straight to the large-loan page when the identify
                        // flag equals 1, or else ask the presenter to submit the auth type (1
                        // here, 0 for social security).
                        if (CommonCheckUserStatusUtils.checkLoginAndAuthenticationAndCertification(
                                getActivity(), "accumulation_fund")) {
                            if (CommonDataUtils.getProvidentFundIdentify(context) == 1) {
                                // 已认证：直接进入大额贷款页面
                                LoanMainActivity.startWithAuthentication(getActivity(), "large",
                                        TypeUtils.getVerifyType(1));
                            } else {
                                presenter.submitAuthType(1);
                            }
                        }
                    }
                });
                headerView.findViewById(R.id.tv_social_security).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isFastClick()) return;
                        if (CommonCheckUserStatusUtils.checkLoginAndAuthenticationAndCertification(
                                getActivity(), "social_security")) {
                            if (CommonDataUtils.getSocialSecurityIdentify(context) == 1) {
                                // 已认证：直接进入大额贷款页面
                                LoanMainActivity.startWithAuthentication(getActivity(), "large",
                                        TypeUtils.getVerifyType(0));
                            } else {
                                presenter.submitAuthType(0);
                            }
                        }
                    }
                });
                break;
            }
            case "a_key_borrow": {
                headerView = getInflater().inflate(R.layout.header_one_key_borrow, (ViewGroup) this.recycler.getParent(), false);
                aKeyHolder = new HeaderViewAKeyHolder(headerView);
                Button borrowBtn = aKeyHolder.aKeyBorrowing;
                String loanType = "";
                if (getArguments().containsKey("loan_type")){
                    loanType = getArguments().getString("loan_type");
                }
                // With loanType "small" and a list query present, the button is hidden; any other
                // value, including a missing argument, leaves it shown.
                boolean isSmall = loanType.equals("small");
                Log.e("++++++++++++++++++++++",loanType);
                if (listInfo != null && isSmall){
                    hideViews( borrowBtn);
                }else {
                    showViews(borrowBtn);
                }
                // One-key borrowing starts only after the login check passes; this listener has no
                // fast-click filter.
                borrowBtn .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())){
                            presenter.startAKeyBorrow();
                        }
                    }
                });
                break;
            }
        }

        return headerView;
    }


    private View createFooterView() {
        View footerView = null;
        footerView = getInflater().inflate(R.layout.bottom_more, (ViewGroup) this.recycler.getParent(), false);
        // Tapping switches the main screen to tab 1 and posts the current query as a sticky event,
        // so a receiver registered later still gets it; only then is the host activity finished.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多
                EventBus.getDefault().post(new ToMainTabEvent(1));
                EventBus.getDefault().postSticky(new RecommendSmallLoanEvent(listInfo));
                CacheActivity.finishSingleActivityByClass(loanActivity.getClass());
            }
        });
        return footerView;
    }

    @Override
    public void onRetry() {
        // Closes the loading dialog and lays the error page over the list; its refresh button
        // repeats loadArguments.
        dismissLoadingDialog();
        showErrorView();//显示错误页面
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showRecommendList(List<SmallLoanBean> data) {
        // Any successful load removes the error page before the adapter data is replaced.
        hideErrorView();
        adapter.setNewData(data);
    }

    @Override
    public void showOrderDate(String orderDate) {
        headerHolder.tvOrderDate.setText(orderDate);
    }

    @Override
    public void showOrderStatus(String orderStatus, @ColorRes int progressColor) {
        headerHolder.tvOrderStatus.setText(orderStatus);
        // progressColor is a resource id, resolved to a color with the fragment's context before
        // it is applied.
        headerHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(context, progressColor));
    }

    @Override
    public void showOrderData(String orderData) {
        headerHolder.tvOrderData.setText(orderData);
    }

    @Override
    public void showTitle(String title, boolean closeIcon) {
        titleText.setText(title);
        // closeIcon picks the close image, otherwise the back image.
        titleLeftImage.setImageResource(closeIcon ? R.mipmap.close : R.mipmap.back_right_white);
    }

    @Override
    public void showOrderApplied(OrderApplyBean applyBean) {
        // The current page is finished before the loan activity is started again with the applied
        // order.
        finishPage();
        LoanMainActivity.startWithOrderApply(getActivity(), applyBean, "order");
    }

    @Override
    public void openWebPage(String url, MobilePageBean result) {
        // The given url and the bean's url and field are all handed to the web page together.
        WebCommonActivity.startWithField(getActivity(), url, result.getUrl(), result.getField());
    }


    @Override
    public void onFinish() {
        // Shows the loading dialog, which onClose and onRetry later dismiss.
        showLoadingDialog();
    }


    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        // The left title icon finishes the cached activity for order_success and a_key_borrow, but
        // for too_young only pops this fragment off the host's back stack; any other type does
        // nothing.
        switch (type) {
            case "order_success":
            case "a_key_borrow": {
                finishPage();
                break;
            }
            case "too_young": {
                loanActivity.fragmentManagerUtils.popBackStack();
                break;
            }
        }
    }

    /**
     * Holds the order-success header's views and keeps the activity only through a weak reference,
     * so the holder does not keep it alive.
     */
    static class HeaderViewHolder {
        @Bind(R.id.order_success_header_tip)
        TextView orderSuccessHeaderTip;
        @Bind(R.id.tv_order_date)
        TextView tvOrderDate;
        @Bind(R.id.tv_order_status)
        TextView tvOrderStatus;
        @Bind(R.id.tv_order_data)
        TextView tvOrderData;
        private final WeakReference<LoanMainActivity> activityRef;


        public HeaderViewHolder(View view, LoanMainActivity activity) {
            ButterKnife.bind(this, view);
            activityRef = new WeakReference<>(activity);
        }

        @OnClick({R.id.order_success_header_tip, R.id.order_success_all_order, R.id.order_success_detail})
        public void onViewClicked(View view) {
            if (ClickFilter.isFastClick()) return;
            LoanMainActivity activity = activityRef.get();
            switch (view.getId()) {
                case R.id.order_success_header_tip: {
                    // A tap on the tip hides it; nothing in this class shows it again.
                    if (orderSuccessHeaderTip.isShown()) {
                        orderSuccessHeaderTip.setVisibility(View.GONE);
                    }
                    break;
                }
                case R.id.order_success_all_order:
                    ProcessActivity.start(activity);
                    break;
                case R.id.order_success_detail:
                    // Opens the detail of the order the host activity currently holds.
                    LoanDetailActivity.start(activity, activity.order.getId(), -1);
                    break;
            }
        }
    }


    /**
     * Holds the one-key borrow button of that header.
     */
    static class HeaderViewAKeyHolder {
        @Bind(R.id.a_key_borrowing)
        Button aKeyBorrowing;

        public HeaderViewAKeyHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The error page goes at index 1 of the frame, above the list at index 0. It is added only
     * while that slot is empty, so repeated failures do not stack it.
     */
    void showErrorView() {
        if (errorView == null) {
            errorView = getInflater().inflate(R.layout.layout_error, frameLayout, false);
            errorView.findViewById(R.id.tv_fresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadArguments();
                }
            });
        }
        if (frameLayout.getChildAt(1) == null) {
            frameLayout.addView(errorView, 1);//错误页面放在列表之上
        }
    }

    void hideErrorView() {
        // Removes the error page only when something occupies index 1, treating that child as the
        // error page.
        if (frameLayout.getChildAt(1) != null) {
            frameLayout.removeView(errorView);
        }
    }

    void finishPage() {
        // Finishes through the shared activity cache, which decides the activity to close.
        CacheActivity.finishActivity();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Enter and exit always use the action-sheet animations, whatever the transit value is.
        return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.actionsheet_dialog_in)
                : AnimationUtils.loadAnimation(getActivity(), R.anim.actionsheet_dialog_out);
    }

    @Override
    public boolean shouldInterceptBack() {
        // Back always finishes the page and reports the event as handled, for every header type,
        // unlike the title button.
        finishPage();
        return true;
    }

}
