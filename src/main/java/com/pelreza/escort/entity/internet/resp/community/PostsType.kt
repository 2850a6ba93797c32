/*
 * Holds the integer codes 1, 2 and 3 for the three post types.
 */
package com.pelreza.escort.entity.internet.resp.community

/**
 * 推荐=1/论坛=2/官方=3
 */
object PostsType {
    const val TYPE_RECOMMEND = 1
    const val TYPE_FORUM = 2
    const val TYPE_OFFICIAL = 3
}
