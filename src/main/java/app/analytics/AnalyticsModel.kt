/*
 * Wraps a tracked event for the Umeng-backed tracker; one variant.
 */
package app.analytics

import analytics.EventDispatcher.TrackEvent

internal sealed class AnalyticsModel {

    data class UMengModel(val event: TrackEvent) : AnalyticsModel()

}
