/*
 * Runs one of many small actions chosen by the integer kind against a single untyped target, so
 * one class can stand in for many separate callbacks. invoke switches on kind, casts target to the
 * type that branch needs, and either returns a computed value or performs a side effect and
 * returns Unit. Branches share no state with each other. Any state they touch lives in the target.
 * A kind with no branch does nothing and yields Unit.
 */
package app.callbacks

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.WorkDatabase
import app.animation.StateHolder
import app.camera.TaskRunnable
import app.combine.StreamValue
import app.coroutines.Disposable
import app.coroutines.JobControl
import app.datastore.DataFileRegistry
import app.draw.LayerCache
import app.draw.LayerCacheNode
import app.events.EventSource
import app.flow.DataStream
import app.focus.FocusOwnerNode
import app.gesture.ScrollTarget
import app.graphics.LayerScope
import app.ids.PackedTriple
import app.input.InputNode
import app.layout.PositionDispatcher
import app.lazy.LazyItemInfo
import app.list.ItemMappers
import app.list.ReorderState
import app.list.TrackedItem
import app.list.VisibleItemTracker
import app.locals.LocalKey
import app.locals.LocalsManager
import app.nestedscroll.ScrollDispatcher
import app.nestedscroll.ScrollNode
import app.node.CompatNode
import app.node.Controller
import app.node.LayerCoordinator
import app.node.NodeOwners
import app.platform.InputSessionScope
import app.platform.OwnerView
import app.popup.PopupLayoutView
import app.progress.LambdaProgress
import app.runtime.state.ComposedContent
import app.runtime.state.TimeFrameState
import app.source.DataSource
import app.subcompose.SlotState
import app.subcompose.SubcomposeHost
import app.support.InputViewRef
import app.tasks.CallbackTask
import app.text.InputSession
import app.unit.DensityScale
import app.vector.Callback
import app.vector.CallbackView
import app.visibility.VisibilityPhase
import app.workers.SchedulerHelper
import app.workers.WorkManagerHandle
import java.io.File
import java.math.BigInteger

class ActionLambda(val kind: Int, val target: Any?) : () -> Any? {
  /**
   * Wraps a plain Unit lambda as kind 17, whose branch just calls it.
   */
  constructor(other: () -> Unit) : this(17, other)

