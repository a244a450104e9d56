/*
 * Connects the loan-detail screen's fields and click handlers to its inflated layout: bind looks
 * up every view by id, casts it to its field's type and assigns it, then sets click handlers on
 * the cancel button and both title-bar images. unbind clears the same fields afterwards. bind must
 * run after the layout exists, since each lookup is required, and unbind undoes only the field
 * assignments, not the listeners.
 */
package com.oblanor.investment.ui.me.process.loandetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.investment.R;

public class LoanDetailActivity$$ViewBinder<T extends com.oblanor.investment.ui.me.process.loandetail.LoanDetailActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the declared field type. The id and description are
        // passed again so a type mismatch is reported against the right field.
        target.mTvLoanTime = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_loan_time, "field 'mTvLoanTime'"),
                R.id.tv_loan_time, "field 'mTvLoanTime'");
        target.mTvState = finder.castView((View)
                finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'"), R.id.tv_state, "field 'mTvState'");
        target.mTvLoanInfo = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_loan_info, "field 'mTvLoanInfo'"),
                R.id.tv_loan_info, "field 'mTvLoanInfo'");
        // This id serves two bindings, a field and a click method, so the view is found once and
        // kept in a local for both. The description names both uses.
        View view = finder.findRequiredView(source, R.id.tv_cancel_apply, "field 'mTvCancelApply' and method 'onViewClicked'");
        target.mTvCancelApply = finder.castView(view, R.id.tv_cancel_apply, "field 'mTvCancelApply'");
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap on cancel does not
        // raise the confirmation twice. The click goes to the same onViewClicked used by the
        // title-bar images, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvCommit = finder.castView((View)
                finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit'"), R.id.tv_commit, "field 'mTvCommit'");
        // Fields declared as plain View need no castView and are cast directly. The same holds for
        // mLin2 and mLine3 below.
        target.mLine1 = (View) finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
        target.mTvPhoneCheck = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_phone_check, "field 'mTvPhoneCheck'"),
                R.id.tv_phone_check, "field 'mTvPhoneCheck'");
        target.mLin2 = (View) finder.findRequiredView(source, R.id.lin2, "field 'mLin2'");
        target.mTvOrderReceiver = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_order_receiver, "field 'mTvOrderReceiver'"),
                R.id.tv_order_receiver, "field 'mTvOrderReceiver'");
        target.mLine3 = (View) finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
        target.mTvOrderCompleted = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_order_completed, "field 'mTvOrderCompleted'"),
                R.id.tv_order_completed, "field 'mTvOrderCompleted'");
        // The container is cast to its declared layout type. The activity later toggles this
        // container's first two children by index.
        target.mRlContent = finder.castView((View)
                finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'"), R.id.rl_content, "field 'mRlContent'");
        // Both RecyclerViews are bound here without layout managers or adapters; the activity
        // attaches those when detail data arrives.
        target.mRvRecyclerView = finder.castView((View)
                        finder.findRequiredView(source, R.id.rv_recyclerView, "field 'mRvRecyclerView'"),
                R.id.rv_recyclerView, "field 'mRvRecyclerView'");
        target.mTvSelfInfoDetail = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_self_info_detail, "field 'mTvSelfInfoDetail'"),
                R.id.tv_self_info_detail, "field 'mTvSelfInfoDetail'");
        target.mRlPersonalInfo = finder.castView((View)
                        finder.findRequiredView(source, R.id.rl_personal_info, "field 'mRlPersonalInfo'"),
                R.id.rl_personal_info, "field 'mRlPersonalInfo'");
        target.mTvJobDesc = finder.castView((View)
                finder.findRequiredView(source, R.id.tv_job_desc, "field 'mTvJobDesc'"), R.id.tv_job_desc, "field 'mTvJobDesc'");
        target.mRlJobInfo = finder.castView((View)
                        finder.findRequiredView(source, R.id.rl_job_info, "field 'mRlJobInfo'"),
                R.id.rl_job_info, "field 'mRlJobInfo'");
        target.mTvAssetsInfo = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_assets_info, "field 'mTvAssetsInfo'"),
                R.id.tv_assets_info, "field 'mTvAssetsInfo'");
        target.mRlAssetsInfo = finder.castView((View)
                        finder.findRequiredView(source, R.id.rl_assets_info, "field 'mRlAssetsInfo'"),
                R.id.rl_assets_info, "field 'mRlAssetsInfo'");
        target.mTvCreditInfoDetail = finder.castView((View)
                        finder.findRequiredView(source, R.id.tv_credit_info_detail, "field 'mTvCreditInfoDetail'"),
                R.id.tv_credit_info_detail, "field 'mTvCreditInfoDetail'");
        target.mRlCreditInfo = finder.castView((View)
                        finder.findRequiredView(source, R.id.rl_credit_info, "field 'mRlCreditInfo'"),
                R.id.rl_credit_info, "field 'mRlCreditInfo'");
        target.mTvAuthInfo = finder.castView((View)
                finder.findRequiredView(source, R.id.tv_auth_info, "field 'mTvAuthInfo'"), R.id.tv_auth_info, "field 'mTvAuthInfo'");
        target.mRlAuthInfo = finder.castView((View)
                        finder.findRequiredView(source, R.id.rl_auth_info, "field 'mRlAuthInfo'"),
                R.id.rl_auth_info, "field 'mRlAuthInfo'");
        target.mPersonRecyclerView = finder.castView((View)
                        finder.findRequiredView(source, R.id.person_recyclerView, "field 'mPersonRecyclerView'"),
                R.id.person_recyclerView, "field 'mPersonRecyclerView'");
        target.mSelfHeaderImage = finder.castView((View)
                        finder.findRequiredView(source, R.id.self_header_image, "field 'mSelfHeaderImage'"),
                R.id.self_header_image, "field 'mSelfHeaderImage'");
        target.mSelfInfo = finder.castView((View)
                finder.findRequiredView(source, R.id.self_info, "field 'mSelfInfo'"), R.id.self_info, "field 'mSelfInfo'");
        target.mJobImg = finder.castView((View)
                finder.findRequiredView(source, R.id.job_img, "field 'mJobImg'"), R.id.job_img, "field 'mJobImg'");
        target.mJobTitle = finder.castView((View)
                finder.findRequiredView(source, R.id.job_title, "field 'mJobTitle'"), R.id.job_title, "field 'mJobTitle'");
        target.mAssetsImage = finder.castView((View)
                finder.findRequiredView(source, R.id.assets_image, "field 'mAssetsImage'"), R.id.assets_image, "field 'mAssetsImage'");
        target.mAssetsTitle = finder.castView((View)
                        finder.findRequiredView(source, R.id.assets_title, "field 'mAssetsTitle'"),
                R.id.assets_title, "field 'mAssetsTitle'");
        target.mCreditInfoImage = finder.castView((View)
                        finder.findRequiredView(source, R.id.credit_info_image, "field 'mCreditInfoImage'"),
                R.id.credit_info_image, "field 'mCreditInfoImage'");
        target.mCreditInfoTitle = finder.castView((View)
                        finder.findRequiredView(source, R.id.credit_info_title, "field 'mCreditInfoTitle'"),
                R.id.credit_info_title, "field 'mCreditInfoTitle'");
        target.mAuthImage = finder.castView((View)
                        finder.findRequiredView(source, R.id.auth_image, "field 'mAuthImage'"),
                R.id.auth_image, "field 'mAuthImage'");
        target.mAuthTitle = finder.castView((View)
                        finder.findRequiredView(source, R.id.auth_title, "field 'mAuthTitle'"),
                R.id.auth_title, "field 'mAuthTitle'");
        ((View) finder.findRequiredView(source, R.id.main_title_img_left, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // The left title image has no field and is bound for clicks only, so the
                    // activity never holds a reference to it.
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.main_title_img_right, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // The right title image also only forwards clicks. Its id routes it to the
                    // branch that dials the service number.
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    /**
     * Nulls every field bind assigned, including the three plain View dividers, so the activity
     * stops holding view references. The click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T activity) {
        activity.mTvLoanTime = null;
        activity.mTvState = null;
        activity.mTvLoanInfo = null;
        activity.mTvCancelApply = null;
        activity.mTvCommit = null;
        activity.mLine1 = null;
        activity.mTvPhoneCheck = null;
        activity.mLin2 = null;
        activity.mTvOrderReceiver = null;
        activity.mLine3 = null;
        activity.mTvOrderCompleted = null;
        activity.mRlContent = null;
        activity.mRvRecyclerView = null;
        activity.mTvSelfInfoDetail = null;
        activity.mRlPersonalInfo = null;
        activity.mTvJobDesc = null;
        activity.mRlJobInfo = null;
        activity.mTvAssetsInfo = null;
        activity.mRlAssetsInfo = null;
        activity.mTvCreditInfoDetail = null;
        activity.mRlCreditInfo = null;
        activity.mTvAuthInfo = null;
        activity.mRlAuthInfo = null;
        activity.mPersonRecyclerView = null;
        activity.mSelfHeaderImage = null;
        activity.mSelfInfo = null;
        activity.mJobImg = null;
        activity.mJobTitle = null;
        activity.mAssetsImage = null;
        activity.mAssetsTitle = null;
        activity.mCreditInfoImage = null;
        activity.mCreditInfoTitle = null;
        activity.mAuthImage = null;
        activity.mAuthTitle = null;
    }
}
