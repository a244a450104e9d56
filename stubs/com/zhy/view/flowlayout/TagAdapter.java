/*
 * Stand-in for hongyangAndroid's TagAdapter (com.zhy:flowlayout-lib, not served by any registry):
 * written from the app's tag adapters.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout one view per tag of the list.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    /**
     * There is no setSelectedList here, so tags cannot be preselected through the adapter as with
     * the library's TagAdapter.
     */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * The view of one tag. It is inflated against the parent, not attached: the layout adds it.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The tag list changed: the layout rebuilds its tag views and drops the selection.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
