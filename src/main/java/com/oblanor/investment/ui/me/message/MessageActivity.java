/*
 * Shows the message list with pull-to-refresh, paged load-more and an error overlay for a
 * no-network failure while nothing has loaded. initListeners attaches the presenter and builds the
 * adapter that the callbacks fill; later loads go through loadPage with the page tracked in
 * pageNum. The callbacks tell a refresh from a load-more by whether the refresh spinner is
 * showing. Leaving the screen detaches the presenter, resets SequenceCounter and clears the
 * launcher icon badge count.
 */
package com.oblanor.investment.ui.me.message;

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
import com.oblanor.investment.adapter.MessageAdapter;
import com.oblanor.investment.api.SequenceCounter;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.MessageBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,MessageContract.View {

    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @Inject
    MessagePresenter presenter;
    /**
     * Created in initList. onResume reads it, so initList must have run before the first onResume.
     */
    private MessageAdapter messageAdapter;
    /**
     * The last page shown, or the one load-more asks for; 1 once a refresh has answered. It is
     * stepped back by one when a load-more fails, so the next attempt repeats that page.
     */
    private int pageNum = 1;
    /**
     * Inflated on the first no-network error that shows the overlay, then reused. While shown, it
     * is child 1 of mFlContent.
     */
    private View errorView;
    /**
     * True until the first result or error is handled. The error overlay is added only while it is
     * true, and onResume sets it again while the list is empty.
     */
    private boolean firstLoad=true;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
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
        titleText.setText(getString(R.string.message_center));
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleLeftImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        presenter.loadMessages();

    }

    @Override
    public void initListeners() {
        if (presenter != null)
            presenter.attachView(this);
        initList();
    }

    private void initList() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        messageAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(messageAdapter);
        mRefresh.setOnRefreshListener(this);
        // Starting with the spinner on makes the first result take showList's refresh branch,
        // which replaces the data and sets pageNum to 1.
        mRefresh.setRefreshing(true);
        mRefresh.setColorSchemeColors(Color.BLUE, Color.RED);
        // Keeps the adapter from offering load-more while the items do not fill the screen.
        messageAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off during load-more so the two cannot overlap. showList or
                // a failure turns it back on.
                mRefresh.setEnabled(false);
                // Incremented before asking, so from 1 the first load-more requests page 2.
                pageNum++;
                presenter.loadPage(pageNum);
            }
        }, mRecyclerView);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to a still-empty list lets a later no-network failure show the overlay
        // again.
        firstLoad = messageAdapter.getData().isEmpty();
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh for the same reason; a failed refresh turns it back on.
        messageAdapter.setEnableLoadMore(false);
        // Always page 1; pageNum is reset only when the result reaches showList.
        presenter.loadPage(1);
    }

    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showList(List<MessageBean.ResultModelBean> resultModel) {
        // Child 1 is the overlay's slot, so any result removes the overlay first.
        if (mFlContent.getChildAt(1) != null) {
            mFlContent.removeViewAt(1);
        }
        // A showing spinner means the result answers a refresh or the first load, so it replaces
        // the list. Otherwise it answers a load-more and is appended.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
            pageNum = 1;
            messageAdapter.setNewData(resultModel);
            messageAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        } else {
            messageAdapter.addData(resultModel);
            // A short page means there is no next one. Were defaultPageSize 10, 7 items would end
            // load-more, while 10 items would let scrolling ask for another page.
            if (resultModel.size() < AppConstants.defaultPageSize) {
                messageAdapter.loadMoreEnd();
            } else {
                messageAdapter.loadMoreComplete();
            }
            mRefresh.setEnabled(true);
        }
        if (messageAdapter.getData().size() == 0) {
            messageAdapter.setEmptyView(R.layout.commen_empty_view);
        }
        if (firstLoad)
            firstLoad = false;
    }

    @Override
    public void showNetworkError() {
        // Unwinds state: stop the spinner and allow load-more, or fail the load-more, step pageNum
        // back and allow pull-to-refresh.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
            messageAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        } else {
            messageAdapter.loadMoreFail();
            pageNum--;
            mRefresh.setEnabled(true);
        }
        if (firstLoad) {
            if (errorView == null){
                // Inflated with mFlContent for layout params but not attached, so addView below
                // decides its place.
                errorView=getLayoutInflater().inflate(R.layout.layout_error,mFlContent,false);
                errorView.findViewById(R.id.tv_fresh).setOnClickListener(this);
            }
            // Adding only when slot 1 is empty keeps a shown overlay from being added again, which
            // Android rejects for a view that already has a parent.
            if (mFlContent.getChildAt(1) == null) {
                mFlContent.addView(errorView, 1);
            }
            firstLoad = false;
        }
    }

    @Override
    public void onRetry() {
        // Same unwinding as showNetworkError, without the overlay. The presenter calls it for
        // failures other than a missing network.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
            messageAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        } else {
            messageAdapter.loadMoreFail();
            pageNum--;
            mRefresh.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The spinner goes on first so the result takes the refresh branch. The request uses the
        // page number the presenter last received.
        mRefresh.setRefreshing(true);
        presenter.loadMessages();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onUrlChanged(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
        SequenceCounter.reset();
        me.leolin.shortcutbadger.ShortcutBadger.removeCount(context);
    }
}
