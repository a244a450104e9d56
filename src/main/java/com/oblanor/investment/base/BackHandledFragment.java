/*
 * Routes the back key for fragments. shouldInterceptBack lets a subclass consume the press;
 * otherwise FragmentBackHelper handles it, using its ViewPager variant when getViewPager returns
 * non-null. onBackPressed is final, so subclasses change behaviour only through these two hooks.
 */
package com.oblanor.investment.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

public abstract class BackHandledFragment extends Fragment implements FragmentBackHandler{

    @Override
    public final boolean onBackPressed() {
        return shouldInterceptBack()
                || (getViewPager() == null ? FragmentBackHelper.handleBack(this) : FragmentBackHelper.handleBackForViewPager(getViewPager()));
    }

    /**
     * Child could override this method to intercept the back key event.
     *
     * @return true if back key event should be intercepted otherwise false.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    @Deprecated
    public ViewPager getViewPager() {
        return null;
    }
}
