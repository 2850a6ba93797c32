/*
 * Turns a speed choice on a video speed view into a tracking event carrying the chosen speed
 * value.
 */
package com.pelreza.escort.ui.community.posts.detail.content.mixed

import analytics.EventDispatcher
import com.pelreza.escort.common.widget.SpeedData
import com.pelreza.escort.common.widget.VideoSpeedContainerView
import com.pelreza.escort.ui.base.BaseActivity

class SpeedClickListener(private val fragment: ImgTextMixFragment) : VideoSpeedContainerView.OnClickListener {

    override fun onClick(data: SpeedData) {
        val fileEvent = EventDispatcher.TrackEvent.FileEvent(15, data.speedValue)
        // The toolbar title is the page name; a host that is not a BaseActivity sends an empty
        // one.
        val ac = fragment.activity as? BaseActivity
        EventDispatcher.postEvent(fileEvent, page = ac?.getToolbarTitle() ?: "")
    }

}
