/*
 * Holds one temperature sample along with the files it was read from, and prints itself as JSON
 * through Gson.
 */
package thermal

import com.google.gson.Gson

data class SensorReading(
    val namePath: String = "",
    val tempPath: String = "",
    val name: String = "",
    val temp: Float = 0f,
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
