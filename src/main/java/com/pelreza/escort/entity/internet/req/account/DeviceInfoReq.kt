/*
 * Captures a snapshot of device identifiers and hardware details as a request body: each property
 * is read from DeviceInfo or the constructor arguments once, when the object is built, and
 * timestamp records that moment. generateUniqueID then picks one captured identifier by priority
 * and prefixes it with its kind.
 */
package com.pelreza.escort.entity.internet.req.account

import android.content.Context
import android.os.Build
import app.util.DeviceInfo

/**
 * 设备信息接口入参
 */
class DeviceInfoReq(ctx: Context, oaid: String, umids: String) {

    // 手机imei
    var imei: String = DeviceInfo.getImei(ctx)

    //设备序号
    var serialNo: String = DeviceInfo.serialNumber

    //mac 地址
    var macAddress: String = DeviceInfo.getMacAddress(ctx)

    //Android Id
    var androidId: String = DeviceInfo.getAndroidId(ctx)

    //开放匿名设备标识符
    var oaid: String = oaid

    var umids: String = umids

    //时间戳
    var timestamp: Long = System.currentTimeMillis()

    //签名生成版本
    var signGeneratorVersion = "2.0"

    //制造厂商
    val manufacturer = DeviceInfo.manufacturer

    //产品品牌
    val brand = DeviceInfo.brand

    //硬件主板名称
    val board = DeviceInfo.board

    //工业设备名称
    val device = DeviceInfo.device

    //产品型号
    val model = DeviceInfo.model

    //整个产品名称
    val product = DeviceInfo.product

    //Screen Size
    val screenSize = DeviceInfo.screenResolution

    //cpu Info
    val cpuInfo = DeviceInfo.cpuInfoJson

    //RAM Size
    val ramSize = DeviceInfo.totalMemory

    //ROM Size
    val romSize = DeviceInfo.dataStorageTotal

    /**
     * uniqueId
     */
    fun generateUniqueID(): String {
        // Below API 23 only, IMEI and then serial number are tried before Android ID and MAC
        // address.
        if (Build.VERSION.SDK_INT < 23) {
            if (DeviceInfo.isNotUnknown(imei)) {
                return "imei_$imei"
            }

            if (DeviceInfo.isNotUnknown(serialNo)) {
                // Example: manufacturer "xiaomi" with serial "ABC" yields "XIAOMI_sn_ABC".
                return manufacturer.uppercase() + "_sn_" + serialNo
            }
        }

        if (DeviceInfo.isNotUnknown(androidId)) {
            return "androidId_$androidId"
        }

        if (DeviceInfo.isNotUnknown(macAddress)) {
            return "mac_$macAddress"
        }

        // Empty when no checked identifier passes isNotUnknown; oaid and umids are never used
        // here.
        return ""
    }

    override fun toString(): String {
        // Includes every identifier, so the output carries IMEI, MAC and Android ID in plain text.
        return "DeviceInfoReq(imei='$imei', serialNo='$serialNo', macAddress='$macAddress', androidId='$androidId', oaid='$oaid', umids='$umids', timestamp=$timestamp, signGeneratorVersion='$signGeneratorVersion', manufacturer='$manufacturer', brand='$brand', board='$board', device='$device', model='$model', product='$product', screenSize='$screenSize', cpuInfo='$cpuInfo', ramSize='$ramSize', romSize='$romSize')"
    }

}
