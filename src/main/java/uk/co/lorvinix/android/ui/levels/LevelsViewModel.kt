/*
 * Drives a three-page levels screen (info, operator, service) for one system component. Level data
 * flows from the repository into _data, and each emission rebuilds every page's shown rows and
 * access flags in _uiState and may trigger loading of the selected page's values. Row building
 * merges fresh level nodes with the previous row state by id, then applies search, collapse and
 * alternating tint. User clicks become LevelsAction events on the events channel. The screen
 * answers through onActionResult, which writes values through the repositories and reloads them,
 * bracketed by loading and error events.
 */
package uk.co.lorvinix.android.ui.levels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.lorvinix.android.data.levels.model.LevelItemType
import uk.co.lorvinix.android.data.levels.model.LevelNode
import uk.co.lorvinix.android.data.levels.model.LevelsParentModel
import uk.co.lorvinix.android.data.levels.repo.LevelsRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.utils.extensions.formattedForApiWrite
import uk.co.lorvinix.android.utils.extensions.numericDouble

/**
 * component is fixed for the view model's lifetime; every repository call is scoped to it and to
 * its systemID.
 */
class LevelsViewModel(
    application: Application,
    private val component: SystemComponent,
    private val levelsRepo: LevelsRepository,
    private val systemRepo: SystemRepository,
) : AndroidViewModel(application) {

    /**
     * Latest model from the repository; mapItems, mapToItem, loadPage and reload read it
     * synchronously rather than taking it as a parameter.
     */
    private val _data = MutableStateFlow(LevelsParentModel(component))

    private val _uiState = MutableStateFlow(LevelsScreenState())
    val uiState: StateFlow<LevelsScreenState> = _uiState.asStateFlow()

    /**
     * A default Channel() is a rendezvous channel, so each send suspends until the screen receives
     * it, and receiveAsFlow hands each event to a single collector. Null is a valid event.
     */
    private val _events = Channel<LevelsScreenEvent?>()
    val events = _events.receiveAsFlow()

    init {
        // The selected page is loaded only after reloadLevels returns, and loadPage still returns
        // early while the state reports loading.
        viewModelScope.launch {
            levelsRepo.reloadLevels(component, true)
            val selected = _uiState.value.selectedPage
            Timber.tag("levels").d("Load after init, selected: $selected")
            loadPage(_uiState.value.selectedPage)
        }

        // Null emissions are dropped, so _data only ever holds a real model.
        levelsRepo.getLevels(component)
            .filterNotNull()
            .onEach { data ->
                _data.value = data
            }
            .launchIn(viewModelScope)

        // loadPage runs before the update below, so it sees isLoading from the previous emission
        // rather than this one.
        _data.onEach { data ->
            if (data.levels.isNotEmpty()) {
                val selected = _uiState.value.selectedPage
                Timber.tag("levels").d("Load on data change, selected: $selected")
                loadPage(selected)
            }
            
            // isLoading stays true until at least one level exists; each page's rows are rebuilt
            // while its existing search query and row state carry over.
            _uiState.update { current ->
                current.copy(
                    isLoading = data.levels.isEmpty(),
                    infoPage = current.infoPage
                        .mapItems()
                        .copy(canAccess = data.permissions.canReadInfoLevel),
                    operatorPage = current.operatorPage
                        .mapItems()
                        .copy(canAccess = data.permissions.canReadOperatorLevel),
                    servicePage = current.servicePage
                        .mapItems()
                        .copy(canAccess = data.permissions.canReadServiceLevel),
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A page is fetched once: if any of its levels already has a loadedState nothing happens, and
     * reload is the way to refresh. The returned flow is collected in viewModelScope.
     */
    private fun loadPage(pageType: LevelPageType) {
        if (_uiState.value.isLoading) return
        val levels = _data.value.levels
        if (levels.any { it.levelPageType == pageType && it.loadedState != null }) return
        Timber.tag("levels").d("Load page: $pageType")
        levelsRepo.loadAllOids(component, pageType).launchIn(viewModelScope)
    }

    /**
     * Rebuilds this page's rows from _data.value, looking up the previous row with the same id so
     * expansion, visibility, highlight and tint survive. modifyItem lets a caller adjust rows
     * after mapping and before search is applied.
     */
    private fun LevelsPageScreenState.mapItems(modifyItem: (OidLevelItemState) -> OidLevelItemState = { it }): LevelsPageScreenState {
        val data = _data.value
        val levels = data.levels

        val itemsList = levels
            .filter { it.levelPageType == this.pageType }
            .mapNotNull { level -> level.mapToItem(items.find { it.id == level.id }) }
            .map(modifyItem)

        // Matching uses case-sensitive String.contains, and an empty query matches every name. A
        // group is visible when its name matches or any row listing it in parentIds matches; with
        // a non-blank query it is expanded exactly when such a row exists, otherwise it keeps its
        // expansion. Nodes are re-evaluated only for a non-blank query.
        val searchedItems = itemsList
            .map { node ->
                when (node) {
                    is OidLevelItemState.LevelGroupState -> node.copy(
                        visible = node.name.contains(searchQuery) || itemsList.any { it.parentIds.contains(node.id) && it.name.contains(searchQuery) },
                        expanded = if (searchQuery.isBlank()) node.expanded
                                   else itemsList.any { it.parentIds.contains(node.id) && it.name.contains(searchQuery) }
                    )
                    is OidLevelItemState.LevelNodeState -> if (searchQuery.isNotBlank()) node.copy(visible = node.name.contains(searchQuery)) else node
                }
            }

        // A row is shown only if every group on this page named in its parentIds is both visible
        // and expanded, and the row itself is visible. Tint alternates by shown position: rows A,
        // B, C leave only B tinted.
        val newItems = searchedItems
            .filter { node ->
                searchedItems.filter { node.parentIds.contains(it.id) }
                    .filterIsInstance<OidLevelItemState.LevelGroupState>()
                    .none { !it.visible || !it.expanded }
            }
            .filter { it.visible }
            .mapIndexed { i, node ->
                when (node) {
                    is OidLevelItemState.LevelGroupState -> node.copy(
                        tinted = i % 2 == 1
                    )
                    is OidLevelItemState.LevelNodeState -> node.copy(
                        tinted = i % 2 == 1
                    )
                }
            }

        // enabled reflects whether the page has any rows before filtering. The tab count is set
        // only for a non-blank query with at least one shown match; for example, a query matching
        // 3 shown rows gives 3, while zero matches or a blank query gives null.
        return this.copy(
            items = newItems,
            enabled = itemsList.isNotEmpty(),
            tabConfig = tabConfig.copy(count = newItems
                .takeIf { searchQuery.isNotBlank() }
                ?.count { it.name.contains(searchQuery) }
                ?.takeIf { it > 0 }
            ),
        )
    }

    /**
     * Levels with neither group nor oid map to null and are dropped by mapNotNull. Rows with no
     * previous state start collapsed and visible.
     */
    private fun LevelNode.mapToItem(currentUi: OidLevelItemState?): OidLevelItemState? {
        val data = this@LevelsViewModel._data.value
        val strings = data.strings

        return when {
            // Group rows are keyed by the group value, not the node id. A group row is enabled
            // when at least one level listing this node's id in its parentGroupIds is enabled.
            group != null -> OidLevelItemState.LevelGroupState(
                id = group,
                parentIds = parentGroupIds ?: emptyList(),
                name = strings.emStrIds[group] ?: "",
                highlight = currentUi?.highlight ?: "",
                tinted = currentUi?.tinted ?: false,
                expanded = (currentUi as? OidLevelItemState.LevelGroupState)?.expanded ?: false,
                visible = (currentUi as? OidLevelItemState.LevelGroupState)?.visible ?: true,
                pageType = levelPageType,
                enabled = data.levels
                    .filter { it.parentGroupIds?.contains(id) == true }
                    .any { it.enabled }
            )
            // The display name falls back from the node's own name to the oids string table and
            // finally to the raw oid.
            oid != null -> OidLevelItemState.LevelNodeState(
                id = id,
                parentIds = parentGroupIds ?: emptyList(),
                name = name ?: strings.oids[oid] ?: oid,
                highlight = currentUi?.highlight ?: "",
                tinted = currentUi?.tinted ?: false,
                visible = (currentUi as? OidLevelItemState.LevelNodeState)?.visible ?: true,
                pageType = levelPageType,
                value = this.displayValue() ?: "",
                enabled = this.enabled,
                canEdit = this.canEdit,
                isLoading = this.isLoading,
                needsRestart = restart ?: false,
                needsConfirmation = this.needsConfirmation,
            )
            else -> null
        }
    }

    /**
     * Rows without a matching level are ignored. A null system makes the !! throw, which the catch
     * turns into an Error event like any repository failure.
     */
    private fun reloadValue(item: OidLevelItemState.LevelNodeState) {
        val level = _data.value.levels.firstOrNull { it.id == item.id } ?: return
        viewModelScope.launch {
            try {
                val system = systemRepo.getSystemOnce(component.systemID)!!
                levelsRepo.reloadValue(system, component, level)
            } catch (e: Exception) {
                _events.send(LevelsScreenEvent.Error(e))
            }
        }
    }

    /**
     * Sends FullScreenLoading before writing, then reads the value back so the repository model
     * reflects the write. On any failure, including a null system or oid, only an Error event is
     * sent.
     */
    private fun writeValue(item: LevelNode, value: String) {
        viewModelScope.launch {
            _events.send(LevelsScreenEvent.FullScreenLoading)
            try {
                val system = systemRepo.getSystemOnce(component.systemID)!!
                levelsRepo.writeValue(system, component, item.oid!!, value)
                levelsRepo.reloadValue(system, component, item)
                // A null event ends the full-screen loading
                _events.send(null)
            } catch (e: Exception) {
                _events.send(LevelsScreenEvent.Error(e))
            }
        }
    }

    /**
     * confirmed is true only when re-entered after the user accepted the restart notice, which
     * skips that notice.
     */
    fun itemClick(item: OidLevelItemState, confirmed: Boolean = false) {
        when (item) {
            is OidLevelItemState.LevelGroupState -> {
                // Only the page matching the group's pageType is rebuilt. item is the clicked
                // snapshot, so item.expanded is the old value. Its direct children (last parent id
                // equal to the group) get the opposite visibility: expanded=false becomes true and
                // those children become visible. Deeper rows follow through the ancestor check in
                // mapItems.
                _uiState.update { state ->
                    fun LevelsPageScreenState.expand() = takeIf { item.pageType == it.pageType }
                        ?.mapItems {
                            if (it.id == item.id) item.copy(expanded = !item.expanded)
                            else if (it.parentIds.lastOrNull() == item.id) when (it) {
                                is OidLevelItemState.LevelGroupState -> it.copy(visible = !item.expanded)
                                is OidLevelItemState.LevelNodeState -> it.copy(visible = !item.expanded)
                            } else it
                        }
                        ?: this
                    state.copy(
                        infoPage = state.infoPage.expand(),
                        operatorPage = state.operatorPage.expand(),
                        servicePage = state.servicePage.expand(),
                    )
                }
                
            }
            is OidLevelItemState.LevelNodeState -> {
                // Read-only rows, and rows whose level is no longer in the data, do nothing.
                if (!item.canEdit) return
                val level = _data.value.levels.firstOrNull { it.id == item.id } ?: return
                viewModelScope.launch {
                    // Cases are checked in order, so the restart notice takes precedence over
                    // every type; unhandled types send no event.
                    val actionDisplay = when {
                        item.needsRestart && !confirmed -> LevelsAction.DisplayRestartInfo(item = item)

                        level.type == LevelItemType.confirmation -> LevelsAction.DisplayConfirmation(item = level)

                        level.type == LevelItemType.enum -> systemRepo.getFullSystemOnce(component.systemID)!!
                            .let { LevelsAction.PickEnum(item = level, system = it, component = component) }

                        level.type == LevelItemType.number -> LevelsAction.EnterValue(item = level)
                        level.type == LevelItemType.text -> LevelsAction.EnterValue(item = level)

                        level.type == LevelItemType.date -> LevelsAction.PickDate(item = level)
                        level.type == LevelItemType.time -> LevelsAction.PickTime(item = level)

                        level.type == LevelItemType.program -> LevelsAction.EditProgram(
                            component = component,
                            itemState = item,
                            item = level
                        )

                        else -> null
                    }

                    actionDisplay?.let { _events.send(LevelsScreenEvent.LevelAction(it)) }
                }
            }
        }
    }

    fun itemLongClick(item: OidLevelItemState) {
        // Long-pressing a group behaves like a click and toggles it; value rows get the long-click
        // options instead.
        if (item is OidLevelItemState.LevelGroupState) return itemClick(item)
        viewModelScope.launch {
            _events.send(LevelsScreenEvent.LevelAction(LevelsAction.LongClickAction(item = item as OidLevelItemState.LevelNodeState)))
        }
    }

    /**
     * Receives completed dialogs from the screen. Write-type actions end in writeValue, so each
     * one produces FullScreenLoading followed by either null or an Error event.
     */
    fun onActionResult(action: LevelsAction) {
        when (action) {
            is LevelsAction.DisplayConfirmation -> {
                // An accepted confirmation is written as the value "1".
                writeValue(action.item, "1")
            }
            is LevelsAction.PickEnum -> {
                writeValue(action.item, action.selectedOption)
            }
            is LevelsAction.PickDate -> {
                writeValue(action.item, action.selectedDate!!.formattedForApiWrite())
            }
            is LevelsAction.PickTime -> {
                writeValue(action.item, action.selectedTime!!.toString())
            }
            is LevelsAction.EnterValue -> {
                writeValue(action.item, when (action.item.type) {
                    // Number input is passed through numericDouble and turned back into a string
                    // before writing; other types are written as entered.
                    LevelItemType.number -> action.selectedValue?.toString()?.numericDouble()?.toString()
                    else -> action.selectedValue?.toString()
                }!!)
            }
            is LevelsAction.DisplayRestartInfo -> {
                // Re-enters itemClick with confirmed set, so the type-specific action follows the
                // accepted notice.
                if (action.confirmed) itemClick(action.item, true)
            }
            is LevelsAction.LongClickAction -> when (LevelsAction.LongClickAction.LongClickOptions.values().firstOrNull { it.name == action.selectedOption }) {
                LevelsAction.LongClickAction.LongClickOptions.RELOAD -> reloadValue(action.item)
                LevelsAction.LongClickAction.LongClickOptions.EDIT -> itemClick(action.item, false)
                else -> {}
            }
            is LevelsAction.DisplayServicePageInfo -> {
                // Switches to the service page and triggers its first load.
                _uiState.update { it.copy(selectedPage = LevelPageType.SERVICE) }
                loadPage(LevelPageType.SERVICE)
            }
            is LevelsAction.EditProgram -> {}
        }
    }

    fun onPageSelected(pageType: LevelPageType) {
        // Without read access the selection stays unchanged, and the screen is asked to show the
        // service page notice instead.
        if (pageType == LevelPageType.SERVICE && !_uiState.value.servicePage.canAccess) {
            viewModelScope.launch {
                _events.send(LevelsScreenEvent.LevelAction(LevelsAction.DisplayServicePageInfo(false)))
            }
            return
        }

        _uiState.update { it.copy(selectedPage = pageType) }
        Timber.tag("levels").d("Page selected: $pageType")
        loadPage(pageType)
    }

    /**
     * The query is stored on the screen state and on each page. All three pages are rebuilt at
     * once, so tab counts stay current even for pages that are not selected.
     */
    fun onSearchQueryChange(query: String) {
        _uiState.update { oldState ->
            oldState.copy(
                searchQuery = query,
                infoPage = oldState.infoPage.copy(searchQuery = query).mapItems(),
                operatorPage = oldState.operatorPage.copy(searchQuery = query).mapItems(),
                servicePage = oldState.servicePage.copy(searchQuery = query).mapItems(),
            )
        }
    }

    /**
     * Unlike loadPage, this fetches already-loaded values again. It only declines while the screen
     * is loading or while any of the page's levels is still loading.
     */
    fun reload(pageType: LevelPageType) {
        if (_uiState.value.isLoading) return
        val levels = _data.value.levels
        if (levels.any { it.levelPageType == pageType && it.isLoading }) return
        levelsRepo.reloadAllOids(component, pageType).launchIn(viewModelScope)
    }
}
