/*
 * Pairs a trip history entry with its checked state, which is unchecked by default.
 */
package app.trip

import com.pelreza.escort.entity.internet.resp.TripHistoryResp

data class TripCheckWrapper(val data: TripHistoryResp, val checked: Boolean = false)
