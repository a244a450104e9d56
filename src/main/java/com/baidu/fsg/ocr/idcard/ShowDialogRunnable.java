/*
 * While the activity is not finishing, calls updateTipDialogs with 0 and shows scanTimeoutDialog,
 * checking isShowing first so the dialog is not shown twice.
 */
package com.baidu.fsg.ocr.idcard;

class ShowDialogRunnable implements Runnable {
    final OCRIDCardDetectionActivity activity;
    ShowDialogRunnable(OCRIDCardDetectionActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.updateTipDialogs(0L);
            if (!activity.scanTimeoutDialog.isShowing()) {
                activity.scanTimeoutDialog.show();
            }
        }
    }
}
