package uk.co.lorvinix.android.data.levels.repo

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.levels.model.LevelNode
import uk.co.lorvinix.android.data.levels.model.LevelsParentModel
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.ui.levels.LevelPageType
import uk.co.lorvinix.android.utils.logd
import uk.co.lorvinix.android.utils.logw

class LevelsRepository(
    context: Context,
    private val local: LevelsLocalDataSource,
    private val remote: LevelsRemoteDataSource,
    private val systemRepository: SystemRepository,
    private val systemComponentRemote: SystemComponentRemoteDataSource,
) : BaseRepository(context) {

    fun getLevels(component: SystemComponent): Flow<LevelsParentModel?> {
        return local.getData(component)
    }

    fun hasComponentLevels(component: SystemComponent): Boolean {
        // Demo mode never offers levels, whatever the remote config holds.
        return Config.isDemoMode.not() &&
                remote.hasConfigForComponent(component)
    }

    /**
     * Loads all oid data of [page] for the present [component].
     * A null [page] loads the items of all pages.
     *
     * @return a [Flow] which notifies when all data has been loaded.
     *  This Flow is cold, and hence MUST be collected at least once for the data to be loaded.
     */
    fun loadAllOids(component: SystemComponent, page: LevelPageType?): Flow<Unit> = flow {
        // A missing levels or system record throws here, when the flow is collected rather than
        // when it is created.
        val levels = local.getDataOnce(component)!!
        val system = systemRepository.getSystemOnce(component.systemID)!!

        // find all items that need an oid request to be loaded
        val valueItems = levels.levels
            .filter { page == null || it.levelPageType == page }
            .filter { it.isGroup.not() }

        // Each item's flow catches its own error, so one failing item only drops its own emission
        // and the other merged loads keep going.
        val loadFlow = valueItems.map {
            flow {
                loadValue(system, component, it)
                emit(Unit)
            }.catch {
                Timber.e(it, "Flow error while loading level item")
            }
        }
        // With no value items, one Unit is still emitted so collectors get a completion signal.
        if (loadFlow.isEmpty()) {
            emit(Unit)
        } else {
            // limit to 4 requests at a time
            emitAll(loadFlow.asFlow().flattenMerge(4))
        }
    }.onCompletion {
        // onCompletion also runs on error or cancellation, so the update is marked done even if a
        // !! above throws.
        Timber.tag("levels").i("Loaded all levels values")
        local.markUpdateDone(component)
    }

    /**
     * Takes a [page] of levels, and reloads all oids with fresh values.
     * It does this by taking all the oids of [page], resetting them in the database,
     * and then reloading the values.
     *
     * @return a Flow reporting on the status of the reload as it's working. See [loadAllOids]
     */
    fun reloadAllOids(component: SystemComponent, page: LevelPageType): Flow<Unit> {
        Timber.tag("levels").i("Reload all oids for: $page")
        // The reset happens at call time, while the returned flow loads nothing until it is
        // collected.
        local.replaceItem(component) { node ->
            when {
                node.levelPageType == page -> node.resetForReload()
                else -> node
            }
        }
        return loadAllOids(component, page)
    }

    /**
     * Reloads the levels structure for [component].
     *
     * @param waitForRemoteNodes specifies whether the first local update should wait for the remote nodes,
     *  instead of being marked as fully downloaded right away.
     */
    suspend fun reloadLevels(component: SystemComponent, waitForRemoteNodes: Boolean = true) {
        Timber.tag("levels").i("Reload levels init")
        try {
            val system = systemRepository.getSystemOnce(component.systemID)!!
            val newData = remote.loadLevels(component)

            local.updateData(
                newData,
                system,
                component,
                includeNodes = when {
                    // Direct connections never get the second download pass below, so their first
                    // update is already final.
                    !waitForRemoteNodes -> true
                    system.usesDirectConnection == true -> true
                    else -> false
                }
            ).also {
                // no download for direct connections
                when {
                    system.usesDirectConnection == true -> return@also
                }

                Timber.tag("levels").i("Download and load levels structure")
                val withDownloads = remote.downloadAndLoadLevels(component)
                Timber.tag("levels").i("Update local levels structure")
                local.updateData(
                    withDownloads,
                    system,
                    component,
                    includeNodes = true,
                )
            }
        } catch (e: Exception) {
            // Every failure is only logged; callers never see an exception from this method.
            Timber.tag("levels").e(e, "Error loading levels: ${e.message}")
        }
    }

    suspend fun reloadValue(system: SystemModel, component: SystemComponent, item: LevelNode) {
        // reset the matching node before loading it again
        local.replaceItem(component) { node ->
            when {
                // Only the node on the same page is reset; the same oid on other pages keeps its
                // value.
                node.oid == item.oid && node.levelPageType == item.levelPageType -> node.copy(value = null)
                else -> node
            }
        }
        loadValue(system, component, item)
    }

    private suspend fun loadValue(system: SystemModel, component: SystemComponent, item: LevelNode) {
        try {
            val request = BaseUrls.oidRequest(
                system = system,
                nodeId = component.nodeId,
                functionId = component.functionId,
                oid = item.oid!!,
                cached = true,
            )
            Timber.tag("levels").i("Load level node: ${item.oid}")
            // A failed request gives null data, which is still stored so the item stops waiting
            // for a value.
            val data = runCatching { remote.oidRequest(system, request) }.getOrNull()

            // The condition is checked after the value request, so that request is made even for
            // items that end up removed.
            if (item.matchesCondition(system, component)) {
                local.updateItem(component, item, data)
            } else {
                // exclude from view
                local.removeItem(component, item)
            }
        } catch (e: Exception) {
            // This also covers a null oid, storing the item with no value.
            local.updateItem(component, item, null)
            Timber.e(e, "Error loading level item")
        }
    }

    private suspend fun LevelNode.matchesCondition(system: SystemModel, component: SystemComponent): Boolean {
        if (hasCondition.not()) return true

        logd("item has a condition, will check if condition is satisfied..")
        return evaluateCondition(system, component).also {
            logd("condition satisfied: $it")
        }
    }

    private suspend fun LevelNode.evaluateCondition(system: SystemModel, component: SystemComponent): Boolean {
        // A null condition type places no restriction; a non-null one must equal the component's,
        // otherwise no oid request is made.
        conditionFunctionType?.also { functionType ->
            if (functionType != component.functionType) {
                logw("condition functionType $conditionFunctionType failed for ${component.functionType}")
                return false
            }
        }
        conditionProgramType?.also { programType ->
            if (programType != component.programType) {
                logw("condition programType $conditionProgramType failed for ${component.programType}")
                return false
            }
        }

        // A condition that only restricts functionType or programType still fails here; passing
        // the type checks is not enough without an oid and accepted values.
        if (conditionOid == null || conditionValues == null) {
            logw("item did not specify any condition values, condition automatically failed!")
            return false
        }

        val request = BaseUrls.oidRequest(
            system = system,
            nodeId = component.nodeId,
            functionId = component.functionId,
            oid = conditionOid,
            cached = true,
        )
        return runCatching {
            val data = systemComponentRemote.oidRequest(system, request)
            val value = conditionValues!!.any { acceptedValue ->
                data.valueEquals(acceptedValue)
            }
            // This return leaves evaluateCondition directly because runCatching is inline, so
            // getOrElse only runs when the request or the comparison throws.
            return value
        }.getOrElse {
            // the condition value could not be loaded, so assume the condition is satisfied
            logw("failed to load condition value! will treat condition as satisfied")
            true
        }
    }

    suspend fun writeValue(
        system: SystemModel,
        item: SystemComponent,
        oid: String,
        value: Any,
    ): OidPayloadModel {
        // The value is sent as its toString() text.
        return systemComponentRemote.writeOid(
            system = system,
            nodeId = item.nodeId,
            functionId = item.functionId,
            oId = oid,
            value = value.toString(),
        )
    }
}
