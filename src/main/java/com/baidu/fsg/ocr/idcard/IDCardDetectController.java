/*
 * Starts ID card recognition and routes its outcome back to the caller. recongnizeIdCard keeps
 * side, needServerValidate and spParams in static fields and the listener in the singleton, then
 * opens OCRIDCardDetectionActivity. callBackResult sends code 0 with results on to
 * IDDetectEditActivity using those stored fields, and reports any other code at once.
 * callBackFinalResult reports the last outcome. The listener is cleared after each report.
 */
package com.baidu.fsg.ocr.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.fsg.base.NoProguard;
import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.fsg.base.utils.LogUtil;
import com.baidu.fsg.ocr.IDetectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDCardDetectController implements NoProguard {
    private static final String TAG = IDCardDetectController.class.getSimpleName();

    /**
     * Set by recongnizeIdCard and cleared after a result is delivered; null means no caller is
     * waiting.
     */
    private IDetectionListener listener;

    private static String spParams;

    private static int side = 0;
    private static int needServerValidate = 0;//是否需要服务器校验

    public static IDCardDetectController getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily, and JVM class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static IDCardDetectController instance = new IDCardDetectController();
    }

    private IDCardDetectController() {
    }

    public void recongnizeIdCard(final Context context, Map<String, Object> params, IDetectionListener listener) {
        // A missing context, params or listener ends the request silently, and the previous
        // listener stays in place.
        if (null == listener || context == null || null == params)
            return;
        this.listener = listener;

        // Reset so an earlier request's value never carries over. An Integer is used as is, a
        // numeric String such as "1" is parsed, and any other value or a parse failure leaves 0.
        side = 0;
        if (null != params && params.containsKey("side")) {
            Object value = params.get("side");
            if (value instanceof Integer) {
                side = (int) value;
            } else if (value instanceof String) {
                try {
                    side = Integer.parseInt((String) value);
                } catch (Exception e) {
                    LogUtil.e(TAG, "mSideWanted parse error", e);
                }
            }
        }

        // Unlike side, check is only forwarded in the Intent and is not kept for later callbacks.
        int check = 0;
        if (null != params && params.containsKey("check")) {
            Object value = params.get("check");
            if(value instanceof Integer){
                check = (int)value;
            }else if(value instanceof String){
                try {
                    check = Integer.parseInt((String)value);
                } catch (Exception e) {
                    LogUtil.e(TAG, "check parse error", e);
                }
            }
        }

        needServerValidate = 0;
        if (null != params && params.containsKey("needServerValidate")) {
            Object value = params.get("needServerValidate");
            if(value instanceof Integer){
                needServerValidate = (int)value;
            }else if(value instanceof String){
                try {
                    needServerValidate = Integer.parseInt((String)value);
                } catch (Exception e) {
                    LogUtil.e(TAG, "mNeedServerValidate parse error", e);
                }
            }
        }

        // Only a String value is taken; any other type leaves spParams empty rather than null.
        spParams = "";
        if (null != params && params.containsKey("spParams")) {
            Object value = params.get("spParams");
            if(value instanceof String){
                spParams = (String)value;
            }
        }

        RimStatisticsUtil.onEventWithValue("#startOCRIdcard", "" + side);

        final Intent intent = new Intent(context, OCRIDCardDetectionActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("check", check);
        intent.putExtra("spParams", spParams);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an application or service.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void callBackResult(final Context context, int retCode, HashMap results) {
        String result = "";

        if (null != results) {
            result = (String) results.get("result");
        }

        List<String> list = new ArrayList<>();
        list.add(retCode + "");
        list.add(result);

        RimStatisticsUtil.onEventWithValues("#callbackOCRIdcard", list);

        RimStatisticsUtil.getInstance().triggerSending();

        if(null != results) {
            results.put("retCode", retCode);
        }

        // On success with results the listener is kept, so a later callBackFinalResult can still
        // report to it; success with null results reports nothing.
        if(retCode == 0){

            if(null != results) {

                IDDetectEditActivity.startIDCardEDIT(context, result, needServerValidate, side, spParams);
            }

        }else{
            if(null != listener) {
                listener.onResult(retCode, results);
            }

            listener = null;
        }
    }

    public void callBackFinalResult(int errorcode, HashMap results){
        if(null != results) {
            results.put("retCode", errorcode);
        }

        if(null != listener) {
            listener.onResult(errorcode, results);
        }
        listener = null;
    }

}
