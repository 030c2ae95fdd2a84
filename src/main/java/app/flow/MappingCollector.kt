/*
 * Passes each value emitted by the upstream to `downstream`, reshaped or filtered according to
 * `caseIndex`, which is fixed at construction. Depending on the case, it filters a list down to
 * `Y3.c_2` items, unwraps a state or rethrows its error, forwards a nested source, drops nulls,
 * takes a pair's second element, or passes only `false`. The last two cases turn packed sizes into
 * an `E4.h_2` pair of dimensions. Cases 0 to 2 always emit or throw, while the others may emit
 * nothing for a value.
 */
package app.flow

import kotlin.math.roundToInt

class MappingCollector(val downstream: e9.j_2<Any?>, val caseIndex: Int) : e9.j_2<Any?> {

    suspend fun forward(source: e9.i_2) {
        e9.s_2.p(downstream, source)
    }

    override suspend fun emit(value: Any?) {
        // Fallback dimension used for a side whose measurement is unusable: infinite or NaN in
        // case 6, or failing the per-side check in the last case.
        val defaultDimension: Z5.i0_2 = E4.b.a
        when (caseIndex) {
            0 -> {
                val matches = ArrayList<Any?>()
                // Only `Y3.c_2` items are kept; a list with none still emits an empty list.
                for (item in (value as Y3.j_2).a) {
                    if (item is Y3.c_2) {
                        matches.add(item)
                    }
                }
                downstream.emit(matches)
            }
            1 -> {
                val state = value as I2.m0_2
                // `e0_2` rethrows the error it carries, `S_2` or `n0_2` become an
                // IllegalStateException, and any other state that is not `e` throws
                // NoWhenBranchMatchedException.
                if (state is I2.e0_2) {
                    throw state.b
                }
                if (state !is I2.e) {
                    if (state is I2.S_2 || state is I2.n0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                downstream.emit(state.b)
            }
            // The nested source and `downstream` are handed to `e9.s_2.p` rather than emitted as a
            // value.
            2 -> forward(value as e9.i_2)
            3 -> {
                if (value != null) {
                    downstream.emit(value)
                }
            }
            4 -> {
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    downstream.emit(second)
                }
            }
            5 -> {
                // Only `false` passes; `true` is dropped.
                if (!(value as Boolean)) {
                    downstream.emit(value)
                }
            }
            6 -> {
                var size: E4.h_2? = null
                val packed = (value as b1.e).a
                // One specific packed value maps straight to `E4.h_2.c`. Otherwise both sides must
                // be at least 0.5 or nothing is emitted: width 10.6 and height 3.2 give `a_2(11)`
                // and `a_2(3)`, while width 0.4 emits nothing.
                if (packed == 9205357640488583168L) {
                    size = E4.h_2.c
                } else if (b1.e.d(packed) >= 0.5 && b1.e.b(packed) >= 0.5) {
                    val width = b1.e.d(packed)
                    val widthDimension: Z5.i0_2 = if (!width.isInfinite() && !width.isNaN()) {
                        E4.a_2(b1.e.d(packed).roundToInt())
                    } else {
                        defaultDimension
                    }
                    val height = b1.e.b(packed)
                    val heightDimension: Z5.i0_2 = if (!height.isInfinite() && !height.isNaN()) {
                        E4.a_2(b1.e.b(packed).roundToInt())
                    } else {
                        defaultDimension
                    }
                    size = E4.h_2(widthDimension, heightDimension)
                }
                if (size != null) {
                    downstream.emit(size)
                }
            }
            else -> {
                var size: E4.h_2? = null
                val packed = (value as R1.a_2).a
                // the two low bits select how the remaining bits are split between the packed fields
                val i = (3L and packed).toInt()
                // Maps the selector 0, 1, 2, 3 to shifts 0, 2, 3, 5.
                val i1 = ((i and 2) shr 1) * 3 + ((i and 1) shl 1)
                // The first field is i1+13 bits starting at bit 33, and the second is 18-i1 bits
                // starting at bit i1+46, so the two fields together always span 31 bits. With
                // selector 0, these are 13 bits at bit 33 and 18 bits at bit 46.
                val firstFieldIsOne = (((packed shr 33).toInt() and ((1 shl (i1 + 13)) - 1)) - 1) == 0
                val secondFieldIsOne = ((((1 shl (18 - i1)) - 1) and (packed shr (i1 + 46)).toInt()) - 1) == 0
                // If either field equals exactly 1, no size is emitted.
                if (!(firstFieldIsOne or secondFieldIsOne)) {
                    val widthDimension: Z5.i0_2 = if (R1.a_2.d(packed)) {
                        E4.a_2(R1.a_2.h(packed))
                    } else {
                        defaultDimension
                    }
                    val heightDimension: Z5.i0_2 = if (R1.a_2.c(packed)) {
                        E4.a_2(R1.a_2.g(packed))
                    } else {
                        defaultDimension
                    }
                    size = E4.h_2(widthDimension, heightDimension)
                }
                if (size != null) {
                    downstream.emit(size)
                }
            }
        }
    }
}
