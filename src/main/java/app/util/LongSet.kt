/*
 * Stores a set of longs as a persistent value: add, remove, union and minus return a new LongSet,
 * or the same instance when nothing changes, and never alter the receiver. A 128-value window
 * starting at offset is held in two bit words, and values below offset sit in the extras array,
 * which is searched by binary search. When add gets a value past the window, it slides the window
 * upward and spills the bits it passes into extras. Union and minus are built from repeated add
 * and remove calls, unless both sets share offset and extras array, in which case they combine the
 * bit words directly.
 */
package app.util

import app.dispatch2.Dispatcher
import app.ui.util.LongArrayUtils
import app.util.collections.MutableLongSet

/**
 * Width of each bit word; the window spans two words, so values offset through offset + 127 are
 * stored as bits.
 */
private const val BITS_PER_LONG = 64

/**
 * Immutable set of longs. Values in [offset, offset + 128) are kept as bits in [lowBits] and
 * [highBits]; values below [offset] are kept in the sorted [extraValues].
 */
public class LongSet(public val highBits: Long, public val lowBits: Long, public val offset: Long, public val extraValues: LongArray?): Iterable<Long> {
    /**
     * Tests the window bits by distance from offset. With offset 64, value 130 gives d = 66, so
     * bit 2 of highBits is checked.
     */
    public fun contains(value: Long): Boolean {
        val d = value - this.offset
        if (d >= 0 && d < BITS_PER_LONG) {
            return (1L shl d.toInt() and this.lowBits) != 0L
        } else if (d >= BITS_PER_LONG && d < BITS_PER_LONG*2) {
            return ((1L shl (d - BITS_PER_LONG).toInt()) and this.highBits) != 0L
        } else if (d > 0) {
            return false
        } else {
            // A value below offset can only be in extras, and a null array means the set holds no
            // such values.
            return this.extraValues?.let { index(value) >= 0 } ?: false
        }
    }

    public fun union(other: LongSet): LongSet {
        if (other === EMPTY) {
            return this
        } else if (this === EMPTY) {
            return other
        }
        val pOffset = other.offset
        val pExtraValues = other.extraValues
        val pLowBits = other.lowBits
        val pHighBits = other.highBits
        val w = this.offset
        val x = this.extraValues
        val y = this.lowBits
        val z = this.highBits
        // Arrays are compared by reference here, so the word-wise OR only applies when both sets
        // share the same extras array. Equal contents held in distinct arrays take the
        // element-by-element path.
        if (pOffset == w && pExtraValues == x) {
            return LongSet(z or pHighBits, y or pLowBits, w, x)
        }
        // Without extras of its own, this set's bits are added one by one into other, which lets
        // other keep its extras and its window.
        if (x == null) {
            val w2 = this.offset
            var other2 = other
            if (y != 0.toLong()) {
                for (i in 0 until BITS_PER_LONG) {
                    if ((y and (1L shl i)) != 0.toLong()) {
                        other2 = other2.add(i + w2)
                    }
                }
            }
            if (z != 0.toLong()) {
                for (i in 0 until BITS_PER_LONG) {
                    if ((z and (1L shl i)) != 0.toLong()) {
                        other2 = other2.add(i + w2 + BITS_PER_LONG)
                    }
                }
            }
            return other2
        } else {
            // Otherwise each value of other, extras first, is added to this set, which may slide
            // this set's window upward.
            var q = this
            pExtraValues?.forEach { v ->
                q = q.add(v)
            }
            if (pLowBits != 0.toLong()) {
                for (i in 0 until BITS_PER_LONG) {
                    if ((pLowBits and (1L shl i)) != 0.toLong()) {
                        q = q.add((i + pOffset))
                    }
                }
            }
            if (pHighBits != 0.toLong()) {
                for (i in 0 until BITS_PER_LONG) {
                    if ((pHighBits and (1L shl i)) != 0.toLong()) {
                        q = q.add((i + pOffset + BITS_PER_LONG))
                    }
                }
            }
            return q
        }
    }

