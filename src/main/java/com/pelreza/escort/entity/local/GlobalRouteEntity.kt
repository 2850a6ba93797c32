/*
 * Turns several server message and promotion types into one route target: a jump type string plus
 * a string parameter map. Each secondary constructor converts its source's type to a string and
 * calls a matching helper, which fills the map only for the jump types it knows and otherwise
 * leaves it empty. The companion constants are the keys and type codes that the receiving router
 * reads.
 */
package com.pelreza.escort.entity.local

import com.pelreza.escort.entity.internet.req.UPushCustomMsgResp
import com.pelreza.escort.entity.internet.resp.InAppMessageResp
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.internet.resp.message.MessageResp

/**
 * GlobalRouteEntity
 * 用于全局跳转的实体;最终我们把不同的信息转换到该对象，通过该对象跳转到目标页面.
 *
 **/
class GlobalRouteEntity(val jumpType: String, val paramsMap: HashMap<String, String>, val requireEnterApp: Boolean = false) {

    /**
     * Promotion, community and in-app sources keep requireEnterApp false.
     */
    constructor(data: PromotionResp) : this(data.jumpType, promotionParams(data))
    constructor(data: MessageResp.CommunityMsgResp) : this(data.jumpType, communityParams(data))
    constructor(data: MessageResp.ServiceMsgResp) : this("${data.jumpUrlType}", serviceParams(data))
    /**
     * Only push messages set requireEnterApp to true.
     */
    constructor(data: UPushCustomMsgResp) : this("${data.type}", uPushParams(data), true)
    constructor(data: InAppMessageResp) : this("${data.jumpType}", inAppParams(data))


    companion object {
        //params key
        const val PARAMS_KEY_ID = "id"
        const val PARAMS_KEY_COMMENTS_ID = "posts.detail.comments.id"
        const val H5_PARAMS_KEY_TITLE = "h5.title"
        const val H5_PARAMS_KEY_LINK = "h5.link"


        //type
        const val TYPE_ORDER_LIST = "1"
        const val TYPE_CREDIT_HISTORY = "2"

        const val TYPE_HOME_REWARD = "3"
        const val TYPE_INVITE_FRIENDS = "4"

        const val TYPE_POST_DETAIL = "2001"//文章详情
        const val TYPE_GOODS_DETAIL = "2002"//商品详情
        const val TYPE_ACTIVITY_DETAIL = "2003"//活动详情
        const val TYPE_OFFICIAL_DETAIL = "2004"//公告详情

        const val TYPE_POST_LIKE = "3001"
        const val TYPE_POST_COMMENT = "3002"

        const val TYPE_CUSTOM_H5 = "-1"//跳转到自定义链接

        // Detail types put link under the id key, and a custom H5 jump puts link and desc under
        // the H5 keys. Any other type, such as TYPE_ORDER_LIST, gives an empty map.
        private fun promotionParams(data: PromotionResp): HashMap<String, String> {
            val map = HashMap<String, String>()
            when (data.jumpType) {
                TYPE_POST_DETAIL, TYPE_GOODS_DETAIL, TYPE_ACTIVITY_DETAIL -> map[PARAMS_KEY_ID] = data.link
                TYPE_CUSTOM_H5 -> {
                    map[H5_PARAMS_KEY_LINK] = data.link
                    map[H5_PARAMS_KEY_TITLE] = data.desc
                }
            }
            return map
        }

        // Likes and comments always get both keys; a missing replyId is stored as "", so readers
        // never see an absent comment-id key for these types.
        private fun communityParams(data: MessageResp.CommunityMsgResp): HashMap<String, String> {
            val map = HashMap<String, String>()
            when (data.jumpType) {
                TYPE_POST_LIKE, TYPE_POST_COMMENT -> {
                    map[PARAMS_KEY_ID] = data.content.postId
                    map[PARAMS_KEY_COMMENTS_ID] = data.content.replyId ?: ""
                }
            }
            return map
        }

        // The type is compared in its string form, so a jump type rendered as "-1" matches
        // TYPE_CUSTOM_H5; a null jumpUrl becomes "".
        private fun serviceParams(data: MessageResp.ServiceMsgResp): HashMap<String, String> {
            val map = HashMap<String, String>()
            when ("${data.jumpUrlType}") {
                TYPE_CUSTOM_H5 -> {
                    map[H5_PARAMS_KEY_LINK] = data.jumpUrl ?: ""
                    map[H5_PARAMS_KEY_TITLE] = data.title
                }
            }
            return map
        }

        // Only the link is set for custom H5 pushes; no title key is added.
        private fun uPushParams(data: UPushCustomMsgResp): HashMap<String, String> {
            val map = HashMap<String, String>()

            when ("${data.type}") {
                TYPE_CUSTOM_H5 -> {
                    map[H5_PARAMS_KEY_LINK] = data.data
                }
            }
            return map
        }

        // Like the push case, only the link key is filled, with "" for a null jumpUrl.
        private fun inAppParams(data: InAppMessageResp): HashMap<String, String> {
            val map = HashMap<String, String>()

            when ("${data.jumpType}") {
                TYPE_CUSTOM_H5 -> {
                    map[H5_PARAMS_KEY_LINK] = data.jumpUrl ?: ""
                }
            }
            return map
        }

    }
}
