/*
 * Implements a two-argument suspend lambda whose body is chosen by `caseIndex`. `create` builds a
 * fresh instance with the same subject and case, and `invoke` creates one and immediately runs
 * `invokeSuspend` with Unit. Case 0 unbinds a ViewAttachListener's binding from its lifecycle and
 * clears it. Case 1 shows a dialog-like subject, case 2 returns its subject, and case 3 runs
 * locked maintenance on a `v4.e` and records IO failures in flags. Case 4 opens a text
 * classification session, and case 5 only checks the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import W1.w_2
import android.content.Context
import android.view.textclassifier.TextClassificationManager
import androidx.lifecycle.Lifecycle
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import okio.blackholeSink
import okio.buffer

public class ViewAttachLambda(subject: Any, continuation: Continuation<Any?>?, caseIndex: Int) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    val caseIndex: Int
    val subject: Any

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.caseIndex) {
            // Any index above 4 falls through to case 5, which casts the subject to `v1.f`.
            0 -> ViewAttachLambda(subject as ViewAttachListener, completion as Continuation<Any?>, 0)
            1 -> ViewAttachLambda(subject as w_2, completion as Continuation<Any?>, 1)
            2 -> ViewAttachLambda(subject as c8.h_2, completion as Continuation<Any?>, 2)
            3 -> ViewAttachLambda(subject as v4.e, completion as Continuation<Any?>, 3)
            4 -> ViewAttachLambda(subject as y0.n_2, completion as Continuation<Any?>, 4)
            else -> ViewAttachLambda(subject as v1.f, completion as Continuation<Any?>, 5)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ViewAttachLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.caseIndex) {
            0 -> {
                // Rethrows a failure passed in as the resume result before any work is done.
                result.getOrThrow()
                val v = subject as ViewAttachListener
                val w = v.binding
                if (w != null) {
                    val x: Lifecycle = w.lifecycle
                    w.job.f(null)
                    val w1 = w.observer
                    if (w1 != null) {
                        x.removeObserver(w1)
                    }
                    x.removeObserver(w)
                }
                // Unlike `onViewDetachedFromWindow`, this also drops the binding, so a later
                // attach no longer enqueues its request.
                v.binding = null
                return Unit
            }
            1 -> {
                result.getOrThrow()
                (subject as w_2).show()
                return Unit
            }
            2 -> {
                result.getOrThrow()
                return subject as c8.h_2
            }
            3 -> {
                result.getOrThrow()
                val v = subject as v4.e
                // Locks on the subject itself, so other code synchronizing on it cannot
                // interleave.
                synchronized(v) {
                    // Does nothing while `p0` is false or `q0` is true.
                    if (!v.p0 || v.q0) {
                        return Unit
                    }
                    try {
                        v.B()
                    } catch (e: IOException) {
                        v.r0 = true
                    }
                    try {
                        // `J` runs only once `Z` reaches 2000; with `Z` at 1999 it is skipped.
                        if (v.Z >= 2000) {
                            v.J()
                        }
                    } catch (e2: IOException) {
                        v.s0 = true
                        // After `J` fails, `n0` writes to a blackhole sink, so later output
                        // through it is discarded.
                        v.n0 = blackholeSink().buffer()
                    }
                }
                return Unit
            }
            4 -> {
                result.getOrThrow()
                val v = subject as y0.n_2
                val b2: Context = v.b_2
                val c = v.c
                val systemService = b2.getSystemService(TextClassificationManager::class.java)
                // Ordinal 0 maps to "edittext" and ordinal 1 to "textview"; any other ordinal
                // throws.
                var l = when (c.ordinal) {
                    0 -> "edittext"
                    1 -> "textview"
                    else -> throw NoWhenBranchMatchedException()
                }
                s0.p_2.D()
                // The new session is kept in `v.f` and also returned as the lambda's result.
                v.f = systemService.createTextClassificationSession(s0.p_2.o(b2.packageName, l).build())
                return v.f
            }
            else -> {
                result.getOrThrow()
                return Unit
            }
        }
    }

    init {
        this.caseIndex = caseIndex
        this.subject = subject
    }
}
