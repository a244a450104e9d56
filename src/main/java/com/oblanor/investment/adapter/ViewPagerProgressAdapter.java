/*
 * Serves a fixed list of fragments to a view pager, one page per fragment, with tab titles taken
 * from a parallel array.
 */
package com.oblanor.investment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerProgressAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public ViewPagerProgressAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page gets an empty title; with them, the array must be at least as
        // long as the fragment list.
        if (titles == null) {
            return "";
        }
        return titles[position];
    }
}
