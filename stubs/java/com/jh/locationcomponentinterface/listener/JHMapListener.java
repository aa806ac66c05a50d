// Stands in for the location component's map listener.
package com.jh.locationcomponentinterface.listener;

public interface JHMapListener {
    void onComponentNotExisted();
}
