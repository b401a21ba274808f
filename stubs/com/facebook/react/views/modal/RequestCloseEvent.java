// Stands in for React Native's RequestCloseEvent: the modal's onRequestClose, sent on back press.
package com.facebook.react.views.modal;

import com.facebook.react.uimanager.events.Event;

public class RequestCloseEvent extends Event {
    public static final String EVENT_NAME = "topRequestClose";

    public RequestCloseEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
