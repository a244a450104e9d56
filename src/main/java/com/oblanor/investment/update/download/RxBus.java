/*
 * Process-wide event bus built on one PublishSubject: post pushes any object to the current
 * subscribers, and toObservable filters the stream by type. Events posted while nobody is
 * subscribed are lost, and late subscribers never see earlier events.
 */
package com.oblanor.investment.update.download;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    private final PublishSubject<Object> subject = PublishSubject.create();

    private static volatile RxBus instance;

    private RxBus() {
    }

    /**
     * Double-checked locking on a volatile field: the lock is taken only while the instance is
     * still null, and the local copy avoids a second volatile read.
     */
    public static RxBus getInstance() {
        RxBus bus = instance;
        if (bus == null) {
            synchronized (RxBus.class) {
                bus = instance;
                if (bus == null) {
                    bus = new RxBus();
                    instance = bus;
                }
            }
        }
        return bus;
    }


    /**
     * 发送事件
     */
    public void post(Object object) {
        subject.onNext(object);
    }

    /**
     * 返回指定类型的Observable实例。
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType passes through only events that are instances of type, including subclasses,
        // already cast to T.
        return subject.ofType(type);
    }

}
