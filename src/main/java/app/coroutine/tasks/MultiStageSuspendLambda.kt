/*
 * Runs many unrelated two-argument suspend lambdas through one SuspendLambda subclass, with kind
 * picking the body at every step. A call to invoke goes through create, which builds a new
 * instance of the same kind from the template's slots and the argument, then runs invokeSuspend on
 * that new instance. Each body is a small state machine: it stores the next label before any call
 * that may return COROUTINE_SUSPENDED and returns that marker at once. On resume it picks up in
 * the branch for that label. Locals that must outlive a suspension are parked in receiver or
 * captured, and several bodies set them back to null before their last suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine.tasks

import android.app.Activity
import android.content.Context
import android.os.Build
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Thrown by every body when invokeSuspend sees a label it has no branch for, such as a resume
 * after the body has already reached its final label and returned.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Several two-argument suspend lambdas sharing one class. [kind] selects the body that
 * [invokeSuspend] runs; [captured] and [extra] hold captured values and [receiver] holds
 * the lambda argument (or a further captured value) across suspension points.
 */
class MultiStageSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine, 0 before the first run. Each body writes the next value
     * before a call that may suspend, so the following invokeSuspend enters the branch that only
     * unwraps the result. Bodies use values up to 3; any other value ends in RESUME_ERROR.
     */
    var label: Int = 0
    /**
     * Fixed when constructed. Values 0 to 28 each have their own body in invokeSuspend; every
     * other value runs the else body, and create rebuilds such an instance as kind 29.
     */
    val kind: Int
    /**
     * Mutable, unlike extra, because bodies 6, 8 and 10 overwrite it to keep a local across a
     * suspension, and 6 and 8 set it back to null before their final call.
     */
    var captured: Any? = null
    /**
     * Set once by each constructor and never reassigned; create passes it on to the new instance
     * for every kind.
     */
    val extra: Any?
    var receiver: Any? = null

    /**
     * Kind 7 only: keeps the store in captured and the transform in extra, leaving receiver for
     * the argument that create stores.
     */
    constructor(store: I2.G_2, transform: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 7
        captured = store
        extra = transform
    }

    /**
     * Builds the instance that actually runs; the object create is called on only serves as a
     * template, so its own label stays 0. Most kinds copy captured and extra and put value in
     * receiver. Kinds 3, 11, 18, 22, 25 and 28 copy receiver from the template and drop value.
     * Kind 12 does the same through its typed constructor. Kinds 10 and 24 drop value and leave
     * receiver null.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The override receives Continuation<*>, while every constructor wants Continuation<Any?>;
        // the unchecked cast is allowed by the file-level suppression.
        val continuation = completion as Continuation<Any?>
        val lambda = when (kind) {
            0 -> MultiStageSuspendLambda(captured, extra, continuation, 0).also { it.receiver = value }
            1 -> MultiStageSuspendLambda(captured, extra, continuation, 1).also { it.receiver = value }
            2 -> MultiStageSuspendLambda(captured, extra, continuation, 2).also { it.receiver = value }
            // The receiver-first constructor puts the three slots back in the same places, so a
            // kind 3 template must already hold its receiver before invoke is called.
            3 -> MultiStageSuspendLambda(receiver, captured, extra, continuation, 3)
            4 -> MultiStageSuspendLambda(captured, extra, continuation, 4).also { it.receiver = value }
            5 -> MultiStageSuspendLambda(captured, extra, continuation, 5).also { it.receiver = value }
            // Kind 6 uses the single-value constructor, so the new instance starts with captured
            // null; body 6 fills captured itself when it has a state to keep.
            6 -> MultiStageSuspendLambda(extra, continuation, 6).also { it.receiver = value }
            // Goes through the typed kind 7 constructor, so a template whose captured or extra has
            // another type fails here with ClassCastException rather than inside invokeSuspend.
            7 -> MultiStageSuspendLambda(captured as I2.G_2, extra as Function2<*, *, *>, continuation)
                .also { it.receiver = value }
            // Like kind 6, kind 8 starts with captured null and stores its registration there
            // later.
            8 -> MultiStageSuspendLambda(extra, continuation, 8).also { it.receiver = value }
            9 -> MultiStageSuspendLambda(captured, extra, continuation, 9).also { it.receiver = value }
            // Kind 10 keeps only extra. Value is dropped, and receiver and captured start null;
            // the body later uses them to park the lock and the owner.
            10 -> MultiStageSuspendLambda(extra, continuation, 10)
            // receiver first, captured second: keeps the press in receiver and the source in captured
            11 -> MultiStageSuspendLambda(receiver, captured, extra, continuation, 11)
            // The typed constructor stores interactions in captured and release in receiver, which
            // is where body 12 reads them; value is dropped.
            12 -> MultiStageSuspendLambda(captured as c0.i_2, receiver as c0.h_2, extra, continuation, 12)
            13 -> MultiStageSuspendLambda(captured, extra, continuation, 13).also { it.receiver = value }
            14 -> MultiStageSuspendLambda(captured, extra, continuation, 14).also { it.receiver = value }
            // Argument order differs from the other calls: the constructor takes the scope first
            // and the block last, and stores them back into extra and captured respectively.
            15 -> MultiStageSuspendLambda(extra as a0.s_2, continuation, captured as Function3<*, *, *, *>)
                .also { it.receiver = value }
            16 -> MultiStageSuspendLambda(captured, extra, continuation, 16).also { it.receiver = value }
            17 -> MultiStageSuspendLambda(captured, extra, continuation, 17).also { it.receiver = value }
            18 -> MultiStageSuspendLambda(receiver, captured, extra, continuation, 18)
            19 -> MultiStageSuspendLambda(captured, extra, continuation, 19).also { it.receiver = value }
            20 -> MultiStageSuspendLambda(captured, extra, continuation, 20).also { it.receiver = value }
            21 -> MultiStageSuspendLambda(captured, extra, continuation, 21).also { it.receiver = value }
            // All three slots are copied in place through the kind 22 constructor; value is not
            // used.
            22 -> MultiStageSuspendLambda(
                receiver as Function3<*, *, *, *>,
                captured as app.gesture.H0_2,
                extra as o1.v,
                continuation
            )
            // Typed kind 23 constructor: the job stays in captured and the block in extra, with
            // value going to receiver as the scope.
            23 -> MultiStageSuspendLambda(captured as b9.o0_2, extra as Function2<*, *, *>, continuation)
                .also { it.receiver = value }
            // Receiver starts null here, and body 24 later stores its table set there; value is
            // dropped.
            24 -> MultiStageSuspendLambda(captured, extra, continuation, 24)
            25 -> MultiStageSuspendLambda(receiver, captured, extra, continuation, 25)
            26 -> MultiStageSuspendLambda(captured, extra, continuation, 26).also { it.receiver = value }
            // Typed kind 27 constructor keeps the block in captured and the completer in extra,
            // with value as the scope in receiver.
            27 -> MultiStageSuspendLambda(captured as Function2<*, *, *>, extra as X1.h_2, continuation)
                .also { it.receiver = value }
            // Kind 28 copies receiver as well and drops value. The fallback after it rebuilds any
            // kind outside 0 to 28 as kind 29, which invokeSuspend runs through its else branch.
            28 -> MultiStageSuspendLambda(receiver, captured, extra, continuation, 28)
            else -> MultiStageSuspendLambda(captured, extra, continuation, 29).also { it.receiver = value }
        }
        // create is declared to return Continuation<Unit>; the instance is its own continuation.
        return lambda as Continuation<Unit>
    }

    /**
     * Starts a new run per call: create builds a fresh instance and invokeSuspend runs it with a
     * success of Unit. It returns either the body's value or COROUTINE_SUSPENDED. Because the
     * template itself is never run, one template can be invoked many times.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as MultiStageSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches on kind. In each body, label 0 unwraps result only to rethrow a failure at start,
     * and resume branches unwrap it to rethrow a failure from the awaited call or to take its
     * value. Most bodies compare a call's result with the marker by identity and then drop it.
     * Kinds 3, 7 and 28 return their last call's value as the lambda's result, and kind 26 wraps
     * its outcome.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            // Pattern shared by most bodies below: label 0 makes one call with this as the
            // continuation. Label 1 is set first, so a later resume lands in the branch that only
            // rethrows a failure, and either path returns Unit. Here the call receives the a of
            // the captured c0.i_2 and a collector built from extra and the scope argument.
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as b9.C_2
                        val interactions = (captured as c0.i_2).a
                        val collector = C0.e(0, extra as C0.a_2, scope)
                        label = 1
                        if (e9.m0_2.k(interactions, collector, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Calls the captured three-argument function as a suspend function of two arguments,
            // passing the n of extra, the scope, and this as continuation.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as F0.w_2
                        val block = captured as Function3<Any?, Any?, Any?, Any?>
                        val node = (extra as n4.q_2).n
                        label = 1
                        if (block.invoke(node, scope, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Kind 2 expects receiver to be a Pair; anything else fails with ClassCastException
            // before label changes. The Pair's two halves and the n of extra go to a four-argument
            // block, with this last.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val (scope, item) = receiver as Pair<*, *>
                        val block = captured as Function4<Any?, Any?, Any?, Any?, Any?>
                        val node = (extra as n4.q_2).n
                        label = 1
                        if (block.invoke(node, scope, item, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Unlike the Unit-returning bodies, the value of runner.a is returned as is. When it
            // is COROUTINE_SUSPENDED, that marker goes straight back to the caller, and on resume
            // label 1 returns the delivered result.
            3 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val runner = (receiver as F7.d_2).c
                        // Extra is read as a nullable Long, so a null passes the cast.
                        val block = F7.c_2(captured as M2.e, extra as Long?, null, 0)
                        label = 1
                        value = runner.a(M2.c_2(block, null, 1), this)
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return value
            }

            // Same single-call pattern, with the scope and extra handed to the captured block.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as b9.C_2
                        val block = captured as I0.R0_2
                        val argument = extra as I0.h0_2
                        label = 1
                        if (block.invoke(scope, argument, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Two resume labels for two paths. When captured equals EmptyCoroutineContext, the
            // flow in extra is collected here under label 1. Otherwise a block over the flow and
            // scope goes to b9.G_2.v with the target context under label 2. Both resumes only
            // rethrow, and a captured EmptyCoroutineContext always takes the collect path.
            5 -> {
                val flow = extra as e9.i_2
                val targetContext = captured as CoroutineContext
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as I0.F0_2
                        if (targetContext == EmptyCoroutineContext) {
                            val collector = I0.m1_2(scope, 0)
                            label = 1
                            if (flow.collect(collector, this) === suspended) return suspended
                        } else {
                            val block = B1.b(flow, scope, null, 7)
                            label = 2
                            if (b9.G_2.v(targetContext, block, this) === suspended) return suspended
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Emits the store's current value, then hands the collector an update chain. Label 0
            // reads the state through b9.G_2.v, and label 1 receives that read. Label 2 resumes
            // after emitting a data state, and label 3 after the final hand-off. Label 2 is tested
            // before the when because its resume must skip the read handling and go straight to
            // building the chain with the restored state.
            6 -> {
                val store = extra as I2.G_2
                val collector: e9.j_2
                val current: I2.m0_2
                if (label == 2) {
                    current = captured as I2.e
                    collector = receiver as e9.j_2
                    result.getOrThrow()
                } else {
                    val read: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            collector = receiver as e9.j_2
                            // Stored before the first suspension so the label 1 branch can recover
                            // the collector from receiver.
                            receiver = collector
                            label = 1
                            // The read runs with the store's c.c as context; a value other than
                            // the marker is used at once, as if it had arrived by resume.
                            val outcome = b9.G_2.v(store.c.c, I2.p_2(store, null, 2), this)
                            if (outcome === suspended) return suspended
                            read = outcome
                        }
                        1 -> {
                            collector = receiver as e9.j_2
                            read = result.getOrThrow()
                        }
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException(RESUME_ERROR)
                    }
                    // Fails with ClassCastException if the read produced something other than an
                    // I2.m0_2.
                    current = read as I2.m0_2
                    // Only an I2.e state is emitted, and its b is the value sent. The state is
                    // kept in captured so the label 2 resume can give the same object to the
                    // mapper.
                    if (current is I2.e) {
                        val data = current.b
                        receiver = collector
                        captured = current
                        label = 2
                        if (collector.emit(data, this) === suspended) return suspended
                    } else {
                        // State types are checked in order; a state of none of these four types
                        // reaches the update chain with nothing emitted.
                        if (current is I2.n0_2) {
                            // An I2.n0_2 state at this point is reported as an internal error.
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (current is I2.e0_2) {
                            // An I2.e0_2 state carries a Throwable in b, which is rethrown to the
                            // caller of this lambda.
                            throw current.b
                        }
                        if (current is I2.S_2) {
                            // An I2.S_2 state ends the lambda with no emission and no update
                            // chain.
                            return Unit
                        }
                    }
                }
                // after the current value, keep emitting whenever the version changes
                val version = store.h.a
                val reload = I2.p_2(store, null, 0)
                val versions = e9.x_2(version, reload)
                val step = I0.O0_2(2, 1, null)
                val combined = E3.c_2(3, versions, step)
                // The mapper is seeded with the state from the read or from the label 2 resume, so
                // the chain starts from the state just handled.
                val mapper = I2.q_2(current, null, 0)
                val mapped = e9.x_2(combined, mapper, 2)
                val filtered = I2.t_2(0, mapped)
                val onStart = I2.r_2(store, null)
                val updates = e9.v(filtered, onStart)
                // Both slots are cleared before the last call, so the instance keeps no reference
                // to the collector or the state while suspended; the label 3 resume needs neither.
                receiver = null
                captured = null
                label = 3
                if (e9.s_2.p(collector, updates, this) === suspended) return suspended
                return Unit
            }

            // Label 0 sends a message to the store's actor without suspending, then awaits the
            // deferred it put in the message. The message carries the transform from extra, the
            // deferred, a state from store.h.b() and the caller's coroutine context.
            7 -> {
                val store = captured as I2.G_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as b9.C_2
                        val deferred = b9.G_2.b()
                        val state = store.h.b()
                        val message = I2.V_2(extra as Function2<*, *, *>, deferred, state, scope.coroutineContext)
                        val actor = store.l
                        // The result of j is inspected instead of suspending. A d9.m_2 result
                        // rethrows its a, or a d9.r_2 with a closed-normally message when a is
                        // null. A d9.n_2 result fails with IllegalStateException.
                        val sent = actor.c.j(message)
                        if (sent is d9.m_2) {
                            throw sent.a ?: d9.r_2("Channel was closed normally")
                        }
                        if (sent is d9.n_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // The counter is incremented for every sent message, but b9.G_2.r is
                        // called only when it was 0 before. A first message moves it from 0 to 1
                        // and makes the call; a second one arriving while it is 1 moves it to 2
                        // and calls nothing.
                        if (actor.d.a.getAndIncrement() == 0) {
                            b9.G_2.r(actor.a, null, null, B1.b(actor, null, 11), 3)
                        }
                        label = 1
                        // Returns the await result directly, so the caller gets either the marker
                        // or the deferred's value; the label 1 resume returns the delivered value
                        // as the lambda's result.
                        return deferred.B(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }

            // Registers a callback for the file in extra on its parent directory and sends Unit to
            // the producer under label 1. It then hands the producer and an unregister block built
            // from the registration to d9.u_2.a under label 2.
            8 -> {
                val producer: d9.w_2
                val registration: I2.c0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        producer = receiver as d9.w_2
                        val callback = D0.H_2(3, extra as File, producer)
                        // Throws NullPointerException for a file with no parent, before anything
                        // is registered.
                        val parentFile = (extra as File).parentFile!!
                        // The canonical path makes different spellings of the same directory map
                        // to one shared entry.
                        val path = parentFile.canonicalFile.path
                        // The watcher map and each watcher's callback list are changed here only
                        // while holding the lock object I2.d0_2.b.
                        synchronized(I2.d0_2.b) {
                            val watchers = I2.d0_2.c
                            var watcher = watchers[path]
                            // One watcher per directory path, created on first use; two files in
                            // the same directory share it.
                            if (watcher == null) {
                                watcher = I2.d0_2(path)
                                watchers[path] = watcher
                            }
                            val observer = watcher as I2.d0_2
                            observer.a.add(callback)
                            // startWatching is called only when this callback is the first in the
                            // list. A second file in the same directory finds size 2 and leaves
                            // the watcher as it is.
                            if (observer.a.size == 1) {
                                observer.startWatching()
                            }
                        }
                        // The registration keeps the path and callback for the unregister block
                        // built after the send.
                        registration = I2.c0_2(0, path, callback)
                        // Both are kept in the fields so the label 1 resume can rebuild its
                        // locals; they are cleared again before the final call.
                        receiver = producer
                        captured = registration
                        label = 1
                        if ((producer as d9.v).x.k(Unit, this) === suspended) return suspended
                    }
                    1 -> {
                        registration = captured as I2.c0_2
                        producer = receiver as d9.w_2
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val unregister = D0.m0_2(4, registration)
                receiver = null
                captured = null
                label = 2
                if (d9.u_2.a(producer, unregister, this) === suspended) return suspended
                return Unit
            }

            // Builds the change source from a D0.m0_2 over the captured owner and collects it with
            // a collector that gets the scope, the owner and extra.
            9 -> {
                val owner = captured as W.B0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as I0.F0_2
                        val changes = I0.b.s(D0.m0_2(9, owner))
                        val collector = V.t_2(scope, owner, extra as I0.n0_2, 0)
                        label = 1
                        if (changes.collect(collector, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Runs a call on host.n0 under label 1. It then copies host.v.value into host.x and
            // resumes any waiter parked in host.Z with the same value before clearing Z. The lock
            // and owner are kept in receiver and captured across the suspension.
            10 -> {
                var owner = extra as J4.e
                val mutex: k9.a_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val host = owner as W.g0_2
                        (W.E0_2.b.value as T0.v).d(host, W.E0_2.a, host.X)
                        val lock = host.n0
                        receiver = lock
                        captured = owner
                        label = 1
                        if (lock.c(this) === suspended) return suspended
                        mutex = lock
                    }
                    1 -> {
                        owner = captured as J4.e
                        mutex = receiver as k9.c_2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // The finally runs mutex.f(null) whether the update completes or the waiter's
                // resume throws.
                try {
                    val host = owner as W.g0_2
                    host.x = host.v.value
                    val waiter = host.Z
                    if (waiter != null) {
                        waiter.resumeWith(Result.success(host.v.value))
                    }
                    host.Z = null
                } finally {
                    mutex.f(null)
                }
                return Unit
            }

            // Waits on b9.N_2.b with Y.v.a, then passes the press to the captured interactions. It
            // sets F0 of extra to the press only after both calls complete, so if either throws,
            // F0 is left as it was.
            11 -> {
                val press = receiver as c0.k_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val timeout = Y.v.a
                        label = 1
                        if (b9.N_2.b(timeout, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    // The label 2 resume makes the same final assignment as the direct path below.
                    2 -> {
                        result.getOrThrow()
                        (extra as Y.u_2).F0 = press
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val interactions = captured as c0.i_2
                label = 2
                if (interactions.a(press, this) === suspended) return suspended
                (extra as Y.u_2).F0 = press
                return Unit
            }

            // Passes the release to the interactions, then disposes the handle in extra; a null
            // extra skips the dispose. If the call throws, the handle is not disposed.
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interactions = captured as c0.i_2
                        val release = receiver as c0.h_2
                        label = 1
                        if (interactions.a(release, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val handle = extra as b9.W_2?
                handle?.dispose()
                return Unit
            }

            // Registers a listener on tracker.c for the Context in extra. It then hands the
            // producer and an unregister block over the tracker and the same listener to d9.u_2.a,
            // which the label 1 resume awaits.
            13 -> {
                val tracker = captured as Y3.b
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = receiver as d9.w_2
                        val listener = Y3.i_2(producer, 0)
                        (tracker.c as Z3.a_2).b(extra as Context, l.a_2(1), listener)
                        val unregister = D0.J_2(4, tracker, listener)
                        label = 1
                        if (d9.u_2.a(producer, unregister, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Same as kind 13, but with an Activity from extra and different first arguments for
            // Y3.i_2 and D0.J_2.
            14 -> {
                val tracker = captured as Y3.b
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = receiver as d9.w_2
                        val listener = Y3.i_2(producer, 1)
                        (tracker.c as Z3.a_2).b(extra as Activity, l.a_2(1), listener)
                        val unregister = D0.J_2(5, tracker, listener)
                        label = 1
                        if (d9.u_2.a(producer, unregister, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Mirrors kind 1 with an a0.s_2 in extra and an a0.e0_2 scope.
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as a0.e0_2
                        val block = captured as Function3<Any?, Any?, Any?, Any?>
                        val node = (extra as a0.s_2).n
                        label = 1
                        if (block.invoke(node, scope, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Mirrors kind 2 with an a0.s_2 in extra; receiver must again be a Pair.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val (scope, item) = receiver as Pair<*, *>
                        val block = captured as Function4<Any?, Any?, Any?, Any?, Any?>
                        val node = (extra as a0.s_2).n
                        label = 1
                        if (block.invoke(node, scope, item, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Keeps the d state of the captured owner true only while the block in extra runs. It
            // is set before the call and set back to false on normal return, on a throw from the
            // call, and on a failed resume. Kind 18 builds this body with a null completion.
            17 -> {
                val active = (captured as app.gesture.F_2).d
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as app.gesture.N0_2
                        active.value = true
                        try {
                            val block = extra as Function2<Any?, Any?, Any?>
                            label = 1
                            if (block.invoke(scope, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            active.value = false
                            throw e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        active.value = false
                        throw e
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                active.value = false
                return Unit
            }

            // Builds a kind 17 body over the owner in receiver and the block in extra. It passes
            // that body, with the target, owner.c and owner.b_2, into a Y.j0_2 that goes to
            // b9.D_2.c.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val owner = receiver as app.gesture.F_2
                        val guard = owner.c
                        val config = owner.b_2
                        val target = captured as Y.f0_2
                        val body = MultiStageSuspendLambda(owner, extra, null, 17)
                        label = 1
                        if (b9.D_2.c(Y.j0_2(target, guard, body, config, null), this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Wraps the scope and state into one value through Ea.f and passes only that value to
            // the captured block.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as F0.p_2
                        val block = captured as a0.b0_2
                        val state = extra as a0.j0_2
                        val action = Ea.f(20, scope, state)
                        label = 1
                        if (block.invoke(action, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Same shape as kind 19, with a0.e1_2 and a0.g1_2 types and a different first argument
            // to Ea.f.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as a0.e1_2
                        val block = captured as a0.b0_2
                        val state = extra as a0.g1_2
                        val action = Ea.f(21, scope, state)
                        label = 1
                        if (block.invoke(action, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Stores the scope in state.k before the call, and it stays there after the lambda
            // ends; the block then gets state.l, not the scope.
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as app.gesture.N0_2
                        val state = captured as a0.g1_2
                        state.k = scope
                        val block = extra as Function2<Any?, Any?, Any?>
                        val target = state.l
                        label = 1
                        if (block.invoke(target, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Converts the c of the change in extra with b1.b and passes the owner and that
            // converted value to the block from receiver.
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = receiver as Function3<Any?, Any?, Any?, Any?>
                        val owner = captured as app.gesture.H0_2
                        val position = (extra as o1.v).c
                        val offset = b1.b(position)
                        label = 1
                        if (block.invoke(owner, offset, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Awaits job.t first under label 1, keeping the scope in receiver, then runs the block
            // with that scope under label 2. Receiver is cleared before the second call.
            23 -> {
                val scope: b9.C_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as b9.C_2
                        val job = captured as b9.o0_2
                        receiver = scope
                        label = 1
                        if (job.t(this) === suspended) return suspended
                    }
                    1 -> {
                        scope = receiver as b9.C_2
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val block = extra as Function2<Any?, Any?, Any?>
                receiver = null
                label = 2
                if (block.invoke(scope, this) === suspended) return suspended
                return Unit
            }

            // Emits the table names as a set to database.h, then notifies the tracker's observers
            // with that set. Duplicate names collapse, so captured ["a", "b", "a"] becomes {"a",
            // "b"}. The set is kept in receiver across the emit and read back after it.
            24 -> {
                val database = extra as androidx.room.q_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val names = captured as Array<String>
                        val tables = setOf(*names)
                        val invalidated = database.h
                        receiver = tables
                        label = 1
                        if (invalidated.emit(tables, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Observers are copied to a list while tracker.e is held, and the lock is released
                // before any notification, so notifying runs without it.
                val tracker = database.b
                val lock = tracker.e
                lock.lock()
                val observers = try {
                    tracker.d.values.toList()
                } finally {
                    lock.unlock()
                }
                // Remote observers are skipped: they pass local changes on to other instances,
                // and these tables came from one.
                for (observer in observers) {
                    val wrapper = observer as androidx.room.w_2
                    if (!wrapper.a.isRemote) wrapper.notifyByTableNames(receiver as Set<String>)
                }
                return Unit
            }

            // Takes the entry before the last in the back stack: with three entries it reads index
            // 1. Fewer than two entries throws IndexOutOfBoundsException before label is set.
            25 -> {
                val backStack = captured as I0.n0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val previous = (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as b3.q_2
                        val host = receiver as W.g0_2
                        val progress = (extra as I0.s0_2).h()
                        label = 1
                        if (host.K(progress, previous, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Labels are checked first. Any Throwable from channel.k or from its resume,
            // cancellation included, is caught and returned rather than thrown. Success gives
            // d9.o_2(Unit), and a failure e gives d9.o_2(d9.m_2(e)).
            26 -> {
                if (label != 0 && label != 1) {
                    throw IllegalStateException(RESUME_ERROR)
                }
                var failure: Throwable? = null
                if (label == 0) {
                    result.getOrThrow()
                    val channel = captured as d9.z_2
                    val element = extra
                    try {
                        label = 1
                        if (channel.k(element, this) === suspended) return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val outcome: Result<Unit> = if (failure == null) Result.success(Unit) else Result.failure(failure)
                val value: Any = if (outcome.isSuccess) Unit else d9.m_2(outcome.exceptionOrNull())
                return d9.o_2(value)
            }

            // A failure delivered at label 0 is thrown before the try, so it is not reported to
            // the completer. Once the block runs, its value goes to completer.b, a
            // CancellationException to completer.c and any other Throwable to completer.d. The
            // CancellationException catch must stay first, or the Throwable catch would take it.
            27 -> {
                val completer = extra as X1.h_2
                when (label) {
                    0 -> result.getOrThrow()
                    1 -> {}
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                try {
                    val value: Any?
                    if (label == 0) {
                        val scope = receiver as b9.C_2
                        val block = captured as Function2<Any?, Any?, Any?>
                        label = 1
                        value = block.invoke(scope, this)
                        if (value === suspended) return suspended
                    } else {
                        value = result.getOrThrow()
                    }
                    completer.b(value)
                } catch (e: CancellationException) {
                    completer.c()
                } catch (e: Throwable) {
                    completer.d(e)
                }
                return Unit
            }

            // Label 1 covers the optional foreground step and label 2 the final await. Label is
            // set to 1 even when that step is skipped, and control then falls through to startWork
            // in the same run.
            28 -> {
                val worker = captured as e4.u_2
                val wrapper = receiver as f4.E_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val appContext = wrapper.b
                        val spec = wrapper.a
                        val updater = extra as o4.m_2
                        val taskExecutor = wrapper.d
                        label = 1
                        o4.l_2.a
                        val foreground: Any?
                        // expedited work on older releases needs foreground info set on the main thread first
                        if (spec.q && Build.VERSION.SDK_INT < 31) {
                            val mainThreadExecutor = taskExecutor.d
                            var outcome = b9.G_2.v(
                                b9.G_2.k(mainThreadExecutor),
                                B1.c_2(worker, spec, updater, appContext, null, 9),
                                this
                            )
                            // Any value other than the marker is replaced by Unit, so only the
                            // identity check below decides whether to return.
                            if (outcome !== COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                            foreground = outcome
                        } else {
                            foreground = Unit
                        }
                        if (foreground === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    2 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                f4.F_2.a
                e4.j_2.b()
                // The future from startWork goes to f4.F_2.a together with the worker, and that
                // call's result, marker or value, is returned directly; the label 2 resume returns
                // the delivered value.
                val future = worker.startWork()
                label = 2
                return f4.F_2.a(future, worker, this)
            }

            else -> {
                // Kind 29 and any other unmatched kind: the channel comes from extra's h with the
                // scope, and goes with the captured collector to e9.s_2.q with true.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as b9.C_2
                        val collector = captured as e9.j_2
                        val channel = (extra as f9.e).h(scope)
                        label = 1
                        if (e9.s_2.q(collector, channel, true, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
        }
    }

    /**
     * Kind 15 only; stores the block in captured and the scope in extra, the slots body 15 reads.
     */
    constructor(scope: a0.s_2, completion: Continuation<Any?>?, block: Function3<*, *, *, *>) : super(2, completion) {
        kind = 15
        captured = block
        extra = scope
    }

    /**
     * Kind 23 only; the job goes to captured and the block to extra.
     */
    constructor(job: b9.o0_2, block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 23
        captured = job
        extra = block
    }

    /**
     * Typed five-argument form used by create for kind 12. Interactions go to captured and release
     * to receiver, unlike the generic five-argument form, which fills receiver from its first
     * argument.
     */
    constructor(
        interactions: c0.i_2,
        release: c0.h_2,
        value: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        captured = interactions
        receiver = release
        extra = value
    }

    /**
     * Generic receiver-first form: first goes to receiver, second to captured, third to extra, so
     * a template's three slots can be copied in place.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        receiver = first
        captured = second
        extra = third
    }

    /**
     * Four-argument form leaves receiver null. Create sets it afterwards for kinds that take the
     * argument, and kind 18 calls this form with a null completion.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = first
        extra = second
    }

    /**
     * Only extra is set; receiver and captured start null.
     */
    constructor(value: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        extra = value
    }

    /**
     * Kind 27 only; the block goes to captured and the completer to extra.
     */
    constructor(block: Function2<*, *, *>, completer: X1.h_2, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 27
        captured = block
        extra = completer
    }

    /**
     * Kind 22 only: the block goes to receiver, the owner to captured and the change to extra.
     */
    constructor(
        block: Function3<*, *, *, *>,
        owner: app.gesture.H0_2,
        change: o1.v,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 22
        receiver = block
        captured = owner
        extra = change
    }
}
