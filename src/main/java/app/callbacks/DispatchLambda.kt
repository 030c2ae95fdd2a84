/*
 * Runs one of many small callbacks behind a single function object: the opcode fixed at
 * construction selects a branch of invoke, target and arg hold the objects that branch casts and
 * works on, and the invocation input supplies the per-call value. Side-effect branches return
 * Unit, while others return a built object, a Boolean or an Unregistration handle for the caller
 * to keep. Each branch assumes target, arg and input have the types it casts them to, so a
 * mismatched pairing fails with a ClassCastException only when invoked. No state is shared between
 * branches beyond the three constructor fields.
 */
package app.callbacks

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import animation.AnimatedValue
import animation.DisposableResult
import channels.BufferedSink
import channels.Failed
import completers.ResultCompleter
import coroutines.Blocking
import coroutines.DeferredTask
import coroutines.JobHandle
import editing.EditorHost
import effects.Unregistration
import focus.ViewMatcher
import futures.CancellableFuture
import geometry.PackedOffset
import geometry.SizeMath
import graphics.BlockLayerNode
import graphics.LayerMath
import graphics.LayerParams
import graphics.LayerScope
import graphics.LayerStyle
import interop.TouchBridge
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import lazylist.ItemInfo
import modifiers.UiModifier
import modifiers.ZLayerNode
import node.RulerScope
import node.TreeNode
import node.WeakHandle
import paging.CombinedStates
import paging.LoadKind
import paging.PagingStates
import paging.StateSet
import placement.Coordinates
import placement.InsetsHost
import placement.InsetsRulers
import placement.InsetsValue
import placement.PlacedItem
import placement.Placer
import placement.RectRulers
import placement.RulerSource
import platform.ChoreographerHolder
import platform.ContextCallbacks
import platform.FrameScheduler
import platform.FrameTask
import platform.InputSession
import platform.ResourceCallbacks
import platform.TextInputHost
import platform.ViewLookup
import popup.PopupWindowView
import popup.TooltipPopup
import reorder.ListItem
import reorder.ReorderState
import results.ResultEvent
import rounding.PackedRounding
import semantics.ConfigKeys
import semantics.LabeledAction
import semantics.SemanticsConfig
import semantics.SemanticsExtensions
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import sessions.SessionLink
import state.FloatHolder
import state.MutableValue
import tasks.SendTask
import touch.DispatchState
import touch.TouchFilter
import units.DensityScale
import units.PackedSize
import units.PackedValue
import widgets.LayeredNode
import workers.StoppableWorker
import workfailures.StopException

/**
 * Declared with arity 1 for Lambda; because opcode never changes after construction, a given
 * instance always runs the same branch.
 */
