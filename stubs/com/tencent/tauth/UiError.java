/*
 * Stand-in for the QQ open SDK's UiError (not served by any registry): written from the app's
 * share listener.
 */
package com.tencent.tauth;

/**
 * Why a QQ sign-in or share request failed.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
