/*
 * Finds which segment of a segmented buffer holds a byte position by binary-searching the buffer's
 * int directory over its segment count.
 */
package app.codec

import io.sockets.SegmentedBuffer

object SegmentIndex {
    // returns the index of value, or -(insertion point) - 1 when absent
    fun binarySearchInts(array: IntArray, value: Int, fromIndex: Int, toIndex: Int): Int {
        var low = fromIndex
        var high = toIndex - 1
        while (low <= high) {
            val mid = (low + high).ushr(1)
            when {
                array[mid] < value -> low = mid + 1
                array[mid] > value -> high = mid - 1
                else -> return mid
            }
        }
        return -low - 1
    }

    /**
     * Searching pos + 1 folds both outcomes together: with a directory of 10, 25, 40, pos 9 finds
     * 10 at index 0, while pos 10 misses 11 and yields insertion point 1.
     */
    fun segmentForPos(buffer: SegmentedBuffer, pos: Int): Int {
        val index = binarySearchInts(buffer.directory, pos + 1, 0, buffer.segments.size)
        return if (index < 0) index.inv() else index
    }
}
