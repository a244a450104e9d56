/*
 * Stand-in for the Baidu RIM SDK's BaiduRIM entry class (not served by any registry): written from
 * the app's callers. It has no camera and no cloud OCR: the ID card scans it answers with are
 * given to it beforehand through setNextResult (by a test, or whatever stands in for the camera),
 * one per call, in order.
 */
package com.baidu.fsg.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BaiduRIM {

    private static final String METHOD_ID_CARD = "reconginzeIdCard";
    private static final int ERROR_NOT_INIT = -1;
    private static final int ERROR_METHOD = -2;
    private static final int ERROR_NO_SCAN = -3;

    private static final BaiduRIM INSTANCE = new BaiduRIM();

    private final Queue<Scan> scans = new ConcurrentLinkedQueue<>();
    private String rimId;

    private BaiduRIM() {
    }

    public static BaiduRIM getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up the service with the app's RIM id ("rimid").
     */
    public void initRIM(Context context, HashMap<String, Object> params) {
        rimId = (String) params.get("rimid");
    }

    /**
     * Queues the next ID card scan: the path of the card image and the fields read from it, by
     * the SDK's field names (front: name, sex, nation, birth, address, id_card; back: sign_org,
     * signdate, expdate). "is_match" and "score", when given, are the server check's answer.
     */
    public void setNextResult(String imagePath, Map<String, String> fields) {
        scans.add(new Scan(imagePath, fields));
    }

    /**
     * Runs the service named by params "method". For "reconginzeIdCard" the next queued scan is
     * reported as the card side asked by params "side" (1 front, 2 back): code 0 and "result",
     * the JSON of the scan (frontInfo or backInfo with the image path), the confirmed fields
     * ("edit") and the server check ("compare"). Failures give another code and "retMsg".
     */
    public void accessRimService(Context context, Map<String, Object> params, RimServiceCallback callback) {
        if (rimId == null) {
            callback.onResult(ERROR_NOT_INIT, error("RIM未初始化"));
            return;
        }
        if (!METHOD_ID_CARD.equals(params.get("method"))) {
            callback.onResult(ERROR_METHOD, error("不支持的服务"));
            return;
        }
        Scan scan = scans.poll();
        if (scan == null) {
            callback.onResult(ERROR_NO_SCAN, error("未拍摄身份证"));
            return;
        }
        boolean front = "1".equals(String.valueOf(params.get("side")));
        try {
            JSONObject sideInfo = new JSONObject();
            JSONObject edit = new JSONObject();
            JSONObject compare = new JSONObject();
            for (Map.Entry<String, String> field : scan.fields.entrySet()) {
                if (field.getKey().equals("is_match") || field.getKey().equals("score")) {
                    compare.put(field.getKey(), field.getValue());
                } else {
                    sideInfo.put(field.getKey(), field.getValue());
                    edit.put(field.getKey(), field.getValue());
                }
            }
            sideInfo.put("image", scan.imagePath);
            JSONObject result = new JSONObject();
            result.put("scan", new JSONObject().put(front ? "frontInfo" : "backInfo", sideInfo));
            result.put("edit", edit);
            if (compare.length() > 0) {
                result.put("compare", compare);
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("result", result.toString());
            callback.onResult(0, answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("retMsg", message);
        return answer;
    }

    private static class Scan {
        final String imagePath;
        final Map<String, String> fields;

        Scan(String imagePath, Map<String, String> fields) {
            this.imagePath = imagePath;
            this.fields = new HashMap<>(fields);
        }
    }
}
