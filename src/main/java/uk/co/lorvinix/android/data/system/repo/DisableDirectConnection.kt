/*
 * Writes a direct-connection disable update for one system to the local store; because the class
 * is a suspending function of a CoroutineScope, an instance can serve directly as a launch block,
 * and it ignores that scope.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.CoroutineScope
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel

// Marks the system's direct connection as disabled in the local store.
internal class DisableDirectConnection(
    private val repository: SystemRepository,
    private val systemModel: SystemModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.local.update(
                SystemDirectConnectionDisableUpdate(systemModel.id, false, 400)
        )
    }
}
