/*
 * Groups the view and presenter interfaces as nested types. A presenter is bound to its view type
 * T through attachView and must be released with detachView when that view goes away.
 */
package com.oblanor.investment.base;

/**
 * The contract types every screen's view and presenter build on. RxPresenter implements
 * BasePresenter; the screens' contracts extend RequestView and RequestPresenter.
 */
public interface BaseContract {

    /**
     * Marker with no methods.
     */
    interface BaseView {
    }

    interface BasePresenter<T> {
        /**
         * Attaches the view that receives the results.
         */
        void attachView(T view);

        /**
         * Detaches the view and ends the running requests.
         */
        void detachView();
    }

    /**
     * What a view shows around a request: the loading dialog and the message of a failure.
     */
    interface RequestView extends BaseView {
        /**
         * A request starts: show the loading dialog.
         */
        void onFinish();

        /**
         * The request has ended: hide the loading dialog.
         */
        void onClose();

        /**
         * The request failed: hide the loading dialog.
         */
        void onRetry();

        /**
         * Shows a message to the user.
         */
        void onUrlChanged(String msg);
    }

    /**
     * Adds no methods; it only gives the request screens' presenters a type of their own.
     */
    interface RequestPresenter<T> extends BasePresenter<T> {
    }
}
