/*
 * A foreground service that requests GPS fixes on its own handler thread and publishes each fix to
 * LocationHolder. When RecordPathProvider has a current path, it also records the fix together
 * with the number of satellites used in the latest fix. That number lives in a shared field
 * written by either the GnssStatus callback (API 24+) or the legacy GpsStatus listener. Satellite
 * monitoring starts when GPS is enabled and stops when it is disabled or the service is destroyed.
 * onStartCommand goes to the foreground first, then either requests updates or stops itself if
 * permissions are missing.
 */
package com.pelreza.escort.module.datacollect.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

import androidx.core.app.ServiceCompat

import app.core.main.common.data.LocationHolder
import app.core.main.common.storage.record.RecordPathProvider
import app.core.main.feature.location.factory.LocationRecordFactory
import app.core.main.feature.location.recorder.LocationRecorder

/**
 * 定位服务
 */
@SuppressLint("MissingPermission")
class LocationService : Service() {

    /**
     * Count of satellites used in the most recent fix, read each time a location is recorded; it
     * stays 0 until a satellite status arrives.
     */
    private var satelliteCount = 0

    /**
     * Counts the entries with usedInFix among status.satelliteCount, e.g. 12 visible with 7 used
     * gives 7. Being a lazy val, the same instance is both registered and unregistered.
     */
    private val satelliteCallback: GnssStatus.Callback by lazy {
        object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                super.onSatelliteStatusChanged(status)
                var count = 0
                for (index in 0 until status.satelliteCount) {
                    if (status.usedInFix(index)) count += 1
                }
                satelliteCount = count
            }
        }
    }

    /**
     * Pre-N path: on each satellite status event it re-reads GpsStatus and counts used satellites,
     * skipping entries at or beyond maxSatellites; a null status sets the count to 0.
     */
    @Suppress("DEPRECATION")
    private val gpsStatusListener: GpsStatus.Listener by lazy {
        GpsStatus.Listener { event ->
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                var count = 0
                val status = locationManager?.getGpsStatus(null)
                if (status != null) {
                    val maxSatellites = status.maxSatellites
                    status.satellites.forEachIndexed { index, satellite ->
                        if (index < maxSatellites && satellite.usedInFix()) count += 1
                    }
                }
                this.satelliteCount = count
            }
        }
    }

    /**
     * Starts a dedicated HandlerThread on first access. Location registration is posted here, and
     * onDestroy quits its looper.
     */
    private val handler: Handler by lazy {
        val thread = HandlerThread("thread_escort_location_service").apply {
            start()
        }
        Handler(thread.looper)
    }

    /**
     * Null if the system service cannot be cast; every use is null-safe, so the service then
     * requests nothing.
     */
    private val locationManager: LocationManager? by lazy {
        getSystemService(LOCATION_SERVICE) as? LocationManager
    }

    /**
     * Each fix always updates LocationHolder, but is recorded only while a record path exists.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            LocationHolder.update(location.latitude, location.longitude)
            val path = RecordPathProvider.currentPath()
            if (path != null) {
                LocationRecorder.record(LocationRecordFactory.create(path, location, satelliteCount))
            }
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
            // nothing
        }

        // Enabling or disabling the provider switches satellite monitoring on or off, so the count
        // is only refreshed while GPS is on.
        override fun onProviderEnabled(provider: String) {
            startGnssMonitoring()
        }

        override fun onProviderDisabled(provider: String) {
            stopGnssMonitoring()
        }
    }

    /**
     * Picks the API by SDK level; the matching stop path in stopGnssMonitoring must remove the
     * same kind of listener.
     */
    private fun startGnssMonitoring() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Android N 以下版本，GnssStatus不可用
            locationManager?.addGpsStatusListener(gpsStatusListener)
            return
        }

        locationManager?.registerGnssStatusCallback(satelliteCallback, null)
    }

    private fun stopGnssMonitoring() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 注销配套监听服务
            locationManager?.removeGpsStatusListener(gpsStatusListener)
            return
        }

        locationManager?.unregisterGnssStatusCallback(satelliteCallback)
    }

    /**
     * On O and above, a channel must exist before the notification can use it. The service is
     * promoted with id 1_000.
     */
    private fun startForegroundNotification() {
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_location",
                "定位服务",
                NotificationManager.IMPORTANCE_HIGH
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)

            Notification.Builder(this, "channel_location")
                .build()
        } else {
            Notification.Builder(this)
                .build()
        }
        startForeground(1_000, notification)
    }

    /**
     * The service goes to the foreground before the permission check, so this happens even when it
     * then stops itself. START_STICKY asks the system to restart the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        if (hasPermissions()) {
            requestLocationUpdates()
        } else {
            stopSelf()
        }
        return START_STICKY
    }

    /**
     * Registering from the handler thread ties location callbacks to its looper (minimum 1000 ms,
     * no distance threshold). If GPS is already enabled, satellite monitoring starts now;
     * otherwise onProviderEnabled starts it later.
     */
    private fun requestLocationUpdates() {
        handler.post {
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000,
                0f,
                locationListener
            )
            // 注册监听GNSS状态变化状态
            val isEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (isEnabled == true) {
                startGnssMonitoring()
            }
        }
    }

    /**
     * Listeners and updates are removed before the looper quits; quitSafely still runs messages
     * already due.
     */
    override fun onDestroy() {
        stopGnssMonitoring()
        locationManager?.removeUpdates(locationListener)
        stopForeground(true)
        handler.looper.quitSafely()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    /**
     * Below M, permissions are granted at install, so this returns true. Otherwise fine and coarse
     * location must both be granted, and any missing one returns false.
     */
    private fun hasPermissions(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        for (permission in requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        val requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    }

}
