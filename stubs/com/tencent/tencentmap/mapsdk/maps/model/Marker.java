// Stand-in for the Tencent Map vector SDK's com.tencent.tencentmap.mapsdk.maps.model.Marker (the served tencent-map-vector-sdk 4.3.9.9
// loads its renderer libtxmapengine.so when MapView is first touched, which cannot load on this host;
// no renderer is rebuilt here): a marker on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
