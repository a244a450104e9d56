/*
 * Shows the small-loan list with amount-range tabs and selectable tag filters, sends every request
 * through SmallLoanPresenter and renders its callbacks. initData starts a single-thread timer
 * whose LoadTask asks for loans with the current tag set. Later tag changes push that task back
 * one second, so quick taps send one request. Tab changes set the presenter's range directly, and
 * the fourth tab swaps the list for a large-loan button. Child index 2 of mFrameLayout is the
 * error view's slot: showError fills it, and a reply or completion empties it. EventBus events
 * update a row's apply count and can preselect a tab.
 */
package com.oblanor.investment.ui.fragment.smallloan;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.LoanTagAdapter;
import com.oblanor.investment.adapter.SmallLoanAdapter;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.bean.SmallLoanTagBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.ApplyNumEvent;
import com.oblanor.investment.eventbus.RecommendSmallLoanEvent;
import com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivity;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.utils.CommonCheckUserStatusUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小额贷款 fragment
 */
public class SmallLoanFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SmallLoanContract.ViewContract {

    /**
     * Injected in attachPresenter. initViews attaches this fragment to it, and onDestroy detaches
     * it.
     */
    @Inject
    SmallLoanPresenter presenter;
    @Bind(R.id.main_title_text)
    TextView mainTitleText;
    @Bind(R.id.main_title_img_right)
    ImageView mainTitleImgRight;
    @Bind(R.id.rg_tab)
    RadioGroup mRgTab;
    @Bind(R.id.tagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_large_loan)
    Button mBtnLargeLoan;

    private SmallLoanAdapter adapter;
    private LoanTagAdapter<SmallLoanTagBean> tagAdapter;
    /**
     * Indexes of the tags chosen in mTagFlowLayout. Each selection replaces it with the layout's
     * own set, and LoadTask reads it on the UI thread.
     */
    private Set<Integer> selectedTags;
    /**
     * Tab number 1 to 4 matching the checked radio button. It is passed to the detail screen, and
     * at 4 it stops onHiddenChanged from reloading.
     */
    private int selectedTab = 1;
    /**
     * Tag count from the last showTags. Zero means no tags have loaded, so tab changes, refresh
     * and onHiddenChanged request them again.
     */
    private int tagCount;
    /**
     * Inflated once by showError and reused until onPause drops it.
     */
    private View errorView;
    /**
     * Adapter position of the last row opened, so an ApplyNumEvent can update that row; -1 means
     * no row was opened.
     */
    private int selectedPosition = -1;

    /**
     * Debounces tag-driven loads. It is created in initData and cancelled in onDestroyView.
     */
    private AutoRescheduleTimer timer;
    private MainActivity mainActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_loan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a UI component from the app component and uses it to fill this fragment's injected
     * fields, including presenter.
     */
    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initViews() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void initData() {

        // The set is created only once per fragment instance, so a recreated view reuses the
        // earlier selection for its first load.
        if (selectedTags == null) {
            selectedTags = new HashSet<>();
        }
        showLoadingDialog();
        // A zero delay runs the first load at once on the timer thread; LoadTask posts it back to
        // the UI thread.
        LoadTask task = new LoadTask();
        timer = new AutoRescheduleTimer();
        timer.scheduleTask(task, 0);
        // Tags are requested alongside the first list load rather than after it.
        presenter.loadTags();
        // The cast requires the host to be MainActivity; the reference is used by onHiddenChanged.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment returns to the foreground, and EventBus throws on a
        // second register of the same subscriber, so registration happens only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initToolbar() {
        mainTitleText.setText(getString(R.string.small_loan));

    }

