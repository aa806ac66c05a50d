// Stands in for the location component's location listener.
package com.jh.locationcomponentinterface.listener;

import com.jh.locationcomponentinterface.dto.LocationInfo;

public interface JHLocationListener {
    void onComponentNotExisted();

    void onLocationChanged(LocationInfo info, boolean isChange);

    void onError(String code, String locationDescribe);
}
