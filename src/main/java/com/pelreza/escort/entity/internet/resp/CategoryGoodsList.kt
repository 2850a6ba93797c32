/*
 * Gives a named, non-generic type for a PageList of CategoryGoods.
 */
package com.pelreza.escort.entity.internet.resp

import java.io.Serializable

class CategoryGoodsList : PageList<CategoryGoods>(), Serializable
