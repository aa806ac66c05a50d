// Stands in for the message shell component's redraw event.
package com.jh.mcshellComponentInterface.event;

public class ReDrawEvent {
    private final boolean home;

    public ReDrawEvent(boolean home) {
        this.home = home;
    }

    public boolean isHome() {
        return home;
    }
}
