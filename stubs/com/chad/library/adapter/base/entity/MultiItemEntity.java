/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by any registry):
 * written from the app's callers.
 */
package com.chad.library.adapter.base.entity;

/**
 * A list item that names its own view type; BaseMultiItemQuickAdapter picks the row layout by it.
 */
public interface MultiItemEntity {
    int getItemType();
}
