/*
 * Derives identifiers for tracking. The device id is hashed from a source chosen by API level plus
 * build fields. Session and transaction ids are hashed from two clocks. It also supplies the
 * session parameter map merged into records.
 */
package app.track;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dorvero.lib_track.TrackPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceInfoUtil {

    /**
     * 获取设备ID
     *
     * @param context 上下文
     * @return 经过加密生成的设备ID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        // Source by API level: 29 and up read the stored unique id, 28 uses the MAC address, and
        // older versions use the build serial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = TrackPreferences.getConfig().getUniqueId();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            deviceId = NetworkUtils.getMacAddress(context);
        } else {
            deviceId = Build.SERIAL;
        }
        // Empty or "unknown" in any letter case falls back to a random UUID. In that case each call
        // returns a different ID unless the caller keeps the first result.
        if (TextUtils.isEmpty(deviceId) || "UNKNOWN".equalsIgnoreCase(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        // The chosen id is salted with the manufacturer, a hash of board/brand/model, and a fixed
        // tag before the final hash.
        deviceId += Build.MANUFACTURER;
        deviceId += HashUtils.hash(Build.BOARD + '/' + Build.BRAND + '/' + Build.MODEL, null);
        deviceId += "acme_track_sdk";
        return HashUtils.hash(deviceId, null);
    }

    public static Map<String, String> getTrackParams() {
        // A new map is built on each call, so callers may add to it or putAll it into their own
        // maps.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", TrackPreferences.getSessionId());
        return map;
    }

    public static String generateSessionId() {
        String rawSessionId = String.valueOf(TimeUtils.getCorrectedTimeMillis()) + String.valueOf(SystemClock.elapsedRealtime()) + "acme_track_sdk_session_id";
        return HashUtils.hash(rawSessionId, null);
    }

    public static String generateTransactionId() {
        // Combines wall-clock and elapsed time. The tag differs from the session one, so equal
        // clock readings still give different inputs.
        String rawSessionId = String.valueOf(TimeUtils.getCorrectedTimeMillis()) + String.valueOf(SystemClock.elapsedRealtime()) + "acme_track_sdk_transaction_id";
        return HashUtils.hash(rawSessionId, null);
    }

}
