/*
 * Event with no data; receivers react to its type alone.
 */
package com.oblanor.investment.eventbus;

public class UpdateUserDataEvent {


    public UpdateUserDataEvent() {
    }
}
