/*
 * Stores a map coordinate as boxed latitude and longitude, both 0.0 by default, filled directly or
 * copied from a CoordinateConverter.LatLng point.
 */
package com.pelreza.escort.entity.local;

import app.core.CoordinateConverter;

/**
 * 地图坐标
 */
public class YRLatLng {
    public Double latitude = 0.0;
    public Double longitude = 0.0;
    public YRLatLng() {
    }
    public YRLatLng(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    public YRLatLng(CoordinateConverter.LatLng point) {
        this.latitude = point.latitude;
        this.longitude = point.longitude;
    }
}
