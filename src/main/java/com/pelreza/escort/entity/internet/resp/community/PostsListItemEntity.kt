/*
 * Holds one post as decoded by Gson for a list. Two items are equal when their ids match, so a
 * list can find an item again after its like state changes. The fields cannot be reassigned, so a
 * like change is made by building a new instance with the copy constructor.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName
import com.pelreza.escort.entity.internet.resp.ImageEntity

data class PostsListItemEntity (
    @SerializedName("postId")
    val id: String,
    @SerializedName("postTitle")
    val title: String,
    @SerializedName("activityId")
    val tagId: String?,
    @SerializedName("activityName")
    val tagName: String?,
    @SerializedName("contentDigest")
    val contentDigest: String?,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("displayMode")
    val displayMode: Int,
    @SerializedName("images")
    val images: List<ImageEntity>?,
    @SerializedName("like")
    val like: Int,
    @SerializedName("likeCount")
    val likeCount: Long,
    @SerializedName("replyCount")
    val replyCount: Long,
    @SerializedName("shareCount")
    val shareCount: Long,
    @SerializedName("user")
    val author: AuthorEntity,
    @SerializedName("video")
    val video: VideoEntity?,
    @SerializedName("postPlate")
    val plate: Int?,
    @SerializedName("recommend")
    val recommend: Int?
): Cloneable {

    /**
     * Copies every field of old except the like state, and clamps likeCount at zero, so a
     * decrement from 0 to -1 stores 0.
     */
    constructor(
        old: PostsListItemEntity,
        like: Int,
        likeCount: Long,
    ) : this(
        id = old.id,
        title = old.title,
        tagId = old.tagId,
        tagName = old.tagName,
        contentDigest = old.contentDigest,
        createTime = old.createTime,
        displayMode = old.displayMode,
        images = old.images,
        like = like,
        likeCount = maxOf(likeCount, 0L),
        replyCount = old.replyCount,
        shareCount = old.shareCount,
        author = old.author,
        video = old.video,
        plate = old.plate,
        recommend = old.recommend,
    )

    /**
     * Made public so other code can call it; because the class implements Cloneable, Object.clone
     * makes a shallow copy that shares images, author and video.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Compares only id, so two items with different like counts still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != PostsListItemEntity::class.java) return false

        other as PostsListItemEntity

        return id == other.id
    }

    /**
     * Hashes id alone, matching equals so hashed sets and maps keep one entry per post.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * A null plate reads as not official.
     */
    val isOfficial get() = plate == PLATE_OFFICIAL
    val isLike get() = like == 1

    companion object {
        /*帖子展现形式: 0：文本+图片混排
        1：四宫格小图*/
        const val DISPLAY_TYPE_TEXT_IMG_MIXED = 0
        const val DISPLAY_TYPE_GRID_IMAGE = 1

        /*1：官方2：帖子*/
        const val PLATE_OFFICIAL = 1
        const val PLATE_FORUM = 2
    }
}
