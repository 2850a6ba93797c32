/*
 * A base fragment for media lists that reloads when a local "action.media.reindex" broadcast
 * arrives. When thumbnails are missing, it starts MediaCheckService once. The receiver is
 * registered only between onStart and onStop. The serviceStarted and dataLoaded flags live in the
 * companion, so all instances of every subclass share them, while retryCount is per instance.
 * onDataLoaded clears dataLoaded, which lets the next broadcast trigger another load.
 */
package com.pelreza.escort.module.file

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelreza.escort.common.service.MediaCheckService
import com.pelreza.escort.entity.local.MediaEntity

import app.core.main.common.base.BaseFragment

import java.io.File

abstract class BaseMediaListFragment : BaseFragment() {

    private var retryCount: Int = 0

    /**
     * A reindex reloads the list and clears serviceStarted, so a later missing thumbnail can start
     * the check service again.
     */
    inner class MediaFileReindexReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action.media.reindex") {
                reloadOnce()
                serviceStarted = false
            }
        }
    }

    private val reindexFilter by lazy {
        IntentFilter("action.media.reindex")
    }

    private val reindexReceiver by lazy {
        MediaFileReindexReceiver()
    }

    override fun onStart() {
        super.onStart()

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(reindexReceiver, reindexFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(reindexReceiver)
    }

    private val checkServiceIntent by lazy {
        Intent(requireContext(), MediaCheckService::class.java)

    }

    /**
     * The first entry whose thumbnail file is missing (a blank path counts as missing) sets the
     * count to 3 and ends the loop. On the first such call per instance, it starts the check
     * service unless any instance already has, and returns false. Later calls return true, as does
     * a list with all thumbnails present.
     */
    fun ensureThumbnails(dataList: List<MediaEntity>): Boolean {
        var ensureCount = 0
        for (data in dataList) {
            if (!File(data.thumbnailPath).exists()) {
                ensureCount = 3
                break
            }
            if (data.thumbnailPath.isBlank() || !File(data.thumbnailPath).exists()) ensureCount++
            if (ensureCount >= 3) break
        }
        if (ensureCount >= 3) {
            if (retryCount < 1) {
                retryCount++
                if (!serviceStarted) {
                    requireContext().startService(checkServiceIntent)
                    serviceStarted = true
                }
            } else {
                return true
            }
            return false
        }
        return true
    }

    open fun onDataLoaded(dataList: List<MediaEntity>) {
        hideLoadingIndicator()
        dataLoaded = false
    }

    /**
     * While a load is pending, further reindex broadcasts are ignored until onDataLoaded resets
     * the flag.
     */
    open fun reloadOnce() {
        if (!dataLoaded) {
            loadMediaList()
            dataLoaded = true
        }
    }

    companion object {

        /**
         * Shared across all fragment instances, not per screen.
         */
        private var serviceStarted = false
        private var dataLoaded = false

    }

}
