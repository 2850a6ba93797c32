package com.pelreza.escort.service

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
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

import androidx.core.app.ServiceCompat

import app.state.LocationLiveData
import com.pelreza.escort.entity.local.YRLocationEntity

/**
 * 定位服务：GPS定位写入 LocationLiveData，卫星状态通过 LocationBinder 回调给绑定方
 */
@SuppressLint("MissingPermission")
class LocationService : Service() {

    /**
     * Satellites used in the latest fix, written by the GNSS listener and stamped onto each
     * location. Stays 0 until the first status event arrives.
     */
    private var satelliteCount = 0

    private val callbacks = mutableListOf<(found: Int, calibrated: Int) -> Unit>()

    private var updatesRequested = false

    inner class LocationBinder : Binder() {
        /**
         * The callback runs on the location thread, once per satellite status event.
         */
        fun registerCallback(callback: (found: Int, calibrated: Int) -> Unit) {
            synchronized(callbacks) { callbacks.add(callback) }
        }

        fun unregisterCallback(callback: (found: Int, calibrated: Int) -> Unit) {
            synchronized(callbacks) { callbacks.remove(callback) }
        }
    }

    private val binder = LocationBinder()

    private fun dispatchSatellites(found: Int, calibrated: Int) {
        satelliteCount = calibrated
        val receivers = synchronized(callbacks) { callbacks.toList() }
        receivers.forEach { it(found, calibrated) }
    }

    private val satelliteCallback: GnssStatus.Callback by lazy {
        object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                super.onSatelliteStatusChanged(status)
                var count = 0
                // Only satellites that took part in the fix count as calibrated.
                for (index in 0 until status.satelliteCount) {
                    if (status.usedInFix(index)) count += 1
                }
                dispatchSatellites(status.satelliteCount, count)
            }
        }
    }

    /**
     * Fallback for API levels below N, where GnssStatus is unavailable.
     */
    @Suppress("DEPRECATION")
    private val gpsStatusListener: GpsStatus.Listener by lazy {
        GpsStatus.Listener { event ->
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                var found = 0
                var count = 0
                val status = locationManager?.getGpsStatus(null)
                if (status != null) {
                    val maxSatellites = status.maxSatellites
                    // Entries at or beyond maxSatellites are ignored, so the counts never exceed
                    // the reported maximum.
                    status.satellites.forEachIndexed { index, satellite ->
                        if (index < maxSatellites) {
                            found += 1
                            if (satellite.usedInFix()) count += 1
                        }
                    }
                }
                dispatchSatellites(found, count)
            }
        }
    }

    /**
     * Location updates are requested from this thread, so the listener callbacks run on its looper
     * rather than the main thread. The looper is quit in onDestroy.
     */
    private val handler: Handler by lazy {
        val thread = HandlerThread("thread_escort_location_service").apply {
            start()
        }
        Handler(thread.looper)
    }

    private val locationManager: LocationManager? by lazy {
        getSystemService(LOCATION_SERVICE) as? LocationManager
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // GPS fixes are WGS84 and carry the count of satellites used in the fix.
            LocationLiveData.setLocation(YRLocationEntity(satelliteCount, location))
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
            // nothing
        }

        // Satellite monitoring follows the GPS provider: it starts when the provider is enabled
        // and stops when it is disabled.
        override fun onProviderEnabled(provider: String) {
            startGnssMonitoring()
        }

        override fun onProviderDisabled(provider: String) {
            stopGnssMonitoring()
        }
    }

    private fun startGnssMonitoring() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Android N 以下版本，GnssStatus不可用
            @Suppress("DEPRECATION")
            locationManager?.addGpsStatusListener(gpsStatusListener)
            return
        }

        locationManager?.registerGnssStatusCallback(satelliteCallback, handler)
    }

    private fun stopGnssMonitoring() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 注销配套监听服务
            @Suppress("DEPRECATION")
            locationManager?.removeGpsStatusListener(gpsStatusListener)
            return
        }

        locationManager?.unregisterGnssStatusCallback(satelliteCallback)
    }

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
                .setSmallIcon(applicationInfo.icon)
                .build()
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
                .setSmallIcon(applicationInfo.icon)
                .build()
        }
        // Runs before the permission check, so the service goes foreground even on the path that
        // stops itself.
        startForeground(1_000, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        if (hasPermissions()) {
            requestLocationUpdates()
        } else {
            stopSelf()
        }
        // After the system kills the service, it recreates it with a null intent. That is harmless
        // here because the intent is not read.
        return START_STICKY
    }

    /**
     * Requests updates once per service instance, whether it was started or only bound.
     */
    private fun requestLocationUpdates() {
        if (updatesRequested) return
        updatesRequested = true
        handler.post {
            // Asks for a fix at most once per 1000 ms with no minimum distance, so updates arrive
            // even when stationary.
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000,
                0f,
                locationListener,
                handler.looper
            )
            // 注册监听GNSS状态变化状态
            val isEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // A null manager counts as disabled. If GPS is already on, monitoring starts here,
            // because onProviderEnabled covers only later changes.
            if (isEnabled == true) {
                startGnssMonitoring()
            }
        }
    }

    /**
     * Listeners are removed before the handler's looper is quit.
     */
    override fun onDestroy() {
        if (updatesRequested) {
            stopGnssMonitoring()
            locationManager?.removeUpdates(locationListener)
        }
        synchronized(callbacks) { callbacks.clear() }
        handler.looper.quitSafely()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun hasPermissions(): Boolean {
        // Below M, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // Both fine and coarse location must be granted. Any one missing returns false.
        for (permission in requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onBind(intent: Intent?): IBinder {
        if (hasPermissions()) {
            requestLocationUpdates()
        }
        return binder
    }

    companion object {
        val requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    }

}
