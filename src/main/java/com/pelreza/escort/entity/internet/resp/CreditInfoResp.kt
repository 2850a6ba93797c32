package com.pelreza.escort.entity.internet.resp

import i.f.c.t.c

data class CreditInfoResp(
    @c("availablePoints") val availableCredit: Long,
    @c("todayPoints") val todayPoints: Long,
    @c("sumPoints") val totalCreditCount: Long,
    @c("usePoints") val usedCredit: Long,
    @c("userId") val userId: String
)
