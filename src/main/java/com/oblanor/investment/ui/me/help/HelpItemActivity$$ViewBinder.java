/*
 * Connects HelpItemActivity's six detail views to its fields: the question text and time, the
 * answer text and time, the tag flow layout and the tag icon. It also attaches one click listener
 * to the toolbar's left image, which calls onViewClicked with no argument. unbind nulls those six
 * fields so the activity no longer holds references to the views.
 */
package com.oblanor.investment.ui.me.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class HelpItemActivity$$ViewBinder<T extends HelpItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time with its field description if the bound layout lacks
    // that id, so every id here must exist in the detail layout.
    view = finder.findRequiredView(source, R.id.tv_hot_question_question, "field 'mTvHotQuestionQuestion'");
    target.mTvHotQuestionQuestion = finder.castView(view, R.id.tv_hot_question_question, "field 'mTvHotQuestionQuestion'");
    view = finder.findRequiredView(source, R.id.tv_help_question_time, "field 'mTvHelpQuestionTime'");
    target.mTvHelpQuestionTime = finder.castView(view, R.id.tv_help_question_time, "field 'mTvHelpQuestionTime'");
    view = finder.findRequiredView(source, R.id.tv_hot_question_answer_content, "field 'mTvHotQuestionAnswerContent'");
    target.mTvHotQuestionAnswerContent = finder.castView(view, R.id.tv_hot_question_answer_content, "field 'mTvHotQuestionAnswerContent'");
    view = finder.findRequiredView(source, R.id.tv_hot_question_answer_time, "field 'mTvHotQuestionAnswerTime'");
    target.mTvHotQuestionAnswerTime = finder.castView(view, R.id.tv_hot_question_answer_time, "field 'mTvHotQuestionAnswerTime'");
    view = finder.findRequiredView(source, R.id.help_tag_flowlayout, "field 'mHelpTagFlowlayout'");
    target.mHelpTagFlowlayout = finder.castView(view, R.id.help_tag_flowlayout, "field 'mHelpTagFlowlayout'");
    view = finder.findRequiredView(source, R.id.iv_hot_question_tag, "field 'mIvHotQuestionTag'");
    target.mIvHotQuestionTag = finder.castView(view, R.id.iv_hot_question_tag, "field 'mIvHotQuestionTag'");
    // The handler discards the tapped view because the target's method takes no parameter, and the
    // debouncing listener drops taps that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener on the left image stays attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.mTvHotQuestionQuestion = null;
    target.mTvHelpQuestionTime = null;
    target.mTvHotQuestionAnswerContent = null;
    target.mTvHotQuestionAnswerTime = null;
    target.mHelpTagFlowlayout = null;
    target.mIvHotQuestionTag = null;
  }
}
