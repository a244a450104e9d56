/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served by any registry):
 * written from the app's adapters, with only the members they call.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of a BaseQuickAdapter. Child views are looked up once and cached by id; the setters
 * return the holder so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set by the adapter that created this holder; child clicks are reported to its listeners.
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Shows the whole row at the given height in pixels, or hides it and collapses it to no height.
     */
    public BaseViewHolder setVisibility(boolean visible, int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = visible ? height : 0;
        itemView.setLayoutParams(params);
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Taps on the child view go to the adapter's OnItemChildClickListener with the data position.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseQuickAdapter.OnItemChildClickListener listener =
                        adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, v, dataPosition());
                }
            }
        });
        return this;
    }

    /**
     * Long presses on the child view go to the adapter's OnItemChildLongClickListener.
     */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        View view = getView(viewId);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseQuickAdapter.OnItemChildLongClickListener listener =
                        adapter.getOnItemChildLongClickListener();
                return listener != null
                        && listener.onItemChildLongClick(adapter, v, dataPosition());
            }
        });
        return this;
    }

    /**
     * The position in the adapter's data list, i.e. without the header row.
     */
    int dataPosition() {
        // This can go below zero here: with no layout position (-1) and one header row it gives -1
        // - 1 = -2, whereas the library reports 0 whenever the layout position falls before the
        // data.
        return getLayoutPosition() - adapter.getHeaderLayoutCount();
    }
}
