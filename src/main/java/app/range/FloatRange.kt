/*
 * Gives an inclusive range of floats with membership, emptiness and value equality.
 */
package app.range

class FloatRange(
    override val start: Float,
    override val endInclusive: Float
) : ContainsRange<Float> {
    
    override fun contains(value: Float): Boolean {
        return value >= start && value <= endInclusive
    }

    override fun toString(): String = "$start..$endInclusive"
    
    /**
     * Written as a negation so a NaN bound, which fails every comparison, also makes the range
     * empty.
     */
    fun isEmpty(): Boolean = !(start <= endInclusive)
    
    /**
     * All empty ranges are equal to each other whatever their bounds, and hashCode returns -1 for
     * each of them to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FloatRange) return false
        return (isEmpty() && other.isEmpty()) || 
               (start == other.start && endInclusive == other.endInclusive)
    }
    
    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (start.hashCode() * 31 + endInclusive.hashCode())
    }
}
