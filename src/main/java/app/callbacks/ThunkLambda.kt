/*
 * Wraps a no-argument function and shapes its result by mode: modes 0 and 1 discard the result and
 * return true.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

class ThunkLambda(val function: () -> Any?, val mode: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            this.function()
            true
        }
        1 -> {
            this.function()
            true
        }
        // A result of 1.0 or more gives 1.0, and anything lower gives 0.3.
        2 -> if ((this.function() as Number).toFloat() >= 1.0f) 1.0f else 0.3f
        else -> this.function()
    }
}
