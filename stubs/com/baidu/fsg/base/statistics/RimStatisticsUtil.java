/*
 * Stand-in for the Baidu RIM SDK's RimStatisticsUtil (not served by any registry): written from
 * the in-tree com.baidu.fsg.ocr sources. There is no statistics server: events are queued and
 * "sending" writes them to the log.
 */
package com.baidu.fsg.base.statistics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RimStatisticsUtil {

    private static final String TAG = "RimStatistics";
    private static final RimStatisticsUtil INSTANCE = new RimStatisticsUtil();

    private final List<String> pending = new ArrayList<>();

    public static RimStatisticsUtil getInstance() {
        return INSTANCE;
    }

    public static void onEvent(String event) {
        onEventWithValues(event, Collections.<String>emptyList());
    }

    public static void onEventWithValue(String event, String value) {
        onEventWithValues(event, Collections.singletonList(value));
    }

    public static void onEventWithValues(String event, List<String> values) {
        synchronized (INSTANCE.pending) {
            INSTANCE.pending.add(event + " " + values);
        }
    }

    /**
     * Sends the queued events and empties the queue.
     */
    public void triggerSending() {
        synchronized (pending) {
            for (String event : pending) {
                Log.i(TAG, event);
            }
            pending.clear();
        }
    }
}
