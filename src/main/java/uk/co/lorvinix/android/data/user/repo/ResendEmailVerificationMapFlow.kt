/*
 * Wraps a Unit flow so that collecting it routes each upstream value through
 * ResendEmailVerificationMapCollector to the given collector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ResendEmailVerificationMapFlow : Flow<Unit> {

  private final val upstream: Flow<Unit>

  public constructor(upstream: Flow<Unit>) : super() {
    this.upstream = upstream
  }

  public override suspend fun collect(collector: FlowCollector<Unit>) {
    val eMap = ResendEmailVerificationMapCollector<Unit>(unsafeFlow = collector)
    // Suspends until upstream completes, and exceptions from upstream or from the downstream
    // collector propagate out of collect.
    upstream.collect(collector = eMap)
  }
}
