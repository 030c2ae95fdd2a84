/*
 * Packs many unrelated small helpers into one class whose meaning depends on the integer kind
 * picked by the constructor and on what sits in the two untyped slots, first and second. Each
 * constructor fixes a kind and fills the slots, and each method later casts those slots back to
 * the types it expects. A method therefore works only on a holder built by the matching
 * constructor; on another kind it throws at the cast. The roles include fragment lifecycle
 * forwarding, camera manager access, Room preference storage, a two-level bitmap cache, observer
 * registration, HTTP callback re-posting, serializer caching, style maps and string formatting.
 * onSuccess, onFailure and toString branch on kind themselves to choose between roles.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.room.Q_2
import androidx.room.RoomDatabase
import androidx.room.q_2
import androidx.work.impl.WorkDatabase

import animation.AnimState
import animation.AnimVector
import animation.AnimationSupport

import app.camera.CameraAvailabilityListener
import app.camera.CameraInfoEntry
import app.camera.StateCallbackExecutorWrapper
import app.camera.TaskRunnable
import app.sync.tasks.SuspendDispatchLambda
import app.wrapper.MultiTypeWrapper

import cache.LruCacheBase

import callbacks.ResultCallback

import cameracompat.AvailabilityCallbackWrapper
import cameracompat.CameraAccessFailure
import cameracompat.CameraManagerState
import cameracompat.CameraManagerWrapper

import com.github.mangstadt.vinnie.SyntaxStyle
import com.google.android.gms.internal.measurement.K1_2

import components.ComponentProvider
import components.LazyProvider

import concurrent.SerialExecutor
import concurrent.StateChecks

import core.InitializationError
import core.OperationCanceledError
import core.SurfaceResult

import coroutines.CancellableTask
import coroutines.CoroutineLauncher
import coroutines.CoroutineScope
import coroutines.LaunchedTask

import diagnostics.SourceLocation

import entries.ResolvedEntry

import eventlog.EventRecorder

import events.EventSink

import fragments.NavControllerHandle

import functions.AuthSource
import functions.FunctionsHolder
import functions.FunctionsSource

import futures.CallbackFuture
import futures.Completer

import handlers.MainHandlers

import holders.ValueHolder

import http.CallbackExecutorCall
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback

import inject.InstanceSource

import instructions.NotificationInstructionBinding

import layout.Controller
import layout.DelegatingNode
import layout.LayoutState
import layout.NodeUtils
import layout.PositionAwareNode

import memorycache.CacheKey
import memorycache.CacheValue
import memorycache.SizedValue
import memorycache.StrongCache
import memorycache.StrongLruCache

import messaging.MessengerCompat

import nodes.ModifierNode

import observable.ObserverWrapper
import observable.StateObservable
import observable.StateObserver

import pager.FragmentPageAdapter

import preview.SurfaceTextureCallback

import processing.WorkProcessor
import processing.WorkSpecToken

import registry.RegistrarEntry

import remote.RemoteSource

import resolver.NameResolver

import scroll.ScrollDefaults

import serialization.CacheEntry
import serialization.ClassValueCache
import serialization.ComputeSerializer
import serialization.SerializerCache
import serialization.SoftReferenceHolder

import serializers.Serializer

import sharedflow.LogHelper

import snapshotscope.SnapshotScope

import solver.GoalVariable

import streams.StreamObserver

import taskexecutor.WorkTaskExecutor

import tasks.DispatchRunnable

import units.ScreenDensity

import util.BitmapSizes
import util.MainExecutors

import vectors.NodeVector

import weakmemory.WeakCache

import workutils.WorkRunnable

import java.io.File
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

import kotlin.reflect.KClass

/**
 * The primary constructor stores only kind and second, and first starts null. kind never changes
 * after construction, while first and second are var and some methods replace them later, such as
 * getVolleyCacheDir and applyFlingDelta.
 */
