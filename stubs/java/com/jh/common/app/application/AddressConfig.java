// Stands in for the app framework's server addresses: each base URL is a setting of
// assets/settings.properties (see AppSystem).
package com.jh.common.app.application;

public class AddressConfig {
    private static final AddressConfig instance = new AddressConfig();

    public static AddressConfig getInstance() {
        return instance;
    }

    public String getAddress(String key) {
        return AppSystem.getInstance().getSetting(key);
    }
}
