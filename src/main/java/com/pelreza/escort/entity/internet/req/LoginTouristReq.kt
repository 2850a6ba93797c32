/*
 * Visitor login body that pairs secretId with touristId as private vars.
 */
package com.pelreza.escort.entity.internet.req

data class LoginTouristReq(
    private var secretId: String,
    private var touristId: String
) {


}
