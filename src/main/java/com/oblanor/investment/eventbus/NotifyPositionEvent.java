/*
 * Event object holding a single int position, written by the setter and read by subscribers.
 */
package com.oblanor.investment.eventbus;

/**
 * Carries the list position of an order that was just cancelled. The position stays 0 until the
 * setter is called.
 */
public class NotifyPositionEvent {


    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
