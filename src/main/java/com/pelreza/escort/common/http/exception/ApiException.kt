/*
 * Exception for API errors, passing its code and message to BaseException.
 */
package com.pelreza.escort.common.http.exception

class ApiException(errorCode: Int, msg: String) : BaseException(errorCode, msg)
