/*
 * Tracking event from the page, whose key-value parameter list can be flattened into a map.
 */
package com.pelreza.escort.entity.jsbridge

data class JsTrackEventEntity(
    val eventId: String,
    val params: List<JsMapEntity>?
) {
    data class JsMapEntity(
        val key: String,
        val value: String
    )

    /**
     * Returns null, not an empty map, when params is null or empty; duplicate keys keep the last
     * value.
     */
    fun paramsToMap(): Map<String, String>? {
        return if (!params.isNullOrEmpty()) {
            HashMap<String, String>().apply {
                params.forEach {
                    this[it.key] = it.value
                }
            }
        } else {
            null
        }
    }
}
