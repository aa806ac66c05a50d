// Stands in for the app framework's component registry: a component is present when a setting
// "component.NAME/INTERFACE" of assets/settings.properties names a class for it.
package com.jh.component;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

public class Components {
    public static boolean hasComponent(String name) {
        AppSystem system = AppSystem.getInstance();
        for (String key : system.getSettingNames()) {
            if (key.startsWith("component." + name + "/") && !TextUtils.isEmpty(system.getSetting(key))) {
                return true;
            }
        }
        return false;
    }
}
