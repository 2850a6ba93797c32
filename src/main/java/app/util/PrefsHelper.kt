/*
 * Thin wrappers over SharedPreferences: they open a private preferences file by name and read
 * values with a fallback. Each put makes its own edit and saves it with commit(), which blocks the
 * calling thread until the write finishes.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
object PrefsHelper {
    fun getPreferences(ctx: Context, name: String): SharedPreferences {
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getString(sp: SharedPreferences, key: String, defaultValue: String): String {
        // The platform method's result is nullable; the elvis keeps this non-null.
        return sp.getString(key, defaultValue) ?: defaultValue
    }

    fun getInt(sp: SharedPreferences, key: String, defaultValue: Int = 0): Int {
        return sp.getInt(key, defaultValue)
    }

    fun getBoolean(sp: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    fun putString(sp: SharedPreferences, key: String, value: String?) {
        // A null value removes the key.
        sp.edit().putString(key, value).commit()
    }

    fun putInt(sp: SharedPreferences, key: String, value: Int) {
        sp.edit().putInt(key, value).commit()
    }

    fun putBoolean(sp: SharedPreferences, key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).commit()
    }
}
