/*
 * On dismissal, hands the request code, data and message captured at construction to the
 * activity's callBackActivity, so the result is returned once the dialog closes.
 */
package com.baidu.fsg.ocr.idcard;

import android.content.DialogInterface;

class ResultDismissListener implements DialogInterface.OnDismissListener {
    final OCRIDCardDetectionActivity activity;
    final int requestCode;
    final Object data;
    final String message;

    ResultDismissListener(OCRIDCardDetectionActivity activity,int requestCode,Object data,String message) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
        this.message = message;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.callBackActivity(requestCode, data, message);
    }
}
