/*
 * Shows the user's in-progress orders and asks InProgressPresenter for them page by page,
 * receiving the results through InProgressContract.View. The refresh spinner decides what a result
 * does: while it is on (first load, pull-to-refresh, retry) the page replaces the list, and while
 * it is off (load-more) the page is appended. pageNum is shared between the request paths and the
 * error path. An EventBus subscription, registered in initData and removed in onDestroyView,
 * reacts to cancellations made on the detail screen.
 */
package com.oblanor.investment.ui.me.process.inprogress;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.ProgressAdapter;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.NotifyPositionEvent;
import com.oblanor.investment.eventbus.ProgressInfoEvent;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity;
import com.oblanor.investment.utils.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * List of orders in progress with pull-to-refresh and paged load-more. A tap opens the details;
 * an order cancelled there moves from this list to the completed one.
 */
public class InProgressFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, InProgressContract.View {
    /**
     * Set by inject in attachPresenter. It is null until then.
     */
    @Inject
    InProgressPresenter presenter;
    @Bind(R.id.rv_recyclerView)
    RecyclerView mRvRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * The page of the latest request: 1 on refresh, up on load-more, back down when that fails.
     */
    private int pageNum = 1;
    /**
     * Null until initData creates it. initListeners and every result callback dereference it.
     */
    private ProgressAdapter adapter;
    /**
     * While true, a network error shows the full error view.
     */
    private boolean isFirstLoad = true;
    /**
     * Inflated lazily on the first network error, then kept and reused.
     */
    private View errorView;
    /**
     * Cleared on tap so a second tap cannot open another detail screen; set again in onResume.
     */
    private boolean canClickItem = true;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds a component from the app component and injects this fragment, which sets
        // presenter.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the detail screen, whether by back or after a cancel, allows one tap
        // again.
        canClickItem = true;
    }

    @Override
    public void initViews() {
        // The presenter's callbacks call the view, so the view must be attached before the first
        // loadPage.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on, so the first result replaces the list instead of appending.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        adapter = new ProgressAdapter();
        mRvRecyclerView.setAdapter(adapter);
        // pageNum is still 1 here, so the first request asks for page 1.
        presenter.loadPage(pageNum);
        // EventBus throws if a subscriber registers twice. The check keeps a repeated initData
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initToolbar() {
        // The title bar belongs to ProcessActivity, which sets it for both tabs.
    }

    @Override
    public void initListeners() {
        // Load-more fires when the list in mRvRecyclerView scrolls near its end.
        adapter.setOnLoadMoreListener(this, mRvRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (canClickItem) {
                    // Cleared before the detail screen starts, so a second tap that arrives first
                    // is ignored.
                    canClickItem = false;
                    InprogressBean.ResultModelBean.OrdersBean.RowsBean rowsBean = (InprogressBean.ResultModelBean.OrdersBean.RowsBean) adapter.getItem(position);
                    // The position comes back in NotifyPositionEvent if the order is cancelled.
                    LoanDetailActivity.start(getActivity(), rowsBean.getId(), position);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Turns load-more off for the refresh, so a load-more cannot change pageNum while page 1
        // is in flight.
        adapter.setEnableLoadMore(false);
        pageNum = 1;
        presenter.loadPage(pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off during load-more, because a refresh would turn the spinner
        // on and make the appended page replace the list instead.
        mSwipeRefreshLayout.setEnabled(false);
        // Example: with pages 1 and 2 shown, pageNum becomes 3 and page 3 is requested.
        pageNum++;
        presenter.loadPage(pageNum);
    }

    @Override
    public void showOrders(InprogressBean.ResultModelBean.OrdersBean ordersBean) {
        // Child index 1 of the frame is the error view added by showNetworkError.
        if (mFlContent.getChildAt(1) != null) {
            mFlContent.removeViewAt(1);
        }
        // The spinner is on only for a first load, a refresh or a retry, so this branch replaces
        // the data.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(ordersBean.getRows());
            // When the first page does not fill the screen, load-more is turned off, so it cannot
            // trigger without a scroll.
            adapter.disableLoadMoreIfNotFullPage(mRvRecyclerView);
        } else {
            adapter.addData(ordersBean.getRows());
            // Example: total 23 with 23 rows held gives loadMoreEnd, so no further requests are
            // made. With 20 rows held, loadMoreComplete leaves another page to load.
            if (ordersBean.getTotal() <= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Re-enables the pull-to-refresh that onLoadMoreRequested turned off.
            mSwipeRefreshLayout.setEnabled(true);
        }
        //没有数据时显示空View
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.commen_empty_view, mRvRecyclerView);
        }
        // Once any page has arrived, later network errors only unwind the request and no longer
        // show the error view.
        isFirstLoad = false;
    }

    /**
     * LoanDetailActivity cancelled the order at this position: it leaves this list and goes to
     * the top of the completed one. Orders opened from elsewhere come with position -1, which
     * holds no row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(NotifyPositionEvent event) {
        InprogressBean.ResultModelBean.OrdersBean.RowsBean row = (InprogressBean.ResultModelBean.OrdersBean.RowsBean) adapter.getItem(event.getPosition());
        if (row != null) {
            // The row is removed before being posted, so the order is never shown in both lists at
            // once.
            adapter.remove(event.getPosition());
            // 4 已取消: the completed list shows the row with the state it now has.
            row.setStatus(4);
            // The completed list gets the same row object, now with its status changed.
            EventBus.getDefault().post(new ProgressInfoEvent(row));
        }
    }

    @Override
    public void showNetworkError() {
        // Undoes the request state first: it stops the spinner or rolls back the page.
        unwindLoad();
        //如果是第一次加载数据,出现网络错误,显示错误界面
        if (isFirstLoad) {
            if (errorView == null) {
                // Inflated with attachToRoot false, so it is added only by the addView below.
                errorView = getInflater().inflate(R.layout.layout_error, mFlContent, false);
                errorView.findViewById(R.id.tv_fresh).setOnClickListener(this);
            }
            // The check stops a second error from adding the view again. At index 1 it sits above
            // the list, because a FrameLayout draws later children on top.
            if (mFlContent.getChildAt(1) == null)
                mFlContent.addView(errorView, 1);
            isFirstLoad = false;
        }
    }

    /**
     * A failed refresh only stops the spinner; a failed load-more rolls pageNum back.
     */
    private void unwindLoad() {
        // The spinner shows which kind of request failed: on means refresh, off means load-more.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
            // Example: page 3 fails, so pageNum returns to 2 and the next load-more asks for page
            // 3 again.
            pageNum--;
        }
    }

    @Override
    public void onClick(View v) {
        // The error view's retry: the spinner makes the result replace the list.
        mSwipeRefreshLayout.setRefreshing(true);
        // After a failed first load pageNum is still 1, because the refresh branch of unwindLoad
        // does not change it.
        presenter.loadPage(pageNum);
    }

    @Override
    public void onUrlChanged(String message) {
        // Shows the server's message, or the connection message, as a toast.
        ToastUtils.showToast(message);
    }

    @Override
    public void onRetry() {
        // Reached for failures other than a missing network. It unwinds the same way as
        // showNetworkError, but never shows the error view.
        unwindLoad();
        ToastUtils.showToast("加载数据失败");
    }

    @Override
    public void onClose() {
        // Any end of a page request stops the spinner, a refused one (code other than 200) too.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFinish() {
        // Not called: the fragment turns the spinner on itself before each request.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the view so the presenter stops calling into a destroyed fragment.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed here to match the registration in initData, so no events arrive once the views
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
