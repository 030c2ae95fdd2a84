/*
 * Runs a float through a two-argument suspending function taken from the owner's context, as a
 * resumable coroutine. On the first run it reads a sign flag from the owner's config. It negates
 * the input if the flag is set and packs it into a PackedFloats. It then calls the function with
 * itself as the continuation. If the function suspends, the flag and label are kept in fields so a
 * resume can finish the work. The low 32 bits of the returned PackedFloats are read back as a
 * float and negated again under the same flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.render

import app.geometry.PackedFloats
import app.ui.ConfigEntry
import app.ui.ConfigKeys
import app.ui.ContextLookup
import app.ui.FloatKey
import app.util.HashUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The arity passed to SuspendLambda is 2, matching the (value, continuation) shape of invoke.
 */
class DirectionalFloatLambda(
    @JvmField val owner: ProgressEngine,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Copy of the sign flag that survives a suspension, because the local of the same name is gone
     * on resume.
     */
    @JvmField var negate = false
    /**
     * Resume point: 0 means the call has not started, and 1 means it is waiting on the function's
     * result.
     */
    @JvmField var label = 0
    @JvmField var value = 0f

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call gets a fresh instance, so the label and fields of one run never leak into
        // another run.
        val lambda = DirectionalFloatLambda(owner, completion as Continuation<Any?>)
        lambda.value = (value as Number).toFloat()
        return lambda as Continuation<Unit>
    }

    /**
     * Converts the input to a float and builds a new instance, then starts it at once with a unit
     * result.
     */
    override fun invoke(input: Any?, continuation: Any?): Any? {
        val v0 = (input as Number).toFloat()
        return (create(v0, continuation as Continuation<*>) as DirectionalFloatLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result.value
        val negate: Boolean
        // A label of 1 means this is a resume. The function's result arrives in result, and negate
        // comes back from the field.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            negate = this.negate
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val w = value
            // Fails with "Required value was null." when no function is registered under
            // FloatKey.e.
            val func = ContextLookup.d(owner.a.d, FloatKey.e) as Function2<Any?, Any?, Any?>?
                ?: throw HashUtils.y("Required value was null.")
            negate = (owner.a.d.c(ConfigKeys.u) as ConfigEntry).c
            val input = if (negate) -w else w
            // 0 in the high 32 bits, the input in the low 32 bits
            val packed = (0.0f.toRawBits().toLong() shl 32) or (input.toRawBits().toLong() and 4294967295L)
            val point = PackedFloats(packed)
            // Both fields are stored before the call, so a resume after suspension continues at
            // label 1 with the same flag.
            this.negate = negate
            label = 1
            outcome = func.invoke(point, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // Example: value 2.0 with the flag set sends -2.0 to the function; if its low half returns
        // -1.5, the caller gets 1.5.
        val r = (outcome as PackedFloats).a
        return if (negate) {
            -Float.fromBits((r and 4294967295L).toInt())
        } else {
            Float.fromBits((r and 4294967295L).toInt())
        }
    }
}
