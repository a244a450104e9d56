/*
 * Hands out 1, 2, 3… from one static counter shared process-wide, which reset() sets back to zero.
 */
package com.oblanor.investment.api;

public class SequenceCounter {
    private static int sequence = 0;

    public static int next() {
        return ++sequence;
    }

    public static void reset() {
        sequence = 0;
    }
}
