/*
 * Bundles up to three objects with an integer tag, so that one Runnable type can carry many
 * unrelated small jobs: surface setup, font loading, view and fragment transition steps,
 * background work bookkeeping, HTTP callback delivery, crash key and error recording, and LiveData
 * observer swaps. run() casts first, second and third to the types its tag expects and does that
 * job on the calling thread. The secondary constructors fix the tag: 10 for cancellable function
 * calls, and 21 for error recording with an empty map. If the tag and the argument types do not
 * match, the cast fails at run time with a ClassCastException.
 */
package app.camera

import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.F_2
import androidx.fragment.app.c_2
import androidx.fragment.app.g_2
import androidx.lifecycle.MutableLiveData
import androidx.room.Q_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.action.PendingAction
import app.camera2.CameraController
import app.camera2.CameraStateSource
import app.cameracore.CameraCallback
import app.cameracore.StateObserver
import app.capture.CaptureCondition
import app.crash.CrashReporter
import app.crashkeys.CustomKeyStore
import app.crashmodel.SessionEventInfo
import app.emoji.EmojiConfigLoader
import app.emoji.FontMetadataLoader
import app.emoji.LoadCallbackAdapter
import app.emoji.MetadataLoader
import app.fontload.FontProviderLookup
import app.fontload.LoadCallback
import app.future.FutureHolder
import app.future.ResultCompleter
import app.http.HttpCall
import app.http.HttpResponse
import app.http.ResponseCallback
import app.listeners.StateListener
import app.messaging.IntentHandlerService
import app.preview.SurfacePreview
import app.sessioncompat.SessionCallbackWrapper
import app.surface.PendingSurface
import app.tasks.TaskResult
import app.textselection.CloseableSelection
import app.textselection.FloatingActionModeCallback
import app.textselection.MenuCallbacks
import app.textselection.SelectionToolbar
import app.transition.TransitionHelper
import app.util.LogHelper
import app.util.WorkIds
import app.worklog.WorkLogger
import app.dispatch.DispatchHolder
import app.workmodel.EntryProcessor
import app.workmodel.StartExtras
import app.workprocessor.JobProcessor
import app.workprocessor.WorkCompletionListener
import app.workprocessor.WorkRunner
import app.workprocessor.WorkRuntime
import app.workprocessor.WorkStartToken
import app.workutil.WorkCanceller
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.internal.measurement.P1_2
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that runs one of several small tasks on the objects it holds; [tag] selects the task.
 */
