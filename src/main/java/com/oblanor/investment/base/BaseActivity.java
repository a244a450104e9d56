/*
 * Base for screens. onCreate inflates the layout, tints the status bar, binds views and attaches
 * the presenter from the app component. It then finds the shared title bar views and calls
 * initData, initToolbar and initListeners in that order. It also keeps a lazily created loading
 * dialog, fullscreen toggles, analytics resume and pause calls, and a static list of activities.
 */
package com.oblanor.investment.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.utils.StatusBarCompat;
import com.oblanor.investment.widget.loadding.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Shared by all activities and created on the first addActivity call, so getActivities returns
     * null until then; nothing here removes entries.
     */
    private static List<Activity> activities;

    protected Context context;
    protected SPManager spManager;

    public RelativeLayout toolbar;

    protected ImageView titleLeftImage;
    protected ImageView titleRightImage;
    protected TextView titleText;
    protected TextView titleRightText;
    /**
     * 0 selects the default colorPrimaryDark, -1 leaves the status bar alone, and any other value
     * is used as the colour. onCreate reads it, so a subclass must set it before then, for example
     * in a field initializer.
     */
    protected int statusBarColor = 0;
    /**
     * Holds the view returned by StatusBarCompat.compat; it stays null when statusBarColor is -1,
     * and the fullscreen methods then skip recolouring.
     */
    protected View statusBarView = null;

    private CustomDialog loadingDialog;

    public abstract void initToolbar();

    public abstract void initData();

    public abstract void initListeners();

    protected abstract void attachPresenter(AppComponent appComponent);

    public abstract int getLayoutId();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the status bar handling, ButterKnife and the
        // findById lookups below all work on the inflated views.
        setContentView(getLayoutId());
        if (statusBarColor==0) {//如果没有指定颜色使用默认颜色
            statusBarView = StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        } else if (statusBarColor != -1) {//-1 表示不设置颜色
            statusBarView = StatusBarCompat.compat(this, statusBarColor);
        }

        setTranslucentStatusBar();
        context = this;
        ButterKnife.bind(this);
        // The presenter is attached after binding and before initData, so subclasses can use both
        // their views and the presenter from initData onward.
        attachPresenter(BorrowApplication.getInstance().getAppComponent());
        toolbar = ButterKnife.findById(this, R.id.common_toolbar);
        titleText = ButterKnife.findById(this, R.id.main_title_text);
        titleLeftImage = ButterKnife.findById(this, R.id.main_title_img_left);
        titleRightImage = ButterKnife.findById(this, R.id.main_title_img_right);
        titleRightText = ButterKnife.findById(this, R.id.main_title_text_right);

        // spManager is created before initData so subclasses can read preferences there.
        spManager = new SPManager(getApplicationContext());

        initData();
        // initToolbar runs only when the layout includes common_toolbar; without it, the title
        // fields looked up above are null.
        if (toolbar != null) {
            initToolbar();
        }
        initListeners();
    }

    /**
     * 沉浸式状态栏4.4
     */
    protected void setTranslucentStatusBar() {
        // The translucent flag is set only from KITKAT up to, but not including, LOLLIPOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * 设置Toolbar阴影
     **/
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setToolbarElevation(float dp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(dp);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed and dropped so no dialog is left attached to the
        // finished activity.
        ButterKnife.unbind(this);
        dismissLoadingDialog();
    }

    /**
     * 隐藏views
     */
    protected void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示views
     */
    protected void showViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public CustomDialog getLoadingDialog() {
        // Created once on first use, with cancelable set to true, and reused until
        // dismissLoadingDialog clears it.
        if (loadingDialog == null) {
            loadingDialog = CustomDialog.instance(this);
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;
    }

    public void hideLoadingDialog() {
        // hide keeps the instance for a later show; dismissLoadingDialog is what releases it.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void showLoadingDialog() {
        getLoadingDialog().show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 进入全屏模式。
     */
    protected void enterFullScreen() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        // Turns on the fullscreen window flag and makes the status bar view transparent.
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);
        if (statusBarView!=null){
            statusBarView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 退出全屏模式。
     */
    protected void exitFullScreen() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves the other window flags as they were.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);
        if (statusBarView!=null){
            // Restores the colour chosen in onCreate: 0 maps to colorPrimaryDark, any other value
            // is used as is. With -1 the view is null, so this line is not reached.
            statusBarView.setBackgroundColor(statusBarColor == 0
                    ? ContextCompat.getColor(this, R.color.colorPrimaryDark) : statusBarColor);
        }
    }

    /**
     * The list is created lazily; the same activity added twice appears twice.
     */
    public static void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    public static List<Activity> getActivities() {
        return activities;
    }
}
