// Stand-in for the Tencent Map vector SDK's com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory (the served tencent-map-vector-sdk 4.3.9.9
// loads its renderer libtxmapengine.so when MapView is first touched, which cannot load on this host;
// no renderer is rebuilt here): builds camera moves.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(bounds, left, right, top, bottom);
    }
}
