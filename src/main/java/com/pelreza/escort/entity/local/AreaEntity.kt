/*
 * Room-annotated area record with a code, a display name and nested child areas; toString gives
 * only the name.
 */
package com.pelreza.escort.entity.local

import androidx.room.Entity

@Entity(tableName = "area")
data class AreaEntity(
    val code: String,
    val name: String,
    val itemList: List<AreaEntity>
) {
    /**
     * Returns just the name, so a list or picker that shows items by toString displays area names.
     */
    override fun toString(): String {
        return name
    }
}
