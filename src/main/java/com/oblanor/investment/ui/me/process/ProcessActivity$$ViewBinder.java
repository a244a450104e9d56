/*
 * Wires ProcessActivity's tab layout and pager fields to views found by id, and sends debounced
 * clicks on the left title image to onViewClicked. unbind clears the two fields, but the click
 * listener stays set on its view.
 */
package com.oblanor.investment.ui.me.process;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.NoScrollViewPager;

public class ProcessActivity$$ViewBinder<T extends ProcessActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. A layout without any of the three ids fails here, so no field is
     * left null.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTabTablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_tablayout, "field 'mTabTablayout'"), R.id.tab_tablayout, "field 'mTabTablayout'");
        target.mVpViewpager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_viewpager, "field 'mVpViewpager'"), R.id.vp_viewpager, "field 'mVpViewpager'");
        ((View) finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Debouncing drops clicks that arrive before the previous one's frame has passed, so
            // quick repeated taps reach onViewClicked once.
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    public void unbind(T target) {
        target.mTabTablayout = null;
        target.mVpViewpager = null;
    }
}
