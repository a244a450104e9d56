/*
 * Connects ThirdStepLoanFragment to its layout. bind looks up the recycler and the two title-bar
 * views and routes both clicks to onViewClicked through debouncing listeners, while unbind clears
 * only the recycler reference.
 */
package com.oblanor.investment.ui.loan.third;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class ThirdStepLoanFragment$$ViewBinder<T extends ThirdStepLoanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what findRequiredView puts in its error when the id is not in
        // the layout.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_title_text_right, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay on their views; only the field is cleared, so the fragment
        // stops holding the recycler after unbinding.
        target.recycler = null;
    }
}
