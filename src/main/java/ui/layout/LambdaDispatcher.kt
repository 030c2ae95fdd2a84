/*
 * Packs many small one-argument callbacks into one function class. The constructor stores a
 * numeric kind and two captured values, and invoke casts them and the call argument to the types
 * that kind expects before running its branch. The branches cover child placement, grid line
 * building, insets listener setup, permission results, lifecycle observers, link styling,
 * highlight clipping, an auto-update dialog result and database writes through several DAO
 * classes. Several branches return DisposableResult or DisposeCallback objects built from the same
 * captured values, each tagged with its own kind number.
 */
package ui.layout

import app.restore.ChangedFlags
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import callbacks.DisposeCallback
import callbacks.ListHolder
import content.ContentHolder
import effect.DisposableResult
import graphics.DrawScope
import graphics.LayerScope
import grid.GridSpan
import grid.GridWidthCalculator
import grid.LineCache
import grid.LineLayout
import grid.WidthCalculator
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import lambdas.ResultLambda
import lazyitems.ItemRenderer
import permissions.PermissionRequest
import permissions.PermissionsHandler
import placement.Placeable
import placement.PlacementScope
import app.runtime.state.MutableState
import saveable.StateHolder
import saveable.StateReader
import sqlite.DbConnection
import text.InlinePlacement
import text.ResultHolder
import text.TimeFrameHolder
import text.ValueSet
import text.ValueSetHolder
import typography.LayoutResult
import typography.LinkInfo
import typography.TextLayoutInput
import uk.co.lorvinix.android.auto_update.AppAutoUpdateData
import uk.co.lorvinix.android.auto_update.AutoUpdateManager
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.repo.BoilerDao_Impl
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.repo.BufferDao_Impl
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao_Impl
import uk.co.lorvinix.android.data.device.model.Device
import uk.co.lorvinix.android.data.device.repo.DeviceDao_Impl
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao_Impl
import uk.co.lorvinix.android.data.system.component.SystemComponent
import unit.ConstraintsSpec
import unit.PackedValue
import view.ViewInsetsSupport
import view.ViewSupport

