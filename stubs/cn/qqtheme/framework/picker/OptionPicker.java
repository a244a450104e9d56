/*
 * Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework, not served by any registry):
 * written from the app's callers. A one-column picker of text options.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends WheelPicker {

    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    /**
     * The option checked when the picker opens; an index outside the options is ignored.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        Column column = new Column(1, new OnColumnPick() {
            @Override
            public void onPick(int index) {
                selectedIndex = index;
            }
        });
        column.fill(items, selectedIndex);
        return column.view;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public static abstract class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
