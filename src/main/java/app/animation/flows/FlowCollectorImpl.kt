package app.animation.flows

import b9.C_2
import b9.E_2
import b9.G_2
import b9.o0_2
import e9.j_2
import kotlin.jvm.internal.Ref

/** Cancels and awaits the previous job on every value, then launches the block for the new one. */
class FlowCollectorImpl(
    @JvmField val holder: Ref.ObjectRef<Any?>,
    @JvmField val scope: C_2,
    @JvmField val block: suspend (Any?) -> Any?,
) : j_2<Any?> {

    override suspend fun emit(value: Any?) {
        val job = holder.element as o0_2?
        if (job != null) {
            job.f(CoroutineLauncherHolder())
            job.t()
        }
        // UNDISPATCHED runs the block at once in this call until its first suspension.
        holder.element = G_2.r(
            scope,
            null,
            E_2.UNDISPATCHED,
            LaunchSuspendLambda(block, value, scope, 0),
            1,
        )
    }
}
