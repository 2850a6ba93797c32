/*
 * Extends the range bounds with a membership test that each implementer defines.
 */
package app.range

/**
 * 额外接口：包含检查
 */
interface ContainsRange<T : Comparable<T>> : ClosedRange<T> {
    fun contains(value: T): Boolean
}
