/*
 * Runs one of twenty suspend bodies, or a default one, inside a single SuspendLambda of arity two,
 * with caseId choosing the body. The file-level Suppress lets it call members that are not
 * normally visible, such as the Room connection methods in cases 17 and 18. invoke asks create for
 * a fresh instance that copies caseId, receiver and captured, then starts that copy through
 * invokeSuspend. invokeSuspend is a resumable state machine in which label records the last
 * suspension point passed, so a resume re-enters the same branch with the outcome of the call.
 * Each instance carries a mutable label and receiver, so every started run needs its own instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine.lambda

import I0.O0_2
import I0.S0_2
import app.gesture.s1_2
import android.net.Uri
import android.view.View
import android.view.textclassifier.TextClassifier
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended
import uk.co.lorvinix.android.ui.shared.tempwheel.TempWheelLambda
import v1.B0_2
import v1.F0_2
import v1.L0_2
import v1.h1_2

// Suspend lambdas of several call sites in one class; [caseId] selects the body that runs.
class SwitchingSuspendLambda(
    @JvmField var receiver: Any?,
    @JvmField val captured: Any?,
    continuation: Continuation<*>?,
    @JvmField val caseId: Int,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the current run. It is 0 on first entry and is then set just before each
     * suspending call: most cases use 1, case 14 also uses 2, and case 15 goes up to 4.
     * invokeSuspend throws IllegalStateException for any value a case does not expect.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a case-19 lambda. The function must be a SuspendLambda at run time, or the cast
     * throws ClassCastException.
     */
    constructor(classifier: TextClassifier?, function: Function2<*, *, *>, continuation: Continuation<*>?) :
        this(classifier, function as SuspendLambda, continuation, 19)

    /**
     * Builds a case-18 lambda. Case 17 also runs on a Room connection, but it is reached only
     * through the primary constructor.
     */
    constructor(database: androidx.room.I_2?, function: Function1<*, *>, continuation: Continuation<*>?) :
        this(database, function as SuspendLambda, continuation, 18)

    /**
     * Builds a case-2 lambda around the channel and the block that is later handed to f9.f.
     */
    constructor(channel: d9.h_2?, function: Function2<*, *, *>, continuation: Continuation<*>?) :
        this(channel, function as SuspendLambda, continuation, 2)

    /**
     * Leaves receiver null. create uses this form for cases 3, 6, 10 and 11 and then sets the
     * receiver from the first invoke argument.
     */
    constructor(captured: Any?, continuation: Continuation<*>?, caseId: Int) :
        this(null, captured, continuation, caseId)

    /**
     * Returns a new instance with label 0 and the same caseId. Only cases 3, 6, 10 and 11 take
     * value as their receiver; every other case keeps this instance's receiver and ignores value.
     * Example: caseId 6 invoked as invoke(source, cont) yields a copy whose receiver is source,
     * while caseId 8 invoked the same way keeps its own n3.b receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseId) {
            2 -> SwitchingSuspendLambda(receiver as d9.h_2?, captured as Function2<*, *, *>, completion)
            3, 6, 10, 11 -> SwitchingSuspendLambda(captured, completion, caseId).also { it.receiver = value }
            18 -> SwitchingSuspendLambda(receiver as androidx.room.I_2?, captured as Function1<*, *>, completion)
            19 -> SwitchingSuspendLambda(receiver as TextClassifier?, captured as Function2<*, *, *>, completion)
            else -> SwitchingSuspendLambda(receiver, captured, completion, caseId)
        } as Continuation<Unit>

    /**
     * Never runs the body on this instance. A fresh copy from create is started with a successful
     * Unit result, and whatever invokeSuspend returns goes back to the caller, COROUTINE_SUSPENDED
     * included.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SwitchingSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Every branch follows one shape. On label 0 it checks the incoming result, stores the next
     * label and calls a suspending function, returning COROUTINE_SUSPENDED if that call suspended.
     * The later resume calls back here with the call's outcome, and getOrThrow either rethrows a
     * failure or yields the value. The label is stored before the call because the resume can
     * arrive as soon as the call has suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseId) {
            // Collects the flow that e9.s_2.k builds from the receiver's g, using an E3.a_2
            // collector that wraps the captured i3.o0_2. The case ends with Unit once collect
            // returns.
            0 -> if (label == 0) {
                result.getOrThrow()
                val flow = e9.s_2.k((receiver as coroutine.lambda.P_2).g)
                val collector = E3.a_2(6, captured as i3.o0_2)
                label = 1
                if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            } else if (label == 1) {
                result.getOrThrow()
                Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Same shape as case 0, but it collects the receiver's d directly, with a collector
            // over the captured d9.h_2.
            1 -> if (label == 0) {
                result.getOrThrow()
                val stateFlow = (receiver as coroutine.lambda.P_2).d
                val collector = E3.a_2(7, captured as d9.h_2)
                label = 1
                if (stateFlow.collect(collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            } else if (label == 1) {
                result.getOrThrow()
                Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Runs the captured block on the channel through f9.f and b9.D_2.c. Any failure,
            // whether thrown at once or delivered on resume, goes to channel.m with false and ends
            // the case with Unit without calling channel.h. Only a successful run calls
            // channel.h(null), and a failure from that call also goes to channel.m.
            2 -> {
                val channel = receiver as d9.h_2
                if (label == 0) {
                    result.getOrThrow()
                    try {
                        val block = f9.f(channel, captured as Function2<*, *, *>, null)
                        label = 1
                        if (b9.D_2.c(block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (throwable: Throwable) {
                        channel.m(throwable, false)
                        return Unit
                    }

                    try {
                        channel.h(null)
                    } catch (throwable: Throwable) {
                        channel.m(throwable, false)
                    }
                    Unit
                } else if (label == 1) {
                    // On resume, the block's failure arrives inside result, so it is caught here
                    // rather than by the try around the original call.
                    try {
                        result.getOrThrow()
                    } catch (throwable: Throwable) {
                        channel.m(throwable, false)
                        return Unit
                    }

                    try {
                        channel.h(null)
                    } catch (throwable: Throwable) {
                        channel.m(throwable, false)
                    }
                    Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // The receiver is the value create took from invoke, so each emission gets its own
            // instance.
            3 -> if (label == 0) {
                result.getOrThrow()
                val emission = receiver as coroutine.lambda.W_2
                val productPaneState = (captured as j3.b).c
                label = 1
                val emitted = productPaneState.g.y(
                    0,
                    F0.k_2(productPaneState, emission, null, 3),
                    this,
                )
                // The result of y is kept only to test for suspension; any other value is replaced
                // by Unit.
                if ((if (emitted === COROUTINE_SUSPENDED) emitted else Unit) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            } else if (label == 1) {
                result.getOrThrow()
                Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Both the direct path and the label-1 resume fall through to the tail. So e4.j_2.b
            // and the d9.v call run once per run, after the 1_000L call has completed.
            4 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if (b9.N_2.b(1_000L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                e4.j_2.b()
                (captured as d9.v).j(j4.b(7))
                Unit
            }

            5 -> if (label == 0) {
                result.getOrThrow()
                val state = receiver as k0.f
                val target = captured as I0.q_2
                label = 1
                if (Z5.g0_2.a(state, target, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            } else if (label == 1) {
                result.getOrThrow()
                Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Registers a holder for the source under the lock of registry.c, then hands the
            // source and a D0.J_2 callback to d9.u_2.a.
            6 -> if (label == 0) {
                result.getOrThrow()
                val source = receiver as d9.w_2
                val controller = captured as k4.b
                val holder = k4.a_2(controller, source)
                val registry = controller.a
                synchronized(registry.c) {
                    // add returns false for a holder already in the set, and then neither the
                    // setup nor holder.a runs.
                    if ((registry.d as LinkedHashSet<Any?>).add(holder)) {
                        // Only the first holder, when the size is 1 after adding, calls
                        // registry.c(), stores its result in e and calls registry.e(). Later
                        // holders receive the stored e. Example: when two holders are added in
                        // turn, the second sees size 2 and only gets the existing e.
                        if ((registry.d as LinkedHashSet<Any?>).size == 1) {
                            registry.e = registry.c()
                            e4.j_2.b()
                            Objects.toString(registry.e)
                            registry.e()
                        }
                        holder.a(registry.e)
                    }
                }
                // The callback gets the same controller and the same holder that was added above.
                val onClose = D0.J_2(7, captured as k4.b, holder)
                label = 1
                if (d9.u_2.a(source, onClose, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            } else if (label == 1) {
                result.getOrThrow()
                Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Hands the scope and an n0.w_2 block over the captured state to s1_2.d. The returned
            // value is used only to test for suspension.
            7 -> if (label == 0) {
                result.getOrThrow()
                val scope = receiver as o1.y_2
                val state = captured as y0.Q_2
                val block = n0.w_2(state, 1)
                label = 1
                if (s1_2.d(scope, null, block, this, 7) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            } else if (label == 1) {
                result.getOrThrow()
                Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Passes the captured Uri to the i method of the receiver's a and ends with Unit.
            8 -> if (label == 0) {
                result.getOrThrow()
                val controller = (receiver as n3.b).a
                val uri = captured as Uri
                label = 1
                if (controller.i(uri, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            } else if (label == 1) {
                result.getOrThrow()
                Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Unlike most cases, the block's own return value is returned unchanged, so on resume
            // the resumed value becomes this lambda's value.
            9 -> if (label == 0) {
                result.getOrThrow()
                val block = receiver as Function2<Any?, Any?, Any?>
                val argument = captured as t3.u_2
                label = 1
                block(argument, this)
            } else if (label == 1) {
                result.getOrThrow()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Copies the receiver request into a builder and fills in only what the request leaves
            // undefined. It then loads the request and passes the drawable mapped through state.j
            // to t4.e or t4.c_2, depending on the result type.
            10 -> {
                var state = captured as t4.h_2
                val loaded: Any?
                if (label == 0) {
                    result.getOrThrow()
                    val request = receiver as D4.i_2
                    val imageLoader = state.v0.getValue() as r4.i_2
                    val builder = D4.i_2.a(request)
                    builder.d = o6.b(14, state)
                    builder.b()
                    val defined = request.z
                    // n is set only when defined.a is null, so a value the request set itself is
                    // kept. The same rule applies to o and b below.
                    if (defined.a == null) {
                        builder.n = q5.d_2(10, state)
                        builder.b()
                    }
                    if (defined.b == null) {
                        val contentScale = state.q0
                        // Example: when q0 equals s1.j_2.a or s1.j_2.b the scale is FIT; any other
                        // value of q0 gives FILL.
                        builder.o = if (contentScale != s1.j_2.a && contentScale != s1.j_2.b) {
                            E4.g_2.FILL
                        } else {
                            E4.g_2.FIT
                        }
                    }
                    // Any d value other than EXACT becomes INEXACT.
                    if (defined.d != E4.d_2.EXACT) {
                        builder.e_2 = E4.d_2.INEXACT
                    }
                    val imageRequest = builder.a()
                    // The receiver slot is reused to keep state across the suspension, so from
                    // this point it no longer holds the request. The label-1 branch reads state
                    // back from it.
                    receiver = state
                    label = 1
                    // A request whose c is an F4.a_2 goes through f9.f and b9.D_2.c. Any other
                    // request goes through b9.G_2.v with g9.p_2.a.x.
                    loaded = if (imageRequest.c is F4.a_2) {
                        b9.D_2.c(f9.f(imageRequest, imageLoader, null, 14), this)
                    } else {
                        b9.G_2.v(g9.p_2.a.x, r4.f(imageLoader, imageRequest, null, 2), this)
                    }
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    state = receiver as t4.h_2
                    loaded = result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val imageResult = loaded as D4.j_2
                // Only D4.p_2 and D4.e results are handled; any other D4.j_2 subtype throws
                // NoWhenBranchMatchedException. A D4.e with a null drawable passes null to t4.c_2.
                if (imageResult is D4.p_2) {
                    t4.e(state.j(imageResult.a), imageResult)
                } else {
                    if (imageResult !is D4.e) {
                        throw NoWhenBranchMatchedException()
                    }
                    val drawable = imageResult.a
                    t4.c_2(if (drawable != null) state.j(drawable) else null, imageResult)
                }
            }

            // Never completes normally. If r() returns without suspending, or the continuation is
            // later resumed with a value, KotlinNothingValueException is thrown, so the case ends
            // only by suspension or by an exception.
            11 -> if (label == 0) {
                result.getOrThrow()
                val placeable = receiver as B0_2
                val state = captured as v1.U_2
                // Writes back the same placeable so that it stays in the receiver across the
                // suspension.
                receiver = placeable
                label = 1
                // Before r() decides whether to suspend, the code calls pending.b(), stores a
                // K1.B_2 in loader.b and registers a D0.H_2 handler over the placeable and state.
                val cancellable = b9.k_2(1, this.intercepted())
                cancellable.s()
                val loader = state.v
                val pending = loader.a
                pending.b()
                loader.b.set(K1.B_2(loader, pending))
                cancellable.u(D0.H_2(19, placeable, state))
                val outcome = cancellable.r()
                // probeCoroutineSuspended reports the suspension to the coroutine debug probes
                // before COROUTINE_SUSPENDED is returned.
                if (outcome === COROUTINE_SUSPENDED) {
                    probeCoroutineSuspended(this)
                }
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                throw KotlinNothingValueException()
            } else if (label == 1) {
                result.getOrThrow()
                throw KotlinNothingValueException()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            12 -> {
                val operation = receiver as S0_2
                val view = captured as View
                // The composition context tag is cleared on completion and on failure, not on suspension.
                if (label == 0) {
                    result.getOrThrow()
                    try {
                        label = 1
                        val next = e9.s_2.s(operation.t, O0_2(2, 0, null), this)
                        if ((if (next === COROUTINE_SUSPENDED) next else Unit) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (throwable: Throwable) {
                        // The tag is cleared only while h1_2.b still returns this same operation.
                        // A view whose tag now refers to another operation keeps that tag.
                        if (h1_2.b(view) === operation) {
                            view.setTag(V0.u_2.androidx_compose_ui_view_composition_context, null)
                        }
                        throw throwable
                    }
                } else if (label == 1) {
                    try {
                        result.getOrThrow()
                    } catch (throwable: Throwable) {
                        if (h1_2.b(view) === operation) {
                            view.setTag(V0.u_2.androidx_compose_ui_view_composition_context, null)
                        }
                        throw throwable
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (h1_2.b(view) === operation) {
                    view.setTag(V0.u_2.androidx_compose_ui_view_composition_context, null)
                }
                Unit
            }

            // The case treats collect as never returning. Getting past it, directly or on resume,
            // throws KotlinNothingValueException.
            13 -> if (label == 0) {
                result.getOrThrow()
                val sharedFlow: e9.i_2 = receiver as e9.x0_2
                val collector = E3.a_2(9, captured as F0_2)
                label = 1
                if (sharedFlow.collect(collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                throw KotlinNothingValueException()
            } else if (label == 1) {
                result.getOrThrow()
                throw KotlinNothingValueException()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Has two suspension points. Label 1 follows I0.j0_2.a(context).m, called with an
            // I0.i0_2 that wraps a TempWheelLambda. Label 2 follows e9.m0_2.k; it is reached only
            // by resume and always throws KotlinNothingValueException.
            14 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val block = TempWheelLambda(12)
                    label = 1
                    if (I0.j0_2.a(context).m(this, I0.i0_2(block, 0)) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else if (label == 2) {
                    result.getOrThrow()
                    throw KotlinNothingValueException()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // A null from the receiver's i() ends the case with Unit after the first step,
                // without collecting.
                val stateFlow = (receiver as w0.b).i() ?: return Unit
                val collector = E3.a_2(10, captured as w0.l_2)
                label = 2
                if (e9.m0_2.k(stateFlow as e9.m0_2, collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                throw KotlinNothingValueException()
            }

            // On label 0 the case first waits on the optional job from the receiver through
            // b9.G_2.h; a null job goes straight to the toggling. Labels 2 to 4 bypass this step
            // because they are resume points inside the try below.
            15 -> {
                val holder = captured as w0.g_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val job = receiver as b9.o0_2?
                        if (job != null) {
                            label = 1
                            if (b9.G_2.h(job, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    1 -> result.getOrThrow()
                    2, 3, 4 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Toggles the alpha between 1 and 0 every 500 ms; it is reset to 0 when this ends with an error.
                try {
                    // Each label resumes where it suspended. Example: resumed at 4 after the 0.0f
                    // half, it writes 1.0f and suspends with label 3. Resumed at 3, it drops into
                    // the loop and writes 0.0f again.
                    when (label) {
                        2 -> {
                            result.getOrThrow()
                            throw KotlinNothingValueException()
                        }

                        3 -> result.getOrThrow()
                        4 -> {
                            result.getOrThrow()
                            holder.c.i(1.0f)
                            label = 3
                            if (b9.N_2.b(500L, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }

                        else -> {
                            holder.c.i(1.0f)
                            // When holder.a is false, the value stays at 1.0f and the case
                            // suspends in b9.N_2.a with label 2. That call is treated as never
                            // returning.
                            if (!holder.a) {
                                label = 2
                                if (b9.N_2.a(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                                throw KotlinNothingValueException()
                            }
                            label = 3
                            if (b9.N_2.b(500L, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    while (true) {
                        holder.c.i(0.0f)
                        label = 4
                        if (b9.N_2.b(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        holder.c.i(1.0f)
                        label = 3
                        if (b9.N_2.b(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (throwable: Throwable) {
                    holder.c.i(0.0f)
                    throw throwable
                }
            }

            // L0_2.a is treated as never returning. Both the direct path and the resume end in
            // KotlinNothingValueException unless an exception comes first.
            16 -> if (label == 0) {
                result.getOrThrow()
                val connection = receiver as w0.m_2
                val snapshot = captured as B1.c_2
                label = 1
                if (L0_2.a(connection, snapshot, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                throw KotlinNothingValueException()
            } else if (label == 1) {
                result.getOrThrow()
                throw KotlinNothingValueException()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // useTransaction is false only when the connection is in compatibility mode and
            // already inside a transaction. Example: compatibility mode with inTransaction() true
            // gives false; outside compatibility mode it is always true.
            17 -> {
                val connection = receiver as androidx.room.I_2
                if (label == 0) {
                    result.getOrThrow()
                    val useTransaction = !connection.`inCompatibilityMode$room_runtime_release`() ||
                        !connection.inTransaction()
                    val argument = captured as Ga.g_2
                    val block = x3.a_2(useTransaction, connection, null, argument)
                    label = 1
                    // The call's result, COROUTINE_SUSPENDED included, is this case's result. The
                    // label-1 branch returns the resumed value instead.
                    connection.`useConnection$room_runtime_release`(false, block, this)
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Like case 17, but with no transaction check: x3.b wraps the captured function for
            // useConnection.
            18 -> if (label == 0) {
                result.getOrThrow()
                val connection = receiver as androidx.room.I_2
                val block = x3.b(connection, null, captured as Function1<*, *>, 1)
                label = 1
                connection.`useConnection$room_runtime_release`(false, block, this)
            } else if (label == 1) {
                result.getOrThrow()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // A null classifier returns null at once, without calling the block, and leaves label
            // at 0. Otherwise the block's own return value is passed through.
            19 -> if (label == 0) {
                result.getOrThrow()
                val classifier = receiver as TextClassifier?
                if (classifier != null) {
                    val block19 = captured as Function2<Any?, Any?, Any?>
                    label = 1
                    block19(classifier, this)
                } else {
                    null
                }
            } else if (label == 1) {
                result.getOrThrow()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            else -> {
                // Any caseId not handled above, such as 20, lands here and uses receiver as an
                // a0.k0_2 with UserInput priority.
                if (label == 0) {
                    result.getOrThrow()
                    val state = receiver as a0.k0_2
                    val priority = Y.f0_2.UserInput
                    val block = O0_2(2, 5, null)
                    label = 1
                    if (state.f(priority, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Runs only after state.f has completed, either directly or on resume. It reads
                // the captured I0.n0_2 value as a float callback and calls it with 0.0f.
                val callback = (captured as I0.n0_2).getValue() as Function1<Float, Any?>
                callback.invoke(0.0f)
                Unit
            }
        }
    }
}
