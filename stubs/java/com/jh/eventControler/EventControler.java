// Stands in for the app framework's event bus, handing on to EventBus 2.x (subscribers' onEventMainThread).
package com.jh.eventControler;

import de.greenrobot.event.EventBus;

public class EventControler extends EventBus {
    private static final EventControler instance = new EventControler();

    /**
     * This returns its own bus, not the one EventBus.getDefault() returns, so subscribers
     * registered on one never receive events posted to the other.
     */
    public static EventControler getDefault() {
        return instance;
    }
}
