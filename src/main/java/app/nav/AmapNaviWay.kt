package app.nav

import androidx.annotation.IntDef

/** 导航方式：1 百度，2 腾讯，3 高德 */
@IntDef(1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class AmapNaviWay
