/*
 * Wires the fragment's views once its layout exists. It finds the recycler list and the frame
 * container by id, stores them in the fragment's fields, and sends taps on the title's left image
 * to onViewClicked through a listener that ignores rapid repeat taps. unbind clears both fields so
 * the views are not held after teardown, but the click listener stays on its view.
 */
package com.oblanor.investment.ui.loan.small;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class SmallRecommendFragment$$ViewBinder<T extends SmallRecommendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.frameLayout = finder.castView(finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'"), R.id.frameLayout, "field 'frameLayout'");
        ((View) finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.frameLayout = null;
    }
}
