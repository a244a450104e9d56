/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView and drives the injected
 * CompletedPresenter. A refresh asks for page 1 and replaces the rows. Load-more raises pageNum
 * and appends. Each mode switches the other off until its answer or failure arrives, and whether
 * the spinner is running tells the callbacks which mode answered. A network error on the first
 * load puts an error view into slot 1 of the content frame, and the next delivered page removes
 * it. A tap opens the loan detail, a long-press offers delete, and rows posted as a
 * ProgressInfoEvent go to the top.
 */
package com.oblanor.investment.ui.me.process.completed;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.ProgressAdapter;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.ProgressInfoEvent;
import com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity;
import com.oblanor.investment.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompletedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, CompletedContract.View {
    @Inject
    CompletedPresenter presenter;
    @Bind(R.id.rv_recyclerView)
    RecyclerView mRvRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * This is the last page shown, or the one load-more asks for. It is 1 once a refresh has
     * answered, goes up on load-more, and goes back down when that load-more fails.
     */
    private int pageNum = 1;
    /**
     * Created in setupRecyclerView. onResume reads its data, so it must exist before the first
     * resume.
     */
    private ProgressAdapter adapter;
    /**
     * True while no rows have been shown. Only then does a network error put up the full error
     * view instead of just the list's failure footer.
     */
    private boolean isFirstLoad;
    /**
     * Inflated the first time it is needed and reused after that, so its retry listener is set
     * only once.
     */
    private View errorView;
    private InprogressBean.ResultModelBean.OrdersBean.RowsBean selectedRow;
    private int selectedId;
    /**
     * Blocks a second detail screen from fast repeated taps. The first tap clears it, and onResume
     * sets it again when the user comes back.
     */
    private boolean canClickItem;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Injection fills presenter, which initViews then attaches this fragment to as its view.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        canClickItem = true;
        // A return to this fragment with no rows counts as a first load again for showing the
        // error view.
        isFirstLoad = adapter.getData().isEmpty();
    }

    @Override
    public void initViews() {
        if (presenter != null) {
            this.presenter.attachView(this);
        }
    }

    @Override
    public void initData() {
        // showOrders treats this answer as a refresh only if the spinner that setupRecyclerView
        // turns on is still running.
        presenter.loadPage(pageNum);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initListeners() {
        setupRecyclerView();
        adapter.setOnLoadMoreListener(this, mRvRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (canClickItem) {
                    canClickItem = false;
                    InprogressBean.ResultModelBean.OrdersBean.RowsBean rowsBean = (InprogressBean.ResultModelBean.OrdersBean.RowsBean) CompletedFragment.this.adapter.getItem(position);
                    int id = rowsBean.getId();
                    LoanDetailActivity.start(getActivity(), id, -1);
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is kept for the delete request, and for finding the row to remove once
                // the delete succeeds.
                selectedRow = (InprogressBean.ResultModelBean.OrdersBean.RowsBean) CompletedFragment.this.adapter.getItem(position);
                selectedId = selectedRow.getId();
                // Returning true consumes the long-press, so it is not also handled as a click.
                showDeleteMenu(view);
                return true;
            }
        });
    }

    private void setupRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on before any answer arrives, so showOrders and showNetworkError
        // handle the first page as a refresh.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);//设置进度条颜色

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAppContext());
        mRvRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here rather than at field init. onResume and the listeners in
        // initListeners depend on this having run.
        this.adapter = new ProgressAdapter();
        mRvRecyclerView.setAdapter(this.adapter);

    }

    private void showDeleteMenu(View anchor) {
        final View popupDelete = getInflater().inflate(R.layout.popup_delete_text, null);
        final PopupWindow popupWindow = new PopupWindow(popupDelete, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with UNSPECIFIED gives the popup its natural size before it is shown, which is
        // needed to center it over the anchor.
        popupDelete.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: with an anchor 300px wide and 100px high and a popup 120px wide, the x offset
        // is (300 - 120) / 2 = 90, which centers the popup. The y offset of -100 lifts it from
        // below the anchor up to the anchor's top edge.
        int popupWidth = popupDelete.getMeasuredWidth();
        int popupHeight = popupDelete.getMeasuredHeight();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景是为了点击外部，popupWindow消失
        popupWindow.setOutsideTouchable(true);// 设置点击外部，popupWindow消失
        popupWindow.setFocusable(true);// 设置popupWindow可获得焦点，这样它里面的控件才可以响应点击事件
        // 设置popupWindow位置
        popupWindow.showAsDropDown(anchor, (anchor.getWidth() - popupWidth) / 2, -anchor.getHeight());
        // 监听事件
        TextView textView = (TextView) popupDelete.findViewById(R.id.tv_delete);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The dialog is closed by showDeleteSuccess or showDeleteFailure. The presenter
                // calls one of them both for a server answer and for a request error.
                showLoadingDialog();
                // Sends the id captured at the long-press. showDeleteSuccess matches that same id
                // when the answer comes.
                presenter.requestDelete(selectedId);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh, so a next-page request cannot run alongside
        // the page 1 reload; a failed reload turns it back on.
        adapter.setEnableLoadMore(false);
        // pageNum is reset only when the page 1 answer arrives, so a failed refresh leaves the
        // load-more position as it was.
        presenter.loadPage(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page loads. An appended result or a failure turns it
        // back on.
        mSwipeRefreshLayout.setEnabled(false);
        // Example: after page 1 is shown, pageNum becomes 2 and page 2 is requested. If the
        // request fails, showNetworkError or onRetry puts it back to 1.
        pageNum++;
        presenter.loadPage(pageNum);
    }

    @Override
    public void showOrders(InprogressBean.ResultModelBean.OrdersBean ordersBean) {
        // Slot 1 holds the error view if one was added, and each delivered page removes it before
        // the rows are shown.
        if (mFlContent.getChildAt(1) != null) {
            mFlContent.removeViewAt(1);
        }
        List<InprogressBean.ResultModelBean.OrdersBean.RowsBean> rows = ordersBean.getRows();
        // A running spinner marks a refresh answer: the rows are replaced and pageNum is reset to
        // 1. Otherwise the answer is a load-more page and is appended.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            pageNum = 1;
            adapter.setNewData(rows);
            adapter.disableLoadMoreIfNotFullPage(mRvRecyclerView);
        } else {
            adapter.addData(rows);
            // Example: with total 25, appending 5 rows to 20 gives 25 <= 25, so loadMoreEnd stops
            // further requests. Appending 10 rows to 10 gives 20 < 25, so loadMoreComplete lets
            // the next scroll ask again.
            if (ordersBean.getTotal() <= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            mSwipeRefreshLayout.setEnabled(true);
        }
        //没有数据时显示空View
        if (adapter.getData().size() == 0) {
            // Set only once the data is known to be empty. The adapter shows it while there are no
            // rows.
            adapter.setEmptyView(R.layout.commen_empty_view, mRvRecyclerView);
        }
        // Any delivered page ends the first-load phase. After that, a network error only marks
        // load-more as failed instead of showing the full error view.
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    /**
     * Runs on the main thread because it changes the adapter. It is registered in initData and
     * unregistered in onDestroyView, so events posted while the view is gone are not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(ProgressInfoEvent progressInfoEvent) {
        InprogressBean.ResultModelBean.OrdersBean.RowsBean progressInfo = progressInfoEvent.getBean();
        // New rows go to index 0, and the list jumps there so the new row is visible.
        adapter.addData(0, progressInfo);
        mRvRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showDeleteSuccess() {
        dismissLoadingDialog();
        // Removes the row of the deleted order wherever it is now: rows added or a refresh since
        // the long-press may have moved it.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((InprogressBean.ResultModelBean.OrdersBean.RowsBean) adapter.getData().get(i)).getId() == selectedId) {
                adapter.remove(i);
                // Only the first row with that id is removed.
                break;
            }
        }
        ToastUtils.showToast("删除成功");
    }

    @Override
    public void showDeleteFailure(String failure) {
        dismissLoadingDialog();
        ToastUtils.showToast(failure);
    }

    @Override
    public void showNetworkError() {
        // A failed refresh stops the spinner and allows load-more again. A failed load-more rolls
        // pageNum back, so the next attempt asks for the same page, and allows pull-to-refresh.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.disableLoadMoreIfNotFullPage(mRvRecyclerView);
        } else {
            adapter.loadMoreFail();
            pageNum--;
            mSwipeRefreshLayout.setEnabled(true);
        }
        //如果是第一次加载数据,出现网络错误,显示错误界面
        if (isFirstLoad) {
            if (errorView == null) {
                // Inflated with mFlContent as parent and attachToRoot false, so it gets the
                // frame's layout params without being added yet.
                errorView = getInflater().inflate(R.layout.layout_error, mFlContent, false);
                errorView.findViewById(R.id.tv_fresh).setOnClickListener(this);
            }
            // The slot check keeps a repeated failure from adding the view again. Adding a view
            // that already has a parent would throw.
            if (mFlContent.getChildAt(1) == null)
                mFlContent.addView(errorView, 1);
            isFirstLoad = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Retry from the error view turns the spinner on, so the answer is handled as a refresh.
        // It asks for the current pageNum, which is still 1 after a failed first load.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadPage(pageNum);
    }

    @Override
    public void onUrlChanged(String message) {
        // Shows the text the presenter passes for a non-200 result code or a lost connection.
        ToastUtils.showToast(message);
    }

    @Override
    public void onRetry() {
        // Unwinds paging the same way showNetworkError does, for failures other than a lost
        // connection. It shows a toast instead of the error view and leaves isFirstLoad unchanged.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.disableLoadMoreIfNotFullPage(mRvRecyclerView);
        } else {
            adapter.loadMoreFail();
            pageNum--;
            mSwipeRefreshLayout.setEnabled(true);
        }
        ToastUtils.showToast("加载数据失败");
    }


    @Override
    public void onClose() {

    }


    @Override
    public void onFinish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering when the views are unbound means no event reaches the fragment once its
        // views are cleared.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }
}
