package com.oblanor.investment.ui.me.smallloanslot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.SmallLoanSlotAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.ApplyNumEvent;
import com.oblanor.investment.info.SmallLoanSlotMultipleInfo;
import com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivity;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of small loans with pull-to-refresh and load-more. A retry error view appears only
 * when the first load after start, or after a resume with nothing listed, fails.
 */
public class SmallLoanSlotActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SmallLoanSlotContract.View {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.fl_content)
    FrameLayout  mFlContent;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Inject
    SmallLoanSlotPresenter presenter;

    private SmallLoanSlotAdapter adapter;
    private List<SmallLoanSlotMultipleInfo> data;
    private View errorView;
    /**
     * Last page shown, or the one load-more asks for; it goes back to 1 once a refresh has
     * answered. A failed load-more steps it back by one so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Stays true until the first showData or showNetworkError. It is set again on resume while the
     * list is empty, so a failure then shows the full error view again.
     */
    private boolean firstLoad = true;
    /**
     * Stops several detail screens opening from repeated taps; reset in onResume.
     */
    private boolean clickable = true;
    /**
     * Row whose apply count is updated when an ApplyNumEvent arrives; -1 means no row has been
     * opened.
     */
    private int clickedPosition = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, SmallLoanSlotActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commen_list;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        titleText.setText(getString(R.string.small_loan_slot));
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
    }

    @Override
    public void initData() {
        // The view callback must be registered before loadData, which reports back through it.
        presenter.attachView(this);
        presenter.loadData();
        // Results arrive on the main thread after initData returns, so the adapter set up here
        // exists by then.
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clickable = true;
        firstLoad = adapter.getData().isEmpty();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRefresh.setColorSchemeColors(Color.BLUE, Color.RED);
        // Refreshing starts on so the first result takes the replace branch of showData instead of
        // being appended.
        mRefresh.setRefreshing(true);
        mRefresh.setOnRefreshListener(this);

        adapter = new SmallLoanSlotAdapter(data);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickFilter.isFastClick()) {
                    // Only items of type 2 open a detail screen; taps on other types do nothing.
                    SmallLoanSlotMultipleInfo info = (SmallLoanSlotMultipleInfo) adapter.getData().get(position);
                    switch (info.getItemType()) {
                        case SmallLoanSlotMultipleInfo.SMALL_LOAN_SLOT_DATA:
                            // only one detail screen is opened until the activity is resumed again
                            if (clickable) {
                                clickable = false;
                                SmallLoanBean smallLoanBean = info.getSmallLoanBean();
                                SmallLoanDetailActivity.start(SmallLoanSlotActivity.this,
                                        smallLoanBean.getId(), smallLoanBean.getChannelNo());
                                clickedPosition = position;
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // onEvent below gets the apply counts posted when a product page closes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyNumEvent event) {
        // Patches the opened row in place instead of reloading the list.
        if (clickedPosition != -1) {
            ((SmallLoanSlotMultipleInfo)adapter.getData().get(clickedPosition)).getSmallLoanBean().setApplyNum(event.getApplyNum());
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.loadMoreFail();
            --pageNum;
            mRefresh.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        showLoadingDialog();
        // The retry counts as a refresh, so its result replaces the list and its failure leaves
        // the page as it is.
        mRefresh.setRefreshing(true);
        presenter.loadPage(pageNum);
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();

        // the error view, if shown, sits at index 1 of the content frame
        if (mFlContent.getChildAt(1) != null) {
            mFlContent.getChildAt(1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {

    }

    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so a next-page request cannot overlap the page-1 reload; a
        // failed reload turns it back on.
        adapter.setEnableLoadMore(false);
        presenter.loadPage(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off until the appended page arrives in showData or fails.
        mRefresh.setEnabled(false);
        pageNum++;
        presenter.loadPage(pageNum);
    }

    @Override
    public void showData(List<SmallLoanSlotMultipleInfo> list) {
        dismissLoadingDialog();
        // A successful load removes the error view if one was added.
        if (mFlContent.getChildAt(1) != null) {
            mFlContent.removeViewAt(1);
        }
        // The refresh state decides the path: a refresh replaces the list, otherwise the page is
        // appended.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
            pageNum = 1;
            adapter.setNewData(list);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(list);
            // Only an empty page ends paging, so the end is found by one extra request that
            // returns no items.
            if (list.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            mRefresh.setEnabled(true);
        }

        // Shows the empty view only when the whole list is empty, not merely the last page.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.commen_empty_view);
        }
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.loadMoreFail();
            --pageNum;
            mRefresh.setEnabled(true);
        }
        // The error view appears only on the first load; later failures just toast or mark
        // load-more failed.
        if (firstLoad) {
            if (errorView == null) {
                errorView = getLayoutInflater().inflate(R.layout.layout_error, mFlContent, false);
                errorView.findViewById(R.id.tv_fresh).setOnClickListener(this);
            }
            // The index 1 check keeps the error view from being added twice.
            if (mFlContent.getChildAt(1) == null) {
                mFlContent.addView(errorView, 1);
            }
            firstLoad = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }
}
