/*
 * Keeps an in-memory list of level models, one per system component, in a `MutableStateFlow` so
 * that readers can observe changes. Each writer (`clear`, `replaceItem`, `updateData`) reads a
 * snapshot, builds a new list and publishes it with `compareAndSet`, retrying if another writer
 * got in first. `updateData` builds a component's nodes from the remote config. `updateItem` and
 * `removeItem` route a per-node transform from the companion helpers through `replaceItem`.
 */
package uk.co.lorvinix.android.data.levels.repo

import timber.log.Timber

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import uk.co.lorvinix.android.data.levels.model.LevelNode
import uk.co.lorvinix.android.data.levels.model.LevelNodeRemote
import uk.co.lorvinix.android.data.levels.model.LevelOidResponse
import uk.co.lorvinix.android.data.levels.model.LevelsParentModel
import uk.co.lorvinix.android.data.levels.model.LevelsParentModelRemote
import uk.co.lorvinix.android.data.levels.model.LevelsPermissions
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.levels.LevelPageType

class LevelsLocalDataSource {

    /**
     * Entries are matched by component identifier. `updateData` overwrites a matching entry
     * instead of appending a second one, so the `firstOrNull` lookups see the latest model.
     */
    private val structure = MutableStateFlow<List<LevelsParentModel>>(emptyList())

    fun clear(component: SystemComponent) {

        // Retry loop: if another writer changed the list between the read and `compareAndSet`, the
        // filtered copy is stale and is rebuilt. A plain assignment here could silently drop that
        // other update.
        while (true) {

            val previous = structure.value

            val value = previous
                .filter {

                    it.component.identifier != component.identifier
                }

            if (structure.compareAndSet(expect = previous, update = value)) {

                break
            }
        }
    }

    /**
     * Emits null until `updateData` has stored an entry for this identifier, and again after
     * `clear` removes it. The mapping re-runs on every list change, including changes to other
     * components.
     */
    fun getData(
        component: SystemComponent,
    ): Flow<LevelsParentModel?> = structure
            .map {
                it.firstOrNull { it.component.identifier == component.identifier }
            }

    suspend fun getDataOnce(
        component: SystemComponent,
    ): LevelsParentModel? = structure.value.firstOrNull { it.component.identifier == component.identifier }

    /**
     * Logs the number of levels, or "null" when no entry exists for the component.
     */
    fun markUpdateDone(component: SystemComponent) {

        val model = structure.value.firstOrNull { it.component.identifier == component.identifier }

        Timber.d("Level update done: ${model?.levels?.size}")
    }

    fun removeItem(component: SystemComponent, node: LevelNode) {

        replaceItem(component) { levelNode -> removeMatchingNode(node, levelNode) }
    }

    /**
     * The action runs on every node of the matching entry, and a null result drops that node
     * through `mapNotNull`. For example, levels [A, B, C] with an action returning null for B
     * become [A, C].
     */
    fun replaceItem(
        component: SystemComponent,
        action: (LevelNode) -> LevelNode?
    ) {

        while (true) {

            val previous = structure.value

            val list = previous.toMutableList()

            val index = list.indexOfFirst { it.component.identifier == component.identifier }

            // When no entry matches, `index` is -1, so `getOrNull` yields null and the list is
            // published unchanged.
            val item = list.getOrNull(index)

            val update = item?.copy(
                levels = item.levels.mapNotNull { levelNode -> action(levelNode) }
            )

            if (index >= 0 && update != null) {

                list[index] = update
            }

            val next = list

            if (structure.compareAndSet(expect = previous, update = next)) {

                break
            }
        }
    }

