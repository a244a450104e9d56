/*
 * Handles messages on the given looper. Any message clears every pending callback and message on
 * the activity's uiHandler. Unless the activity is finishing, it then shows successFrame and
 * queues message 1 on uiHandler 1500 ms later.
 */
package com.baidu.fsg.ocr.idcard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 带有Looper对象的Handler子类
 */
class ScanTimerHandler extends Handler {
    final OCRIDCardDetectionActivity activity;
    ScanTimerHandler(OCRIDCardDetectionActivity activity,Looper looper) {
        super(looper);
        this.activity= activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.uiHandler.removeCallbacksAndMessages(null);
        if (!activity.isFinishing()) {
            activity.updateScanFrame(activity.successFrame);
            activity.uiHandler.sendEmptyMessageDelayed(1, 1500L);
        }
    }
}
