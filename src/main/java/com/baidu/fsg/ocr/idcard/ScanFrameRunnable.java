/*
 * Sets the scan frame view's background to rim_idcard_detect_scan_frame. Because it touches a
 * view, it must run on the UI thread.
 */
package com.baidu.fsg.ocr.idcard;

class ScanFrameRunnable implements Runnable {
    final OCRIDCardDetectionActivity activity;
    ScanFrameRunnable(OCRIDCardDetectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanFrameView.setBackgroundResource(R.drawable.rim_idcard_detect_scan_frame);
    }
}
