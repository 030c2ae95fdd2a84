/*
 * Packs twelve unrelated suspend bodies into one SuspendLambda: variant 0 through 10 each select a
 * branch of invokeSuspend, and any other value selects the last branch. A caller builds an
 * instance through one of the constructors, then calls invoke with an argument and a completion.
 * invoke passes that argument to create, which copies the instance and stores the argument in the
 * field that variant reads, then starts invokeSuspend at label 0. Across suspensions each branch
 * keeps its position in label and parks its live locals in receiver, source and target, reloading
 * them when resumed. Variant 6 builds and runs variant 5 instances for its own work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.render

import B1.g_2
import B1.i_2
import I0.P0_2
import I0.n0_2
import V0.x_2
import W.B0_2
import W.L_2
import W.V_2
import W.a0_2
import W.g0_2
import W.r0_2
import Y.f0_2
import Z5.U6_2
import app.gesture.A_2
import app.gesture.w1_2
import app.gesture.w_2
import a6.A2_2
import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import b3.q_2
import b9.C_2
import b9.G_2
import b9.O0_2
import c1.M_2
import e4.u_2
import e9.Y_2
import e9.o0_2
import e9.p0_2
import e9.q0_2
import e9.s_2
import e9.z0_2
import f4.F_2
import coroutine.lambda.K_2
import coroutine.lambda.P_2
import coroutine.lambda.Q_2
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended
import app.dispatch.o_2
import v1.U_2

/**
 * Suspend lambda shared by several call sites: [variant] picks the body that runs, the other
 * fields hold that body's captured values and the locals it keeps across suspensions.
 */
class ResumableTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * State-machine position for the running branch, starting at 0. Each branch sets it before a
     * suspending call so the resume lands in the matching case; a value a branch does not expect
     * makes it throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the branch in both create and invokeSuspend; it is fixed by the constructor and
     * never changes afterwards.
     */
    @JvmField
    val variant: Int

    /**
     * Captured value in some variants. Variant 7 reuses it as scratch space across its lock
     * suspension, and variant 8 reads the collector from it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Captured value set once by the constructor, such as a block, a consumer, a state holder or a
     * Context depending on variant; no branch reassigns it.
     */
    @JvmField
    val payload: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Either a captured value or, in variants 7, 8 and the last branch, a slot that keeps a local
     * alive across a suspension; those branches null it again before suspending on later work.
     */
    @JvmField
    var source: Any? = null

    /**
     * Builds a variant 8 task; the scope it iterates in is not known yet and reaches source
     * through create.
     */
    constructor(collector: e9.j_2, block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 8
        target = collector
        payload = block
    }

    /**
     * Builds a variant 7 task; create later stores its argument, the collector that variant emits
     * to, in target.
     */
    constructor(owner: P_2, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 7
        payload = owner
    }

    /**
     * General constructor that fills all four captured fields; variants 0, 2, 6 and 9 rely on it
     * because their create copies existing fields and ignores the argument.
     */
    constructor(
        receiver: Any?,
        source: Any?,
        target: Any?,
        payload: Any?,
        completion: Continuation<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.receiver = receiver
        this.source = source
        this.target = target
        this.payload = payload
    }

    /**
     * Leaves receiver null; create fills it with its argument for variants 3, 4, 5 and 10. Variant
     * 6 calls this directly with a null completion to build variant 5 tasks.
     */
    constructor(
        source: Any?,
        target: Any?,
        payload: Any?,
        completion: Continuation<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.source = source
        this.target = target
        this.payload = payload
    }

    /**
     * Builds a variant 1 task; receiver, the scope the branch reads first, is supplied later by
     * create.
     */
    constructor(
        initializer: Function1<*, *>,
        holder: AtomicReference<*>,
        block: Function2<*, *, *>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        variant = 1
        source = initializer
        target = holder
        payload = block
    }

    /**
     * Builds a task for the last branch, which reads the owner from target and its block from
     * payload.
     */
    constructor(owner: y0.n_2, block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 11
        target = owner
        payload = block
    }

    /**
     * Makes the fresh copy that actually runs, so one template instance can be started many times.
     * Where the argument lands depends on variant: receiver for 1, 3, 4, 5 and 10, target for 7
     * and source for 8. Variants 0, 2, 6 and 9 and the last branch drop it. For example, variant 3
     * started with a scope S yields a copy whose receiver is S and whose label is 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (variant) {
            0 -> return ResumableTask(receiver, source, target, payload, continuation, 0)
            1 -> {
                val task = ResumableTask(
                    source as Function1<*, *>,
                    target as AtomicReference<*>,
                    payload as Function2<*, *, *>,
                    continuation,
                )
                task.receiver = value
                return task
            }
            2 -> return ResumableTask(receiver, source, target, payload, continuation, 2)
            3 -> {
                val task = ResumableTask(source, target, payload, continuation, 3)
                task.receiver = value
                return task
            }
            4 -> {
                val task = ResumableTask(source, target, payload, continuation, 4)
                task.receiver = value
                return task
            }
            5 -> {
                val task = ResumableTask(source, target, payload, continuation, 5)
                task.receiver = value
                return task
            }
            6 -> return ResumableTask(receiver, source, target, payload, continuation, 6)
            7 -> {
                val task = ResumableTask(payload as P_2, continuation)
                task.target = value
                return task
            }
            8 -> {
                val task = ResumableTask(target as e9.j_2, payload as Function2<*, *, *>, continuation)
                task.source = value
                return task
            }
            9 -> return ResumableTask(receiver, source, target, payload, continuation, 9)
            10 -> {
                val task = ResumableTask(source, target, payload, continuation, 10)
                task.receiver = value
                return task
            }
            else -> return ResumableTask(target as y0.n_2, payload as Function2<*, *, *>, continuation)
        }
    }

    /**
     * Starts the copy at label 0. The Unit result passed in only gets through the getOrThrow check
     * at the top of each branch's first case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ResumableTask).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            // Converts the Rect's edges into an R1.k_2, runs g_2.a on it with the session, and
            // hands the converted outcome to the Consumer in payload. The consumer is called only
            // after g_2.a finishes, whether it completed at once or after a suspension.
            0 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler = receiver as g_2
                        val session = source as ScrollCaptureSession
                        val rect = target as Rect
                        val area = R1.k_2(rect.left, rect.top, rect.right, rect.bottom)
                        label = 1
                        value = g_2.a(handler, session, area, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val area = value as R1.k_2
                (payload as Consumer<Any?>).accept(M_2.t(area))
                return Unit
            }
            // Runs the block in payload against a session kept in the AtomicReference target, so
            // at most one session is current per holder. A new session replaces the old one, and
            // if an old one existed the branch first suspends on G_2.h with its a before running
            // the block. On success or failure the holder is cleared only while it still points at
            // this session, so a newer session installed meanwhile stays in place.
            1 -> {
                val holder = target as AtomicReference<Any?>
                val session: x_2
                val value: Any?
                if (label == 2) {
                    session = receiver as x_2
                    value = try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        // Ends as soon as the compare-and-set succeeds or the holder points at
                        // something else; it never overwrites a session that replaced this one.
                        while (!holder.compareAndSet(session, null) && holder.get() === session) {
                        }
                        throw e
                    }
                } else {
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            val scope = receiver as C_2
                            session = x_2(
                                G_2.m(scope.coroutineContext),
                                (source as Function1<Any?, Any?>).invoke(scope),
                            )
                            // The swap happens before the wait on the old session, so anyone who
                            // reads the holder from now on sees the new session.
                            val previous = holder.getAndSet(session) as x_2?
                            if (previous != null) {
                                val job = previous.a
                                // Kept in receiver because label 1 reloads the session from there
                                // after resuming.
                                receiver = session
                                label = 1
                                if (G_2.h(job, this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                        }
                        1 -> {
                            session = receiver as x_2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    value = try {
                        val block = payload as Function2<Any?, Any?, Any?>
                        val sessionValue = session.b
                        // Stored before invoking the block so that the label 2 path can find the
                        // session and clear the holder once the block completes.
                        receiver = session
                        label = 2
                        val outcome = block.invoke(sessionValue, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        outcome
                    } catch (e: Throwable) {
                        while (!holder.compareAndSet(session, null) && holder.get() === session) {
                        }
                        throw e
                    }
                }
                while (!holder.compareAndSet(session, null) && holder.get() === session) {
                }
                return value
            }
            // Calls W.d_2.d on the holder in source with the spec from target, then passes
            // holder.e() to the optional callback held in payload.
            2 -> {
                val holder = source as W.d_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When the value already matches, the branch returns at once, so neither d
                        // nor the callback runs.
                        if (receiver == holder.e_2.value) {
                            return Unit
                        }
                        val state = target as n0_2
                        val spec = state.value as W.k_2
                        label = 1
                        if (W.d_2.d(holder, receiver, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The callback is read from payload's current value after d finishes, not at
                // start, so a callback swapped in during the suspension is the one called.
                val callback = (payload as n0_2).value as Function1<Any?, Any?>?
                callback?.invoke(holder.e())
                return Unit
            }
            // Keeps owner.A0 true while P0_2 runs through t0.f with f0_2.Default. Every exit ends
            // by clearing A0 and x0 and calling tracker.n, and tracker.w runs only after the task
            // completes normally.
            3 -> {
                val owner = source as A_2
                val tracker = owner.v0
                // Captured before the label dispatch because label is set to 1 just ahead of the
                // suspending call. On resume this flag routes execution to the else branch, which
                // rethrows a failed result inside the try so the cleanup handlers below still run.
                val starting = label == 0
                var job: b9.o0_2? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Read only at label 0; on resume job stays null, but it is needed only to
                        // build the task, which happens before the suspension.
                        job = G_2.m((receiver as C_2).coroutineContext)
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (starting) {
                        owner.A0 = true
                        val t0 = owner.t0
                        val task = P0_2(target as w1_2, owner, payload as w_2, job, null, 2)
                        label = 1
                        if (t0.f(f0_2.Default, task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    tracker.w()
                } catch (e: CancellationException) {
                    owner.A0 = false
                    // Cancellation passes the exception to tracker.n, while any other failure
                    // passes null; both paths reset the same two flags before rethrowing.
                    tracker.n(e)
                    owner.x0 = false
                    throw e
                } catch (e: Throwable) {
                    owner.A0 = false
                    tracker.n(null)
                    owner.x0 = false
                    throw e
                }
                owner.A0 = false
                tracker.n(null)
                owner.x0 = false
                return Unit
            }
            // Acts on whether owner.w already holds request. If it does not, the branch runs V_2.a
            // on owner.o0, but only when owner.y is present. If it does, it animates progress from
            // its current value down to 0 over a duration scaled by that value.
            4 -> {
                val request = target as q_2
                val owner = source as g0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as C_2
                        val current = owner.w
                        val progress = owner.Y
                        if (current.value != request) {
                            label = 1
                            val animation = owner.y
                            var outcome: Any?
                            if (animation == null) {
                                outcome = Unit
                            } else {
                                outcome = V_2.a(owner.o0, a0_2(animation, owner, request, null), this)
                                if (outcome !== COROUTINE_SUSPENDED) {
                                    outcome = Unit
                                }
                            }
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            // nanoseconds to milliseconds
                            val durationMillis = ((payload as B0_2).l.value as Number).toLong() / 1000000
                            val start = progress.h()
                            // Scales the full duration by the current progress: with l at
                            // 400000000 the full duration is 400, and progress 0.25 gives a spec
                            // length of 100.
                            val spec = W.e.n((progress.h() * durationMillis).toInt(), 0, null, 6)
                            val block = Ia.b(scope, owner, request, 4)
                            label = 2
                            if (r0_2.c(start, 0.0f, spec, block, this, 4) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Handles one value sent by variant 6; receiver holds that value and payload holds the
            // item captured by variant 6. Ordinal 0 collects upstream into the state, ordinal 1
            // does nothing, and ordinal 2 passes payload to state.j.
            5 -> {
                val state = target as z0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        when ((receiver as o0_2).ordinal) {
                            0 -> {
                                val upstream = source as e9.i_2
                                label = 1
                                if (upstream.collect(state, this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            1 -> {}
                            2 -> {
                                // s_2.b cannot be passed to state.j; it is rejected with the
                                // exception below.
                                if (payload === s_2.b) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                state.j(payload)
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Chooses how upstream feeds the state from receiver. p0_2.a collects right away,
            // p0_2.b waits on s_2.s over state.h() first and then collects, and any other value
            // maps state.h() through its a and runs a variant 5 task for each resulting item.
            6 -> {
                val upstream = source as e9.i_2
                val state = target as z0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val started = receiver as q0_2
                        if (started === p0_2.a) {
                            label = 1
                            if (upstream.collect(state, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        if (started !== p0_2.b) {
                            val commands = s_2.n(started.a(state.h()))
                            // The same instance serves as the template for every item; s_2.j is
                            // expected to start it through invoke, which gives each item its own
                            // copy with the value in receiver.
                            val task = ResumableTask(upstream, state, payload, null, 5)
                            label = 4
                            if (s_2.j(commands, task, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        val subscriptions = state.h()
                        val predicate = Y_2(2, null)
                        label = 2
                        if (s_2.s(subscriptions, predicate, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Labels 1, 3 and 4 all follow the final suspending call of their path, so
                    // resuming at any of them simply finishes.
                    1, 3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after the wait on s_2.s has returned, whether directly or after a
                // resume at label 2.
                label = 3
                if (upstream.collect(state, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Takes holder.a, reads a snapshot from holder.b.h while holding it, wraps that
            // snapshot in an i3.x_2 and emits it once to the collector.
            7 -> {
                val collector: e9.j_2
                val lock: k9.c_2
                val holder: Q_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = target as e9.j_2
                        holder = (payload as P_2).h
                        lock = holder.a
                        // All three locals are parked in fields because the lock call may suspend
                        // and label 1 must reload them from there.
                        target = holder
                        receiver = lock
                        source = collector
                        label = 1
                        if (lock.c(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        collector = source as e9.j_2
                        lock = receiver as k9.c_2
                        holder = target as Q_2
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The finally block releases the lock even when reading the snapshot throws, so a
                // failed read leaves holder.a unlocked.
                val snapshot: i3.s_2 = try {
                    holder.b.h.A()
                } finally {
                    lock.f(null)
                }
                val item = i3.x_2(snapshot, null)
                // Cleared before emitting so the suspended frame stops keeping the holder, the
                // lock and the collector alive while emit runs.
                target = null
                receiver = null
                source = null
                label = 2
                if (collector.emit(item, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Starts G_2.r in the scope from source with K_2 built from the object A2_2.a returns
            // and the block in payload. It then loops: ask the iterator for its boolean, take the
            // element from d and emit it to the collector in target. When c yields false it calls
            // f(null) on the job and returns.
            8 -> {
                val job: b9.o0_2
                val iterator: d9.c_2
                var hasNext: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = source as C_2
                        val channel: d9.h_2 = A2_2.a(0, 6, null)
                        job = G_2.r(scope, null, null, K_2(channel, payload as Function2<*, *, *>, null), 3)
                        iterator = d9.c_2(channel)
                        // Source now holds the job and no longer the scope, so every later resume
                        // reads the job and the iterator from the two fields.
                        source = job
                        receiver = iterator
                        label = 1
                        hasNext = iterator.c(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        iterator = receiver as d9.c_2
                        job = source as b9.o0_2
                        hasNext = result.getOrThrow()
                    }
                    // Label 2 resumes after an emit; it checks for failure, then asks the iterator
                    // for its next boolean before re-entering the loop.
                    2 -> {
                        iterator = receiver as d9.c_2
                        job = source as b9.o0_2
                        result.getOrThrow()
                        source = job
                        receiver = iterator
                        label = 1
                        hasNext = iterator.c(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    // A false result is the only normal exit from the loop; a failed emit or
                    // failed c leaves through getOrThrow or as a thrown exception.
                    if (!(hasNext as Boolean)) {
                        job.f(null)
                        return Unit
                    }
                    val element = iterator.d()
                    val collector = target as e9.j_2
                    source = job
                    receiver = iterator
                    label = 2
                    if (collector.emit(element, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    source = job
                    receiver = iterator
                    label = 1
                    hasNext = iterator.c(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            // Reads foregroundInfoAsync from the worker through F_2.a and requires a non-null
            // result. It then builds a future from L_2 with the updater in target, the worker's
            // id, that info and the Context in payload, and completes with that future's result.
            9 -> {
                val spec = source as o_2
                val worker = receiver as u_2
                val info: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val foregroundInfoAsync: U6.b = worker.foregroundInfoAsync
                        label = 1
                        info = F_2.a(foregroundInfoAsync, worker, this)
                        if (info === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> info = result.getOrThrow()
                    // Label 2 is the resume from the future's completion below, so the result
                    // passed in is the branch's final value.
                    2 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val foregroundInfo = info as e4.m_2?
                if (foregroundInfo == null) {
                    val builder = StringBuilder("Worker was marked important (")
                    val message = o2.c_2.o(spec.c, ") but did not provide ForegroundInfo", builder)
                    throw IllegalStateException(message)
                }
                o4.l_2.a
                e4.j_2.b()
                val updater = target as o4.m_2
                val context = payload as Context
                val id = worker.id
                val executor = updater.a.a
                val task = L_2(1, updater, id, foregroundInfo, context)
                val future: X1.k_2 = U6_2.a(H.e(11, executor, task))
                label = 2
                // Wait for the future without blocking: take a finished result directly, otherwise suspend until it completes.
                try {
                    if (future.isDone) {
                        return X1.g_2.g(future)
                    }
                } catch (e: ExecutionException) {
                    // Unwraps the ExecutionException so the caller sees the original failure from
                    // the future.
                    throw e.cause!!
                }
                // Reached only while the future is unfinished. The listener registered on the
                // future with X1.l_2.INSTANCE is what later resumes this continuation, at label 2.
                val cancellable = b9.k_2(1, intercepted())
                future.a(U6.a_2(future, cancellable), X1.l_2.INSTANCE)
                cancellable.u(i_2(16, future))
                val outcome = cancellable.r()
                if (outcome === COROUTINE_SUSPENDED) {
                    // Reports the suspension to the coroutine debug probes, since this path
                    // suspends through the cancellable and not through a normal suspend call.
                    probeCoroutineSuspended(this)
                }
                return outcome
            }
            // Runs P0_2 built from the scope in receiver and the captured values through b9.D_2.c.
            // That call is typed as never completing normally, so a normal resume reaches the
            // KotlinNothingValueException throw.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as U_2
                        val task = P0_2(scope, source as Function1<*, *>, target as w0.b, payload as w0.m_2, null, 9)
                        label = 1
                        if (b9.D_2.c(task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
            else -> {
                // Under the owner's lock in e, reuses owner.f if it exists and is not destroyed,
                // or otherwise obtains a classifier through O0_2.c(300L) with D4.s_2. It releases
                // the lock and then returns what O0_2.c(200L) gives for K_2 run with that
                // classifier and payload's block.
                val lock: k9.a_2
                val classifier: TextClassifier?
                when (label) {
                    0, 1 -> {
                        val owner: y0.n_2
                        if (label == 0) {
                            result.getOrThrow()
                            owner = target as y0.n_2
                            val mutex: k9.c_2 = owner.e
                            lock = mutex
                            // Parked so that the label 1 resume can recover the lock and owner
                            // after waiting for it.
                            receiver = lock
                            source = owner
                            label = 1
                            if (mutex.c(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            owner = source as y0.n_2
                            lock = receiver as k9.a_2
                            result.getOrThrow()
                        }
                        classifier = try {
                            val existing = owner.f
                            if (existing != null && !existing.isDestroyed) {
                                existing
                            } else {
                                val task = D4.s_2(owner, null, 4)
                                // Only the lock stays in a field across this suspension, because
                                // the label 2 resume needs nothing else.
                                receiver = lock
                                source = null
                                label = 2
                                val created = O0_2.c(300L, task, this)
                                if (created === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                                created as TextClassifier?
                            }
                        } catch (e: Throwable) {
                            // Every failure between taking the lock and finishing the classifier
                            // lookup releases it before rethrowing.
                            lock.f(null)
                            throw e
                        }
                    }
                    2 -> {
                        lock = receiver as k9.a_2
                        classifier = try {
                            result.getOrThrow() as TextClassifier?
                        } catch (e: Throwable) {
                            lock.f(null)
                            throw e
                        }
                    }
                    3 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Released before the block runs, so the block itself executes outside the lock.
                lock.f(null)
                val task = K_2(classifier, payload as Function2<*, *, *>, null)
                receiver = null
                source = null
                label = 3
                // Label 3 is set first, so if this call suspends the branch later returns whatever
                // the resume delivers, through the label 3 case.
                return O0_2.c(200L, task, this)
            }
        }
    }
}
