/*
 * Base for web screens. initData reads the subclass's options, builds a JavaScript-enabled WebView
 * and loads the launch URL. Page loads are handed back to the subclass through onOverrideUrl and
 * onPageLoaded, and Back steps through web history unless backEnabled is false.
 */
package com.oblanor.investment.base;

import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblanor.investment.R;

/**
 * 网页界面基类：标题栏和 WebView，打开启动参数 web_url 的网页。
 * 网页内的链接都交给子类的 onOverrideUrl 处理，普通链接由子类再调用 loadUrl 打开。
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected WebView webView;
    /**
     * 为 false 时返回键直接关闭界面，不在网页内后退
     */
    protected boolean backEnabled = true;

    private ProgressDialog progressDialog;

    /**
     * 读取启动参数，在 setupNavigation 之前调用
     */
    public abstract void initToolbarOptions();

    /**
     * 设置标题
     */
    public abstract void setupNavigation();

    /**
     * 网页内打开的链接
     */
    public abstract void onOverrideUrl(String url);

    /**
     * 网页加载完成
     */
    public abstract void onPageLoaded(String url);

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initData() {
        // Runs first so the subclass options are set before any page loads; setupNavigation,
        // called from initToolbar, sees them only if initData runs before initToolbar.
        initToolbarOptions();
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onOverrideUrl(url);
                // Returning true means the WebView never follows a link by itself; nothing opens
                // unless onOverrideUrl calls loadUrl.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupNavigation();
    }

    @Override
    public void onBackPressed() {
        // When there is no page to go back to, or backEnabled is false, Back closes the screen as
        // usual.
        if (backEnabled && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void showProgressDialog(String message) {
        // One dialog is created lazily and reused, with only its message changed on each call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }
}
