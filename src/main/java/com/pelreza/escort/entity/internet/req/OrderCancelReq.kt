package com.pelreza.escort.entity.internet.req

/**
 * 取消订单
 */
data class OrderCancelReq (
        val orderId : String// 订单ID
)