class DispatchLambda(val opcode: Int, val target: Any?, val arg: Any?) :
    Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Any opcode not listed, including negatives and values above 23, falls into the last branch,
     * the reorder match.
     */
    override fun invoke(input: Any?): Any? = when (opcode) {
        0 -> {
            val scope = input as LayerScope
            // The offset is read first so that a NaN offset or NaN height skips every layer change
            // below.
            val offset = ((target as SheetController).sheetState.offset as FloatHolder).current()
            val params = scope as LayerParams
            val fullHeight = SizeMath.height(params.size)
            // The zero-height guard keeps the origin division safe; e.g. an offset of -100 with a
            // height of 400 gives a vertical origin of 300/400 = 0.75 at horizontal center 0.5.
            if (!offset.isNaN() && !fullHeight.isNaN() && fullHeight != 0f) {
                val progress = ((arg as AnimatedValue).currentValue() as Number).toFloat()
                params.setScaleX(SheetScale.horizontalScale(scope, progress))
                params.setScaleY(SheetScale.verticalScale(scope, progress))
                params.setOrigin(LayerMath.origin(0.5f, (offset + fullHeight) / fullHeight))
            }
            Unit
        }
        1 -> {
            val receiver = input as SemanticsReceiver
            SemanticsProps.traversalIndex.assign(receiver, 1.0f)
            SemanticsExtensions.setDescription(target as String, receiver)
            // Mode 1 of ThunkLambda runs arg and then returns true, so the click action always
            // reports itself as handled; its label is null.
            val thunk = ThunkLambda(arg as () -> Any?, 1)
            val clickKey = ConfigKeys.onClick
            (receiver as SemanticsConfig).put(clickKey, LabeledAction(null, thunk))
            Unit
        }
        2 -> {
            val position = input as SheetPosition
            // A new controller is built on each call and returned instead of Unit.
            SheetController(target as DensityScale, position, arg as Function1<*, *>)
        }
        3 -> {
            // The input may be null, and a null name never equals File.name, so nothing is
            // signalled then.
            if ((input as String?) == (target as File).name) {
                val channel = arg as BufferedSink
                // a refused non-suspending send is retried as a blocking send
                if (channel.queue.tryOffer(Unit) is Failed) {
                    Blocking.blockOn(EmptyCoroutineContext, SendTask(channel, Unit, null, 26))
                }
            }
            Unit
        }
        // The child is placed at 0,0 with the layer value the node holds at the moment of
        // placement.
        4 -> {
            (input as Placer).placeAt(target as PlacedItem, 0, 0, (arg as LayeredNode).layerState.current())
            Unit
        }
        // Same placement as opcode 4, but the layer value comes from the node's zIndex field.
        5 -> {
            (input as Placer).placeAt(target as PlacedItem, 0, 0, (arg as ZLayerNode).zIndex)
            Unit
        }
        // The incoming modifier comes first and arg is chained after it, so arg's modifiers follow
        // those of the input.
        6 -> {
            val modifier = input as UiModifier
            (target as TreeNode).applyModifier(modifier.then(arg as UiModifier))
            Unit
        }
        7 -> {
            val popup = target as PopupWindowView
            // The provider is set before updatePosition, so the recomputed position comes from
            // this tooltip's provider.
            popup.setPositionProvider(arg as TooltipPopup)
            popup.updatePosition()
            DisposableResult(1)
        }
        8 -> {
            Placer.placeWithBlock(input as Placer, target as PlacedItem, 0, 0, (arg as BlockLayerNode).layerBlock, 4)
            Unit
        }
        9 -> {
            Placer.placeWithBlock(input as Placer, target as PlacedItem, 0, 0, (arg as LayerStyle).layerBlock, 4)
            Unit
        }
        10 -> {
            // Only a StopException stops the worker, passing on its reason; the future is
            // cancelled with false for every input, including null.
            if (input is StopException) {
                (target as StoppableWorker).stop(input.reason)
            }
            (arg as CancellableFuture).cancel(false)
            Unit
        }
        11 -> {
            // A null combined state falls back to StateSet.DEFAULT as the source, with a null
            // mediator.
            val combined = input as CombinedStates?
            val loadKind = target as LoadKind
            val source = combined?.source ?: StateSet.DEFAULT
            val mediator = combined?.mediator
            // LoadKind ordinals 0, 1 and 2 map to copyWith arguments 6, 5 and 3; e.g. ordinal 1
            // copies the source with 5.
            val updated = when (loadKind.ordinal) {
                0 -> StateSet.copyWith(source, 6)
                1 -> StateSet.copyWith(source, 5)
                2 -> StateSet.copyWith(source, 3)
                else -> throw NoWhenBranchMatchedException()
            }
            PagingStates.update(arg as PagingStates, combined, updated, mediator)
        }
        12 -> {
            // The job is cancelled before the event is offered to the sink.
            val event = input as ResultEvent
            (target as JobHandle).cancel(null)
            (arg as BufferedSink).offer(event)
            Unit
        }
        13 -> {
            val cause = input as Throwable?
            val completer = target as ResultCompleter
            // A null cause means success, and the deferred's completed result is passed on; a
            // CancellationException maps to cancelled, and any other throwable maps to failed.
            if (cause != null) {
                if (cause is CancellationException) {
                    completer.cancelled()
                } else {
                    completer.failed(cause)
                }
            } else {
                completer.completed((arg as DeferredTask).completedResult())
            }
            Unit
        }
        14 -> {
            val event = input as MotionEvent
            val filter = arg as TouchFilter
            // Only ACTION_DOWN (actionMasked 0) sets the bridge's dispatch state, from the
            // filter's Boolean result; for other actions the filter still runs, but its result is
            // ignored.
            if (event.actionMasked == 0) {
                val bridge = target as TouchBridge
                bridge.dispatchState = if (filter.onTouchEvent.invoke(event) as Boolean) {
                    DispatchState.Dispatching
                } else {
                    DispatchState.NotDispatching
                }
            } else {
                filter.onTouchEvent.invoke(event)
            }
            Unit
        }
        15 -> {
            val scope = input as RulerScope
            val host = target as InsetsHost
            // Nothing is provided unless the insets have at least one reader, and only then is the
            // scope marked used.
            if (host.insets.readers.count() > 0) {
                scope.used = true
                val owner = scope.owner
                val coordinates = owner.coordinates()
                // Position and size are captured only while position still holds the packed value
                // tested here, so later calls with a stored position skip the capture.
                if (PackedValue.equal(scope.position, 9223372034707292159L)) {
                    scope.position = PackedRounding.round(coordinates.toWindow(0L))
                    scope.size = coordinates.size()
                }
                owner.hostNode().rulerTracker.markRead()
                val bounds = coordinates.size()
                val values = (arg as RulerSource).values
                // The size is unpacked with the high 32 bits as width and the low 32 bits as
                // height; e.g. (300 shl 32) or 200 gives width 300 and height 200.
                val width = (bounds shr 32).toInt()
                val height = (bounds and 0xffffffffL).toInt()
                for (kind in androidx.compose.ui.layout.b.b) {
                    // The !! throws if values has no entry for a kind being iterated.
                    val value = values.lookup(kind)!! as InsetsValue
                    val rulers = kind as InsetsRulers
                    androidx.compose.ui.layout.b.a(scope, rulers.leadingRulers, value.leadingInsets, width, height)
                    // The from and to rulers are provided only while the animated flag is true,
                    // whereas the leading and trailing rulers are provided on every pass.
                    if (value.animated.value as Boolean) {
                        androidx.compose.ui.layout.b.a(scope, value.fromRulers, value.fromInsets, width, height)
                        androidx.compose.ui.layout.b.a(scope, value.toRulers, value.toInsets, width, height)
                    }
                    androidx.compose.ui.layout.b.a(scope, rulers.trailingRulers, value.trailingInsets, width, height)
                }
                if (host.insets.rectStates.isNotEmpty()) {
                    val rectStates = host.insets.rectStates
                    val items = rectStates.items
                    val count = rectStates.size
                    // Entry i of rectStates is paired with entry i of rectRulers, so rectRulers
                    // needs at least as many entries as rectStates.
                    for (index in 0 until count) {
                        val rectState = items[index] as MutableValue
                        val rectRulers = host.insets.rectRulers[index] as RectRulers
                        val rect = rectState.value as Rect
                        scope.provide(rectRulers.leftRuler(), rect.left)
                        scope.provide(rectRulers.topRuler(), rect.top)
                        scope.provide(rectRulers.rightRuler(), rect.right)
                        scope.provide(rectRulers.bottomRuler(), rect.bottom)
                    }
                }
            }
            Unit
        }
        16 -> {
            val context = target as Context
            // The callbacks are registered on the application context, while the returned
            // Unregistration keeps the original context together with the callbacks.
            val applicationContext = context.applicationContext
            val callbacks = arg as ResourceCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            Unregistration(12, context, callbacks)
        }
        17 -> {
            // The same registration as opcode 16, but with context callbacks and Unregistration
            // code 13 instead of 12.
            val context = target as Context
            val applicationContext = context.applicationContext
            val callbacks = arg as ContextCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            Unregistration(13, context, callbacks)
        }
        18 -> {
            InputSession(target as EditorHost, ActionLambda(28, arg as TextInputHost))
        }
        19 -> {
            val session = target as InputSession
            // Connection teardown runs entirely under the session lock, and disposed is set before
            // any link is touched.
            synchronized(session.lock) {
                session.disposed = true
                val connections = session.connections
                val items = connections.items
                val count = connections.size
                for (index in 0 until count) {
                    // The handles are weak, so a collected link reads as null and is skipped; only
                    // links with a pending request release it and drop it.
                    val link = (items[index] as WeakHandle).get() as SessionLink?
                    if (link != null) {
                        val request = link.request
                        if (request != null) {
                            link.release(request)
                            link.request = null
                        }
                    }
                }
                // The list is cleared only after the loop, so every live link is visited once
                // first.
                session.connections.clear()
            }
            // The host's session state is reset outside the lock, after all connections are
            // released.
            val sessionState = (arg as TextInputHost).sessionState
            sessionState.activeSession.set(null)
            sessionState.requests.reset()
            Unit
        }
        20 -> {
            val scheduler = target as FrameScheduler
            val task = arg as FrameTask
            // The task is removed while holding the scheduler's lock.
            synchronized(scheduler.lock) { scheduler.pending.remove(task) }
            Unit
        }
        21 -> {
            (target as ChoreographerHolder).choreographer.removeFrameCallback(arg as FrameTask)
            Unit
        }
        22 -> {
            var view = input as View
            val root = target as View
            // The matcher is built from the starting view's next-focus-forward id, which stays
            // fixed while the search climbs.
            val matcher = ViewMatcher(view.nextFocusForwardId, 2)
            var skipped: View? = null
            var found: View? = null
            // climb the ancestors until the next-focus-forward view turns up or the root is reached
            while (true) {
                // skipped holds the child just climbed from; e.g. when the match lies in a sibling
                // subtree, the first search from the view fails, view becomes its parent, and the
                // next search from that parent finds it.
                val match = ViewLookup.findInTree(view, matcher, skipped)
                // Climbing stops at root, or at a parent that is not a View; in both cases found
                // keeps the last match, which may be null.
                if (match == null && view !== root) {
                    val parent = view.parent
                    if (parent is View) {
                        skipped = view
                        view = parent
                        continue
                    }
                } else {
                    found = match
                }
                break
            }
            // Returns true only when the found view is the same instance as arg; a null found with
            // a null arg also gives true.
            found === arg as View?
        }
        23 -> {
            // The root offset and the size are stored into two separate mutable values, each
            // wrapped in its packed type.
            val coordinates = input as Coordinates
            (target as MutableValue).value = PackedOffset(coordinates.toRoot(0L))
            (arg as MutableValue).value = PackedSize(coordinates.size())
            Unit
        }
        else -> {
            // The result is true only for reorderable keys: scroll mode ordinal 1 matches any such
            // item, while ordinal 0 also needs equal offsets on one axis.
            val item = input as ListItem
            val dragged = arg as ListItem
            val reorderState = target as ReorderState
            var matches = false
            if (reorderState.reorderableKeys.contains((item.info as ItemInfo).key)) {
                when (reorderState.scrollMode.ordinal) {
                    0 -> when (reorderState.orientation().ordinal) {
                        // Orientation ordinal 0 compares the high 32 bits of the packed offsets
                        // and ordinal 1 the low 32 bits; e.g. offsets (40,10) and (40,90) match
                        // under ordinal 0 only.
                        0 -> if ((item.offset() shr 32).toInt() == (dragged.offset() shr 32).toInt()) {
                            matches = true
                        }
                        1 -> if ((item.offset() and 0xffffffffL).toInt() == (dragged.offset() and 0xffffffffL).toInt()) {
                            matches = true
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    1 -> matches = true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            matches
        }
    }
}
