// Stand-in for the Tencent Location SDK's com.tencent.map.geolocation.TencentLocationManager: the
// served TencentLocationSdk-openplatform 7.2.8 loads libtencentloc.so and a dex through
// DexClassLoader, neither of which can load on this host, and lacks the public constructor and
// setUserAgreePrivacy. This one asks the platform's LocationManager for fixes (GPS when the request
// allows it, and the network provider) and reports each to the listener as a TencentLocation in
// GCJ-02 (the SDK's coordinate system; WGS-84 outside China), with the place names the platform
// Geocoder gives for it. With gpsFirst, network fixes are held back while GPS reported within the
// timeout (at least one update interval).
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TencentLocationManager {
    /** Returned by requestLocationUpdates when the device has no provider or no location permission. */
    public static final int ERROR_NO_PROVIDER = 1;
    /** Returned by requestLocationUpdates before the user agreed to the privacy terms. */
    public static final int ERROR_PRIVACY_NOT_AGREED = 4;

    private static volatile boolean sUserAgreePrivacy;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    public TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setUserAgreePrivacy(boolean agree) {
        sUserAgreePrivacy = agree;
    }

    /** Returns 0 when updates were requested from at least one provider. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!sUserAgreePrivacy) {
            return ERROR_PRIVACY_NOT_AGREED;
        }
        if (locationManager == null) {
            return ERROR_NO_PROVIDER;
        }
        removeUpdates(listener);
        LocationListener platformListener = new PlatformListener(request, listener);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        List<String> providers = locationManager.getAllProviders();
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)
                    || (provider.equals(LocationManager.GPS_PROVIDER) && !request.isAllowGPS())) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, platformListener, looper);
                requested = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider: the other one may still report
            }
        }
        if (!requested) {
            return ERROR_NO_PROVIDER;
        }
        listeners.put(listener, platformListener);
        return TencentLocation.ERROR_OK;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null && locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    private final class PlatformListener implements LocationListener {
        private final TencentLocationRequest request;
        private final TencentLocationListener listener;

        private long lastGpsFixAt = Long.MIN_VALUE / 2;

        PlatformListener(TencentLocationRequest request, TencentLocationListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            long now = SystemClock.elapsedRealtime();
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                lastGpsFixAt = now;
            } else if (request.isGpsFirst() && now - lastGpsFixAt < Math.max(request.getGpsFirstTimeOut(), request.getInterval())) {
                // GPS first: a network fix is reported only after GPS has been silent that long
                return;
            }
            Address address = null;
            if (request.getRequestLevel() != 0 && Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        address = found.get(0);
                    }
                } catch (Exception e) {
                    // no names for this fix
                }
            }
            listener.onLocationChanged(new Fix(location, address), TencentLocation.ERROR_OK, "OK");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            listener.onStatusUpdate(provider, TencentLocationListener.STATUS_ENABLED, provider + " enabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            listener.onStatusUpdate(provider, TencentLocationListener.STATUS_DISABLED, provider + " disabled");
        }
    }

    private static final class Fix implements TencentLocation {
        private final Location location;
        private final Address address;
        private final double latitude;
        private final double longitude;

        Fix(Location location, Address address) {
            this.location = location;
            this.address = address;
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
                latitude = lat;
                longitude = lng;
            } else {
                // WGS-84 to GCJ-02 on the Krasovsky ellipsoid
                double a = 6378245.0;
                double ee = 0.00669342162296594323;
                double x = lng - 105.0;
                double y = lat - 35.0;
                double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                        + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                        + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                        + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
                double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                        + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                        + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                        + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
                double radLat = lat / 180.0 * Math.PI;
                double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
                double sqrtMagic = Math.sqrt(magic);
                latitude = lat + (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
                longitude = lng + (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
            }
        }

        @Override public double getLatitude() { return latitude; }
        @Override public double getLongitude() { return longitude; }
        @Override public double getAltitude() { return location.getAltitude(); }
        @Override public float getAccuracy() { return location.getAccuracy(); }
        @Override public float getBearing() { return location.getBearing(); }
        @Override public float getSpeed() { return location.getSpeed(); }
        @Override public long getTime() { return location.getTime(); }

        @Override
        public String getAddress() {
            return address == null || address.getMaxAddressLineIndex() < 0 ? null : address.getAddressLine(0);
        }

        @Override public String getNation() { return address == null ? null : address.getCountryName(); }
        @Override public String getProvince() { return address == null ? null : address.getAdminArea(); }
        @Override public String getCity() { return address == null ? null : address.getLocality(); }
        @Override public String getDistrict() { return address == null ? null : address.getSubLocality(); }
    }
}
