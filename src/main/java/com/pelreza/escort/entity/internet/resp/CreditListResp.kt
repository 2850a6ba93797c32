/*
 * Holds credit entries with a totalSize. Without SerializedName, the JSON keys must equal the
 * property names.
 */
package com.pelreza.escort.entity.internet.resp

data class CreditListResp(
    val totalSize: Long,
    val data: List<CreditListItem>
)
