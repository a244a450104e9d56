/*
 * Subclasses call attachView first and register each subscription through addDisposable.
 * detachView then drops the view and disposes every registered subscription in one step.
 */
package com.oblanor.investment.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view between attachView and detachView, and owns the subscriptions added through
 * addDisposable.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {


    private static final String TAG = "RxPresenter";


    //Disposable 可以去除订阅
    //内部维护着一个disposables集合,可以添加取消订阅,也可以移除取消订阅
    protected CompositeDisposable compositeDisposable;
    protected T view;


    protected void clearDisposables(){

        // Dispose leaves the composite in place. In RxJava a disposed CompositeDisposable disposes
        // anything added later at once, so subscriptions registered after detachView are cancelled
        // immediately.
        if (compositeDisposable != null){
            //切断管道
            compositeDisposable.dispose();
        }
    }

    /**
     * The composite is created on first use, so a presenter that never subscribes never allocates
     * one.
     */
    protected void addDisposable(Disposable disposable){
        if (compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        //释放view引用
        view = null;
        //切断管道
        clearDisposables();
    }
}
