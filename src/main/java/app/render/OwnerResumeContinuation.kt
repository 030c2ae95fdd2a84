/*
 * Carries saved state, receiver, index and offset for ProgressEngine.a. When resumed, it only
 * records the result, flags the label and calls ProgressEngine.a again with null arguments and
 * itself. The remaining fields are never read or written here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.render

import app.metrics.SuspendContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerResumeContinuation(
    @JvmField val owner: ProgressEngine,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var label = 0
    @JvmField var savedState: Any? = null
    @JvmField var receiver: SuspendContext? = null
    @JvmField var savedIndex = 0
    @JvmField var savedOffset = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resume of the owner's state machine
        label = label or Int.MIN_VALUE
        return ProgressEngine.a(owner, null, null, this)
    }
}
