/*
 * Makes an ArrayList of categories that can serve directly as a Gson target.
 */
package com.pelreza.escort.entity.internet.resp

import java.io.Serializable
import java.util.ArrayList

class GoodsCategoryList : ArrayList<GoodsCategoryResp>(), Serializable {
    companion object {
        /**
         * Returns a plain read-only List, not a GoodsCategoryList instance.
         */
        fun empty() = listOf<GoodsCategoryResp>()
    }
}
