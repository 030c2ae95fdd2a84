package app.animation.flows

import b9.C_2
import kotlin.jvm.internal.Ref

/** Collects the flow built from [flowFactory] and runs [block] for each value. */
class CollectSuspendLambda(
    @JvmField val flowFactory: Function0<Any?>,
    @JvmField val block: suspend (Any?) -> Any?,
) : suspend (C_2) -> Unit {

    override suspend fun invoke(p1: C_2) {
        // A fresh holder per collection keeps separate collections from cancelling each other's
        // jobs.
        val holder = Ref.ObjectRef<Any?>()
        val flow = I0.b.s(flowFactory)
        val collector = FlowCollectorImpl(holder, p1, block)
        // Suspends until the flow completes.
        flow.collect(collector)
    }
}
