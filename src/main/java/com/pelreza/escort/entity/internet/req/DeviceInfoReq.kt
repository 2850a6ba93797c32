/*
 * Reads the device identifiers and build details once, when the object is built, and picks one of
 * the identifiers as a single ID string. generateUniqueID tags that ID with where it came from.
 */
package com.pelreza.escort.entity.internet.req

import android.content.Context
import android.os.Build
import i.o.e.DeviceUtils
import java.util.Locale

//设备信息
class DeviceInfoReq(ctx: Context, oaid: String, umids: String) {

    var imei: String = DeviceUtils.getImei(ctx)
    var serialNo: String = DeviceUtils.getSerialNo()            //另一个不一定是唯一的唯一识别码
    var macAddress: String = DeviceUtils.getMacAddress(ctx)     //可能是唯一的
    var androidId: String = DeviceUtils.getAndroidId(ctx)       //不一定是唯一的

    var oaid: String = oaid                                     //匿名设备标识符
    var umids: String = umids                                   //友盟id
    /**
     * Set when the object is built, not when it is sent.
     */
    var timestamp: Long = System.currentTimeMillis()            //生成设备信息时的时间戳

    var signGeneratorVersion: String = "1.0"                    //参与生成设备信息的程序的版本号

    //构建信息
    val manufacturer: String = DeviceUtils.getManufacturer()
    val brand: String = DeviceUtils.getBrand()
    val board: String = DeviceUtils.getBoard()
    val device: String = DeviceUtils.getDevice()
    val model: String = DeviceUtils.getModel()
    val product: String = DeviceUtils.getProduct()

    val screenSize: String = DeviceUtils.getScreenSize()
    val cpuInfo: String = DeviceUtils.getCpuInfo()
    val ramSize: String = DeviceUtils.getRamSize()
    val romSize: String = DeviceUtils.getRomSize()

    //获取设备的唯一id
    fun generateUniqueID(): String {
        //按优先级依次取第一个有效的标识
        return when {
            // The order is IMEI first, then serial number, then Android ID and MAC. For example,
            // if the IMEI is invalid, the serial is SN1 and the manufacturer is abc, the result is
            // ABC_sn_SN1. Locale.ROOT keeps that upper-casing the same whatever the device
            // language is.
            DeviceUtils.isValid(imei) -> "imei_$imei"
            DeviceUtils.isValid(serialNo) -> "${manufacturer.uppercase(Locale.ROOT)}_sn_$serialNo"
            // From Android 10 on, Android ID is tried before the MAC address. If neither one is
            // valid, the result is an empty string.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                when {
                    DeviceUtils.isValid(androidId) -> "androidId_$androidId"
                    DeviceUtils.isValid(macAddress) -> "mac_$macAddress"
                    else -> ""
                }
            }
            //旧版本
            else -> {
                when {
                    DeviceUtils.isValid(macAddress) -> "mac_$macAddress"
                    DeviceUtils.isValid(androidId) -> "androidId_$androidId"
                    else -> ""
                }
            }
        }
    }
}
