package app.animation.flows

import I0.s0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Writes each animated value and velocity into the state and remembers the last value. */
class RangeUpdateLambda(
    @JvmField val animator: AnimatorHolder,
    @JvmField val state: Ref.FloatRef,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * p1 goes to target.j and p2 to target.k. Only p1 is kept in state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val min = (p1 as Number).toFloat()
        val max = (p2 as Number).toFloat()
        val target = animator.animator
        (target.j as s0_2).i(min)
        (target.k as s0_2).i(max)
        state.element = min
        return Unit
    }
}
