// Stands in for the app framework's component registry: the class named by the setting
// "component.NAME/INTERFACE", made once by reflection (its static getInstance() or no-arg constructor).
package com.jh.component.getImpl;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

import java.util.HashMap;
import java.util.Map;

public class ImplerControl {
    private static final ImplerControl instance = new ImplerControl();
    private final Map<String, Object> impls = new HashMap<String, Object>();

    public static ImplerControl getInstance() {
        return instance;
    }

    public synchronized Object getImpl(String component, String interfaceName, Object arg) {
        String className = AppSystem.getInstance().getSetting("component." + component + "/" + interfaceName);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        Object impl = impls.get(className);
        if (impl == null) {
            try {
                Class<?> type = Class.forName(className);
                try {
                    impl = type.getMethod("getInstance").invoke(null);
                } catch (NoSuchMethodException e) {
                    impl = type.getConstructor().newInstance();
                }
                impls.put(className, impl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return impl;
    }
}