open class DispatchHolder(
    @JvmField val kind: Int,
    @JvmField var second: Any?,
) : StrongCache,
    ResultCallback<Any?>,
    NameResolver,
    ComponentProvider<Any>,
    SerializerCache,
    ResponseCallback<Any?>,
    StateObservable<Any?> {
    /**
     * The first slot's type depends on the constructor used. For example it is a FragmentManager
     * for kind 11, a CameraManager for kind 23, a WeakCache for kind 1 and a RoomDatabase-backed
     * WorkDatabase for kind 0.
     */
    @JvmField
    var first: Any? = null

    /**
     * Takes the slots in (second, first) order, the reverse of the four-argument form below.
     */
    constructor(kind: Int, second: Any?, first: Any?) : this(kind, second) {
        this.first = first
    }

    /**
     * Takes the slots in (first, second) order. flag only tells this overload apart from the
     * three-argument one.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) : this(kind, null as Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Leaves both slots null. flag separates this form from constructor(kind: Int), which
     * allocates slot contents.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null as Any?)

    /**
     * Builds kind 2 holding exactly one messenger form. A platform Messenger goes in first for the
     * android.os.IMessenger descriptor, and a MessengerCompat goes in second for the compat
     * descriptor. Any other descriptor, including null, throws RemoteException, so a caller can
     * tell which form was built by which slot is non-null.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(2, null as Any?) {
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = Messenger(binder)
            second = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                throw RemoteException()
            }
            second = MessengerCompat(binder)
            first = null
        }
    }

    /**
     * Kind 5 collects key=value strings in first through appendFormattedPair. target is used by
     * toString, which prints its simple class name before the braces.
     */
    constructor(target: Any?) : this(5, target) {
        first = ArrayList<String>()
    }

    /**
     * Kind 3 keeps the name in second and the remote source in first. The sink parameter is not
     * stored.
     */
    constructor(name: String, source: RemoteSource, sink: EventSink) : this(3, null as Any?) {
        second = name
        first = source
    }

    /**
     * Kind 8 formats both parts up front, so toString only joins them. For example, format "%d
     * items" with args [3] gives second "3 items", and toString then yields "<description>: 3
     * items". A format that does not match args throws here, not later.
     */
    constructor(location: SourceLocation, format: String, args: Array<Any?>) : this(8, null as Any?) {
        first = location.describe()
        second = String.format(format, *args)
    }

    /**
     * Allocates slot contents for the kinds with a fixed layout. Any kind not listed falls to the
     * else branch, which puts a ConcurrentHashMap in first and a ReferenceQueue in second.
     */
    constructor(kind: Int) : this(kind, null as Any?) {
        when (kind) {
            17 -> {
                // This is the style map for putStyle: the outer key is a profile name and the
                // inner map runs from a syntax style name to a SyntaxStyle. first starts as
                // SyntaxStyle.OLD.
                second = HashMap<String, MutableMap<String, SyntaxStyle?>>()
                first = SyntaxStyle.OLD
            }
            18 -> {
                // Sets up the animation state that applyFlingDelta reads and replaces, starting at
                // 0f. Its vector comes from the same float converter, and both Long arguments are
                // Long.MIN_VALUE.
                val converter = AnimationSupport.floatConverter
                val start = 0.0f
                second =
                    AnimState(
                        converter,
                        start,
                        converter.toVector.invoke(start) as AnimVector?,
                        Long.MIN_VALUE,
                        Long.MIN_VALUE,
                        false,
                    )
            }
            19 -> {
                first = Rect()
                second = Rect()
            }
            26 -> {
                // Vector of Controllers whose backing array starts with 16 empty slots.
                first = NodeVector(arrayOfNulls<Controller>(16))
            }
            29 -> {
                // Sets up the observer state for addObserver and removeObserver. second maps each
                // observer to its ObserverWrapper and is also the monitor both methods lock on.
                first = MutableLiveData<Any?>()
                second = HashMap<Any?, Any?>()
            }
            else -> {
                ReentrantLock()
                first = ConcurrentHashMap<Any?, Any?>()
                second = ReferenceQueue<Any?>()
            }
        }
    }

    /**
     * Kind 11 forwards fragment lifecycle events. second is a CopyOnWriteArrayList, so the
     * dispatch loops iterate a snapshot while entries are removed from it.
     */
    constructor(fragmentManager: FragmentManager) : this(11, null as Any?) {
        first = fragmentManager
        second = CopyOnWriteArrayList<NavControllerHandle>()
    }

    /**
     * Kind 0 wraps a WorkDatabase. first serves as the RoomDatabase for readLongPreference and
     * replaceEntry, and second is the insert adapter built over the same database.
     */
    constructor(database: WorkDatabase) : this(0, null as Any?) {
        first = database
        second = PreferenceAdapter(database)
    }

    /**
     * Kind 23 backs camera access. first is the system CameraManager looked up under the "camera"
     * service name. second carries the handler and callback map shared by openCamera and the
     * availability methods.
     */
    constructor(context: Context, state: CameraManagerState) : this(23, null as Any?) {
        first = context.getSystemService("camera") as CameraManager
        second = state
    }

    /**
     * Kind 22 caches serializers per class: compute is kept in first, and second is the per-class
     * cache that serializerFor reads.
     */
    constructor(compute: Function1<*, *>) : this(22, null as Any?) {
        first = compute
        second = ClassValueCache()
    }

    /**
     * Kind 16 starts work through startWork, which builds a WorkRunnable over the processor and
     * hands it to the executor in second.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: WorkTaskExecutor) : this(16, null as Any?) {
        first = processor
        second = workTaskExecutor
    }

    /**
     * Kind 1 is the strong level of a two-level bitmap cache. second is an LRU bounded by maxSize
     * that is given this holder. first is the weak level, which receives bitmaps too large for the
     * LRU.
     */
    constructor(maxSize: Int, weakCache: WeakCache) : this(1, null as Any?) {
        first = weakCache
        second = StrongLruCache(maxSize, this)
    }

    /**
     * Builds one CameraInfoEntry per camera id in set, stored in first under that id. All entries
     * share one camera manager wrapper and the NotificationInstructionBinding in second. A
     * caller-supplied CameraManagerWrapper is reused as is; anything else, including null, makes a
     * new wrapper on the main handler.
     */
    @Throws(InitializationError::class)
    constructor(context: Context, cameraManager: Any?, set: LinkedHashSet<*>) : this(21, null as Any?) {
        val instructionBinding = NotificationInstructionBinding(10)
        first = HashMap<Any?, Any?>()
        second = instructionBinding
        val wrapper =
            if (cameraManager is CameraManagerWrapper) {
                cameraManager
            } else {
                CameraManagerWrapper.from(context, MainHandlers.mainHandler())
            }
        for (s in set as LinkedHashSet<String>) {
            (first as HashMap<Any?, Any?>)[s] =
                CameraInfoEntry(context, s, wrapper, second as NotificationInstructionBinding)
        }
    }

    /**
     * Kind 7 creates the cache directory File lazily. second holds the context, and first stays
     * null until getVolleyCacheDir fills it.
     */
    constructor(context: Context) : this(7, null as Any?) {
        second = context
        first = null
    }

    /**
     * Kind 14 keeps the observer in second and the watched table names in first.
     */
    constructor(observer: q_2, tables: Array<String>) : this(14, observer) {
        first = tables
    }

    /**
     * First forwards the event through z's parentFragmentManager holder with recursive set to
     * true. It then looks for entries whose callback's fragment is this exact fragment, compared
     * by identity rather than equals. For a match, it removes the first entry with that same
     * callback from the list of the manager's p holder, then adds view into the callback's
     * FrameLayout container through its FragmentPageAdapter. When recursive is true, every entry
     * is skipped.
     */
    fun dispatchOnFragmentViewCreated(
        fragment: Fragment,
        view: View,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentViewCreated(fragment, view, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
            val manager = first as FragmentManager
            if (fragment === (cb.fragment as Fragment?)) {
                val dispatcher = manager.p
                // size is read inside the lock, and the loop breaks right after removeAt, so the
                // index never passes the end. Because the outer loop walks a CopyOnWriteArrayList
                // snapshot, removing from that same list does not disturb it.
                synchronized(dispatcher.second as CopyOnWriteArrayList<*>) {
                    val holders = dispatcher.second as CopyOnWriteArrayList<NavControllerHandle>
                    val size = holders.size
                    for (i in 0 until size) {
                        if (holders[i].callback === cb) {
                            holders.removeAt(i)
                            break
                        }
                    }
                }
                (cb.adapter as FragmentPageAdapter).addViewToContainer(view, cb.container as FrameLayout)
            }
        }
    }

    /**
     * Forwards the activity-created event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentActivityCreated(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentActivityCreated(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Builds the "volley" subdirectory of the context's cache dir on the first call and returns
     * that same File on later calls. Only the File object is created here; nothing is made on
     * disk.
     */
    fun getVolleyCacheDir(): File {
        if (first as File? == null) {
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }

    /**
     * Converts the platform CameraAccessException into CameraAccessFailure, so callers handle one
     * checked type. Other exceptions from the manager pass through unchanged.
     */
    @Throws(CameraAccessFailure::class)
    fun getCameraCharacteristics(cameraId: String): CameraCharacteristics {
        try {
            return (first as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessFailure(e)
        }
    }

    /**
     * For kind 6, any failure is rethrown wrapped in IllegalStateException. For every other kind,
     * a cancellation calls cancel(false) on the CallbackFuture in second. Any other error
     * completes the Completer in first with null, so the error itself is not passed on. In both
     * cases the boolean returned goes to StateChecks.check.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            6 -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
            else -> {
                if (t is OperationCanceledError) {
                    StateChecks.check(null, (second as CallbackFuture<*>).cancel(false))
                } else {
                    StateChecks.check(null, (first as Completer<Any?>).set(null))
                }
            }
        }
    }

    /**
     * Always returns the shared immutable Collections.EMPTY_SET, so callers must not add to it.
     */
    @Throws(CameraAccessFailure::class)
    fun emptySet(): Set<*> = Collections.EMPTY_SET

    /**
     * Reads long_value from the Preference row whose key matches, binding key as parameter 1. It
     * returns null both when no row matches and when the stored value is SQL NULL. The cursor is
     * closed and the statement's f is called in finally, so both run even when reading throws.
     */
    fun readLongPreference(key: String): Long? {
        val _statement = Q_2.c(1, "SELECT long_value FROM Preference where `key`=?")
        _statement.l(1, key)
        val _db = first as RoomDatabase
        _db.assertNotSuspendingTransaction()
        val _cursor = K1_2.e(_db, _statement)
        return try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getLong(0) else null
        } finally {
            _cursor.close()
            _statement.f()
        }
    }

    /**
     * setTransactionSuccessful is reached only if insert returns normally. endTransaction in
     * finally therefore commits on success and rolls back when insert throws.
     */
    fun replaceEntry(entry: JobStatusEntity) {
        val _db = first as RoomDatabase
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()

        try {
            (second as PreferenceAdapter).insert(entry)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    /**
     * Routes an event bundle by its origin. A bundle without a "name" string is dropped, and a
     * missing "params" bundle becomes an empty one. Example: name "open" with params whose "_o" is
     * "clx" calls onEvent("open", params) on the EventRecorder in first. Any other origin,
     * including none, goes to the ValueHolder in second. A null target drops the event.
     */
    fun logAnalyticsEvent(bundle: Bundle) {
        Objects.toString(bundle)
        Log.isLoggable("FirebaseCrashlytics", 2)
        val string1 = bundle.getString("name")
        if (string1 != null) {
            val params = bundle.getBundle("params") ?: Bundle()
            val origin = params.getString("_o")
            val logger: MultiTypeWrapper? =
                if ("clx" == origin) {
                    first as EventRecorder?
                } else {
                    second as ValueHolder?
                }

            if (logger != null) {
                logger.onEvent(string1, params)
            }
        }
    }

    /**
     * Pairs callback with executor in a StateCallbackExecutorWrapper and opens the camera on the
     * handler from the shared manager state. CameraAccessException becomes CameraAccessFailure.
     */
    @Throws(CameraAccessFailure::class)
    fun openCamera(
        cameraId: String,
        executor: Executor,
        callback: CameraDevice.StateCallback,
    ) {
        val stateCallback = StateCallbackExecutorWrapper(executor, callback)
        val state = second as CameraManagerState
        try {
            (first as CameraManager).openCamera(cameraId, stateCallback, state.handler)
        } catch (e: CameraAccessException) {
            throw CameraAccessFailure(e)
        }
    }

    /**
     * Keeps one wrapper per listener. Lookup and insert happen under the callbacks map's lock, so
     * concurrent registrations of the same listener share one wrapper, and
     * unregisterAvailabilityCallback later removes that wrapper. The platform registration runs
     * outside the lock.
     */
    fun registerAvailabilityCallback(
        executor: SerialExecutor,
        callback: CameraAvailabilityListener,
    ) {
        val state = second as CameraManagerState
        val wrapper =
            synchronized(state.callbacks) {
                var existing = state.callbacks[callback] as AvailabilityCallbackWrapper?
                if (existing == null) {
                    existing = AvailabilityCallbackWrapper(executor, callback)
                    state.callbacks[callback] = existing
                }
                existing
            }
        (first as CameraManager).registerAvailabilityCallback(wrapper, state.handler)
    }

    /**
     * Stores the requested padding in the card's x rect, then passes that padding plus the card's
     * w rect, side by side, to CardView.a. Example: padding (4, 4, 4, 4) with w at (2, 3, 2, 3)
     * passes (6, 7, 6, 7).
     */
    fun setCardPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        val cardView = second as CardView
        cardView.x.set(left, top, right, bottom)
        val contentPadding = cardView.w
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom,
        )
    }

    /**
     * Builds a WorkRunnable from the processor in first, the work id, false and reason, and passes
     * it to run on the executor in second.
     */
    fun startWork(
        workSpecId: WorkSpecToken,
        reason: Int,
    ) {
        (second as WorkTaskExecutor).run(WorkRunnable(first as WorkProcessor, workSpecId, false, reason))
    }

    /**
     * Removes the wrapper stored for this callback from the shared map and sets disabled on it
     * under the wrapper's own lock before the platform unregister call. A null callback, or one
     * never registered, leads to passing null to the platform manager.
     */
    fun unregisterAvailabilityCallback(callback: CameraManager.AvailabilityCallback?) {
        val wrapper: AvailabilityCallbackWrapper?
        if (callback != null) {
            val state = second as CameraManagerState
            wrapper =
                synchronized(state.callbacks) {
                    state.callbacks.remove(callback) as AvailabilityCallbackWrapper?
                }
        } else {
            wrapper = null
        }
        if (wrapper != null) {
            synchronized(wrapper.lock) {
                wrapper.disabled = true
            }
        }
        (first as CameraManager).unregisterAvailabilityCallback(wrapper)
    }

    /**
     * Reacts only to flings above the threshold converted to pixels for density. It makes snapshot
     * reads non-observable while it cancels the job in first, replaces the animation state in
     * second, and launches a new coroutine whose handle becomes the new first. A running animation
     * continues from its current value minus the delta; an idle one starts at -flingDelta.
     * Example: current value 100 with delta 30 gives 70 when running and -30 when idle.
     */
    fun applyFlingDelta(
        flingDelta: Float,
        density: ScreenDensity,
        coroutineScope: CoroutineScope,
    ) {
        // Because the test is <=, a delta exactly equal to the threshold also returns.
        if (flingDelta <= density.dpToPx(ScrollDefaults.threshold)) {
            return
        }
        val snapshot = SnapshotScope.current()
        val readObserver = snapshot?.readObserver()
        val previous = SnapshotScope.enterNonObservable(snapshot)
        try {
            // The value is read before the old job is cancelled, so it is the value that job had
            // reached.
            val value = ((second as AnimState).valueState.value as Number).toFloat()
            val job: CancellableTask? = first as LaunchedTask?
            if (job != null) {
                job.cancel(null)
            }
            val state = second as AnimState
            if (state.running) {
                second = AnimationSupport.copyWithValue(state, value - flingDelta)
            } else {
                second = AnimState(AnimationSupport.floatConverter, -flingDelta)
            }
            first = CoroutineLauncher.launch(coroutineScope, block = SuspendDispatchLambda(this, null, 9))
        } finally {
            // Runs in finally, so the previous snapshot state and read observer come back even if
            // launching throws.
            SnapshotScope.restore(snapshot, previous, readObserver)
        }
    }

    /**
     * Under the map's lock, any wrapper already registered for observer is deactivated, a new
     * wrapper for executor replaces it, and a DispatchRunnable carrying both is posted to the main
     * thread. Posting inside the lock queues the posts in the same order as the map updates.
     * observer must also be a StreamObserver, or the cast throws.
     */
    override fun addObserver(
        executor: Executor,
        observer: StateObserver<Any?>,
    ) {
        synchronized(second as HashMap<*, *>) {
            val previous = (second as HashMap<Any?, Any?>)[observer] as ObserverWrapper?
            if (previous != null) {
                previous.active.set(false)
            }
            val wrapper = ObserverWrapper(executor, observer as StreamObserver)
            (second as HashMap<Any?, Any?>)[observer] = wrapper
            MainExecutors.mainThread().execute(DispatchRunnable(this, previous, wrapper, 22))
        }
    }

    /**
     * Removing an observer that is not registered does nothing. Otherwise the wrapper is
     * deactivated at once inside the lock, and a TaskRunnable holding it is posted to the main
     * thread.
     */
    override fun removeObserver(observer: StateObserver<Any?>) {
        synchronized(second as HashMap<*, *>) {
            val wrapper = (second as HashMap<Any?, Any?>).remove(observer) as ObserverWrapper?
            if (wrapper != null) {
                wrapper.active.set(false)
                MainExecutors.mainThread().execute(TaskRunnable(16, this, wrapper))
            }
        }
    }

    /**
     * The failure is re-posted onto the callback executor of the CallbackExecutorCall in second,
     * not taken from call. There a DispatchRunnable receives this holder, the callback from first
     * and the error.
     */
    override fun onRequestFailure(
        call: HttpCall<Any?>,
        t: Throwable,
    ) {
        val executor = (second as CallbackExecutorCall).callbackExecutor
        val callback = first as ResponseCallback<*>
        executor.execute(DispatchRunnable(this, callback, t, 18))
    }

    /**
     * For kind 6, a result code of 3 fails the check whose message says the surface was provided
     * twice. It then releases the SurfaceTexture in first and clears the owner's pendingResult.
     * Every other kind completes the Completer in first with null and does not look at result.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            6 -> {
                StateChecks.check(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as SurfaceResult).resultCode != 3,
                )
                LogHelper.log(3, "TextureViewImpl")
                (first as SurfaceTexture).release()
                val owner = (second as SurfaceTextureCallback).owner
                if (owner.pendingResult != null) {
                    owner.pendingResult = null
                }
                return
            }
            else -> {
                StateChecks.check(null, (first as Completer<Any?>).set(null))
                return
            }
        }
    }

    /**
     * Follows the same path as onRequestFailure, with the response in place of the error and 17 in
     * place of 18.
     */
    override fun onRequestResponse(
        call: HttpCall<Any?>,
        response: HttpResponse<Any?>,
    ) {
        val executor = (second as CallbackExecutorCall).callbackExecutor
        val callback = first as ResponseCallback<*>
        executor.execute(DispatchRunnable(this, callback, response, 17))
    }

    /**
     * Looks only in the strong LRU in second and repacks the stored bitmap and extras into a
     * CacheValue. The stored size is dropped, and the weak cache in first is not consulted.
     */
    override fun getEntry(key: CacheKey): CacheValue? {
        val value = (second as StrongLruCache).get(key) as SizedValue?
        if (value != null) {
            return CacheValue(value.bitmap, value.extras)
        }
        return null
    }

    /**
     * Fetches the per-class holder from the ClassValueCache and uses the entry its soft reference
     * still holds. Only when that entry has been cleared does it compute one through getOrSet with
     * a ComputeSerializer for key. Soft references can be cleared under memory pressure, so the
     * same class may be computed more than once over time.
     */
    override fun serializerFor(key: KClass<*>): Serializer<*>? {
        val cached: Any = (second as ClassValueCache).get(key.java)
        val holder = cached as SoftReferenceHolder
        val entry = holder.reference.get()
        return ((entry ?: holder.getOrSet(ComputeSerializer(this, key))) as CacheEntry).serializer
    }

    /**
     * Builds a new FunctionsHolder on every call from the instance source in first and the lazily
     * provided auth in second. Nothing is cached here.
     */
    override fun get(): Any {
        val functionsProvider = (first as InstanceSource).get() as FunctionsSource
        val auth = (second as LazyProvider).get() as AuthSource
        return FunctionsHolder(functionsProvider, auth)
    }

    /**
     * Appends to the kind 5 list that toString joins. String templating turns null into "null";
     * for example, key "id" with value 7 appends "id=7".
     */
    fun appendFormattedPair(
        value: Any?,
        key: String,
    ) {
        val s = "$key=$value"
        (first as ArrayList<String>).add(s)
    }

    /**
     * Stores type under syntaxStyle in the inner map for the key "VCARD", creating that map on
     * first use. A later call with the same syntaxStyle replaces the earlier type. The outer key
     * is the same on every call.
     */
    fun putStyle(
        syntaxStyle: String,
        type: SyntaxStyle?,
    ) {
        val styles = second as HashMap<String, MutableMap<String, SyntaxStyle?>>
        val key = "VCARD".uppercase()
        var value = styles[key]
        if (value == null) {
            value = HashMap()
            styles[key] = value
        }
        value[syntaxStyle] = type
    }

    /**
     * Reads the metadata of the service whose class is held in the ValueHolder in second. It
     * returns one RegistrarEntry built with 1 and a name for each key carrying the registrar
     * prefix whose value is the ComponentRegistrar name. A null PackageManager, null service info
     * or NameNotFoundException all yield an empty list rather than an error.
     */
    fun discoverRegistrars(): ArrayList<RegistrarEntry> {
        val list = ArrayList<RegistrarEntry>()
        val holder = second as ValueHolder
        val context = first as Context
        val serviceClass = holder.value as Class<*>
        var bundle: BaseBundle? = null
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                val serviceInfo: ServiceInfo? =
                    packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (serviceInfo == null) {
                    Objects.toString(serviceClass)
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        val names: List<String>
        if (bundle == null) {
            names = Collections.emptyList()
        } else {
            val found = ArrayList<String>()
            names = found
            // Example: a key "com.google.firebase.components:a.B" mapped to the registrar value
            // adds "a.B". Keys with the prefix but another value are skipped.
            for (s in bundle.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(s) &&
                    s.startsWith("com.google.firebase.components:")
                ) {
                    // 31 is the length of the "com.google.firebase.components:" prefix
                    found.add(s.substring(31))
                }
            }
        }
        for (s in names) {
            list.add(RegistrarEntry(1, s))
        }
        return list
    }

    /**
     * Forwards the created event up through z's parentFragmentManager holder with recursive set to
     * true.
     */
    fun dispatchOnFragmentCreated(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentCreated(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Forwards the pre-attach event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentPreAttached(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val manager = first as FragmentManager
        val context = manager.x.v
        val parent = manager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentPreAttached(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Measures the bitmap's allocation size and compares it with the LRU's max size, read under
     * the cache lock. If the bitmap fits, it goes into the strong LRU. Otherwise its key is
     * removed from the LRU, so getEntry no longer returns an older bitmap for it, and it goes to
     * the weak cache. Example: with an 8 MB max, a 4 MB bitmap stays strong and a 10 MB one goes
     * weak.
     */
    override fun setEntry(
        key: CacheKey,
        bitmap: Bitmap,
        extras: Map<*, *>,
    ) {
        val size = BitmapSizes.allocationByteCount(bitmap)
        val cache: LruCacheBase = second as StrongLruCache
        val maxSize = synchronized(cache.lock) { cache.maxSize }
        if (size <= maxSize) {
            (second as StrongLruCache).put(key, SizedValue(bitmap, extras, size))
            return
        }
        (second as StrongLruCache).remove(key)
        (first as WeakCache).set(key, bitmap, extras, size)
    }

    /**
     * Levels of 40 and above trim the strong LRU to -1. Levels 10 through 19 halve it using
     * integer division. Every other level leaves it unchanged. Example: level 15 with size 901
     * trims to 450; level 25 does nothing.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            (second as StrongLruCache).trimToSize(-1)
            return
        }
        if (10 <= level && level < 20) {
            val cache: LruCacheBase = second as StrongLruCache
            val size = synchronized(cache.lock) { cache.size }
            cache.trimToSize(size / 2)
        }
    }

    /**
     * Returns second only when name equals first. Any other name gives null, as does a null first
     * compared with a non-null name.
     */
    override fun resolve(name: String): ResolvedEntry? =
        if (name == first as String?) {
            second as ResolvedEntry?
        } else {
            null
        }

    /**
     * Forwards the detached event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentDetached(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentDetached(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Forwards the paused event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentPaused(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentPaused(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Forwards the pre-created event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentPreCreated(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentPreCreated(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Forwards the resumed event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentResumed(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentResumed(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Kind 5 prints the target's simple class name and the collected pairs, with ", " only between
     * items. Example: an ArrayList target with "a=1" and "b=2" gives "ArrayList{a=1, b=2}". Kind 8
     * prints "<location>: message". Kind 12 prints the first nine strengths, then the variable; a
     * null variable gives "[ ] null". Other kinds use the default toString.
     */
    override fun toString(): String {
        when (kind) {
            5 -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val pairs = first as ArrayList<*>
                val size = pairs.size
                for (i in 0 until size) {
                    builder.append(pairs[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            8 -> return "<" + (first as String?) + ">: " + (second as String?)
            12 -> {
                val variable = first as GoalVariable?
                var s = "[ "
                if (variable != null) {
                    // Reads strengths 0 through 8, so the array must hold at least nine values or
                    // this throws.
                    for (i in 0 until 9) {
                        s = StringBuilder(s).append((first as GoalVariable).strengths[i]).append(" ").toString()
                    }
                }
                return StringBuilder(s).append("] ").append(first as GoalVariable?).toString()
            }
            else -> return super.toString()
        }
    }

    fun dispatchOnFragmentAttached(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val manager = first as FragmentManager
        val context = manager.x.v
        val parent = manager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentAttached(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    fun dispatchOnFragmentStarted(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentStarted(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    fun dispatchOnFragmentStopped(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentStopped(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Forwards the save event and the same outState bundle up the z chain with recursive set to
     * true.
     */
    fun dispatchOnFragmentSaveInstanceState(
        fragment: Fragment,
        outState: Bundle,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentSaveInstanceState(fragment, outState, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Forwards the post-removal event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentPostRemoved(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentPostRemoved(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    /**
     * Forwards the pre-removal event up the z chain with recursive set to true.
     */
    fun dispatchOnFragmentPreRemoved(
        fragment: Fragment,
        recursive: Boolean,
    ) {
        val parent = (first as FragmentManager).z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentPreRemoved(fragment, true)
        }
        for (holder in second as CopyOnWriteArrayList<NavControllerHandle>) {
            if (recursive) {
                continue
            }
            val cb = holder.callback
        }
    }

    companion object {
        // Notifies the position-aware modifier nodes (kind bit 0x100) of an idle, placed owner,
        // then repeats for every child.
        @JvmStatic
        fun dispatchIdleRecursively(owner: Controller) {
            // An owner at depth 0 skips the node walk, but it still has its flag cleared and its
            // children visited below.
            if (owner.depth > 0) {
                val state = owner.layoutDelegate.layoutState
                // Only an idle, placed owner with no pending measure or layout that is not
                // deactivated gets the walk. A busy owner still has its flag cleared.
                if (state == LayoutState.Idle &&
                    !owner.isMeasurePending() &&
                    !owner.isLayoutPending() &&
                    !owner.deactivated &&
                    owner.isPlaced()
                ) {
                    val head: ModifierNode = owner.nodes.head
                    // If the head's childKinds lacks the bit, the chain is not walked at all.
                    if ((head.childKinds and 0x100) != 0) {
                        var node: ModifierNode? = head
                        while (node != null) {
                            if ((node.kinds and 0x100) != 0) {
                                var current: ModifierNode? = node
                                var stack: NodeVector<ModifierNode>? = null
                                // Depth-first walk without recursion. A node with exactly one
                                // matching delegate moves straight into that delegate. With two or
                                // more, the pending node and each matching delegate are pushed
                                // onto stack, and the last one pushed is taken first. Example:
                                // matching delegates A, B and C are pushed as [A, B, C] and
                                // visited C, B, A.
                                while (current != null) {
                                    // A position-aware node gets onPositioned with the coordinator
                                    // required for kind 256, the same value as 0x100, and that
                                    // branch then ends.
                                    if (current is PositionAwareNode) {
                                        current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                    } else if ((current.kinds and 0x100) != 0 && current is DelegatingNode) {
                                        var delegate: ModifierNode? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kinds and 0x100) != 0) {
                                                // The first matching delegate becomes current. A
                                                // second one moves current onto the stack, sets it
                                                // to null and pushes itself. Further delegates are
                                                // only pushed.
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        // The stack is allocated only when a second matching
                                                        // delegate appears, starting with 16 slots, so
                                                        // single chains allocate nothing.
                                                        stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.next
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Reached when a branch ends, or when a delegating node had
                                    // zero or several matching delegates. The next pending node
                                    // comes from stack through popOrNull, and a null result ends
                                    // this node's walk.
                                    current = NodeUtils.popOrNull(stack)
                                }
                            }
                            // The outer walk stops as soon as a node's childKinds no longer has
                            // the bit.
                            if ((node.childKinds and 0x100) == 0) {
                                break
                            }
                            node = node.next
                        }
                    }
                }
            }

            // The flag is cleared for every owner visited, whether or not the walk ran.
            owner.needsPositionedDispatch = false
            val children = owner.children()
            val content = children.content
            val size = children.size
            // Only the first size slots of content are read. The recursion goes as deep as the
            // owner tree.
            for (i in 0 until size) {
                dispatchIdleRecursively(content[i] as Controller)
            }
        }
    }
}
