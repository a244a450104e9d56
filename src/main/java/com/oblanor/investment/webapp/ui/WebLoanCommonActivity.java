package com.oblanor.investment.webapp.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BasePayLoanActivity;
import com.oblanor.investment.di.PayLoanAppComponent;
import com.oblanor.investment.di.DaggerWebLoanComponent;
import com.oblanor.investment.utils.DeviceUtils;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.webapp.bean.FaceBean;
import com.oblanor.investment.webapp.constant.AppConstants;
import com.oblanor.investment.webapp.constant.DialogHelper;
import com.oblanor.investment.webapp.eventbus.LoginEvent;
import com.oblanor.investment.webapp.eventbus.UpdateUrlEvent;
import com.oblanor.investment.webapp.info.ContactPersonInfo;
import com.oblanor.investment.webapp.info.FaceAuthInfo;
import com.oblanor.investment.webapp.ui.idcard.OCRIDCardActivity;
import com.oblanor.investment.webapp.ui.inphone.InPhoneActivity;
import com.oblanor.investment.webapp.ui.realdata.RealDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 借款页面：加载借款网页，网页里的链接交给 WebAppPresenter 分派，mxq:// 链接打开原生页面。
 * The page is loaded with the web-loan session's accessToken and deviceId headers, and loaded
 * again when a login or an authentication step has finished.
 */
public class WebLoanCommonActivity extends BasePayLoanActivity implements WebLoanContract.View {

    private static final int REQUEST_CODE_CONTACTS = 4;

    @Bind(R.id.main_title_text)
    TextView mMainTitleText;
    @Bind(R.id.web_loan_web_view)
    WebView mWebView;

    @Inject
    WebAppPresenter presenter;

    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebLoanCommonActivity.class);
        intent.putExtra(AppConstants.WEB_URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_loan_common;
    }

    @Override
    protected void attachPresenter(PayLoanAppComponent appComponent) {
        DaggerWebLoanComponent.builder().appComponent(appComponent)
                .build().injectWebLoanCommonActivity(this);
    }

    /**
     * The title bar shows the page's title.
     */
    @Override
    public void initTitleBar() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mMainTitleText.setText(title);
            }
        });
    }

    /**
     * Loads the web-loan app version, then registers the device with it (onAppVersionLoaded).
     * Registered for events until onDestroy, so a login finished in the native screens reaches
     * this page behind them.
     */
    @Override
    public void initData() {
        url = getIntent().getStringExtra(AppConstants.WEB_URL_KEY);
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        presenter.loadAppVersion(spManager);
    }

    @Override
    public void initListener() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                presenter.handleUrl(url);
                return true;
            }
        });
        reloadPage();
    }

    private void loadPage(String pageUrl, String accessToken, String deviceId) {
        Map<String, String> headers = new HashMap<>();
        headers.put(AppConstants.ACCESS_TOKEN_KEY, accessToken);
        headers.put(AppConstants.DEVICE_ID_KEY, deviceId);
        mWebView.loadUrl(pageUrl, headers);
    }

    /**
     * Loads the page this screen was started with, under the stored session.
     */
    private void reloadPage() {
        openUrl(url);
    }

    @Override
    public void openUrl(String url) {
        loadPage(url, (String) spManager.getPayLoanAccessToken(""),
                (String) SPUtils.get(this, AppConstants.DEVICE_ID_KEY, "", AppConstants.WEBAPP_NAME));
    }

    @Override
    public void clearAccessToken() {
        spManager.putPayLoanAccessToken(AppConstants.ACCESS_TOKEN_KEY, "");
        spManager.putPayLoanRefreshToken(AppConstants.REFRESH_TOKEN_KEY, "");
        reloadPage();
    }

    @Override
    public void refreshAccessToken() {
        String refreshToken = (String) SPUtils.get(this, AppConstants.REFRESH_TOKEN_KEY, "",
                AppConstants.WEBAPP_NAME);
        presenter.refreshAccessToken(spManager, refreshToken);
    }

    @Override
    public void onTokenRefreshed(String accessToken) {
        loadPage(url, accessToken,
                (String) SPUtils.get(this, AppConstants.DEVICE_ID_KEY, "", AppConstants.WEBAPP_NAME));
    }

    /**
     * No face-capture SDK is part of the app: the face check is submitted as it stands.
     */
    @Override
    public void startFaceAuth(FaceBean faceBean) {
        presenter.submitFaceAuth(new FaceAuthInfo());
    }

    @Override
    public void openRealData() {
        startActivity(new Intent(this, RealDataActivity.class));
    }

    @Override
    public void openIdCardCheck() {
        startActivity(new Intent(this, OCRIDCardActivity.class));
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, InPhoneActivity.class));
    }

    @Override
    public void requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            uploadContacts();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadContacts();
            } else {
                DialogHelper.showMessageDialog(this, AppConstants.MSG_BACKUP_PERMISSION);
            }
        }
    }

    /**
     * Reads every phone entry of the address book, with dashes and spaces taken out of the
     * number, and hands the list to the presenter.
     */
    private void uploadContacts() {
        List<ContactPersonInfo> list = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ContactPersonInfo info = new ContactPersonInfo();
                info.setName(cursor.getString(0));
                info.setMobilePhone(cursor.getString(1).replaceAll("-", "").replaceAll(" ", ""));
                list.add(info);
            }
            cursor.close();
        }
        presenter.uploadContacts(list);
    }

    @Override
    public void onContactsUploaded() {
        reloadPage();
    }

    @Override
    public void onContactsEmpty() {
        DialogHelper.showMessageDialog(this, AppConstants.MSG_BACKUP_PERMISSION);
    }

    @Override
    public void onAppVersionLoaded(String newVersion) {
        presenter.initDeviceInfo(spManager, newVersion, DeviceUtils.getIMEI(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        loadPage(url, event.getAccessToken(), event.getDeviceId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUrlEvent event) {
        reloadPage();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showSingleToast(msg);
    }

    @OnClick(R.id.tv_main_title_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * Goes back in the page's history first; leaves the screen from its first page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        mWebView.destroy();
        super.onDestroy();
    }
}
