/*
 * Holds the tracking settings as public mutable fields, exposed through getters and serialized to
 * JSON by toString. Defaults are enabled and empty strings.
 */
package com.dorvero.lib_track;

import androidx.annotation.NonNull;

import app.track.GsonUtil;

/**
 * track config
 */
public final class TrackConfig {
    public boolean enabled = true;
    public String appId = "";
    public String channel = "";
    public String deviceId = "";
    public String uniqueId = "";

    public TrackConfig() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Read by DeviceInfoUtil.getDeviceId on API 29 and up; empty falls back to a random UUID.
     */
    public String getUniqueId() {
        return uniqueId;
    }

    public static class Builder {
        /**
         * build returns this same instance on every call, so two builds from one Builder share and
         * change the same config.
         */
        public final TrackConfig config = new TrackConfig();

        public TrackConfig build() {
            return config;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}
