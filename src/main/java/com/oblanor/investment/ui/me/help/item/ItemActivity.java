/*
 * Shows a pull-to-refresh list of help questions loaded by an injected ItemPresenter. start()
 * packs the id, title and type into the intent. initData reads them, attaches this view to the
 * presenter, sets up the adapter and runs the first load, and every refresh repeats that same
 * load. The presenter reports back through showList and the refresh callbacks, and detachView runs
 * in onDestroy. initListeners needs helpAdapter, which only initData creates.
 */
package com.oblanor.investment.ui.me.help.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.HelpAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.HelpBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.ui.me.help.HelpItemActivity;
import com.oblanor.investment.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The help questions of one kind, as picked in HelpActivity. A tap opens the question with its
 * answer in HelpItemActivity; pulling down loads the list again.
 */
public class ItemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemContract.View {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Public because HotActivityMembersInjector, in another package, fills it for HotActivity.
     */
    @Inject
    public ItemPresenter presenter;
    /**
     * Created in initData and null until then.
     */
    private HelpAdapter helpAdapter;
    /**
     * Read from the intent in initData and sent unchanged on every refresh.
     */
    private int id;
    private String type;

    /**
     * @param id    the tile number (1 to 9), or 1 for the hot questions and the strategies
     * @param title shown in the title bar
     * @param type  "type" for a tile, "hot" or "strategy"
     */
    public static void start(Context context, int id, String title, String type) {
        // The intent always targets ItemActivity, so this method never opens a subclass.
        Intent starter = new Intent(context, ItemActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("title", title);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commen_list;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Fills the presenter field, which initData needs to be set before it calls attachView.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleLeftImage.setVisibility(View.VISIBLE);
        // Null when the intent has no title extra; a subclass can overwrite the title after this
        // call.
        titleText.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        // Defaults to 1 when no id extra is present, and type is then null. For example,
        // HotActivity opened with no extras loads id 1 with a null type.
        id = getIntent().getIntExtra("id", 1);
        type = getIntent().getStringExtra("type");
        // Attached before the first load, so the results have a view to reach.
        presenter.attachView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter hides the tag icon of the rows when type is "type".
        helpAdapter = new HelpAdapter(this, type);
        mRecyclerView.setAdapter(helpAdapter);
        mRefresh.setColorSchemeColors(Color.BLUE, Color.RED);
        presenter.loadHelp(id, type);
    }

    @Override
    public void initListeners() {
        mRefresh.setOnRefreshListener(this);
        helpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because showList fills the adapter only with
                // HelpBean.ResultModelBean items.
                HelpItemActivity.start(ItemActivity.this, (HelpBean.ResultModelBean) adapter.getItem(position));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Uses the same id and type as the first load, so a refresh fetches the same list again.
        presenter.loadHelp(id, type);
    }

    @Override
    public void showList(List<HelpBean.ResultModelBean> helpList) {
        // Replaces the whole list instead of appending to it.
        helpAdapter.setNewData(helpList);
        // The adapter's data is checked after it is replaced, so an empty result shows the shared
        // empty layout in place of rows.
        if (helpAdapter.getData().size() == 0) {
            helpAdapter.setEmptyView(R.layout.commen_empty_view, mRecyclerView);
        }
    }

    @Override
    public void onFinish() {
        // Turns the spinner on; onClose and onRetry both turn it off.
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onClose() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onRetry() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onUrlChanged(String msg) {
        // Shows msg as a toast and leaves the list as it was.
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never injected.
        if (presenter != null)
            presenter.detachView();
    }
}
