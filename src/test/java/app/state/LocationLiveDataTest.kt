package app.state

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import com.pelreza.escort.entity.local.YRLocationEntity
import com.tencent.map.geolocation.TencentLocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J58: an observer of LocationLiveData starts the Tencent provider; its fixes arrive in GCJ-02.
 */
@RunWith(RobolectricTestRunner::class)
class LocationLiveDataTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun observedLiveDataReceivesTencentFixesAndStopsWithItsLastObserver() {
        // what the start does before any screen observes the location
        AppContextHolder.setAppContext(app)
        TencentLocationManager.setUserAgreePrivacy(true)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val seen = mutableListOf<YRLocationEntity?>()
        val observer = Observer<YRLocationEntity?> { seen.add(it) }
        LocationLiveData.observeForever(observer)
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty())

        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9087
            longitude = 116.3975
            time = 1_000L
        })
        shadowOf(Looper.getMainLooper()).idle()

        val fix = seen.last()!!
        assertEquals(YRLocationEntity.TYPE_GCJ02, fix.coordType)
        assertNotEquals(39.9087, fix.latitude, 1e-4)
        assertEquals(YRLocationEntity.STR_UNKNOWN, fix.getFormatAddress())
        val wgs84 = fix.getWGS84LatLng()
        assertEquals(39.9087, wgs84.latitude, 1e-5)
        assertEquals(116.3975, wgs84.longitude, 1e-5)

        LocationLiveData.removeObserver(observer)
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }
}
