/*
 * Sorts each incoming system list by name and emits it downstream as an array; a null list throws
 * at the !! instead of being skipped.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.system.model.SystemModel

internal class SortedSystemsArrayCollector(
  val downstream: FlowCollector<Array<SystemModel>>) : FlowCollector<List<SystemModel>?> {
  override suspend fun emit(value: List<SystemModel>?) {
    value!!.sortedWith(SystemsForModeLocallySortedByComparator()).toTypedArray().also {
      downstream.emit(it)
    }
  }

  
}
