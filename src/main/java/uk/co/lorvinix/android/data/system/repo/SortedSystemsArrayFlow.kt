/*
 * Turns a flow of nullable system lists into a flow of name-sorted arrays by collecting upstream
 * through SortedSystemsArrayCollector on every collect call.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.system.model.SystemModel

internal class SortedSystemsArrayFlow(val upstream: Flow<List<SystemModel>?>) :
    Flow<Array<SystemModel>> {
  
  override suspend fun collect(collector: FlowCollector<Array<SystemModel>>) {
    upstream.collect(SortedSystemsArrayCollector(collector))
  }
}
