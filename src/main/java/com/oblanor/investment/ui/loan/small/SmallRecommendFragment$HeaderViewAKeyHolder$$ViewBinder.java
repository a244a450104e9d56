/*
 * Looks up the one-key borrow button in a header view by id and stores it in the holder's
 * aKeyBorrowing field; unbind nulls that field again, and if the view is missing, findRequiredView
 * throws instead of leaving the field null.
 */
package com.oblanor.investment.ui.loan.small;

import butterknife.ButterKnife;

import com.oblanor.investment.R;

public class SmallRecommendFragment$HeaderViewAKeyHolder$$ViewBinder<T extends SmallRecommendFragment.HeaderViewAKeyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.aKeyBorrowing = finder.castView(finder.findRequiredView(source, R.id.a_key_borrowing, "field 'aKeyBorrowing'"), R.id.a_key_borrowing, "field 'aKeyBorrowing'");
    }

    @Override
    public void unbind(T target) {
        target.aKeyBorrowing = null;
    }
}
