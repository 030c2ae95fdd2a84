/*
 * Adapts nested-scroll events for two cases chosen by kind. Kind 0 drives a bottom sheet's
 * draggable offset. Kind 1 forwards scrolls and flings to a classic Android view's
 * nested-scrolling parent. Offsets and velocities arrive packed in a Long, with x as float bits in
 * the high 32 bits and y in the low 32 bits. Kind 1 unpacks these and converts them to pixels
 * before each dispatch. For kind 1, a scroll dispatches only after startScroll succeeds, and
 * onPostFling stops the scroll for both types afterwards.
 */
package app.callbacks

import android.view.View
import app.geometry.OffsetMath
import app.gesture.ScrollOrientation
import app.nestedscroll.ScrollConnection
import app.offset.OffsetOps
import app.platform.ScrollInterop
import app.runtime.state.FloatHolder
import app.unit.FlingVelocity
import app.view.ChildScrollHelper
import app.view.ViewNesting

class NestedScrollAdapter private constructor(val kind: Int, val state: Any?, val extra: Any?) : ScrollConnection {
  /**
   * Enables nested scrolling on both the helper and the view. The two-int array is reused on every
   * call as the consumed x and y buffer.
   */
  constructor(view: View) : this(1, ChildScrollHelper(view).also { it.setScrollingEnabled(true) }, IntArray(2)) {
    ViewNesting.setScrollingEnabled(view, true)
  }
  constructor(sheet: SheetController, onChange: (Float) -> Unit) : this(0, sheet, onChange) {
    ScrollOrientation.Vertical
  }

  override fun onPostScroll(consumed: Long, source: Int, available: Long): Long = when (kind) {
    0 -> {
      var l2: Long = 0L
      // Only source 1 moves the sheet after the child has scrolled.
      if (source == 1) {
        val a = (state as SheetController).draggableState
        ScrollOrientation.Vertical
        val o = a.newOffsetForDelta(OffsetOps.getY(available))
        val j = a.offsetState as FloatHolder
        // An unset offset is NaN, so it is treated as 0 to keep the consumed delta finite.
        val f: Float = if (j.getFloat().isNaN()) 0.0f else j.getFloat()
        j.setFloat(o)
        // Reports only the vertical distance the sheet actually moved. If the old offset is 100
        // and newOffsetForDelta returns 70, the result packs (0, -30).
        l2 = OffsetMath.pack(0.0f, o - f)
      }
      l2
    }
    else -> {
      var l2: Long = 0L
      val offsets = extra as IntArray
      val helper = state as ChildScrollHelper
      if (helper.startScroll(ScrollInterop.axesOf(available), ScrollInterop.typeOf(source))) {
        // clear the whole consumed buffer before the child dispatch fills it
        offsets.fill(0)
        helper.dispatchScroll(ScrollInterop.toPixels(Float.fromBits((consumed shr 32).toInt())), ScrollInterop.toPixels(Float.fromBits((consumed and 0xFFFFFFFFL).toInt())), ScrollInterop.toPixels(Float.fromBits((available shr 32).toInt())), ScrollInterop.toPixels(Float.fromBits((available and 0xFFFFFFFFL).toInt())), null, ScrollInterop.typeOf(source), offsets)
        // Converts the parent's consumed pixel counts back into a packed offset relative to
        // available.
        l2 = ScrollInterop.consumedOffset(offsets, available)
      }
      l2
    }
  }

  override fun onPreScroll(source: Int, available: Long): Long = when (kind) {
    0 -> {
      var l1: Long = 0L
      ScrollOrientation.Vertical
      val e = OffsetOps.getY(available)
      // Only negative y from source 1 is taken by the sheet before the child scrolls. Other deltas
      // pass through unconsumed.
      if (e < 0.0f && source == 1) {
        val a = (state as SheetController).draggableState
        val o = a.newOffsetForDelta(e)
        val j = a.offsetState as FloatHolder
        val f: Float = if (j.getFloat().isNaN()) 0.0f else j.getFloat()
        j.setFloat(o)
        l1 = OffsetMath.pack(0.0f, o - f)
      }
      l1
    }
    else -> {
      var l1: Long = 0L
      val offsets = extra as IntArray
      if ((state as ChildScrollHelper).startScroll(ScrollInterop.axesOf(available), ScrollInterop.typeOf(source))) {
        offsets.fill(0)
        val helper = state as ChildScrollHelper
        helper.dispatchPreScroll(offsets, null, ScrollInterop.toPixels(Float.fromBits((available shr 32).toInt())), ScrollInterop.toPixels(Float.fromBits((available and 0xFFFFFFFFL).toInt())), ScrollInterop.typeOf(source))
        l1 = ScrollInterop.consumedOffset(offsets, available)
      }
      l1
    }
  }

  override suspend fun onPreFling(available: Long): Any = when (kind) {
    0 -> {
      ScrollOrientation.Vertical
      val c1 = FlingVelocity.yOf(available)
      val n = state as SheetController
      val p = n.draggableState.requireOffset()
      val f = n.draggableState.anchors().positions.values.minOrNull()
      // With no anchors the minimum is NaN. Then p > f1 is false and nothing is consumed.
      val f1 = f ?: 0.0f / 0.0f
      var velocity = available
      // Consumes the whole velocity and reports it to the callback only for negative y while the
      // sheet sits above its smallest anchor. Otherwise it consumes nothing.
      if (!(c1 < 0.0f && p > f1)) velocity = 0L
      if (c1 < 0.0f && p > f1) {
        (extra as (Float) -> Unit).invoke(c1)
      }
      FlingVelocity(velocity)
    }
    else -> {
      val helper = state as ChildScrollHelper
      var velocity = available
      // Velocities are negated before dispatch. The whole velocity counts as consumed if the
      // parent takes either the pre-fling or the fling; otherwise nothing does.
      if (!(helper.dispatchPreFling(FlingVelocity.xOf(available) * -1.0f, FlingVelocity.yOf(available) * -1.0f) || helper.dispatchFling(FlingVelocity.xOf(available) * -1.0f, FlingVelocity.yOf(available) * -1.0f, true))) velocity = 0L
      FlingVelocity(velocity)
    }
  }

  override suspend fun onPostFling(consumed: Long, available: Long): Any = when (kind) {
    0 -> {
      val w = extra as (Float) -> Unit
      ScrollOrientation.Vertical
      // Hands the remaining vertical velocity to the callback and reports all of it as consumed.
      w.invoke(FlingVelocity.yOf(available))
      FlingVelocity(available)
    }
    else -> {
      val helper = state as ChildScrollHelper
      // Ends the nested scroll for both scroll types 0 and 1 where a parent is still attached.
      if (helper.hasScrollingParent(0)) {
        helper.stopScroll(0)
      }
      if (helper.hasScrollingParent(1)) {
        helper.stopScroll(1)
      }
      FlingVelocity(0L)
    }
  }
}
