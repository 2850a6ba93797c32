/*
 * Exception carrying an error code and message; as an IOException, IOException handlers also catch
 * it.
 */
package com.pelreza.escort.common.http.exception

import java.io.IOException

open class BaseException(val errorCode: Int, val msg: String) : IOException(msg) {

    companion object
}
