/*
 * Animates the owner's value to zero when invoked, ignoring both scope and kind.
 */
package app.callbacks

import app.animation.ValueHolder
import app.coroutines.TaskScope

class SuspendUpdateLambda(val owner: ValueHolder, val kind: Int) {
  suspend operator fun invoke(scope: TaskScope): Any? {
    ValueHolder.animateTo(owner, 0.0f, null, null, 14)
    return Unit
  }
}
