// Stand-in for Tencent Map SDK's com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer (the served
// tencent-map-vector-sdk 4.3.9.9 predates it, and its renderer cannot load on this host, so the map
// classes the app uses are all stand-ins here and the AAR is not in the pom): records whether the user agreed to the map SDK's privacy
// terms.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapInitializer {
    private static volatile boolean sAgreePrivacy;

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }
}