    /**
     * Returns the receiver unchanged when value is already present, so a caller can use identity
     * to detect a no-op.
     */
    public infix fun add(value: Long): LongSet {
        val d = value - this.offset
        if (d >= 0 && d < BITS_PER_LONG) {
            val mask = 1L shl d.toInt()
            if ((lowBits and mask) == 0L) {
                return LongSet(highBits, lowBits or mask, offset, extraValues)
            }
            return this
        } else if (d >= BITS_PER_LONG && d < BITS_PER_LONG*2) {
            val mask = 1L shl (d - BITS_PER_LONG).toInt()
            if ((highBits and mask) == 0L) {
                return LongSet(highBits or mask, lowBits, offset, extraValues)
            }
            return this
        } else if (d >= BITS_PER_LONG*2) {
            if (contains(value)) {
                return this
            }
            // The new offset is value + 1 rounded down to a multiple of 64. For offset 0 and value
            // 300 it is 256, and value 300 then lands at bit 44 of lowBits.
            var offset2 = ((value + 1) / (BITS_PER_LONG.toLong())) * (BITS_PER_LONG.toLong())
            if (offset2 < 0) {
                // value + 1 overflowed; use the highest offset whose range still covers value
                offset2 = Long.MAX_VALUE - (BITS_PER_LONG*2).toLong() + 1
            }
            var offset3 = this.offset
            var lowBits3 = lowBits
            var highBits3 = highBits
            var extraValues2: Dispatcher? = null
            // Walks the window up one word at a time, copying the set lowBits into the growing
            // extras list. Once highBits is empty, the walk jumps straight to offset2 and leaves
            // both words clear.
            while (offset3 < offset2) {
                if (lowBits3 != 0.toLong()) {
                    if (extraValues2 == null) {
                        extraValues2 = Dispatcher(extraValues)
                    }
                    for (i in 0 until BITS_PER_LONG) {
                        if ((lowBits3 and (1L shl i)) != 0.toLong()) {
                            (extraValues2.target as MutableLongSet).add(i + offset3)
                        }
                    }
                }
                if (highBits3 != 0.toLong()) {
                    offset3 += BITS_PER_LONG
                    lowBits3 = highBits3
                    highBits3 = 0
                    continue
                } else {
                    offset3 = offset2
                    lowBits3 = 0
                    highBits3 = 0
                    break
                }
            }
            // Extras are rebuilt only if bits were actually spilled; the copy takes the first size
            // entries of the list's content.
            val extraValues3 = if (extraValues2 == null) {
                extraValues
            } else {
                val list = extraValues2.target as MutableLongSet
                val size = list.size
                if (size == 0) {
                    extraValues
                } else {
                    val content = list.content
                    LongArray(size) { content[it] }
                }
            }
            // With the window moved, this final add falls into the window branch or the
            // below-offset branch.
            return LongSet(highBits3, lowBits3, offset3, extraValues3).add(value)
        } else if (this.extraValues == null) {
            // The first value below offset creates a one-element extras array.
            return LongSet(this.highBits, this.lowBits, this.offset, longArrayOf(value))
        } else {
            val id = index(value)
            if (id >= 0) {
                return this
            } else {
                // A negative search result encodes the insertion point as -(point + 1). The array
                // is copied around that slot, so extras stay in order for later binary searches.
                val insertAt = -(id+1)
                val arr = LongArray(this.extraValues.size + 1)
                this.extraValues.copyInto(arr, destinationOffset = 0, startIndex = 0, endIndex = insertAt)
                this.extraValues.copyInto(arr, destinationOffset = insertAt + 1, startIndex = insertAt, endIndex = this.extraValues.size)
                arr[insertAt] = value
                return LongSet(this.highBits, this.lowBits, this.offset, arr)
            }
        }
    }

    private fun index(value: Long): Int {
        return LongArrayUtils.binarySearch(this.extraValues, value)
    }

