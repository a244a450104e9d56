/*
 * Gives every test one shared StubServer and publishes its base URL through the ServerSetting
 * system property, so the app's clients call it. await subscribes a TestObserver and then hands a
 * termination check to waitFor. waitFor drives the main looper in short steps until its condition
 * holds, because replies are delivered there, and fails after about ten seconds.
 */
package com.oblanor.investment;

import com.oblanor.investment.base.ServerSetting;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import server.StubServer;

/**
 * Starts the stand-in server once for all tests and points the app's server setting at it, and
 * runs the main looper until a request the app made has answered.
 */
public final class TestServer {

    private static StubServer server;

    /**
     * Synchronized and null-checked, so the server starts at most once per JVM and the property is
     * set at that moment. Every later call returns the same instance.
     */
    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        }
        return server;
    }

    public static <T> TestObserver<T> await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        // isTerminated is true after an error as well as after completion, so a failed call also
        // ends the wait; the error stays in the observer.
        waitFor(observer::isTerminated);
        return observer;
    }

    /** Runs the main looper, where the replies arrive, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that
            // already holds never fails.
            if (System.currentTimeMillis() > end) {
                // The latest toast text, or null if none was shown, is added to hint at what the
                // app showed.
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep gives the network threads time to answer between looper idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
