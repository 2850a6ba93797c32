// Stand-in for MMKV's com.tencent.mmkv.MMKV: the served com.tencent:mmkv 1.2.16 stores through native
// code, which cannot load on this host. A store of keys and values kept in the platform's
// SharedPreferences (one file per store id), so what is put is there to get again, also after a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** Must run before mmkvWithID; returns the folder the stores live in. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    /** The store named mmapID. Each process of this host has its own copy, whatever the mode. */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return commit(mPreferences.edit().putString(key, value));
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return commit(mPreferences.edit().putBoolean(key, value));
    }

    private static SharedPreferences.Editor commit(SharedPreferences.Editor editor) {
        editor.apply();
        return editor;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}
