// Stand-in for the Tencent Map vector SDK's com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor (the served tencent-map-vector-sdk 4.3.9.9
// loads its renderer libtxmapengine.so when MapView is first touched, which cannot load on this host;
// no renderer is rebuilt here): an icon image.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
