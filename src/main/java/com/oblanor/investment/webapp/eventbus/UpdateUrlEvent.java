package com.oblanor.investment.webapp.eventbus;

/**
 * Marker event with no fields: an authentication step finished and the web page should reload.
 */
public class UpdateUrlEvent {

    public UpdateUrlEvent() {
    }
}