// One-argument callbacks selected by [kind]; [first] and [second] are the captured values.
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    // The owner argument is not retained.
    constructor(owner: ValueSet, first: TextLayoutInput, second: TimeFrameHolder) : this(12, first, second)

    /**
     * Each branch relies on the caller pairing kind with matching first, second and argument
     * types; a mismatch throws ClassCastException at the first cast. Branches that only have side
     * effects return Unit.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val spec = first as PlacementSpec
            val itemPlaceable = second as Placeable
            val scope = p as PlacementScope
            // When flag is set the child is placed with a graphics layer, otherwise directly with
            // zIndex 0; both paths round the spec's offsets to whole pixels through the scope.
            if (spec.flag) {
                PlacementScope.placeWithLayer(
                    scope,
                    itemPlaceable,
                    scope.roundToPx(spec.offsetX),
                    scope.roundToPx(spec.offsetY)
                )
            } else {
                scope.place(
                    itemPlaceable,
                    scope.roundToPx(spec.offsetX),
                    scope.roundToPx(spec.offsetY),
                    0f
                )
            }
            Unit
        }
        1 -> {
            val st = first as ViewAttachState
            val view = second as View
            val listener = st.listener
            // count works as a reference count on the view: only the first caller (count 0)
            // installs the listener as insets listener, attach-state listener and insets animation
            // callback, and later callers only raise the count, so two calls leave count 2 with
            // one registration.
            if (st.count == 0) {
                ViewInsetsSupport.setInsetsListener(view, listener)
                // A new insets pass is requested only when the view is already attached, so the
                // listener just set receives current insets.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                ViewSupport.setInsetsAnimationCallback(view, listener)
            }
            st.count++
            DisposableResult(7, st, view)
        }
        2 -> {
            // Builds one (item index, constraints) pair per span of line p. Item indices start at
            // line.start and rise by one, while the slot passed to the calculator is the sum of
            // the earlier spans. Example: start 10 with spans 2 and 1 gives (10, constraints(0,
            // 2)) and (11, constraints(2, 1)).
            val lines = first as LineCache
            val calculator: WidthCalculator = second as GridWidthCalculator
            val line = lines.get(p as Int)
            var index = line.start
            val spans = line.spans
            val result = ArrayList<Pair<Int, ConstraintsSpec>>(spans.size)
            var slot = 0
            for (position in 0 until spans.size) {
                val span = (spans[position] as GridSpan).packed.toInt()
                val key = index
                val constraints = calculator.constraints(slot, span)
                result.add(key to ConstraintsSpec(constraints))
                index++
                slot += span
            }
            result
        }
        3 -> {
            val calculator: WidthCalculator = first as GridWidthCalculator
            val layout = second as LineLayout
            val lineNumber = p as Int
            val lines = calculator.lines
            // The line is built as one range from slot 0 covering its whole span count, at the
            // layout's current lineStart.
            val span = lines.spanCount(lineNumber)
            val width = calculator.constraints(0, span)
            layout.createLine(lineNumber, 0, span, layout.lineStart, width)
        }
        4 -> {
            val r = first as ItemRenderer
            // Removes the captured key from the registry and returns a DisposableResult over the
            // same renderer and key.
            r.registry.remove(second)
            DisposableResult(8, r, second)
        }
        5 -> {
            val s = first as StateHolder
            val reader = second as StateReader
            val values = p as Map<*, *>
            // p supplies the value map the new renderer starts from.
            ItemRenderer(s, values, reader)
        }
        6 -> {
            val h = first as PermissionsHandler
            val callback = second as (Map<*, *>) -> Unit
            // For each result key only the first request with the same permission is refreshed,
            // and keys with no matching request are skipped. The callback then receives the full,
            // unfiltered map, so statuses are already updated when it runs.
            val results = p as Map<*, *>
            (results.keys as Set<String>).forEach { permission ->
                h.requests
                    .firstOrNull { (it as PermissionRequest).permission == permission }
                    ?.let { req ->
                        req as PermissionRequest
                        // The status is re-read through currentStatus() rather than taken from the
                        // Boolean, so a false entry still refreshes it; only a null entry is
                        // skipped.
                        if (results[permission] as Boolean? != null) {
                            req.status.value = req.currentStatus()
                        }
                    }
            }
            callback.invoke(results)
            Unit
        }
        7 -> {
            val h = first as PermissionsHandler
            val launcher = second as ManagedActivityResultLauncher<*, *>
            // The returned DisposeCallback captures only the handler, not the launcher.
            h.launcher = launcher
            DisposeCallback(6, h)
        }
        8 -> {
            val lifecycle = first as Lifecycle
            val observer = second as LifecycleEventObserver
            // The observer is added at once; the returned DisposableResult holds both lifecycle
            // and observer.
            lifecycle.addObserver(observer)
            DisposableResult(9, lifecycle, observer)
        }
        // Delegates to a static helper with the captured BooleanRef, the second value and the
        // argument, returning its result.
        9 -> `SequencesKt___SequencesKt$minus$1`.a(first as Ref.BooleanRef, second, p)
        10 -> {
            val list = first as List<*>
            val holder = second as ListHolder
            val scope = p as PlacementScope
            // A null result from collectPlaceables places nothing; an entry whose offset function
            // is null is placed at packed offset 0.
            val resolved = InlinePlacement.collectPlaceables(list, holder.block as Function0<*>)
            resolved?.forEach {
                val (placeable, offsetProp) = it as Pair<Placeable, (() -> PackedValue)?>
                PlacementScope.placeAt(
                    scope,
                    placeable,
                    if (offsetProp != null) offsetProp.invoke().packedValue else 0L
                )
            }
            Unit
        }
        11 -> {
            val holder = first as MutableState<*>
            val content = second as ContentHolder
            // Does no work beyond wrapping the state and content in a DisposableResult.
            DisposableResult(10, holder, content)
        }
        12 -> {
            val captured = first as TextLayoutInput
            val vts = (second as TimeFrameHolder).state
            val z = p as ResultHolder

            // Style resolution starts from the base style and merges focusedStyle (flag bit 1),
            // hoveredStyle (bit 2) and pressedStyle (bit 4) on top in that order. Example: flags 5
            // with a base style gives base.merge(focused), then merge(null) for hover, then
            // merge(pressed). Without a base style the first selected state style becomes the
            // starting point.
            val link = captured.item as LinkInfo
            val base = link.styles()?.style
            var style =
                if ((vts.flags() and 1) != 0) link.styles()?.focusedStyle else null
            if (base != null) {
                style = base.merge(style)
            }
            var merged =
                if ((vts.flags() and 2) != 0) link.styles()?.hoveredStyle else null
            if (style != null) {
                merged = style.merge(merged)
            }
            val pressed =
                if ((vts.flags() and 4) != 0) link.styles()?.pressedStyle else null
            val annotated = if (merged != null) merged.merge(pressed) else pressed

            // A fresh BooleanRef goes into every ResultLambda, and the observer's return value
            // replaces z.result.
            val observed = Ref.BooleanRef()
            z.result = z.observer.observe(
                ResultLambda(observed, captured, annotated, 17)
            )
            Unit
        }
        13 -> {
            val captured = first as ValueSet
            val layoutInput = second as TextLayoutInput
            val drawScope = p as DrawScope

            // The clip is computed only when the cached layout was produced for the same text
            // captured now holds; a stale or missing layout leaves the layer unchanged.
            val currentText = captured.text
            val state = captured.layoutState
            val result = state.value as LayoutResult?
            val shownText = result?.input?.text
            val boundsPath = if (currentText == shownText) {
                val result2 = state.value as LayoutResult?
                if (result2 != null) {
                    val paragraph = result2.paragraphs
                    val highlight = ValueSet.find(layoutInput, result2)
                    if (highlight != null) {
                        val end = highlight.end
                        val start = highlight.start
                        val path = result2.getPathForRange(start, end)
                        val startBox = result2.getBoundingBox(start)
                        val last = end - 1
                        val endBox = result2.getBoundingBox(last)
                        // On a single line, left is the smaller of the two box lefts, so start box
                        // left 40 and end box left 12 give 12; a range over several lines uses 0
                        // and is not shifted horizontally.
                        val left = if (paragraph.getLineForOffset(start) == paragraph.getLineForOffset(last)) {
                            Math.min(endBox.left, startBox.left)
                        } else {
                            0f
                        }
                        val top = startBox.top
                        // Packs (left, top) and flips both sign bits to move the path by the negated offset.
                        path.translate(
                            ((left.toRawBits().toLong() shl 32)
                                    or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                        )
                        path
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }

            // The path becomes the layer's shape and clipping is turned on, so drawing is limited
            // to the highlighted region.
            if (boundsPath != null) {
                val shape = ValueSetHolder(boundsPath)
                val canvas = drawScope as LayerScope
                canvas.setShape(shape)
                canvas.setClip(true)
            }
            Unit
        }
        14 -> {
            // Fixed-position pairs are placed first at their stored packed values, then pairs with
            // an optional offset function, which fall back to 0. Either list may be null and is
            // then skipped.
            val list = first as List<*>?
            val position = second as List<*>?
            val scope = p as PlacementScope
            list?.forEach {
                val (placeable, valueProp) = it as Pair<Placeable, PackedValue>
                PlacementScope.placeAt(scope, placeable, valueProp.packedValue)
            }
            position?.forEach {
                val (placeable, offsetProp) = it as Pair<Placeable, (() -> PackedValue)?>
                PlacementScope.placeAt(
                    scope,
                    placeable,
                    if (offsetProp != null) offsetProp.invoke().packedValue else 0L
                )
            }
            Unit
        }
        15 -> {
            val flags = first as ChangedFlags
            val android = second as AppAutoUpdateData
            val packageName = p as String
            AutoUpdateManager.handleUpdateDialogResult(flags, android, packageName)
        }
        // Kinds 16 through 28 and the else branch each run one DAO operation, with the captured
        // DAO and entity or entities, on the connection passed as the argument, and return that
        // call's result unchanged.
        16 -> {
            val d = first as BoilerDao_Impl
            val component = second as SystemComponent
            val conn = p as DbConnection
            BoilerDao_Impl.updateSystemComponentOn(d, component, conn)
        }
        17 -> {
            val dao = first as BoilerDao_Impl
            val components = second as Array<Boiler>
            val conn = p as DbConnection
            BoilerDao_Impl.deleteBoilersOn(dao, components, conn)
        }
        18 -> {
            val dao = first as BoilerDao_Impl
            val boiler = second as Boiler
            val conn = p as DbConnection
            BoilerDao_Impl.insertBoilerOn(dao, boiler, conn)
        }
        19 -> {
            val d = first as BufferDao_Impl
            val flows = second as SystemComponent
            val conn = p as DbConnection
            BufferDao_Impl.updateOnConnection(d, flows, conn)
        }
        20 -> {
            val d = first as BufferDao_Impl
            val c = second as Buffer
            val conn = p as DbConnection
            BufferDao_Impl.createOrUpdateOnConnection(d, c, conn)
        }
        21 -> {
            val dao = first as BufferDao_Impl
            val buffers = second as Array<Buffer>
            val conn = p as DbConnection
            BufferDao_Impl.deleteBuffersOnConnection(dao, buffers, conn)
        }
        22 -> {
            val d = first as CircuitDao_Impl
            val pairs = second as Array<Circuit>
            val conn = p as DbConnection
            CircuitDao_Impl.deleteCircuitsOn(d, pairs, conn)
        }
        23 -> {
            val dao = first as CircuitDao_Impl
            val circuit = second as Circuit
            val conn = p as DbConnection
            CircuitDao_Impl.insertCircuitOn(dao, circuit, conn)
        }
        24 -> {
            val d = first as CircuitDao_Impl
            val flows = second as SystemComponent
            val conn = p as DbConnection
            CircuitDao_Impl.updateCircuitOn(d, flows, conn)
        }
        25 -> {
            val dao = first as DeviceDao_Impl
            val devices = second as Array<Device>
            val conn = p as DbConnection
            DeviceDao_Impl.deleteDevicesBatch(dao, devices, conn)
        }
        26 -> {
            val d = first as DeviceDao_Impl
            // Unlike the array-based batch branches, devices arrive here as a List.
            val devices = second as List<Device>
            val conn = p as DbConnection
            DeviceDao_Impl.insertAllDevices(d, devices, conn)
        }
        27 -> {
            val dao = first as HotWaterDao_Impl
            val device = second as HotWater
            val conn = p as DbConnection
            HotWaterDao_Impl.insertHotWater(dao, device, conn)
        }
        28 -> {
            val d = first as HotWaterDao_Impl
            val flows = second as SystemComponent
            val conn = p as DbConnection
            HotWaterDao_Impl.updateSystemComponent(d, flows, conn)
        }
        else -> {
            // Reached by any kind outside 0 to 28, so an unassigned kind number lands here and
            // fails its casts unless it carries hot water data.
            val dao = first as HotWaterDao_Impl
            val waters = second as Array<HotWater>
            val conn = p as DbConnection
            HotWaterDao_Impl.deleteHotWaters(dao, waters, conn)
        }
    }
}
