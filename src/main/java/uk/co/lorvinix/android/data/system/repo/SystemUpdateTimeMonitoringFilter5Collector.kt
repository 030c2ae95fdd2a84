/*
 * Forwards each true value downstream and skips false ones, while a null value fails the !! check.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector

internal class SystemUpdateTimeMonitoringFilter5Collector(
  val `$downstream`: FlowCollector<Boolean>) : FlowCollector<Boolean?> {
  override suspend fun emit(value: Boolean?) {
    if(value!!) {
      `$downstream`.emit(value)
    }
  }

  
}
