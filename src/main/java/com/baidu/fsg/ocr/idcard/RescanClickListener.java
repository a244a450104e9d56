/*
 * Handles the rescan button: it restarts scanning, resets scanStartTime to now, shows the tip for
 * the current side and records a rescan click event.
 */
package com.baidu.fsg.ocr.idcard;

import android.view.View;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;

class RescanClickListener implements View.OnClickListener {
    final OCRIDCardDetectionActivity activity;

    RescanClickListener(OCRIDCardDetectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.restartScan();
        activity.scanStartTime = System.currentTimeMillis();
        activity.showSideTip(activity.currentSide.get());
        RimStatisticsUtil.onEvent("ocrIdcardScanClickRescan");
    }
}
