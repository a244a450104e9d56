/*
 * Binds the order-success header by storing the tip view and the date, status and data text views
 * in the holder. Taps on the tip, the all-orders entry and the detail entry all go to the holder's
 * single onViewClicked(View), which tells them apart by the clicked view's id. Every listener
 * ignores rapid repeat taps, and unbind clears only the four fields, leaving the listeners
 * attached to their views.
 */
package com.oblanor.investment.ui.loan.small;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class SmallRecommendFragment$HeaderViewHolder$$ViewBinder<T extends SmallRecommendFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tip is both a field and a click target, so it is looked up once and the same View is
        // reused for the cast and the listener.
        view = finder.findRequiredView(source, R.id.order_success_header_tip, "field 'orderSuccessHeaderTip' and method 'onViewClicked'");
        target.orderSuccessHeaderTip = finder.castView(view, R.id.order_success_header_tip, "field 'orderSuccessHeaderTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvOrderDate = finder.castView(finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'"), R.id.tv_order_date, "field 'tvOrderDate'");
        target.tvOrderStatus = finder.castView(finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderData = finder.castView(finder.findRequiredView(source, R.id.tv_order_data, "field 'tvOrderData'"), R.id.tv_order_data, "field 'tvOrderData'");
        ((View) finder.findRequiredView(source, R.id.order_success_all_order, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.order_success_detail, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.orderSuccessHeaderTip = null;
        target.tvOrderDate = null;
        target.tvOrderStatus = null;
        target.tvOrderData = null;
    }
}
