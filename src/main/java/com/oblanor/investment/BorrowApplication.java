/*
 * Application subclass that builds two dependency-injection components at process start, exposes
 * itself through a static singleton, and tracks network connectivity. A listener registered with
 * NetworkStateReceiver updates a static connected flag and posts a NetStateEvent on the default
 * EventBus for each change. On connect it also posts FirstDeviceEvent while the stored
 * first_device_register flag is false. onCreate also sets up helper singletons, binds the push
 * alias to a stored userId and initialises BaiduRIM, and onTerminate undoes the receiver
 * registration and the alias binding.
 */
package com.oblanor.investment;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.baidu.fsg.api.BaiduRIM;
import com.oblanor.investment.base.ActivityManager;
import com.oblanor.investment.di.module.AppModule;
import com.oblanor.investment.di.module.NetworkModule;
import com.oblanor.investment.di.module.WebappModule;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.PayLoanAppComponent;
import com.oblanor.investment.di.AppComponentImpl;
import com.oblanor.investment.di.PayLoanAppComponentImpl;
import com.oblanor.investment.eventbus.FirstDeviceEvent;
import com.oblanor.investment.eventbus.NetStateEvent;
import com.oblanor.investment.net.netstate.NetWorkUtil;
import com.oblanor.investment.net.netstate.NetworkStateReceiver;
import com.oblanor.investment.net.netstate.NetStateListener;
import com.oblanor.investment.utils.AppUtils;
import com.oblanor.investment.utils.SPUtils;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BorrowApplication extends Application {

    /**
     * Assigned at the start of onCreate and null before that, so getInstance callers must run
     * after Application.onCreate.
     */
    private static BorrowApplication instance;
    private AppComponent appComponent;

    /**
     * Separate graph built from WebappModule rather than NetworkModule; each component gets its
     * own AppModule wrapping this application.
     */
    private PayLoanAppComponent activityComponent;

    /**
     * Static so isNetConnected works without an instance; it stays false until the receiver first
     * reports a connection.
     */
    private static boolean netConnected = false;

    private NetStateListener netStateListener = new NetStateListener() {
        @Override
        public void onConnected(NetWorkUtil.NetType type) {
            super.onConnected(type);
            // A missing entry falls back to false, so FirstDeviceEvent is posted on every connect
            // until something stores true under that key.
            boolean deviceRegister = (boolean) SPUtils.get(getApplicationContext(), "first_device_register", false, "msg");
            if (!deviceRegister) {
                EventBus.getDefault().post(new FirstDeviceEvent());
            }
            // Set before posting so a subscriber that calls isNetConnected while handling the
            // event reads the new value.
            netConnected = true;
            EventBus.getDefault().post(new NetStateEvent(netConnected));
        }

        @Override
        public void onDisconnected() {
            super.onDisconnected();
            netConnected = false;
            EventBus.getDefault().post(new NetStateEvent(netConnected));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: the SPUtils lookup below passes instance as its context.
        instance = this;

        MobclickAgent.setDebugMode(true);
        initAppComponent();
        initActivityComponent();
        registerNetReceivers();

        AppUtils.init(this);

        ActivityManager.getInstance().init(this);

        // The empty-string default stands for "no stored user"; in that case no alias is bound.
        String userId = (String) SPUtils.get(instance, "userId", "", "msg");
        if (!userId.equals("")) {
            PushManager.getInstance().bindAlias(this, userId);
        }

        initBaiduRim();
    }

    private void initBaiduRim() {
        //初始化百度SDK
        HashMap<String, Object> map = new HashMap<>();
        map.put("rimid", "YOUR_BAIDU_RIM_ID");
        BaiduRIM.getInstance().initRIM(this, map);
    }

    /**
     * Uses the payLoanApiModule setter with WebappModule, so this component's API bindings differ
     * from appComponent's.
     */
    private void initActivityComponent() {
        activityComponent = PayLoanAppComponentImpl.newBuilder()
                .payLoanApiModule(new WebappModule())
                .appModule(new AppModule(this))
                .build();
    }

    public static BorrowApplication getInstance() {
        return instance;
    }

    /**
     * The builder throws IllegalStateException if appModule is not set; NetworkModule is passed
     * explicitly here.
     */
    private void initAppComponent() {
        appComponent = AppComponentImpl.builder()
                .borrowApiModule(new NetworkModule())
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public PayLoanAppComponent getActivityComponent() {
        return activityComponent;
    }

    private void registerNetReceivers() {
        NetworkStateReceiver.register(this);
        NetworkStateReceiver.addListener(netStateListener);
    }

    /**
     * Undoes registerNetReceivers in reverse order: the listener is removed before the receiver is
     * unregistered.
     */
    public void unregisterNetReceivers() {
        NetworkStateReceiver.removeListener(netStateListener);
        NetworkStateReceiver.unregister(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext makes secondary dex classes loadable before
        // onCreate touches the libraries.
        MultiDex.install(this);
    }

    public static boolean isNetConnected() {
        return netConnected;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterNetReceivers();

        // Same lookup as in onCreate, so the alias is unbound only if a userId is still stored.
        String userId = (String) SPUtils.get(instance, "userId", "", "msg");
        if (!userId.equals("")) {
            PushManager.getInstance().unBindAlias(instance, userId, true);
        }
    }
}
