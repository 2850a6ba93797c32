/*
 * Stores up to ten ints in slots 0 to 9, with a bitmask recording which slots were set. size
 * counts the set bits, and the fixed-slot getters return a fallback when their slot's bit is
 * clear.
 */
package app.bitset

class IntSlots {
    private var mask = 0
    private val values = IntArray(10)
    operator fun set(index: Int, value: Int): IntSlots {
        // Out-of-range indexes are ignored, so set never throws.
        if (index in values.indices) {
            mask = mask or (1 shl index)
            values[index] = value
        }
        return this
    }

    val size: Int get() = Integer.bitCount(mask)

    fun has(index: Int):Boolean{
        val key = 1 shl index
        return mask and key != 0
    }

    operator fun get(index: Int):Int{
        return values[index]
    }

    fun copyFrom(other: IntSlots) {
        for(i in 0..9){
            if(other.has(i))
            set(i,other[i])
        }
    }


    fun getSecond():Int{
        val key = 2
        return if(mask and key != 0)values[1] else -1
    }

    fun getEighth():Int{
        val key = 128
        return if(mask and key != 0) values[7] else 65535
    }

    fun getFifth():Int{
        val key = 16
        return if(mask and key != 0) values[4] else Int.MAX_VALUE
    }

    fun getSixth(i: Int): Int {
        val key = 32
        return if(mask and key != 0)values[5] else i
    }
}
