/*
 * Keeps the fragments in one container in step with a RadioGroup, pairing the child at each
 * position with the fragment at the same index. A check change adds the chosen fragment on first
 * use, then shows it and hides the rest, records its index and tells the listener. The fragment
 * list must hold at least as many entries as the group has children.
 */
package com.oblanor.investment.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 主页标签页Fragment切换控制
 */

public class FragmentTabController implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    private int containerId;// fragment容器id
    private int selectedIndex;

    private TabSelectListener listener;

    public FragmentTabController(FragmentManager fragmentManager, List<Fragment> fragments, int containerId,
                                 RadioGroup radioGroup, TabSelectListener listener, Context context) {

        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;
        // The listener is attached before the first button is checked, so that check runs
        // onCheckedChanged and adds the first fragment; if that button is already checked,
        // setChecked does nothing and no fragment is added.
        this.radioGroup.setOnCheckedChangeListener(this);
        RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
        rb.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // 选中Button指定fragment
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = newTransaction(i);
                // onPause and onResume are called directly on the fragments, outside the
                // FragmentManager lifecycle; selectedIndex starts at 0, so the first call pauses
                // fragment 0.
                getCurrentFragment().onPause();

                if (fragment.isAdded()) {
                    // fragment已经添加至容器,只改变其状态
                    fragment.onResume();

                } else {
                    // fragment之前没有添加,在tran中add至fragment容器
                    ft.add(containerId, fragment).commitAllowingStateLoss();
                }
                // The add transaction is committed first, and commits run in order, so the new
                // fragment is in the container before the show and hide below.
                selectTab(i);
                if (listener != null) {
                    listener.onTabSelected(group, checkedId, i);
                }
            }
        }
    }

    /**
     * 显示指定位置的fragment
     *
     * @param position
     */
    public void selectTab(int position) {

        // 隐藏非该position的fragment
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // One transaction is opened and committed per fragment; newTransaction ignores its
            // position argument.
            FragmentTransaction ft = newTransaction(position);
            if (position == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            // commitAllowingStateLoss lets the commit run after state is saved, but the change can
            // be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
        }
        selectedIndex = position;
    }

    private FragmentTransaction newTransaction(int position) {
        return fragmentManager.beginTransaction();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private Fragment getCurrentFragment() {
        return fragments.get(selectedIndex);
    }

    public TabSelectListener getListener() {
        return listener;
    }

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public interface TabSelectListener {
        void onTabSelected(RadioGroup radioGroup, int checkedId, int index);
    }
}
