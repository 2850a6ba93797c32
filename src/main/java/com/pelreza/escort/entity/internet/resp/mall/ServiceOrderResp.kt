/*
 * Models the parking, charging and oiling service orders that Gson fills from JSON, with each
 * @SerializedName key naming the JSON field it reads. In the oiling order, the litre, amountPay
 * and orderStatusName keys land in properties with different names. Each subclass adds computed
 * getters that turn raw strings into codes or labels on every read, without storing them. Parking
 * and oiling orders map a status name to an Int code drawn from their own companion constants.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so the set of order kinds is closed at compile time and a when over an instance can be
 * checked for exhaustiveness.
 */
sealed class ServiceOrderResp {

  //停车订单
  data class ParkingOrder(
      @SerializedName("orderId") val orderId: String,
      @SerializedName("stationName") val stationName: String,
      @SerializedName("orderTime") val orderTime: String,
      @SerializedName("orderStatusName") val orderStatusName: String,
      @SerializedName("duration") val duration: String,
      @SerializedName("admissionTime") val admissionTime: String,
      @SerializedName("couponName") val couponName: String
  ) : ServiceOrderResp() {

    companion object {

      /**
       * Returned by state for any status name outside the three labels, including an empty string.
       */
      const val STATE_UNDEFINED = -1

      //1:已取消；
      const val STATE_CANCEL = 1

      //2:进行中；
      const val STATE_UNDER_WAY = 2

      //3:已完成;
      const val STATE_COMPLETED = 3
    }

    /**
     * The name is matched by exact string equality on each read, so a status of 进行中 yields 2 and a
     * name with extra whitespace falls through to -1.
     */
    val state
      get() = when (orderStatusName) {
        "已取消" -> {
          STATE_CANCEL
        }
        "进行中" -> {
          STATE_UNDER_WAY
        }
        "已完成" -> {
          STATE_COMPLETED
        }
        else -> {
          STATE_UNDEFINED
        }
      }

    /**
     * True only when orderStatusName is exactly the cancelled label, since it is derived from
     * state.
     */
    val isCancelState: Boolean
      get() = state == STATE_CANCEL
  }

  //充电订单
  data class ChargingOrder(
      @SerializedName("orderId") val orderId: String,
      @SerializedName("startTime") val startTime: String,
      @SerializedName("equipmentType") val equipmentType: String,
      @SerializedName("stationName") val stationName: String,
      @SerializedName("duration") val duration: String,
      @SerializedName("orderTime") val orderTime: String,
      @SerializedName("amountPay") val amountPay: String,
      @SerializedName("orderStatusName") val orderStatusName: String
  ) : ServiceOrderResp() {

    /**
     * Recomputed on every read from the equipmentType code. "3" gives the slow-charge label, "4"
     * the fast-charge label, and any other value, including empty, the unknown label.
     */
    val equipmentTypeName: String
      get() = if (equipmentType == "3") {
        "慢充"
      }else if(equipmentType == "4"){
        "快充"
      }else{
        "未知"
      }
  }

  //加油订单
  data class OilingOrder(
      @SerializedName("orderId") val orderId: String,
      @SerializedName("litre") val oilAmount: String,
      @SerializedName("amountPay") val payment: String,
      @SerializedName("stationName") val stationName: String,
      @SerializedName("orderTime") val orderTime: String,
      @SerializedName("oilNo") val oilNo: String,
      @SerializedName("orderStatusName") val stateName: String
  ) : ServiceOrderResp() {
    companion object {

      //未定义
      const val STATE_UNDEFINED = -1

      //已支付
      const val STATE_PAID = 1

      //退款申请中
      const val STATE_REFUND = 2

      //已退款
      const val STATE_REFUND_SUCCESS = 3

      //退款失败
      const val STATE_REFUND_FAILED = 4
    }

    /**
     * Like ParkingOrder.state, this is recomputed on every read. The codes
     * differ, though: 1 is paid here but cancelled in ParkingOrder.
     */
    val state: Int
      get() = when (stateName) {
        "已支付" -> {
          STATE_PAID
        }
        "已退款" -> {
          STATE_REFUND_SUCCESS
        }
        "退款申请中" -> {
          STATE_REFUND
        }
        "退款失败" -> {
          STATE_REFUND_FAILED
        }
        else -> {
          // Any other stateName, empty included, gives -1, so -1 marks a status outside the four
          // known labels.
          STATE_UNDEFINED
        }
      }
  }
}
