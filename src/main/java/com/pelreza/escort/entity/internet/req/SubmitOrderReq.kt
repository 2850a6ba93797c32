package com.pelreza.escort.entity.internet.req

/**
 * 立即下单
 */
data class SubmitOrderReq (
        val spuId : String,// 商品ID
        val receiver : String,// 收货人
        val receiverPhone : String,// 收货人电话
        val userAddress : String,// 收货人地址
        val remark : String// 备注
)
