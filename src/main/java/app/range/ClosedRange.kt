/*
 * Declares a generic range with inclusive bounds, plus helpers that test membership and emptiness
 * by comparing a value against both bounds.
 */
package app.range

interface ClosedRange<T : Comparable<T>> {
    val start: T
    val endInclusive: T
}

/**
 * 范围的包含判断与空判断工具方法。
 */
object RangeUtils {
    fun <T : Comparable<T>> containsValue(range: ClosedRange<T>, value: T): Boolean =
        value >= range.start && value <= range.endInclusive

    /**
     * A range is empty when its start is above its end, e.g. 5..3.
     */
    fun <T : Comparable<T>> isEmptyRange(range: ClosedRange<T>): Boolean =
        range.start > range.endInclusive
}