    /**
     * Mirrors add but never moves the window. A value at or past offset + 128 is absent, so the
     * receiver is returned.
     */
    public infix fun remove(value: Long): LongSet {
        val d = value - this.offset
        if (d >= 0 && d < BITS_PER_LONG) {
            val mask = 1L shl d.toInt()
            if ((lowBits and mask) != 0L) {
                return LongSet(highBits, lowBits and mask.inv(), offset, extraValues)
            }
            return this
        } else if (d >= BITS_PER_LONG && d < BITS_PER_LONG*2) {
            val mask = 1L shl (d - BITS_PER_LONG).toInt()
            if ((highBits and mask) != 0L) {
                return LongSet(highBits and mask.inv(), lowBits, offset, extraValues)
            }
            return this
        } else if (d < 0 && this.extraValues != null) {
            val id = index(value)
            if (id >= 0) {
                val extraLen = this.extraValues.size
                var arr: LongArray? = null
                // Removing the last extra leaves extraValues null rather than an empty array,
                // which matches EMPTY and sets built without extras.
                if (extraLen - 1 != 0) {
                    arr = LongArray(extraLen - 1)
                    if (id > 0) {
                        this.extraValues.copyInto(arr, destinationOffset = 0, startIndex = 0, endIndex = id)
                    }
                    if (id < extraLen - 1) {
                        this.extraValues.copyInto(arr, destinationOffset = id, startIndex = id + 1, endIndex = extraLen)
                    }
                }
                return LongSet(this.highBits, this.lowBits, this.offset, arr)
            } else {
                return this
            }
        } else {
            return this
        }
    }

    /**
     * Uses the same fast path and the same reference check on extras as union. Otherwise each
     * element of other is removed from this set one at a time; that is cheap for values this set
     * lacks, since remove then returns the receiver.
     */
    public operator fun minus(other: LongSet): LongSet {
        return if (other === EMPTY) {
            this
        } else if (this === EMPTY) {
            EMPTY
        } else {
            val pOffset = other.offset
            val pExtraValues = other.extraValues
            val pLowBits = other.lowBits
            val pHighBits = other.highBits
            val w = this.offset
            val x = this.extraValues
            val y = this.lowBits
            val z = this.highBits
            if (pOffset == w && pExtraValues == x) {
                LongSet(z and pHighBits.inv(), y and pLowBits.inv(), w, x)
            } else {
                var me = this
                pExtraValues?.forEach {
                    me = me.remove(it)
                }
                if (pLowBits != 0L) {
                    for (i in 0 until BITS_PER_LONG) {
                        if ((pLowBits and (1L shl i)) != 0.toLong()) {
                            me = me.remove((i + pOffset))
                        }
                    }
                }
                if (pHighBits != 0L) {
                    for (i in 0 until BITS_PER_LONG) {
                        if ((pHighBits and (1L shl i)) != 0.toLong()) {
                            me = me.remove((i + pOffset + BITS_PER_LONG))
                        }
                    }
                }
                me
            }
        }
    }

    /**
     * Lazily yields the extras first, then the window values in ascending order. Because the
     * extras all lie below offset, the whole sequence ascends whenever the extras are ordered.
     */
    override fun iterator(): Iterator<Long> {
        return sequence {
            val arr = extraValues
            if (arr != null) {
                for (extra in arr) {
                    yield(extra)
                }
            }
            // value advances on every bit, set or not, so after the low word it equals offset + 64
            // for the high word.
            var value = offset
            for (i in 0 until BITS_PER_LONG) {
                if ((lowBits and (1L shl i)) != 0L) {
                    yield(value)
                }
                ++value
            }
            for (i in 0 until BITS_PER_LONG) {
                if ((highBits and (1L shl i)) != 0L) {
                    yield(value)
                }
                ++value
            }
        }.iterator()
    }

    /**
     * Prints the default identity string followed by the elements in iteration order.
     */
    override fun toString(): String {
        return "${super.toString()} [${map { it.toString() }.joinToString(", ")}]"
    }

    public companion object {
        /**
         * The shortcuts in union and minus compare identity against this instance, so other empty
         * sets still give correct results but take the slower path.
         */
        public val EMPTY: LongSet = LongSet(0L, 0L, 0L, null)
    }
}
