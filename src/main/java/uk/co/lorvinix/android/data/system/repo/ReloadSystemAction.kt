/*
 * Reloads one system and reruns its lookup and firmware check. A system without a backend is
 * looked up as it is and yields null. A backend system yields null when offline, after
 * DisableDirectConnection is launched. Otherwise it is fetched remotely, saved locally, reread in
 * full and looked up, and the remote copy is returned.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper

// Reloads a system, from the backend when it uses one, and restarts its lookup.
internal class ReloadSystemAction(
    private val systemModel: SystemModel,
    private val repository: SystemRepository,
    private val force: Boolean
) {

    suspend operator fun invoke(): SystemDetailModel? {
        return if (!systemModel.usesBackend) {
            repository.lookupSystem(systemModel, force)
            repository.updateFirmwareVersionIfNeeded(systemModel)
            null
        } else {
            // The disable update runs as a separate coroutine in the update scope, so this method
            // returns null without waiting for it.
            if (!repository.connectionStatus.currentStatus.value.isOnline()) {
                repository.systemUpdateScope.launch(
                        block = DisableDirectConnection(
                                repository,
                                systemModel
                        )
                )
                null
            } else {
                val remoteSystem
                        = repository.remote.get(systemModel.id)
                SystemModelNetworkHelper.invalidateCache()
                repository.local.createOrUpdate(remoteSystem)
                // The full system is reread after the save, and the non-null assertion throws if
                // nothing is found for this id.
                val fullSystem = repository.local.getFullSystemOnce(systemModel.id)!!
                repository.lookupSystem(fullSystem, force)
                repository.updateFirmwareVersionIfNeeded(fullSystem)
                remoteSystem

            }
        }
    }

}
