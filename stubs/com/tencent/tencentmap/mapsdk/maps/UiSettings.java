// Stand-in for the Tencent Map vector SDK's com.tencent.tencentmap.mapsdk.maps.UiSettings (the served tencent-map-vector-sdk 4.3.9.9
// loads its renderer libtxmapengine.so when MapView is first touched, which cannot load on this host;
// no renderer is rebuilt here): the switches of the
// map's controls and gestures.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    private boolean compassEnabled = true;
    private boolean scaleViewEnabled = true;
    private int logoPosition;
    private boolean myLocationButtonEnabled;
    private boolean scrollGesturesEnabled = true;
    private boolean allGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;

    public boolean isCompassEnabled() { return compassEnabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

    public boolean isScaleViewEnabled() { return scaleViewEnabled; }
    public void setScaleViewEnabled(boolean enabled) { scaleViewEnabled = enabled; }

    public int getLogoPosition() { return logoPosition; }
    public void setLogoPosition(int position) { logoPosition = position; }

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }

    public boolean isAllGesturesEnabled() { return allGesturesEnabled; }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
        scrollGesturesEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
}
