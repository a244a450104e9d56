/*
 * When run, calls updateTipDialogs with a fixed value of 2000 ms.
 */
package com.baidu.fsg.ocr.idcard;

class ScanTimeoutRunnable implements Runnable {
    final OCRIDCardDetectionActivity activity;
    ScanTimeoutRunnable(OCRIDCardDetectionActivity activity){
        this.activity= activity;
    }

    @Override
    public void run() {
        activity.updateTipDialogs(2000L);
    }
}
