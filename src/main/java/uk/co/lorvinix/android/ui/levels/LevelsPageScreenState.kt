/*
 * Holds one levels tab's UI state, where only SERVICE pages start with access denied, and the page
 * counts as loading while any level node item reports loading.
 */
package uk.co.lorvinix.android.ui.levels

import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

data class LevelsPageScreenState(
    val tabConfig: TabConfig,
    val pageType: LevelPageType,
    val searchQuery: String = "",
    val searchResults: Int = 0,
    val enabled: Boolean = false,
    val canAccess: Boolean = pageType != LevelPageType.SERVICE,
    val items: List<OidLevelItemState> = emptyList(),
) {

    val isLoading = items.any { it is OidLevelItemState.LevelNodeState && it.isLoading }
}
