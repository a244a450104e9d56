/*
 * Swaps fragments into the R.id.fl_content container of the given FragmentManager and remembers
 * the last fragment it put there. addFirstFragment replaces without a back stack entry, and
 * addToBackStack adds one that popBackStack can undo. Commits are not executed right away, and
 * popBackStack does not update the remembered fragment.
 */
package com.oblanor.investment.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.oblanor.investment.R;

public class FragmentManagerUtils {
    private FragmentManager mFragmentManager;
    private Fragment mCurrentFragment;
    private FragmentTransaction mTransaction;

    public FragmentManagerUtils(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    /**
     * Each call starts a new transaction, and the unnamed back stack entry lets popBackStack
     * return to the previous fragment.
     */
    public void addToBackStack(Fragment fragment) {
        mCurrentFragment = fragment;
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.fl_content, fragment);
        mTransaction.addToBackStack(null);
        mTransaction.commit();
    }

    public void addFirstFragment(Fragment fragment) {
        mCurrentFragment = fragment;
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.fl_content, fragment);
        mTransaction.commit();
    }

    public void popBackStack() {
        mFragmentManager.popBackStack();
    }

    /**
     * Returns the last fragment passed to either add method, even after popBackStack has removed
     * it.
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
