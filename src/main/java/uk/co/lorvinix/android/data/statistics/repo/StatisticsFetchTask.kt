/*
 * Binds a repository, system and filter so a caller can later run fetchData just by invoking the
 * task, with no arguments.
 */
package uk.co.lorvinix.android.data.statistics.repo

import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsFilter
import uk.co.lorvinix.android.data.system.model.SystemModel

class StatisticsFetchTask(
    private val repository: StatisticsRepository,
    private val system: SystemModel,
    private val filter: StatisticsFilter
) {
    suspend operator fun invoke() {
        repository.fetchData(system, filter)
    }
}
