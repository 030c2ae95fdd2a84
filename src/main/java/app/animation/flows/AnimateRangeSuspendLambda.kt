package app.animation.flows

import I0.s0_2
import W.k_2
import W.r0_2
import kotlin.jvm.internal.Ref
import app.dispatch.q_2

/** Animates from the current value to the position of the given target, if it has one. */
class AnimateRangeSuspendLambda(
    @JvmField val sampler: q_2,
    @JvmField val threshold: Float,
) : suspend (AnimatorHolder, Sampler, Any?) -> Unit {

    override suspend fun invoke(p1: AnimatorHolder, p2: Sampler, p3: Any?) {
        val target = p2.positionOf(p3)
        // A NaN position means the target has none, and no animation runs.
        if (!target.isNaN()) {
            val last = Ref.FloatRef()
            // A NaN current value starts the animation from 0f.
            val start = if ((sampler.j as s0_2).h().isNaN()) 0f else (sampler.j as s0_2).h()
            last.element = start

            val spec = sampler.c as k_2
            val update = RangeUpdateLambda(p1, last)
            r0_2.a(start, target, threshold, spec, update)
        }
    }
}
