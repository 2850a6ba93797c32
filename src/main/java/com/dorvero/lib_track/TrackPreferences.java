/*
 * Wraps one multi-process MMKV store with id track, which keeps the session id, user, privacy and
 * release flags for tracking. init must run first, because every accessor dereferences store, and
 * store stays null until then. Objects are saved as JSON strings through GsonUtil and read back as
 * default objects when parsing yields null.
 */
package com.dorvero.lib_track;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.track.CheckResponse;
import app.track.DeviceInfoUtil;
import app.track.GsonUtil;

public final class TrackPreferences {
    public static MMKV store;
    public static volatile boolean initialized = false;

    public static void init(Context context) {
        // Once an init has completed, later calls return early, keeping the existing store.
        if (initialized) {
            return;
        }
        MMKV.initialize(context);
        store = MMKV.mmkvWithID("track", MMKV.MULTI_PROCESS_MODE);
        // The first init resets self-release to false.
        setSelfRelease(false);
        initialized = true;
    }

    public static void saveSessionId(String id) {
        store.putString("key_session_id", id);
    }

    public static void saveUser(CheckResponse user) {
        store.putString("key_user", GsonUtil.toJson(user));
    }

    public static void setSelfRelease(boolean value) {
        store.putBoolean("key_self_release", value);
    }

    public static void setPrivacyAccepted(boolean value) {
        store.putBoolean("key_accept_privacy", value);
    }

    public static boolean isPrivacyAccepted() {
        return store.getBoolean("key_accept_privacy", false);
    }

    public static boolean isSelfRelease() {
        return store.getBoolean("key_self_release", false);
    }

    public static boolean isLogEnabled() {
        return store.getBoolean("key_log_enabled", false);
    }

    public static String getSessionId() {
        // With no stored id, a newly generated session id is returned but not saved, so two calls
        // can return different ids.
        return store.getString("key_session_id", DeviceInfoUtil.generateSessionId());
    }

    public static TrackConfig getConfig() {
        TrackConfig trackConfig = GsonUtil.fromJson(store.getString("key_config", ""), TrackConfig.class);
        // When parsing yields null, a default config from a new Builder is returned.
        return trackConfig != null ? trackConfig : new TrackConfig.Builder().build();
    }

    public static CheckResponse getUser() {
        CheckResponse user = GsonUtil.fromJson(store.getString("key_user", ""), CheckResponse.class);
        return user != null ? user : new CheckResponse();
    }
}
