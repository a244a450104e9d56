/*
 * Wires the home fragment's layout views into its fields and sends every click to its single click
 * handler. bind looks up each view by id, casts it to the field's type and assigns it, then
 * attaches debounced click listeners. unbind sets the fields back to null. The fields are usable
 * only between bind and unbind, and the fragment's null checks rely on them reading null
 * afterwards.
 */
package com.oblanor.investment.ui.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.SeekArc;
import com.oblanor.investment.widget.VerticalTextView;

public class HomeFragment$$ViewBinder<T extends com.oblanor.investment.ui.fragment.home.HomeFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks the found view against the field's declared type, so a layout element of
        // another class fails here with the same description.
        view = finder.findRequiredView(source, R.id.money_seek_arc, "field 'moneySeekArc'");
        target.moneySeekArc = finder.castView(view, R.id.money_seek_arc, "field 'moneySeekArc'");
        view = finder.findRequiredView(source, R.id.month_seek_arc, "field 'monthSeekArc'");
        target.monthSeekArc = finder.castView(view, R.id.month_seek_arc, "field 'monthSeekArc'");
        view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
        target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
        view = finder.findRequiredView(source, R.id.calculate_month_pay, "field 'calculateMonthPay'");
        target.calculateMonthPay = finder.castView(view, R.id.calculate_month_pay, "field 'calculateMonthPay'");
        view = finder.findRequiredView(source, R.id.calculate_month, "field 'calculateMonth'");
        target.calculateMonth = finder.castView(view, R.id.calculate_month, "field 'calculateMonth'");
        view = finder.findRequiredView(source, R.id.new_mail_dot, "field 'newMailDot'");
        target.newMailDot = finder.castView(view, R.id.new_mail_dot, "field 'newMailDot'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.marquee, "field 'marquee'");
        target.marquee = finder.castView(view, R.id.marquee, "field 'marquee'");
        // This view both fills a field and gets a click listener, so its description names both.
        view = finder.findRequiredView(source, R.id.home_center_tab_progress,
                "field 'homeCenterTabProgress' and method 'onViewClicked'");
        target.homeCenterTabProgress = finder.castView(view, R.id.home_center_tab_progress,
                "field 'homeCenterTabProgress'");
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has run its posted re-enable. It then forwards the clicked view, and
        // onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.home_center_tab_test,
                "field 'homeCenterTabTest' and method 'onViewClicked'");
        target.homeCenterTabTest = finder.castView(view, R.id.home_center_tab_test,
                "field 'homeCenterTabTest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.home_center_tab_recommend,
                "field 'homeCenterTabRecommend' and method 'onViewClicked'");
        target.homeCenterTabRecommend = finder.castView(view, R.id.home_center_tab_recommend,
                "field 'homeCenterTabRecommend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The mail icon and the borrow button are looked up only to attach listeners; they have no
        // fields, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_mail, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.a_key_borrowing, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.moneySeekArc = null;
        target.monthSeekArc = null;
        target.totalMoney = null;
        target.calculateMonthPay = null;
        target.calculateMonth = null;
        target.newMailDot = null;
        target.swipeRefreshLayout = null;
        target.scrollView = null;
        target.marquee = null;
        target.homeCenterTabProgress = null;
        target.homeCenterTabTest = null;
        target.homeCenterTabRecommend = null;
    }
}
