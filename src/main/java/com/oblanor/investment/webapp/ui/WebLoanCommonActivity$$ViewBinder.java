package com.oblanor.investment.webapp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

/**
 * Binds the title, the web view and the back click declared on WebLoanCommonActivity.
 */
public class WebLoanCommonActivity$$ViewBinder<T extends WebLoanCommonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_title_text, "field 'mMainTitleText'");
        target.mMainTitleText = finder.castView(view, R.id.main_title_text, "field 'mMainTitleText'");
        view = finder.findRequiredView(source, R.id.web_loan_web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_loan_web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.tv_main_title_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mMainTitleText = null;
        target.mWebView = null;
    }
}