    @Override
    public void initListeners() {
        setupRecyclerView();
        setupTagListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows item clicks again on return, for example from the detail screen the last click
        // opened.
        canClick = true;
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        adapter = new SmallLoanAdapter(getAppContext());
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // canClick stays false until onResume, so a double tap opens only one detail
                // screen.
                if (canClick) {
                    canClick = false;
                    // Reads from the adapter's own list, which showSmallLoans replaces with each
                    // new reply.
                    SmallLoanBean bean = (SmallLoanBean) adapter.getData().get(position);
                    // selectedTab passes the current tab number (1 to 4) to the detail screen
                    // along with the loan's ID and channel number.
                    SmallLoanDetailActivity.startWithIndex(getActivity(),
                            bean.getId(),bean.getChannelNo(), selectedTab);
                    selectedPosition = position;

                }
            }
        });
    }

    private void setupTagListener() {
        mRgTab.setOnCheckedChangeListener(this);
        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedList) {
                // The layout's set is kept by reference. Rescheduling cancels any pending load, so
                // a burst of taps ends in one request, one second after the last tap.
                selectedTags = selectedList;
                // 延迟1s进行数据请求
                timer.reschedule(1000);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // The first three tabs show the list, request tags again if none loaded, and set the
        // presenter's range, which also starts a list load. For example, rb_tag_second gives range
        // index 1, so 2000 to 4999, and selectedTab 2, because the tab number is 1-based while the
        // range index is 0-based. The fourth tab sends no request.
        switch (i) {
            case R.id.rb_tag_first:
                updateTabVisibility(0);
                if (tagCount == 0) {
                    presenter.loadTags();
                }
                showLoadingDialog();
                presenter.selectTagRange(0);
                selectedTab = 1;
                break;
            case R.id.rb_tag_second:
                updateTabVisibility(1);
                if (tagCount == 0) {
                    presenter.loadTags();
                }
                showLoadingDialog();
                presenter.selectTagRange(1);
                selectedTab = 2;
                break;
            case R.id.rb_tag_third:
                updateTabVisibility(2);
                if (tagCount == 0) {
                    presenter.loadTags();
                }
                showLoadingDialog();
                presenter.selectTagRange(2);
                selectedTab = 3;
                break;
            case R.id.rb_tag_forth:
                selectedTab = 4;
                // The fourth tab has no list, so any error view in slot 2 is removed before the
                // button is shown.
                if (mFrameLayout.getChildAt(2) != null) {
                    mFrameLayout.removeViewAt(2);
                }
                updateTabVisibility(3);
                break;
            default:
                break;
        }
    }

    private void updateTabVisibility(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
                // Views change only when the list was hidden, that is, when switching away from
                // the fourth tab; moving between the first three tabs leaves them alone.
                if (mRecyclerView.getVisibility() == View.GONE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mBtnLargeLoan.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    // The list data is cleared, so returning to a list tab shows no old loans
                    // before the new reply arrives.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    mBtnLargeLoan.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_large_loan)
    public void onViewClicked() {
        // The order is sent only after the login check passes; the result arrives in
        // showOrderApply.
        if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
            presenter.applyOrder();
        }
    }

    @Override
    public void showSmallLoans(List<SmallLoanBean> smallLoans) {
        dismissLoadingDialog();
        // A reply makes any earlier error stale, so the error view in slot 2 is removed.
        if (mFrameLayout.getChildAt(2) != null) {
            mFrameLayout.removeViewAt(2);
        }
        adapter.setNewData(smallLoans);
        // On an empty reply, the empty view is given mFrameLayout's height so it fills the whole
        // area.
        if (adapter.getData().size() == 0) {
            // Only logs heights once the next layout pass finishes; it does not change the layout.
            logLayoutHeight();
            Log.i("ContentValues", "showSmallLoanList: height 11111= " + mRecyclerView.getHeight() +
                    ",,frameLayoutHeight = " + mFrameLayout.getHeight());
            View emptyView = LayoutInflater
                    .from(getAppContext())
                    .inflate(R.layout.commen_empty_view, mRecyclerView, false);
            // Inflating with mRecyclerView as parent but not attached yields layout params that
            // can be resized here.
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.height = mFrameLayout.getHeight();
            emptyView.setLayoutParams(layoutParams);
            adapter.setEmptyView(emptyView);
        }
    }

    private void logLayoutHeight() {
        ViewTreeObserver vto = mRecyclerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so it logs once for each empty
                // reply.
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mRecyclerView.getHeight();
                int measuredHeight = mRecyclerView.getMeasuredHeight();
                Log.i("ContentValues", "onGlobalLayout: height = " + height
                        + ",,measureHeight = " + measuredHeight);
            }
        });
    }

    @Override
    public void showTags(List<SmallLoanTagBean> tags) {
        // Stored so that tab changes, refresh and onHiddenChanged know whether tags must be
        // requested again.
        tagCount = tags.size();
        // Each call builds a new adapter from the reply, replacing the tags the layout showed
        // before.
        tagAdapter = new LoanTagAdapter<SmallLoanTagBean>(tags, getAppContext(), true);
        mTagFlowLayout.setAdapter(tagAdapter);
    }

    @Override
    public void showOrderApply(OrderApplyBean order) {
        LoanMainActivity.startWithOrderApply(getActivity(),
                order, "order");
    }

    @Override
    public void showError() {
        // clear the data and show the error view
        if (!adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
        // Inflated once, with its refresh button wired to onClick; the same view is reused until
        // onPause drops it.
        if (errorView == null) {
            errorView = getInflater().inflate(R.layout.layout_error,
                    mFrameLayout, false);
            errorView.findViewById(R.id.tv_fresh).setOnClickListener(this);
        }
        // The view is added only when slot 2 is empty, because Android rejects adding a view that
        // already has a parent.
        if (mFrameLayout.getChildAt(2) == null) {
            mFrameLayout.addView(errorView, 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyNumEvent event) {
        // Updates the row last opened from the detail screen with its new apply count; nothing
        // happens if no row has been opened.
        if (selectedPosition != -1) {
            ((SmallLoanBean) adapter.getData().get(selectedPosition)).
                    setApplyNum(event.getApplyNum());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Because it is sticky, an event posted before this fragment subscribed is still delivered.
     * It is taken off the bus once applied, so a later tab page does not select it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendSmallLoanEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Chosen tags are cleared in the layout, in the local set and in the presenter, so the
        // recommended range loads without a tag filter.
        if (mTagFlowLayout.getSelectedList().size() > 0) {
            mTagFlowLayout.getSelectedList().clear();
            tagAdapter.notifyDataChanged();
            selectedTags.clear();
            presenter.clearTags();
        }
        // 选择tab
        switch (event.getSmallLoanListInfo().getMinAmount()) {
            // check runs onCheckedChanged, which sets the range and loads. If that button is
            // already checked, no callback fires and the current list stays. For example, a
            // minimum amount of 2000 picks the second tab. Any amount not listed here changes
            // nothing.
            case 0:
                mRgTab.check(R.id.rb_tag_first);
                selectedTab = 1;
                break;
            case 2000:
                mRgTab.check(R.id.rb_tag_second);
                selectedTab = 2;
                break;
            case 5000:
                mRgTab.check(R.id.rb_tag_third);
                selectedTab = 3;
                break;
            case 30000:
                mRgTab.check(R.id.rb_tag_forth);
                selectedTab = 4;
                break;
        }
    }

    // 是否允许点击进入详情，防止重复点击
    private boolean canClick = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The large-loan tab has no list to fill, so only the list tabs reload. An empty
            // adapter is treated as a list that failed or never loaded.
            if (selectedTab != 4) {
                if (adapter.getData().size() == 0) {
                    showLoadingDialog();
                    presenter.loadSmallLoans();
                }
                if (tagCount == 0) {
                    presenter.loadTags();
                }
            }
            // When the host's hide state is 1, the host reloads that state each time this page is
            // shown again.
            if (mainActivity != null && mainActivity.getHideState() == 1) {
                mainActivity.loadHideState();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The error view's refresh button calls this. It reloads the list with the presenter's
        // current range and condition, and the tags too if none loaded.
        showLoadingDialog();
        presenter.loadSmallLoans();
        if (tagCount == 0) {
            presenter.loadTags();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the reference makes the next showError inflate a new view against the current
        // mFrameLayout.
        if (errorView != null) {
            errorView = null;
        }
    }

    /**
     * Non-network failures only close the loading dialog; the list stays as it was.
     */
    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClose() {
        // The presenter calls this when a list or tag request completes, so either one finishing
        // closes the dialog and removes the error view.
        dismissLoadingDialog();
        if (mFrameLayout.getChildAt(2) != null) {
            mFrameLayout.removeViewAt(2);
        }
    }

    @Override
    public void onUrlChanged(String url) {
        // The presenter passes server messages and network-failure text here, and each is shown as
        // a single toast.
        ToastUtils.showSingleToast(url);
    }

    /**
     * Ends the timer thread that initData started, with a load still pending; initData starts a
     * new one with the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the EventBus subscription removed only when the fragment
        // itself ends, not each time its view is destroyed.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * All scheduling runs on one Timer thread. A TimerTask cannot be scheduled again after it is
     * cancelled or run, so each call wraps the same runnable in a new TimerTask. scheduleTask must
     * run before reschedule, because reschedule cancels the stored TimerTask.
     */
    class AutoRescheduleTimer extends Timer {
        /**
         * The pending wrapper; reschedule cancels it and replaces it with a new one.
         */
        private TimerTask timerTask;
        /**
         * The runnable every wrapper runs, set by scheduleTask.
         */
        private Runnable task;

        public void scheduleTask(Runnable what, long delay) {
            this.task = what;
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            };
            this.schedule(timerTask, delay);
        }

        public void reschedule(long ms) {
            System.out.println("rescheduling after seconds " + ms);
            // Cancelling a task that has already run has no effect, so a later tag change still
            // gets a new load.
            timerTask.cancel();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            };
            this.schedule(timerTask, ms);
        }
    }

    /**
     * Runs on the timer thread. The loading dialog and the presenter request are posted to the UI
     * thread, where the presenter's range and the views are changed.
     */
    public class LoadTask implements Runnable {

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                    // selectedTags is read when this runs, so a selection made during the delay is
                    // the one sent.
                    presenter.onTagsSelected(selectedTags);
                }
            });
        }


    }
}