    /**
     * Nodes are appended in the order info, operator, service. Each section is included only when
     * its read permission is granted and `includeNodes` is true. With `includeNodes` false, the
     * stored model has no levels, but its permissions and strings are still refreshed.
     */
    fun updateData(
        data: LevelsParentModelRemote,
        systemModel: SystemModel,
        component: SystemComponent,
        includeNodes: Boolean
    ) {

        val levelsPermission: LevelsPermissions = systemModel.levelsPermission

        var _items = emptyList<LevelNode>()

        if (levelsPermission.canReadInfoLevel && includeNodes) {

            data.config.info?.structure?.let {

                it.forEach { remote: LevelNodeRemote ->

                    _items = _items + remote.flattened(
                        LevelPageType.INFO,
                        levelsPermission,
                        data.strings,
                        component.functionType
                    )
                }
            }
        }

        if (levelsPermission.canReadOperatorLevel && includeNodes) {

            data.config.operator?.structure?.let {

                it.forEach { remote: LevelNodeRemote ->

                    _items = _items + remote.flattened(
                        LevelPageType.OPERATOR,
                        levelsPermission,
                        data.strings,
                        component.functionType
                    )
                }
            }
        }

        if (levelsPermission.canReadServiceLevel && includeNodes) {

            data.config.service?.structure?.let {

                it.forEach { remote: LevelNodeRemote ->

                    _items = _items + remote.flattened(
                        LevelPageType.SERVICE,
                        levelsPermission,
                        data.strings,
                        component.functionType
                    )
                }
            }
        }

        // The nodes are built once, before the retry loop, so a failed `compareAndSet` only
        // rebuilds the list, not the flattening.
        val items = _items.toList()

        while (true) {

            val previous = structure.value

            val list = previous.toMutableList()

            val model = LevelsParentModel(
                component = component,
                levels = items,
                permissions = levelsPermission,
                strings = data.strings
            )

            val index = list.indexOfFirst { it.component.identifier == component.identifier }

            // Replacing in place keeps the component's position; a new component is appended at
            // the end.
            if (index >= 0) {

                list[index] = model
            }
            else {

                list.add(model)
            }

            val next = list

            if (structure.compareAndSet(expect = previous, update = next)) {

                break
            }
        }
    }

    fun updateItem(component: SystemComponent, node: LevelNode, result: LevelOidResponse?) {

        replaceItem(component) { levelNode -> updateMatchingNode(node, result, levelNode) }
    }

    companion object {

        /**
         * Only a non-group node with the same oid and page type is changed; every other node is
         * returned as is. A null result just marks the node loaded and keeps its previous values.
         */
        @JvmStatic
        fun updateMatchingNode(
            node: LevelNode,
            result: LevelOidResponse?,
            item: LevelNode
        ): LevelNode {

            val stateResult = if (!item.isGroup
                && item.oid == node.oid
                && item.levelPageType == node.levelPageType
            ) {

                if (result == null) {

                    item.copy(
                        loadedState = true
                    )
                }
                else {

                    val value = result.value
                    val maxValue = result.maxValue
                    val minValue = result.minValue
                    // Missing type, subtype and unit ids are stored as -1.
                    val typeId = result.typeId ?: -1
                    val subtypeId = result.subtypeId ?: -1
                    val units = result.unit
                    val unitId = result.unitId ?: -1
                    val step = result.step
                    // Enum values arrive as a JSON array string; fall back to the node's known enums
                    val enums = result.enum
                        ?.takeIf { it.isNotBlank() }
                        ?.let {

                            // A blank string or unparsable JSON falls back to the enums of the
                            // passed `node`, not of `item`. Entries that are not integers become 0
                            // through `optInt`; for example, "[1,2,3]" gives [1, 2, 3].
                            runCatching {

                                val arr = JSONArray(it)
                                List(arr.length()) { arr.optInt(it) }
                            }
                                .getOrNull()
                        }
                        ?: node.enums

                    // A response without a write-protection flag marks the node as
                    // write-protected.
                    val writeProt = result.writeProt ?: true

                    item.copy(
                        unit = units,
                        value = value,
                        loadedState = true,
                        typeId = typeId,
                        subtypeId = subtypeId,
                        unitId = unitId,
                        stepValue = step,
                        maxValue = maxValue,
                        minValue = minValue,
                        enums = enums,
                        isWriteProtected = writeProt
                    )
                }
            }
            else {

                item
            }

            return stateResult
        }

        /**
         * Unlike `updateMatchingNode`, this does not check `isGroup`, so a group node with the
         * same oid and page type is removed too.
         */
        private fun removeMatchingNode(
            node: LevelNode,
            item: LevelNode
        ): LevelNode? {

            return if (item.oid == node.oid
                && item.levelPageType == node.levelPageType
            ) {

                null
            }
            else {

                item
            }
        }
    }
}
