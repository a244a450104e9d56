/*
 * Connects InProgressFragment's three view fields to its inflated layout, and clears them again.
 * bind runs once the views exist, and unbind runs when they are torn down.
 */
package com.oblanor.investment.ui.me.process.inprogress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.oblanor.investment.R;

/**
 * Binds the list, refresh layout and content frame by id. All three are required, so a layout
 * missing any of them fails at bind time.
 */
public class InProgressFragment$$ViewBinder<T extends InProgressFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up in source, and castView casts the result to the field's
        // type. The quoted field name appears in the exception if the lookup or the cast fails.
        target.mRvRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_recyclerView, "field 'mRvRecyclerView'"), R.id.rv_recyclerView, "field 'mRvRecyclerView'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mFlContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
    }

    /**
     * Drops the view references so the fragment holds no views after onDestroyView.
     */
    public void unbind(T target) {
        // Only the fields are cleared. Listeners that were set on these views are left as they
        // are.
        target.mRvRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mFlContent = null;
    }
}
