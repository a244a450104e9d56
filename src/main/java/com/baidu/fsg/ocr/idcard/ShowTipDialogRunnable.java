/*
 * Shows the tip dialog for the current side: frontTipDialog for 0 and backTipDialog for 1. It
 * skips this while the activity is finishing or the scan timeout dialog is up, so a tip is not
 * opened over that dialog.
 */
package com.baidu.fsg.ocr.idcard;

class ShowTipDialogRunnable implements Runnable {
    final OCRIDCardDetectionActivity activity;
    ShowTipDialogRunnable(OCRIDCardDetectionActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.scanTimeoutDialog.isShowing()) {
            switch (activity.currentSide.get()) {
                case 0:
                    if (!activity.frontTipDialog.isShowing()) {
                        activity.frontTipDialog.show();
                    }
                    break;
                case 1:
                    if (!activity.backTipDialog.isShowing()) {
                        activity.backTipDialog.show();
                    }
                    break;
                // Any other side value shows no tip.
                default:
                    break;
            }
        }
    }
}
