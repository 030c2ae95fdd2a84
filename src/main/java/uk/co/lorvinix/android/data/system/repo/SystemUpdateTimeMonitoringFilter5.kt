/*
 * Exposes only the true values of a nullable Boolean flow by collecting upstream through
 * SystemUpdateTimeMonitoringFilter5Collector; a null value throws.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SystemUpdateTimeMonitoringFilter5(val `$upstream`: Flow<Boolean?>) : Flow<Boolean> {
  
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    `$upstream`.collect(SystemUpdateTimeMonitoringFilter5Collector(collector))
  }
}
