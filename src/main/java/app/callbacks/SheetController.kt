/*
 * Wraps a DragAnchorsState for a sheet and exposes hide, partial expand and visibility on top of
 * it. The state converts distances using the given density, and confirmValueChange can veto
 * changes. Every move goes through animateTo, which starts from the state's current velocity.
 */
package app.callbacks

import androidx.compose.material3.internal.animateTo
import app.render.SwitchLambda
import app.runtime.state.FloatHolder
import app.runtime.state.ValueState
import app.support.DragAnchorsState
import app.unit.DensityScale

class SheetController(density: DensityScale, initialValue: SheetPosition, confirmValueChange: (SheetPosition) -> Boolean) {
  val draggableState: DragAnchorsState = DragAnchorsState(initialValue, SwitchLambda(4, density), ActionLambda(0, density), SheetDefaults.animationSpec, confirmValueChange)

  companion object {
    suspend fun animateTo(n0: SheetController, target: SheetPosition) {
      val a = n0.draggableState
      // Animating from the stored velocity lets a move continue smoothly from an ongoing drag or
      // fling.
      a.animateTo(target, (a.velocityState as FloatHolder).getFloat())
    }
  }

  suspend fun hide() {
    animateTo(this, SheetPosition.Hidden)
  }

  val isVisible: Boolean
    get() = (draggableState.currentValueState as ValueState).value != SheetPosition.Hidden

  suspend fun partiallyExpand() {
    animateTo(this, SheetPosition.PartiallyExpanded)
  }
}
