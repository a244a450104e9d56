/*
 * Binds the detail screen's views to fields of the activity and routes three click targets to its
 * onViewClicked. bind looks up each view in source through the Finder, casts it to the field's
 * type and assigns it, reusing one local variable for every lookup. unbind clears the same
 * seventeen fields, so a target's view fields are only usable between bind and unbind. Bind must
 * run after the layout is inflated, because each lookup needs its id to be present.
 */
package com.oblanor.investment.ui.fragment.smallloan.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generic over subclasses of the activity so the same binder can fill the fields they inherit.
 */
public class SmallLoanDetailActivity$$ViewBinder<T extends SmallLoanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is not
    // in the layout, so every id listed here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.civ_circleImageView, "field 'mCivCircleImageView'");
    target.mCivCircleImageView = finder.castView(view, R.id.civ_circleImageView, "field 'mCivCircleImageView'");
    view = finder.findRequiredView(source, R.id.tv_apply_person, "field 'mTvApplyPerson'");
    target.mTvApplyPerson = finder.castView(view, R.id.tv_apply_person, "field 'mTvApplyPerson'");
    view = finder.findRequiredView(source, R.id.tv_loan_time, "field 'mTvLoanTime'");
    target.mTvLoanTime = finder.castView(view, R.id.tv_loan_time, "field 'mTvLoanTime'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'");
    target.mTvRate = finder.castView(view, R.id.tv_rate, "field 'mTvRate'");
    view = finder.findRequiredView(source, R.id.tv_pay_per_month, "field 'mTvPayPerMonth'");
    target.mTvPayPerMonth = finder.castView(view, R.id.tv_pay_per_month, "field 'mTvPayPerMonth'");
    view = finder.findRequiredView(source, R.id.tv_total_rate, "field 'mTvTotalRate'");
    target.mTvTotalRate = finder.castView(view, R.id.tv_total_rate, "field 'mTvTotalRate'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowlayout'");
    target.mFlowlayout = finder.castView(view, R.id.flowlayout, "field 'mFlowlayout'");
    view = finder.findRequiredView(source, R.id.tv_production, "field 'mTvProduction'");
    target.mTvProduction = finder.castView(view, R.id.tv_production, "field 'mTvProduction'");
    // The apply button both fills a field and gets a click handler, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_detail_bottom_apply, "field 'mBtnDetailBottomApply' and method 'onViewClicked'");
    target.mBtnDetailBottomApply = finder.castView(view, R.id.btn_detail_bottom_apply, "field 'mBtnDetailBottomApply'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The et_deadline view is stored in a TextView field and is also clickable; in the activity
    // its click opens the term picker.
    view = finder.findRequiredView(source, R.id.et_deadline, "field 'mTvDeadline' and method 'onViewClicked'");
    target.mTvDeadline = finder.castView(view, R.id.et_deadline, "field 'mTvDeadline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_need_material, "field 'mLlNeedMaterial'");
    target.mLlNeedMaterial = finder.castView(view, R.id.ll_need_material, "field 'mLlNeedMaterial'");
    view = finder.findRequiredView(source, R.id.yuan, "field 'mYuan'");
    target.mYuan = finder.castView(view, R.id.yuan, "field 'mYuan'");
    view = finder.findRequiredView(source, R.id.center_line, "field 'mCenterLine'");
    // The field is declared as a plain View, so no cast is needed.
    target.mCenterLine = view;
    view = finder.findRequiredView(source, R.id.rate, "field 'mRate'");
    target.mRate = finder.castView(view, R.id.rate, "field 'mRate'");
    view = finder.findRequiredView(source, R.id.rate_yuan, "field 'mRateYuan'");
    target.mRateYuan = finder.castView(view, R.id.rate_yuan, "field 'mRateYuan'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    // The back image has no field; only its click is routed to the activity.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners attached in bind stay on the views.
    target.mCivCircleImageView = null;
    target.mTvApplyPerson = null;
    target.mTvLoanTime = null;
    target.mTvRate = null;
    target.mTvPayPerMonth = null;
    target.mTvTotalRate = null;
    target.mEtMoney = null;
    target.mFlowlayout = null;
    target.mTvProduction = null;
    target.mBtnDetailBottomApply = null;
    target.mTvDeadline = null;
    target.mLlNeedMaterial = null;
    target.mYuan = null;
    target.mCenterLine = null;
    target.mRate = null;
    target.mRateYuan = null;
    target.mFlContent = null;
  }
}
