/*
 * Wraps the activity's restartScan so it can be queued as a Runnable.
 */
package com.baidu.fsg.ocr.idcard;

class RestartScanRunnable implements Runnable {
    final OCRIDCardDetectionActivity activity;
    RestartScanRunnable(OCRIDCardDetectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartScan();
    }
}
