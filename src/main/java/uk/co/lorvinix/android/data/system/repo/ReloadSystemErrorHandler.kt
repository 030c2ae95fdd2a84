/*
 * Error step for reloading a system: logs the failure with its id and the exception message, which
 * reads null when absent.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.utils.loge

class ReloadSystemErrorHandler(
    private val systemModel: SystemModel,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        loge("Error updating system ${systemModel.id}: ${e.message}")
    }

}
