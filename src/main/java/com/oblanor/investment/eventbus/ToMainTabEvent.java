/*
 * Immutable event carrying a tab position int, stored as given with no range check.
 */
package com.oblanor.investment.eventbus;

public class ToMainTabEvent {


    private int tabPosition;

    public ToMainTabEvent(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
