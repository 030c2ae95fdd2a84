/*
 * Re-emits every Unit it receives to the wrapped collector as Unit, one emission per upstream
 * value, in order.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.FlowCollector

// Passes each upstream value on as Unit.
public class ResendEmailVerificationMapCollector<T> : FlowCollector<T> {

  private final val unsafeFlow: FlowCollector<Unit>

  public constructor(unsafeFlow: FlowCollector<Unit>) : super() {
    this.unsafeFlow = unsafeFlow
  }

  public override suspend fun emit(value: T) {
    // Non-Unit values fail this cast before reaching the emit call below.
    val unit = (value as Unit)
    unsafeFlow.emit(value = Unit)
  }
}
