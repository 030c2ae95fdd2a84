/*
 * Three shared selector lambdas picked by mode. Mode 0 converts its argument to Long, throws the
 * value away and returns Unit. Mode 1 returns NodeHolder.b. Every other mode returns
 * NodeHolder.c.a().
 */
package app.render

import kotlin.jvm.internal.Lambda

class SelectorLambda(arity: Int, @JvmField val mode: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField val discardLambda = SelectorLambda(1, 0)
        @JvmField val selectFirstLambda = SelectorLambda(1, 1)
        @JvmField val selectSecondLambda = SelectorLambda(1, 2)
    }

    override fun invoke(m: Any?): Any? = when (mode) {
        0 -> {
            (m as Number).toLong()
            Unit
        }
        1 -> (m as NodeHolder).b
        else -> (m as NodeHolder).c.a()
    }
}
