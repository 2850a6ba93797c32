// Stand-in for the Tencent Location SDK's com.tencent.map.geolocation.TencentLocationListener (the
// served 7.2.8 cannot run on this host, see TencentLocation): receives the fixes and provider states.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    int STATUS_DISABLED = 0;
    int STATUS_ENABLED = 1;

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
