/*
 * Forwards one of two flows into the collector for the newest component list of one system. A null
 * list cancels and clears the shared monitoring job, drops the system from the repository update
 * map and yields a single true. Otherwise the stored update-check time is cleared, the components
 * are split by kind across five sub-repositories, and their combined results go to
 * LookupSystemFlowRefresh.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import kotlin.jvm.internal.Ref

import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemUpdateCheckTimeUpdate

/**
 * force is passed unchanged to each of the five setAndReloadAll calls.
 */
internal class LookupSystemFlowFlatMapLatest(
  @JvmField
  val repository: SystemRepository,
  @JvmField
  val system: SystemModel,
  @JvmField
  val monitoringJob: Ref.ObjectRef<Job?>,
  @JvmField
  val force: Boolean) {
  suspend operator fun invoke(collector: FlowCollector<Any?>, value: List<SystemComponent>?) {
    collector.emitAll(if(value == null) {
      // No components: stop monitoring and finish with a single "true"
      repository.logEvent(" stop",system," - no update needed")
      // Nulling after the cancel leaves the shared reference empty, so code reading it later finds
      // no job to cancel again.
      monitoringJob.element?.cancel()
      monitoringJob.element = null
      repository.systemUpdateMap.remove(system.id)
      flowOf(true)
    } else {
      repository.logEvent(" start",system)
      system.dateForUpdateCheck = null
      repository.local.update(SystemUpdateCheckTimeUpdate(system.id,null))
      // combine emits nothing until every repository flow has emitted once, then finishes the
      // lookup on each later change.
      combine(repository.circuitRepo.setAndReloadAll(system,value.filter {
        return@filter it.isCircuit()
      },force),repository.boilerRepo.setAndReloadAll(system,value.filter {
        return@filter it.isBoiler()
      },force),repository.bufferRepo.setAndReloadAll(system,value.filter {
        return@filter it.isBuffer()
      },force),repository.solarRepo.setAndReloadAll(system,value.filter {
        return@filter it.isSolar()
      },force),repository.hotWaterRepo.setAndReloadAll(system,value.filter {
        return@filter it.isHotWater()
      },force)) { circuits, boilers, buffers, solars, hotWaters ->
      // Once every repository has reloaded, the buffer switches and update times are stored.
      LookupSystemFlowRefresh(repository, system, monitoringJob)(circuits, boilers, buffers, solars, hotWaters)
    }
    } as Flow<Any?>)
  }

  
}
