/*
 * Switches from live scanning to IDCardTakePhotosDetectionActivity. It finishes this activity,
 * stops the camera, turns off the transition animation and starts the new screen with the original
 * extras plus spParams, then records an upload click event.
 */
package com.baidu.fsg.ocr.idcard;

import android.content.Intent;
import android.view.View;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;

class UploadClickListener implements View.OnClickListener {
    final OCRIDCardDetectionActivity activity;

    UploadClickListener(OCRIDCardDetectionActivity activity){
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.stopCamera();

        activity.overridePendingTransition(0, 0);
        Intent intent = new Intent();
        intent.putExtras(activity.getIntent().getExtras());
        intent.putExtra("spParams", activity.spParams);
        intent.setClass(activity, IDCardTakePhotosDetectionActivity.class);
        activity.startActivity(intent);
        RimStatisticsUtil.onEvent("ocrIdcardScanClickUpload");
    }
}