  override fun invoke(): Any? = when (kind) {
    0 -> {
      (target as DensityScale).toPixels(125)
    }
    1 -> {
      val v = target as PositionDispatcher
      // Clears the pending callback before dispatching, so the dispatcher sees no pending callback
      // while it runs.
      v.pendingCallback = null
      Trace.beginSection("OnPositionedDispatch")
      // The try/finally keeps beginSection and endSection paired even if dispatch throws.
      try {
        v.dispatch()
      } finally {
        Trace.endSection()
      }
      Unit
    }
    2 -> {
      ((target as LambdaProgress).provider.get() as Number).toFloat()
    }
    10 -> {
      val v = target as PopupLayoutView
      val coordinates = PopupLayoutView.parentCoordinates(v)
      // True only when the parent coordinates exist and are attached and the popup content size is
      // already known.
      coordinates?.isAttached() == true && v.popupContentSize != null
    }
    11 -> {
      val v = target as PackedTriple
      // Packs three values into one BigInteger as first·2^64 + second·2^32 + third. For example,
      // 1, 2, 3 gives 18446744082299486211.
      BigInteger.valueOf(v.first.toLong()).shiftLeft(32).or(BigInteger.valueOf(v.second.toLong())).shiftLeft(32)
        .or(BigInteger.valueOf(v.third.toLong()))
    }
    12 -> {
      val v = target as LayerCacheNode
      // Creates the cache on first use and stores it on the node. Later calls reuse it.
      var u0 = v.layerCache
      if (u0 == null) {
        u0 = LayerCache()
        v.layerCache = u0
      }
      // Binds the owner's graphics context only while none is set. The cache is reset before
      // binding, so it does not keep anything from an earlier context.
      if (u0.graphicsContext == null) {
        val graphicsContext = (NodeOwners.requireOwner(v) as OwnerView).graphicsContext
        u0.reset()
        u0.graphicsContext = graphicsContext
      }
      u0
    }
    13 -> {
      val v = target as FocusOwnerNode
      v.invalidateFocus()
      Unit
    }
    14 -> {
      val v = target as InputNode
      val o0 = v.lastCount
      val t0 = v.countState as TimeFrameState
      // Increments the count only while it still equals lastCount. Repeated calls before lastCount
      // changes therefore raise it by one at most.
      if (o0 == t0.getInt()) {
        t0.setInt(t0.getInt() + 1)
      }
      Unit
    }
    15 -> {
      val l1 = (target as EventSource).events
      val unit = Unit
      // The emit result is not checked. The branch yields Unit either way.
      l1.tryEmit(unit)
      unit
    }
    16 -> {
      CallbackTask(1, target as DataSource)
    }
    17 -> {
      (target as () -> Unit).invoke()
      Unit
    }
    18 -> {
      arrayOfNulls<StreamValue>((target as Array<DataStream<*>>).size)
    }
    19 -> {
      val v = target as ScrollTarget
      val reorder = v as? ReorderState
      // Yields null when the target is not a ReorderState or no index is stored.
      reorder?.draggedIndexState?.value as Int?
    }
    20 -> {
      val v = target
      (v as ScrollDispatcher).dispatchScope
    }
    21 -> {
      val v = target as ScrollNode
      v.resolveParent()
    }
    22 -> {
      val v = target as WorkManagerHandle
      val c: WorkDatabase = v.workDatabase
      // The refresh task runs inside a database transaction, and scheduling follows only after the
      // transaction call returns.
      c.runInTransaction(TaskRunnable(c, "refresh-token-expiration", v, 13))
      SchedulerHelper.schedule(v.configuration, c, v.schedulers)
      Unit
    }
    23 -> {
      val v = target as SlotState
      // Deactivates the composition only when the slot is no longer active.
      if (!(v.activeState.value as Boolean)) {
        val c3 = v.composition
        (c3 as ComposedContent?)?.deactivate()
      }
      Unit
    }
    24 -> {
      val m = (target as SubcomposeHost).state()
      val c3 = m.root
      val w1 = ((c3.childrenView() as CallbackView).backing as Callback).size
      // A mismatch between the recorded child count and the actual number of children forces every
      // occupied slot to recompose, then requests a remeasure.
      if (m.childCount != w1) {
        val z = m.slots
        val c4 = z.values
        val a2 = z.metadata
        val i2 = a2.size - 2
        // walk the occupied entries of the slot table, eight control bytes per word
        if (i2 >= 0) {
          var i3 = 0
          while (true) {
            var l1 = a2[i3]
            if ((((l1.inv() shl 7) and l1) and -9187201950435737472L) != -9187201950435737472L) {
              // Gives 8 entries for every word except the last. When i3 equals i2, (i3 - i2).inv()
              // is -1 and ushr 31 gives 1, so only 7 are read.
              val i4 = 8 - ((i3 - i2).inv() ushr 31)
              for (i6 in 0 until i4) {
                // An entry is selected when its low byte is below 128. The word is then shifted by
                // 8 bits to reach the next entry.
                if ((l1 and 0xFFL) < 128L) {
                  (c4[(i3 shl 3) + i6] as SlotState).forceRecompose = true
                }
                l1 = l1 shr 8
              }
              if (i4 != 8) break
            }
            if (i3 == i2) break
            i3 += 1
          }
        }
        // Requests a lookahead remeasure when a lookahead root exists and a plain remeasure
        // otherwise. Both are skipped if one is already pending.
        if (c3.lookaheadRoot != null) {
          if (!c3.layoutDelegate.lookaheadRemeasurePending) {
            Controller.requestLookaheadRemeasure(c3, false, 7)
          }
        } else {
          if (!c3.isMeasurePending()) {
            Controller.requestRemeasure(c3, false, 7)
          }
        }
      }
      Unit
    }
    25 -> {
      val v = target as LocalsManager
      val c3 = v.compatKeys
      val b1 = v.compatNodes
      val e1 = v.layoutKeys
      // Clears the flag before collecting, so an invalidation raised while consumers refresh is
      // not lost.
      v.invalidated = false
      val set = HashSet<CompatNode>()
      val d1 = v.layoutNodes
      val c4 = d1.items
      val w1 = d1.size
      for (i2 in 0 until w1) {
        val m = c4[i2] as Controller
        // Keys are matched to nodes by index, so layoutKeys and layoutNodes must stay the same
        // length and order.
        val g = e1.items[i2] as LocalKey
        val f = m.nodes.head
        if (f.isAttached) {
          // Detached nodes are skipped. The set merges a consumer reached from several nodes, so
          // it is refreshed once.
          LocalsManager.collectConsumers(f, g, set)
        }
      }
      // Both queues are emptied before any consumer is notified, so anything queued during refresh
      // waits for the next run.
      d1.clear()
      e1.clear()
      val c5 = b1.items
      val w2 = b1.size
      for (i in 0 until w2) {
        val p = c5[i] as CompatNode
        val g = c3.items[i] as LocalKey
        if (p.isAttached) {
          LocalsManager.collectConsumers(p, g, set)
        }
      }
      b1.clear()
      c3.clear()
      for (d in set) {
        d.refreshConsumers()
      }
      Unit
    }
    3 -> {
      val e1 = DataFileRegistry.lock
      val v = target as File
      // Removes the file's path from the shared registry under its lock.
      synchronized(e1) {
        DataFileRegistry.activeFiles.remove(v.absolutePath)
      }
      Unit
    }
    4 -> {
      val v = target as Disposable
      v.dispose()
      Unit
    }
    26 -> {
      val q = (target as Controller).layoutDelegate
      // Marks child delegates dirty in the measure pass and in the lookahead pass when one exists.
      q.measurePass.childDelegatesDirty = true
      val pass = q.lookaheadPass
      if (pass != null) {
        pass.childDelegatesDirty = true
      }
      Unit
    }
    27 -> {
      val v = target as (LayerScope) -> Unit
      val n = LayerCoordinator.graphicsScope
      // The block runs against the shared graphics scope. The outline is then rebuilt from
      // whatever shape, size, direction and density the block left there.
      v.invoke(n)
      n.outline = n.shape.createOutline(n.size, n.direction, n.density)
      Unit
    }
    28 -> {
      JobControl.cancel((target as InputSessionScope).job, null)
      Unit
    }
    5 -> {
      val v = target
      ((v as InputViewRef).view as View).context.getSystemService("input_method") as InputMethodManager
    }
    6 -> {
      val v = (target as InputSession).view
      // Passing false creates the connection as a non-full editor.
      BaseInputConnection(v, false)
    }
    7 -> {
      val file = (target as FileProducerLambda).invoke() as File
      // Rejects any file whose extension is not preferences_pb by throwing IllegalStateException.
      // Otherwise it yields the absolute file.
      if (file.extension != "preferences_pb") {
        val s = "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
        error(s.toString())
      }
      file.absoluteFile
    }
    8 -> {
      val v = target as VisibleItemTracker
      var o: Any? = null
      // Keeps the last visible item, in layout order, whose offset is at or below its threshold.
      // With offsets 0, 40 and 80 and a threshold of 50, the item at 40 wins. If none match, the
      // result is null.
      for (o1 in v.listState.layoutInfo().visibleItems.asSequence().map(ItemMappers.toItem)) {
        val o3 = o1
        val c = o3 as TrackedItem
        if ((c.info as LazyItemInfo).offset <= (v.thresholdOf.invoke(v, c) as Number).toInt()) {
          o = o3
        }
      }
      o as TrackedItem?
    }
    9 -> {
      val v = target as StateHolder
      val o1 = v.transition.currentState()
      val phase = VisibilityPhase.PostExit
      // True only when both the current and the target state are PostExit.
      o1 == phase && v.targetPhase.value == phase
    }
    else -> {
      Unit
    }
  }
}
