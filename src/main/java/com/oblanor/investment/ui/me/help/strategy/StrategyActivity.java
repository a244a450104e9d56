/*
 * Shows the strategy help entries as one list. attachPresenter injects the presenter through the
 * UI component, and initData needs that injection done before it attaches this screen as the view
 * and starts the load. Results come back through showList, which builds the list, and
 * onUrlChanged, which toasts; the other request callbacks do nothing here. The back image finishes
 * the screen, and onDestroy detaches the presenter.
 */
package com.oblanor.investment.ui.me.help.strategy;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.adapter.HelpAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.HelpBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

public class StrategyActivity extends BaseActivity implements StrategyContract.View {
    @Bind(R.id.main_title_img_left)
    ImageView mMainTitleImgLeft;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Inject
    StrategyPresenter presenter;
    private List<HelpBean.ResultModelBean> helpList;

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
        mMainTitleImgLeft.setImageResource(R.mipmap.back_right_white);
        mMainTitleImgLeft.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.small_loan_strategy));
    }

    @Override
    public void initData() {
        // Attaching comes first because the presenter's response callbacks call back through its
        // view.
        presenter.attachView(this);
        presenter.loadStrategies();
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void showList(List<HelpBean.ResultModelBean> resultModel) {
        // Every call builds a fresh layout manager and adapter. The presenter passes its whole
        // accumulated list, so the adapter shows all entries loaded so far.
        helpList = resultModel;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        HelpAdapter helpAdapter = new HelpAdapter(this, "strategy");
        helpAdapter.setNewData(helpList);
        mRecyclerView.setAdapter(helpAdapter);
    }

    @Override
    public void onRetry() {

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

    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before injection ran.
        if (presenter != null)
            presenter.detachView();
    }
}
