/*
 * Shows a tip screen inside LoanMainActivity, where both the close icon and the back press finish
 * that activity. initData caches the host activity, which onViewClicked and shouldInterceptBack
 * both use. initToolbar turns the title's left image into a close icon.
 */
package com.oblanor.investment.ui.loan;

import android.os.Bundle;

import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.di.AppComponent;

public class TooYoungTipFragment extends BaseFragment {

    private LoanMainActivity loanActivity;

    public static TooYoungTipFragment newInstance() {
        Bundle args = new Bundle();
        TooYoungTipFragment fragment = new TooYoungTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_too_young_tip;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The cast requires the host to be LoanMainActivity, as in that activity's too_young
        // branch.
        loanActivity = (LoanMainActivity) getActivity();
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.close);
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        loanActivity.finish();
    }
    @Override
    public boolean shouldInterceptBack() {
        loanActivity.finish();
        // Returning true reports the back press as handled, after the host has already been
        // finished.
        return true;
    }

}
