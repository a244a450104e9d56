/*
 * Stand-in for the Baidu RIM SDK's RimServiceCallback (not served by any registry): written from
 * the app's OCR screen.
 */
package com.baidu.fsg.api;

import java.util.Map;

/**
 * Receives the answer of a RIM service call: code 0 with "result" (JSON text) on success, another
 * code with "retMsg" on failure.
 */
public interface RimServiceCallback {
    void onResult(int code, Map<String, Object> result);
}
