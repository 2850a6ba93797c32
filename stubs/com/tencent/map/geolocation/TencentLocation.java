// Stand-in for the Tencent Location SDK's com.tencent.map.geolocation.TencentLocation: the served
// TencentLocationSdk-openplatform 7.2.8 locates through native code and a dex it loads at run time,
// neither of which can load on this host. A fix as the location manager stand-in reports it.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    String getAddress();

    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();

    float getBearing();

    float getSpeed();

    long getTime();
}
