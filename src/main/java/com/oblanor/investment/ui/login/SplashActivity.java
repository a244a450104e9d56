/*
 * Splash screen that leads to MainActivity in one of two ways. A tap on the skip text opens it at
 * once. A task run 2 seconds after initData first checks the "first_open" preference and sends a
 * first-time user to GuideActivity instead. The jumped flag lets MainActivity be opened at most
 * once, and onDestroy also sets it so a task still pending then does nothing.
 */
package com.oblanor.investment.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.ui.guide.GuideActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.utils.SPUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    @Bind(R.id.tvSkip)
    TextView tvSkip;
    /**
     * Set by goMain and onDestroy; read by goMain and the delayed task.
     */
    private boolean jumped = false;
    private Runnable skipTask;

    /**
     * The synchronized method and the jumped check together mean a tap and the timer start
     * MainActivity only once, and the splash finishes with it.
     */
    private synchronized void goMain() {
        if (!jumped) {
            jumped = true;
            this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        jumped = true;
        // This must come before super.onDestroy, whose ButterKnife.unbind sets tvSkip to null and
        // would leave the task impossible to remove.
        if (tvSkip != null) {
            tvSkip.removeCallbacks(skipTask);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }


    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {
        // After 2000 ms the task opens MainActivity only if the guide has already been seen, and
        // does nothing once skip has opened MainActivity.
        skipTask = new Runnable() {
            @Override
            public void run() {
                if(!jumped && checkFirstOpen()){
                    goMain();
                }
            }
        };
        // Posting on tvSkip lets onDestroy remove the task through the same view.
        tvSkip.postDelayed(skipTask, 2 * 1000L);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap skips the first_open check and goes straight to MainActivity.
                goMain();
            }
        });
    }

    /**
     * Not only a check: when the flag is false it opens GuideActivity, finishes this activity and
     * returns false.
     */
    boolean checkFirstOpen() {
        // The stored value defaults to false when absent, so with no saved flag the user goes to
        // the guide.
        boolean first_open = (boolean) SPUtils.get(this, "first_open",false, "first_open");
        if (first_open==false) {
            GuideActivity.start(this);
            this.finish();
            return false;
        }
        return true;
    }

    @Override
    public void initListeners() {
        // Full-screen mode is entered here, in initListeners.
        enterFullScreen();
    }

}
