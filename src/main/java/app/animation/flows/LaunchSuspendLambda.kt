package app.animation.flows

import b9.C_2
import b9.D_2

/** Runs the block with the value, then cancels the scope with the exception chosen by [mode]. */
class LaunchSuspendLambda(
    @JvmField val block: suspend (Any?) -> Any?,
    @JvmField val value: Any?,
    @JvmField val scope: C_2,
    @JvmField val mode: Int,
) : suspend (C_2) -> Unit {

    override suspend fun invoke(p1: C_2) {
        block.invoke(value)
        // The scope is cancelled after the block returns, even on success. If the block throws,
        // this is never reached.
        when (mode) {
            0 -> D_2.b(scope, CoroutineLauncherHolder())
            1 -> D_2.b(scope, a0.a_2())
            else -> D_2.b(scope, z0.j_2())
        }
    }
}