class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val tag: Int,
) : Runnable {

    // runs the function unless cancelled and completes the completer with its result
    constructor(atomicBoolean: AtomicBoolean, completer: ResultCompleter, function0: Function0<*>) :
        this(atomicBoolean, completer, function0, 10)

    // records the throwable as an error of the current session
    constructor(reporter: CrashReporter, t: Throwable) :
        this(reporter, t, Collections.EMPTY_MAP, 21)


    /**
     * Dispatches on tag. Any value outside 0 to 21 falls to the else branch, which expects a
     * DispatchHolder, an optional previous observer and a new observer.
     */
    override fun run() {
        when (tag) {
            0 -> {
                // Tag 0 reads the condition once, at run time, and runs exactly one of the two
                // runnables: second when it is true, third when it is false.
                val conditionState = first as ConditionState
                val runnable = second as Runnable
                val runnable2 = third as Runnable

                if (conditionState.condition) {
                    runnable.run()
                }
                else {
                    runnable2.run()
                }
            }

            1 -> {
                // Tag 1 passes the context and the entry to the processor held in first, which
                // does all the work.
                val entryContext = second as EntryContext
                val entry = third as Map.Entry<*, *>

                (first as EntryProcessor).process(entryContext, entry)
            }

            2 -> {
                // Tag 2 makes the same choice as tag 0, but reads a CaptureCondition.
                val captureCondition = first as CaptureCondition
                val runnable3 = second as Runnable
                val runnable4 = third as Runnable

                if (captureCondition.condition) {
                    runnable3.run()
                }
                else {
                    runnable4.run()
                }
            }

            3 -> {
                val surfacePreview = first as SurfacePreview
                val pendingSurface = second as PendingSurface
                val registrationViewClickListener = third as RegistrationViewClickListener

                // Tag 3 installs a new surface request on the preview's surface callback and
                // displaces any request still held there.
                val surfaceViewImpl = surfacePreview.surfaceCallback
                val previousRequest = surfaceViewImpl.surfaceRequest
                if (previousRequest != null) {
                    Objects.toString(previousRequest)
                    LogHelper.isLogEnabled(3, "SurfaceViewImpl")
                    // The older request is cancelled before it is replaced, so at most one request
                    // stays live on the callback.
                    previousRequest.cancel()
                }
                // If the callback is marked invalidated, the incoming request is refused. The flag
                // is reset, so only this one request is rejected, and the request is cancelled and
                // completed with a null result.
                if (surfaceViewImpl.invalidated) {
                    surfaceViewImpl.invalidated = false
                    pendingSurface.cancel()
                    pendingSurface.result.set(null)
                }
                else {
                    surfaceViewImpl.surfaceRequest = pendingSurface
                    surfaceViewImpl.listener = registrationViewClickListener
                    val resolution = pendingSurface.resolution
                    surfaceViewImpl.targetSize = resolution
                    // This flag is cleared before tryComplete, so the completion check starts with
                    // no surface handed to this request.
                    surfaceViewImpl.surfaceProvided = false
                    if (!surfaceViewImpl.tryComplete()) {
                        LogHelper.isLogEnabled(3, "SurfaceViewImpl")
                        // While the request cannot complete, the holder is given the requested
                        // size. For example, a 1280x720 request calls setFixedSize(1280, 720).
                        surfaceViewImpl.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }

            4 -> {
                val emojiConfigLoader = first as EmojiConfigLoader
                val loadCallback = second as LoadCallback
                val threadPoolExecutor = third as ThreadPoolExecutor

                try {
                    // Tag 4 looks up the font provider for the loader's context. A missing
                    // provider is turned into an exception, so it takes the same failure path as
                    // errors from loading.
                    val fontProviderHelper = FontProviderLookup.find(emojiConfigLoader.context)
                    if (fontProviderHelper == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = fontProviderHelper.loader as FontMetadataLoader
                    // The executor is stored under the loader's lock before load is called.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor
                    }
                    (fontProviderHelper.loader as MetadataLoader).load(LoadCallbackAdapter(loadCallback, threadPoolExecutor))
                } catch (e1: Throwable) {
                    // Any failure, including a missing provider, is reported to the callback and
                    // shuts the executor down. On success the executor keeps running, because it
                    // was handed to the adapter.
                    loadCallback.onFailed(e1)
                    threadPoolExecutor.shutdown()
                }
            }

            5 -> {
                val viewGroup = first as ViewGroup
                val view = second as View
                val controller = third as c_2

                // Tag 5 ends the view's pending transition in the group, then runs the controller
                // step.
                viewGroup.endViewTransition(view)
                controller.c.a.c(controller)
            }

            6 -> {
                val inOperation = first as F_2
                val outOperation = second as F_2
                val effects = third as g_2

                val inFragment = inOperation.c
                val outFragment = outOperation.c
                // Tag 6 chooses whose enter transition callback to request: the outgoing
                // fragment's when the flag is set, otherwise the incoming fragment's.
                val pop = effects.o
                if (pop) {
                    outFragment.getEnterTransitionCallback()
                }
                else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            7 -> {
                val view1 = second as View
                val rect = third as Rect

                // Tag 7 ignores first and sets the transition epicenter of the view from the rect.
                TransitionHelper.setEpicenter(view1, rect)
            }

            8 -> {
                val service = first as IntentHandlerService
                val intent = second as Intent
                val taskResult = third as TaskResult

                try {
                    // Tag 8 runs the intent handler. The finally block completes the task result
                    // with null even when handling throws, and the exception then still leaves
                    // run.
                    service.handleIntent(intent)
                } finally {
                    taskResult.setResult(null)
                }
            }

            9 -> {
                val atomicBoolean9 = first as AtomicBoolean
                val completer = second as ResultCompleter
                val pendingAction = third as PendingAction

                // Tag 9 skips the action entirely when the flag is already set. In that case this
                // task never completes the completer.
                if (!atomicBoolean9.get()) {
                    try {
                        pendingAction.invoke()
                        // The completer gets null only after the action returns. If the action
                        // throws, the completer gets setException instead.
                        completer.set(null)
                    }
                    catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }

            10 -> {
                val atomicBoolean10 = first as AtomicBoolean
                val completer = second as ResultCompleter
                val function0 = third as Function0<*>

                if (!atomicBoolean10.get()) {
                    try {
                        // Tag 10 works like tag 9, but puts the function's return value, which may
                        // be null, into the completer.
                        completer.set(function0.invoke())
                    }
                    catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }

            11 -> {
                val processor = first as JobProcessor
                val futureHolder = second as FutureHolder
                val runner = third as WorkRunner

                // Tag 11 starts from true, so an interrupted wait or a failed future still reports
                // true as the execution result.
                var executionResult = true
                try {
                    // Blocks the calling thread until the future finishes.
                    executionResult = futureHolder.future.get() as Boolean
                }
                catch (ex: InterruptedException) {
                    // keep the default result
                }
                catch (ex2: ExecutionException) {
                    // keep the default result
                }

                synchronized(processor.lock) {
                    val workId = WorkIds.from(runner.spec)
                    val specId = workId.specId
                    // The runner is removed only if it is still the one registered for that spec
                    // id. A different runner stored under the same id stays.
                    if (processor.getRunner(specId) == runner) {
                        processor.removeRunner(specId)
                    }
                    WorkLogger.get()
                    val listeners = processor.listeners
                    // Listeners are notified in list order while the processor lock is held, each
                    // with the work id and the result.
                    for (index in 0 until listeners.size) {
                        (listeners[index] as WorkCompletionListener).onExecuted(workId, executionResult)
                    }
                }
            }

            12 -> {
                // Tag 12 passes the token and the extras to the processor stored in the holder.
                val dispatchHolder = first as DispatchHolder
                val startToken = second as WorkStartToken
                val startExtras = third as StartExtras

                (dispatchHolder.first as JobProcessor).startWork(startToken, startExtras)
            }

            13 -> {
                val workDatabase = first as WorkDatabase
                val name = second as String
                val runtime = third as WorkRuntime

                // Tag 13 reads the ids of work specs tied to the given name whose state is outside
                // the listed values, then cancels each one through the runtime.
                val queries = workDatabase.g()
                val query = Q_2.c(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN " + "(SELECT work_spec_id FROM workname WHERE name=?)")
                query.l(1, name)
                val database = queries.database as WorkDatabase_Impl
                database.assertNotSuspendingTransaction()
                val cursor = K1_2.e(database, query)

                val list: ArrayList<String?>
                try {
                    // The list is sized from the cursor's row count. Each row adds its first
                    // column, which is the selected id.
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                } finally {
                    // The cursor is closed and the query released in finally, so a read failure
                    // does not leave them open. Cancelling starts only after both are done.
                    cursor.close()
                    query.f()
                }
                for (l in 0 until list.size) {
                    // Ids are cancelled one at a time. An empty result cancels nothing.
                    WorkCanceller.cancel(runtime, list[l] as String)
                }
            }

            14 -> {
                val controller = first as CameraController
                val executor14 = second as Executor
                val callback = third as CameraCallback

                // Tag 14 registers the callback together with its executor. Registering the same
                // callback twice keeps a single set entry and replaces its executor in the map.
                val registry = controller.callbackRegistry
                (registry.callbacks as HashSet<Any?>).add(callback)
                (registry.executors as ArrayMap<Any?, Any?>).put(callback, executor14)
            }

            15 -> {
                val wrapper = first as SessionCallbackWrapper
                val cameraCaptureSession = second as CameraCaptureSession
                val surface = third as Surface

                // Tag 15 passes the surface-prepared event to the wrapped callback unchanged.
                wrapper.callback.onSurfacePrepared(cameraCaptureSession, surface)
            }

            16 -> {
                val camera2Implementation = first as SelectionToolbar
                val sessionConfigAdapter = second as MenuCallbacks
                val other = third as CloseableSelection

                // Tag 16 starts a floating action mode (type 1) on the toolbar's view, with
                // callbacks that wrap the menu handlers, and stores whatever comes back, including
                // null.
                val actionMode = camera2Implementation.view.startActionMode(FloatingActionModeCallback(sessionConfigAdapter), 1)
                camera2Implementation.actionMode = actionMode
                if (actionMode == null) {
                    // A null action mode means none was started, so the selection is closed at
                    // once.
                    other.close()
                }
            }

            17 -> {
                val holder = first as DispatchHolder
                val call = second as ResponseCallback
                val response = third as HttpResponse

                val httpCall = holder.second as HttpCall
                // Tag 17 checks for cancellation at delivery time. A cancelled call gets onFailure
                // with an IOException reading "Canceled" instead of the response.
                if (httpCall.delegate.isCanceled()) {
                    call.onFailure(httpCall, IOException("Canceled"))
                } else {
                    call.onResponse(httpCall, response)
                }
            }

            18 -> {
                val dispatchHolder18 = first as DispatchHolder
                val responseCallback = second as ResponseCallback
                val iOException = third as Throwable

                val httpCall = dispatchHolder18.second as HttpCall
                // Tag 18 delivers the failure to the callback, together with the call taken from
                // the holder.
                responseCallback.onFailure(httpCall, iOException)
            }

            19 -> {
                // Tag 19 removes the listener from the owner's list. If the listener is not there,
                // nothing changes.
                val owner = first as P1_2
                val stateSource = second as CameraStateSource
                val listener = third as StateListener

                Objects.toString(stateSource)

                (owner.v_2 as MutableList<Any?>).remove(listener)
            }

            20 -> {
                val reporter = first as CrashReporter
                val str = second as String
                val str2 = third as String

                // Tag 20 stores the string pair as a custom key in the reporter's metadata.
                val controller = reporter.controller
                try {
                    (controller.metadata.customKeys as CustomKeyStore).setKey(str, str2)
                }
                catch (ex4: IllegalArgumentException) {
                    val context = controller.context
                    // An invalid key or value is rethrown only when the app is debuggable
                    // (ApplicationInfo flag 0x2) and is swallowed otherwise. A null context counts
                    // as not debuggable.
                    val debuggable = context != null && (context.applicationInfo.flags and 0x2) != 0x0
                    if (debuggable) {
                        throw ex4
                    }
                }
            }

            21 -> {
                val reporter = first as CrashReporter
                val t21 = second as Throwable
                val map21 = Collections.EMPTY_MAP
                val controller = reporter.controller
                val currentThread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handlerState = controller.handlerState
                // Tag 21 records nothing while the crash handler is already handling a crash, and
                // nothing when there is no current session id.
                if (handlerState == null || !handlerState.handling.get()) {
                    // Milliseconds are truncated to whole seconds. For example, 5999 ms gives 5.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    if (sessionId != null) {
                        val eventInfo = SessionEventInfo(sessionId, timestampSeconds, map21)
                        val reportWriter = controller.reportWriter
                        Log.isLoggable("FirebaseCrashlytics", 2)
                        // The throwable is written as an event of type "error", with the current
                        // thread and the empty map.
                        reportWriter.record(t21, currentThread, "error", eventInfo, false)
                    }
                }
            }

            else -> {
                // The else branch moves the LiveData from the previous observer to the new one; a
                // null previous observer just adds the new one. observeForever keeps the new
                // observer attached, regardless of any lifecycle, until it is removed.
                val dispatchHolder = first as DispatchHolder
                val previousObserver = second as StateObserver?
                val observer = third as StateObserver

                val liveData = dispatchHolder.first as MutableLiveData<Any?>

                if (previousObserver != null) {
                    liveData.removeObserver(previousObserver)
                }
                liveData.observeForever(observer)
            }
        }

    } // override fun run()
}
