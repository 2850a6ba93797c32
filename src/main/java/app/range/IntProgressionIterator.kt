/*
 * Steps from start toward an inclusive end by a fixed step and stops once the end value itself has
 * been returned.
 */
package app.range

internal class IntProgressionIterator(
    start: Int, 
    private val end: Int, 
    private val step: Int
) : IntIterator() {
    private var hasRemaining: Boolean = if (step > 0) start <= end else start >= end
    private var next = if (hasRemaining) start else end

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        // With start 1, end 5 and step 2 it yields 1, 3, 5; an empty setup starts at end with
        // hasRemaining false, so the first call throws.
        if (value == end) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
