package com.pelreza.escort.service

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.state.LocationLiveData
import app.util.awaitTrue
import com.pelreza.escort.entity.local.YRLocationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * J58: the location service as HomeActivity starts it and the trip list binds it.
 */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    @Before
    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun gpsFixesReachLocationLiveDataWithTheSatellitesUsed() {
        val service = Robolectric.buildService(LocationService::class.java, Intent(app, LocationService::class.java))
            .create().startCommand(0, 1)
        awaitTrue("GPS updates requested") {
            shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty()
        }
        shadowOf(locationManager).simulateGnssStatus(satellites(used = 5, unused = 2))
        shadowOf(locationManager).simulateLocation(gpsFix(31.2304, 121.4737, speed = 10f))
        awaitTrue("fix in LocationLiveData") { LocationLiveData.value?.latitude == 31.2304 }

        val fix = LocationLiveData.value!!
        assertEquals(121.4737, fix.longitude, 0.0)
        assertEquals(YRLocationEntity.TYPE_WGS84, fix.coordType)
        assertEquals(36, fix.getFormatSpeedInHour())

        // the service asks for at most one fix a second
        ShadowSystemClock.advanceBy(Duration.ofMillis(1_100))
        shadowOf(locationManager).simulateLocation(gpsFix(31.2310, 121.4745, speed = 12f))
        awaitTrue("second fix") { LocationLiveData.value?.latitude == 31.2310 }
        assertEquals(5, LocationLiveData.value!!.satellitesNum)
        assertEquals(43, LocationLiveData.value!!.getFormatSpeedInHour())

        service.destroy()
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun boundClientHearsSatellitesFoundAndCalibrated() {
        val intent = Intent(app, LocationService::class.java)
        val service = Robolectric.buildService(LocationService::class.java, intent).create()
        val binder = service.get().onBind(intent) as LocationService.LocationBinder
        val heard = mutableListOf<Pair<Int, Int>>()
        binder.registerCallback { found, calibrated -> synchronized(heard) { heard.add(found to calibrated) } }
        awaitTrue("GPS updates requested on bind") {
            shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty()
        }

        // the status callback is registered on the service's own thread: send until it listens
        awaitTrue("first status") {
            shadowOf(locationManager).simulateGnssStatus(satellites(used = 2, unused = 6))
            synchronized(heard) { heard.isNotEmpty() }
        }
        assertEquals(8 to 2, synchronized(heard) { heard.first().also { heard.clear() } })
        shadowOf(locationManager).simulateGnssStatus(satellites(used = 4, unused = 1))
        awaitTrue("second status") { synchronized(heard) { heard.any { it == 5 to 4 } } }
        service.destroy()
    }

    private fun gpsFix(lat: Double, lng: Double, speed: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        this.speed = speed
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    private fun satellites(used: Int, unused: Int): GnssStatus {
        val builder = GnssStatus.Builder()
        for (i in 0 until used + unused) {
            builder.addSatellite(
                GnssStatus.CONSTELLATION_GPS, i + 1, 30f, 45f, 90f,
                true, true, i < used, false, 0f, false, 0f
            )
        }
        return builder.build()
    }
}
