/*
 * Event with no data; only its type carries meaning to receivers.
 */
package com.oblanor.investment.eventbus;

public class FirstDeviceEvent {
    public FirstDeviceEvent(){}
}
