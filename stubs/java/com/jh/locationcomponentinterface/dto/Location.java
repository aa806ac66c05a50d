// Stands in for the location component's point.
package com.jh.locationcomponentinterface.dto;

public class Location {
    private final double longitude;
    private final double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return longitude + ", " + latitude;
    }
}
