/*
 * Holds one post's detail as decoded by Gson, and is Serializable so it can be passed whole. The
 * like and favorite fields are mutable so the same object can be updated after the user acts on
 * the post. Its derived getters split the typed content list into grid images and joined text. The
 * secondary constructor builds a detail object from a list item, filling fields the list item
 * lacks with zero or empty values.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName
import com.pelreza.escort.entity.internet.resp.ImageEntity
import java.io.Serializable

data class PostsDetailResp(
    @SerializedName("activityName")
    val tagName: String?,
    @SerializedName("allowReply")
    val allowReply: Int,
    @SerializedName("contentDigest")
    val contentDigest: String?,
    @SerializedName("appContentVOList")
    val contentList: List<ContentItem>?,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("displayMode")
    val displayMode: Int,
    @SerializedName("favorite")
    var favorite: Int,
    @SerializedName("images")
    val images: List<ImageEntity>?,
    @SerializedName("like")
    var like: Int,
    @SerializedName("likeCount")
    var likeCount: Long,
    @SerializedName("postId")
    val postId: String,
    @SerializedName("postTitle")
    val postTitle: String,
    @SerializedName("readCount")
    val readCount: Long,
    @SerializedName("replyCount")
    val replyCount: Long,
    @SerializedName("shareCount")
    val shareCount: Long,
    @SerializedName("user")
    val user: AuthorEntity,
    @SerializedName("video")
    val video: VideoEntity?,
    @SerializedName("postPlate")
    val plate: Int?,
    @SerializedName("recommend")
    val recommend: Int?,
) : Serializable {

    /**
     * Flags arrive as Int and only the value 1 counts as true, so 0, any other number, or a null
     * recommend all read as false.
     */
    val isAllowReply get() = allowReply == 1
    val isCollected get() = favorite == 1
    val isLike get() = like == 1
    val isRecommend get() = recommend == 1

    /**
     * Keeps content items of type 2 and wraps each item's data, width and height as an
     * ImageEntity; a null contentList gives an empty list. The list is rebuilt on each access.
     */
    val gridImgList: List<ImageEntity>
        get() {
            return contentList?.filter {
                it.type == 2
            }?.map {
                ImageEntity(it.data, it.width, it.height)
            } ?: emptyList()
        }

    /**
     * Joins the data of type 1 items with newlines, so items "a" and "b" give "a\nb"; a null list
     * or one with no type 1 items gives "".
     */
    val gridMainContent: String
        get() {
            return contentList?.filter {
                it.type == 1
            }?.map {
                it.data
            }?.takeIf {
                it.isNotEmpty()
            }?.joinToString("\n") ?: ""
        }

    /**
     * A list item carries no allowReply, favorite, readCount or content list, so these become 0 or
     * empty: isAllowReply and isCollected read false and both grid getters return empty results.
     */
    constructor(data: PostsListItemEntity) : this(
        tagName = data.tagName,
        allowReply = 0,
        contentDigest = data.contentDigest,
        contentList = emptyList(),
        createTime = data.createTime,
        displayMode = data.displayMode,
        favorite = 0,
        images = data.images,
        like = data.like,
        likeCount = data.likeCount,
        postId = data.id,
        postTitle = data.title,
        readCount = 0L,
        replyCount = data.replyCount,
        shareCount = data.shareCount,
        user = data.author,
        video = data.video,
        plate = data.plate,
        recommend = data.recommend,
    )

    companion object {
        /*帖子展现形式: 0：文本+图片混排
        1：四宫格小图*/
        val DISPLAY_MODE_TEXT_IMG_MIXED = 0
        val DISPLAY_MODE_GRID_IMG = 1

        /*1：官方2：帖子*/
        val PLATE_OFFICIAL = 1
        val PLATE_FORUM = 2
    }
}
