/*
 * Picks how to colour the status bar by SDK level: one window call on newer versions, or an added
 * coloured view on older ones.
 */
package com.oblanor.investment.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Colours the status bar. From Lollipop on the window does it and no view is returned; on KitKat
 * (translucent status) a view of the status bar's height is put behind it and returned.
 */
public class StatusBarCompat {

    public static View compat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
            return null;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = new View(activity);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's status_bar_height dimension. If that resource is
        // not found, the view is added with height 0 and shows nothing.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        statusBarView.setBackgroundColor(color);
        // addView without an index appends the bar as the decor view's last child.
        decor.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return statusBarView;
    }
}
