/*
 * Advances the progress in the tip dialog for the side being scanned by delayMs. It does nothing
 * once the activity is finishing or while that side's dialog is hidden.
 */
package com.baidu.fsg.ocr.idcard;

class ProgressUpdateRunnable implements Runnable {
    final OCRIDCardDetectionActivity activity;
    final long delayMs;
    ProgressUpdateRunnable(OCRIDCardDetectionActivity activity,long delayMs){
        this.activity =activity;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        if (activity.isFinishing())
            return;
        switch (activity.currentSide.get()) {
            case 0:
                if (activity.frontTipDialog.isShowing()) {
                    // A checkMode of 1 gives the front dialog the simple progress update. Side
                    // values other than 0 and 1 update nothing.
                    if (1 == activity.checkMode) {
                        activity.frontTipDialog.updateSimpleProgress(delayMs);
                    } else {
                        activity.frontTipDialog.updateProgress(delayMs);
                    }
                }
                break;
            case 1:
                if (activity.backTipDialog.isShowing()) {
                    activity.backTipDialog.updateProgress(delayMs);
                }
                break;
            default:
                break;
        }
    }
}
