/*
 * Stand-in for AndroidPicker's WheelPicker (cn.qqtheme.framework, not served by any registry):
 * written from the app's picker calls. Instead of wheels it shows a dialog with one list per
 * column, a 取消 and a 确定 button; 确定 reports the chosen options.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelPicker {

    private static final int LINE_COLOR = 0xFFDDDDDD;
    /**
     * How often a cycling column repeats its options, so it can be scrolled past either end.
     */
    private static final int CYCLE_COPIES = 100;

    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean topLineVisible = true;
    private float dividerRatio = 1f;
    private boolean cycleDisable;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Whether a line is drawn above the button bar.
     */
    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    /**
     * Share of a column's width the line between options spans, centred (1 = full width).
     */
    public void setDividerRatio(float dividerRatio) {
        this.dividerRatio = dividerRatio;
    }

    /**
     * True keeps a column from wrapping around from its last option to its first.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(LINE_COLOR);
            root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, dp(1));
        }
        LinearLayout header = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button submit = new Button(activity);
        submit.setText("确定");
        header.addView(cancel);
        header.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(submit);
        root.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(makeCenterView(), ViewGroup.LayoutParams.MATCH_PARENT, dp(220));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /**
     * The columns of options.
     */
    protected abstract View makeCenterView();

    /**
     * Reports the chosen options.
     */
    protected abstract void onSubmit();

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    interface OnColumnPick {
        void onPick(int index);
    }

    /**
     * One list of options; tapping an option checks it and reports its index.
     */
    final class Column {
        final ListView view;
        private int size;

        Column(int columns, final OnColumnPick pick) {
            view = new ListView(activity);
            view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            int width = activity.getResources().getDisplayMetrics().widthPixels / columns;
            int inset = (int) (width * (1f - dividerRatio) / 2);
            view.setDivider(new InsetDrawable(new ColorDrawable(LINE_COLOR), inset, 0, inset, 0));
            view.setDividerHeight(1);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                    pick.onPick(position % size);
                }
            });
        }

        void fill(List<String> names, int selectedIndex) {
            size = names.size();
            int copies = cycleDisable ? 1 : CYCLE_COPIES;
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < copies; i++) {
                shown.addAll(names);
            }
            view.setAdapter(new ArrayAdapter<>(activity,
                    android.R.layout.simple_list_item_single_choice, shown));
            int position = copies / 2 * size + selectedIndex;
            view.setItemChecked(position, true);
            view.setSelection(position);
        }
    }
}
