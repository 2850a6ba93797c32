/*
 * Sends a post's like and comment counts to every registered callback, one after another on the
 * caller's thread, so views showing the same post can stay in step. Callbacks stay in a plain list
 * until removed, and removal finds the entry by equality, so the same function instance given to
 * addObserver must be given to removeObserver.
 */
package community3

import com.pelreza.escort.entity.internet.resp.community.PostsDetailResp

object PostChangeBus {

    /**
     * Duplicates are kept, so one callback added twice runs twice per dispatch, and one
     * removeObserver call drops only one copy.
     */
    private val observers = arrayListOf<(PostChangedData) -> Unit>()

    fun dispatch(data: PostChangedData) {
        observers.forEach {
            it(data)
        }
    }

    fun addObserver(observer: (PostChangedData) -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: (PostChangedData) -> Unit) {
        observers.remove(observer)
    }

    class PostChangedData(val postId: String, val like: Int, val likeCount: Long, val commentCount: Long) {

        /**
         * The detail response's replyCount becomes the comment count.
         */
        constructor(source: PostsDetailResp) : this(source.postId, source.like, source.likeCount, source.replyCount)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostChangedData) return false
            if (postId != other.postId) return false
            if (like != other.like) return false
            if (likeCount != other.likeCount) return false
            if (commentCount != other.commentCount) return false
            return true
        }

        override fun hashCode(): Int {
            var result = postId.hashCode()
            result = 31 * result + like
            result = 31 * result + likeCount.hashCode()
            result = 31 * result + commentCount.hashCode()
            return result
        }

        override fun toString(): String {
            return "PostChangedData(postId=$postId, like=$like, likeCount=$likeCount, commentCount=$commentCount)"
        }
    }
}
