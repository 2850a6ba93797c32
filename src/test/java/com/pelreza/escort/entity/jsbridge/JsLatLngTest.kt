package com.pelreza.escort.entity.jsbridge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J19: the coordinate rules the hand-off to Amap (GCJ-02) and Baidu (BD-09) rests on.
 */
class JsLatLngTest {

    @Test
    fun wgs84PointInChinaIsShiftedForAmapAndBaidu() {
        val point = JsLatLng(JsLatLng.TYPE_WGS84, 39.9087, 116.3975)
        val gcj02 = point.getGcj02LatLng()
        // in Beijing GCJ-02 lies about 150 m north and 550 m east of WGS-84
        assertTrue(gcj02.latitude - 39.9087 in 0.001..0.002)
        assertTrue(gcj02.longitude - 116.3975 in 0.005..0.007)
        val bd09 = point.getBD09LatLng()
        assertEquals(gcj02.latitude + 0.006, bd09.latitude, 0.0005)
        assertEquals(gcj02.longitude + 0.0065, bd09.longitude, 0.0005)
    }

    @Test
    fun conversionsRoundTripBackToTheGivenPoint() {
        val bd09 = JsLatLng(JsLatLng.TYPE_BD09, 31.2397, 121.4998)
        val gcj02 = JsLatLng(JsLatLng.TYPE_GCJ02, bd09.getGcj02LatLng().latitude, bd09.getGcj02LatLng().longitude)
        assertEquals(31.2397, gcj02.getBD09LatLng().latitude, 1e-5)
        assertEquals(121.4998, gcj02.getBD09LatLng().longitude, 1e-5)
        val wgs84 = JsLatLng(JsLatLng.TYPE_WGS84, gcj02.getWGS84LatLng().latitude, gcj02.getWGS84LatLng().longitude)
        // GCJ-02 to WGS-84 is the one-step inverse: back within a few metres
        assertEquals(gcj02.latitude, wgs84.getGcj02LatLng().latitude, 5e-5)
        assertEquals(gcj02.longitude, wgs84.getGcj02LatLng().longitude, 5e-5)
    }

    @Test
    fun pointsOutsideChinaKeepTheirGcj02AndTheSameTypeIsUnchanged() {
        val paris = JsLatLng(JsLatLng.TYPE_WGS84, 48.8566, 2.3522)
        assertEquals(48.8566, paris.getGcj02LatLng().latitude, 0.0)
        assertEquals(2.3522, paris.getGcj02LatLng().longitude, 0.0)
        assertEquals(2.3522, JsLatLng(latitude = 30.0, longitude = 2.3522).getGcj02LatLng().longitude, 0.0)
    }

    @Test
    fun aPointOnTheEquatorOrPrimeMeridianIsNotValid() {
        assertTrue(JsLatLng(latitude = 39.9, longitude = 116.4).isValid())
        assertFalse(JsLatLng(latitude = 0.0, longitude = 116.4).isValid())
        assertFalse(JsLatLng(latitude = 39.9, longitude = 0.0000005).isValid())
    }
}
