/*
 * Holds a capture request whose delta offsets, taken relative to btime, each become one image
 * wrapper.
 */
package com.pelreza.escort.entity.datacollect

data class ImgCaptureEntity(
    val btime: Long,
    val etime: Long,
    val delta: List<Int>,
    val deviceId: String,
    val seqid: String,
    val rrt: Long,
    val qos: Int
) {
    /**
     * Duplicate deltas are dropped, keeping first-seen order, so deltas [5, 5, 10] give two
     * wrappers.
     */
    fun deltas2ImgWrapperList(): ArrayList<ImgWrapperEntity> {
        val list = arrayListOf<ImgWrapperEntity>()
        this.delta.distinct().forEach {
            list.add(ImgWrapperEntity(this.btime, it))
        }
        return list
    }
}
