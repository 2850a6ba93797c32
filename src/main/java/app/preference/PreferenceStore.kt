package app.preference

import android.content.Context
import app.context.AppContextHolder
import app.track.GsonUtil
import com.google.gson.reflect.TypeToken

/**
 * A named SharedPreferences file; lists are kept as JSON arrays.
 */
class PreferenceStore(name: String) {

    private val sp = AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun contains(key: String): Boolean = sp.contains(key)

    fun getInt(key: String, defaultValue: Int): Int = sp.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun <T> putList(key: String, list: List<T>) {
        sp.edit().putString(key, GsonUtil.toJson(list)).apply()
    }

    fun <T> put(key: String, list: List<T>) = putList(key, list)

    /** An absent or unreadable value gives an empty list. */
    fun <T> getList(key: String, type: Class<T>): List<T> {
        val json = sp.getString(key, null) ?: return emptyList()
        return try {
            GsonUtil.fromJsonType<List<T>>(json, TypeToken.getParameterized(List::class.java, type).type)
        } catch (e: Exception) {
            null
        } ?: emptyList()
    }
}
