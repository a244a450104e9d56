/*
 * Stand-in for the QQ open SDK's IUiListener (not served by any registry): written from the app's
 * share listener.
 */
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ request: exactly one of the three calls is made.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
