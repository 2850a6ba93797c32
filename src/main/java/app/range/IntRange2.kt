/*
 * Gives an inclusive integer range whose bounds come from the inherited a() and c() and defines
 * emptiness, equality and hashing over them.
 */
package app.range

import app.range.d_2

class IntRange2(start: Int, endInclusive: Int) : d_2(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = a()
    override val endInclusive: Int get() = c()

    fun contains(value: Int): Boolean = a() <= value && value <= c()

    override fun isEmpty(): Boolean = a() > c()

    override fun equals(other: Any?): Boolean {
        // Any two empty ranges are equal; otherwise both bounds must match.
        return other is IntRange2 && (isEmpty() && other.isEmpty() || a() == other.a() && c() == other.c())
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * a() + c())
    }

    override fun toString(): String = "${a()}..${c()}"

    companion object {
        /**
         * 1..0 has its start above its end, so it is empty.
         */
        val EMPTY = IntRange2(1, 0)
    }
}
