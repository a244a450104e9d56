package com.oblanor.investment.ui.loan.small;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.oblanor.investment.R;

public class SmallRecommendFragment$HeaderViewAKeyHolder$$ViewBinder<T extends SmallRecommendFragment.HeaderViewAKeyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.aKeyBorrowing = (Button)finder.castView((View) finder.findRequiredView(source, R.id.a_key_borrowing, "field 'aKeyBorrowing'"), R.id.a_key_borrowing, "field 'aKeyBorrowing'");
    }

    @Override
    public void unbind(T target) {
        target.aKeyBorrowing = null;
    }
}
