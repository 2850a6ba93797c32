// Stand-in for the Tencent Map vector SDK's com.tencent.tencentmap.mapsdk.maps.model.LatLng (the served tencent-map-vector-sdk 4.3.9.9
// loads its renderer libtxmapengine.so when MapView is first touched, which cannot load on this host;
// no renderer is rebuilt here): a point in degrees.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
