/*
 * Stand-in for the Baidu RIM SDK's IDetectionListener (not served by any registry): written from
 * the in-tree IDCardDetectController.
 */
package com.baidu.fsg.ocr;

import java.util.HashMap;

/**
 * Receives the outcome of an ID card detection: a result code (0 = success) and the result map.
 */
public interface IDetectionListener {
    void onResult(int code, HashMap result);
}
