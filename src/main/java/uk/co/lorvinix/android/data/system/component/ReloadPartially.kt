/*
 * For each oid array received, asks the repository for the extra-oid payload and re-emits
 * everything from a ReloadPartiallyPayloadFlow. transformLatest cancels that work when a newer
 * array arrives.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

internal fun <T : ISystemComponent> Flow<Array<Oids>>.reloadPartially(
    repository: SystemComponentRepository<T>,
    systemComponent: T,
    system: SystemModel,
    extraOidsToLoad: List<Oids>
) = transformLatest { value ->
    val extraOidsPayload = repository.partialLoadExtraOids(system, systemComponent, extraOidsToLoad)

    emitAll(ReloadPartiallyPayloadFlow(extraOidsPayload, repository, systemComponent, value))
}
