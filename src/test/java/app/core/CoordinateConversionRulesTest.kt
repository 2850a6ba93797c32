package app.core

import app.core.CoordinateConverter.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.cos
import kotlin.math.sqrt

/** J19/J20 rules: GPS (WGS-84) points shift into the Chinese map datums and back; points abroad stay put. */
class CoordinateConversionRulesTest {

    /** Distance in metres on a local flat approximation, enough for a few hundred metres. */
    private fun metres(a: LatLng, b: LatLng): Double {
        val dy = (a.latitude - b.latitude) * 111_320.0
        val dx = (a.longitude - b.longitude) * 111_320.0 * cos(Math.toRadians(a.latitude))
        return sqrt(dx * dx + dy * dy)
    }

    @Test
    fun aPointInChinaShiftsIntoGcjAndBdAndComesBack() {
        val gps = LatLng(31.2304, 121.4737)
        val gcj = CoordinateConverter.wgs84ToGcj02(gps)
        // the national datum moves a Shanghai point by a few hundred metres
        assertTrue(metres(gps, gcj) in 100.0..800.0)
        assertTrue(metres(gps, CoordinateConverter.gcj02ToWgs84(gcj)) < 5.0)

        val bd = CoordinateConverter.wgs84ToBd09(gps)
        assertTrue(metres(gcj, bd) > 100.0)
        assertTrue(metres(gps, CoordinateConverter.bd09ToWgs84(bd)) < 5.0)
    }

    @Test
    fun aPointAbroadIsLeftAsItIs() {
        val tokyo = LatLng(35.6762, 139.6503)
        assertEquals(tokyo, CoordinateConverter.wgs84ToGcj02(tokyo))
        assertEquals(tokyo, CoordinateConverter.gcj02ToWgs84(tokyo))
    }
}
