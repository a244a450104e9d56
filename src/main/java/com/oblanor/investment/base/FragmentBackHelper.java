/*
 * Static helpers an activity or fragment calls from its own Back handling. Each returns true when
 * the key was used, so the caller falls back to default behaviour only on false.
 */
package com.oblanor.investment.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Hands the Back key to the visible fragments first: a FragmentBackHandler fragment that answers
 * onBackPressed() true has consumed it. Otherwise the fragment manager's back stack is popped.
 */
public class FragmentBackHelper {

    public static boolean handleBack(FragmentActivity activity) {
        return handleBack(activity.getSupportFragmentManager());
    }

    public static boolean handleBack(Fragment fragment) {
        return handleBack(fragment.getChildFragmentManager());
    }

    /**
     * Only the page that shows now gets the Back key.
     */
    public static boolean handleBackForViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        // instantiateItem supplies the page object at the current index; only a Fragment page can
        // take Back, so view-based pages give false.
        Object page = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        return page instanceof Fragment && isFragmentBackHandled((Fragment) page);
    }

    private static boolean handleBack(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from the last fragment to the first, so the most recently added fragment is asked
        // first, and stops at the first that consumes the key.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        // With at least one back stack entry, the pop counts as handled even though no fragment
        // took the key.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    private static boolean isFragmentBackHandled(Fragment fragment) {
        // The checks short-circuit, so onBackPressed is called only on a non-null, visible
        // handler.
        return fragment != null
                && fragment.isVisible()
                && fragment instanceof FragmentBackHandler
                && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
