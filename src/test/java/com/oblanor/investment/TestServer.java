package com.oblanor.investment;

import com.oblanor.investment.base.ServerSetting;

import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import server.StubServer;

/**
 * Starts the stand-in server once for all tests and points the app's server setting at it, and
 * runs the main looper until a request the app made has answered.
 */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        }
        return server;
    }

    public static <T> TestObserver<T> await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.isTerminated() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return observer;
    }
}
