/*
 * Resumes FloatAnimator.b after a suspension by storing the delivered result, setting the sign bit
 * of label, and calling b again with 0.0f and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.render

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FloatResumeContinuation(
    @JvmField val owner: FloatAnimator,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.b(0.0f, this)
    }
}
