/*
 * Binds the feedback screen's remaining-count text, content editor, QR image and tip text onto a
 * FeedbackActivity. Both title bar clicks are routed into one handler, and the four fields are
 * cleared on unbind.
 */
package com.oblanor.investment.ui.me.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and cast to the field type; the description string labels the field
    // in lookup failure messages.
    view = finder.findRequiredView(source, R.id.tv_feedback_surplus, "field 'mTvFeedbackSurplus'");
    target.mTvFeedbackSurplus = (TextView) finder.castView(view, R.id.tv_feedback_surplus, "field 'mTvFeedbackSurplus'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'");
    target.mEtFeedbackContent = (EditText) finder.castView(view, R.id.et_feedback_content, "field 'mEtFeedbackContent'");
    view = finder.findRequiredView(source, R.id.iv_we_chat, "field 'mIvWeChat'");
    target.mIvWeChat = (ImageView) finder.castView(view, R.id.iv_we_chat, "field 'mIvWeChat'");
    view = finder.findRequiredView(source, R.id.tv_we_chat_tip, "field 'mTvWeChatTip'");
    target.mTvWeChatTip = (TextView) finder.castView(view, R.id.tv_we_chat_tip, "field 'mTvWeChatTip'");
    // The back image and the right title text share onViewClicked, which tells them apart by the
    // id of the clicked view passed as p0.
    view = finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused, so each listener is attached before the variable is
    // overwritten.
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
    // Unbinding clears the four fields only; the click listeners remain on their views.
    target.mTvFeedbackSurplus = null;
    target.mEtFeedbackContent = null;
    target.mIvWeChat = null;
    target.mTvWeChatTip = null;
  }
}
