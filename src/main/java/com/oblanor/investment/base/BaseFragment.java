/*
 * Gives fragments the same setup order as BaseActivity. onCreateView inflates the layout and
 * captures the host activity and preferences. onViewCreated binds views, attaches the presenter
 * and calls initViews. It then looks up the title bar views in the host activity's layout and
 * calls initData, initToolbar (only when a toolbar exists) and initListeners. It also keeps a
 * lazily created loading dialog, not cancelable, that is dismissed only while it is showing.
 */
package com.oblanor.investment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.widget.loadding.CustomDialog;

public abstract class BaseFragment extends BackHandledFragment {

    protected View rootView;
    protected FragmentActivity activity;
    protected Context context;
    protected LayoutInflater inflater;
    public RelativeLayout toolbar;

    public abstract void initViews();

    public abstract void initToolbar();

    public abstract void initData();

    public abstract void initListeners();

    protected abstract void attachPresenter(AppComponent appComponent);

    @LayoutRes
    public abstract int getLayoutId();

    protected ImageView titleLeftImage;
    protected TextView titleText;
    protected ImageView titleRightImage;
    protected TextView titleRightText;
    protected SPManager spManager;
    private CustomDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //渲染主布局
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Overwrites the reference captured in onAttach with the currently attached activity.
        activity = getHostActivity();
        context = activity;
        // spManager exists only from here on, so getHideState is valid only after onCreateView.
        spManager = new SPManager(getAppContext());
        this.inflater = inflater;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        attachPresenter(BorrowApplication.getInstance().getAppComponent());
        initViews();

        // The title bar is searched in the host activity's views, not the fragment's, so fragments
        // share the host's toolbar.
        toolbar = ButterKnife.findById(getActivity(), R.id.common_toolbar);
        titleText = ButterKnife.findById(getActivity(), R.id.main_title_text);
        titleLeftImage = ButterKnife.findById(getActivity(), R.id.main_title_img_left);
        titleRightImage = ButterKnife.findById(getActivity(), R.id.main_title_img_right);
        titleRightText = ButterKnife.findById(getActivity(), R.id.main_title_text_right);

        //初始化数据
        initData();
        if (toolbar != null) {
            initToolbar();
        }
        //初始化事件
        initListeners();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, after which getAppContext falls back to getActivity and may return
        // null.
        activity = null;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * 获取当前FragmentActivity
     */
    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }

    /**
     * 获取Application的context
     */
    public Context getAppContext() {
        // The cached activity is preferred, then getActivity(); with neither attached the result
        // is null.
        return activity == null ?
                getActivity() == null ? null : getActivity().getApplicationContext() :
                activity.getApplicationContext();
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    protected View getRootView() {
        return rootView;
    }

    public CustomDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = CustomDialog.instance(getActivity());
            // Unlike BaseActivity's dialog, this one cannot be cancelled by the user.
            loadingDialog.setCancelable(false);
        }
        return loadingDialog;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void showLoadingDialog() {
        getLoadingDialog().show();
    }

    public void dismissLoadingDialog() {
        // Only a dialog that is currently showing is dismissed and dropped; a hidden one is kept
        // and reused by the next show.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 隐藏views
     */
    protected void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 显示views
     */
    protected void showViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public int getHideState(){
        // Reads the "isHide" preference, defaulting to 1, and casts it to int.
        return (int) spManager.getHideState("isHide", 1);
    }
}
