/*
 * Holds the levels screen's UI state: a loading flag, the search text, the selected page and one
 * page state per page type, each carrying its own tab config. The tabs property builds the visible
 * tab bar from each page's enabled flag.
 */
package uk.co.lorvinix.android.ui.levels

import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

/**
 * Page defaults read searchQuery only at construction; copy(searchQuery = ...) keeps the existing
 * pages, so their searchQuery must be updated separately.
 */
data class LevelsScreenState(
    val isLoading: Boolean = true,
    val searchQuery: String = "",
    val selectedPage: LevelPageType = LevelPageType.INFO,
    val infoPage: LevelsPageScreenState = LevelsPageScreenState(
        tabConfig = LevelsScreenTabs.info,
        pageType = LevelPageType.INFO,
        searchQuery = searchQuery
    ),
    val operatorPage: LevelsPageScreenState = LevelsPageScreenState(
        tabConfig = LevelsScreenTabs.operator,
        pageType = LevelPageType.OPERATOR,
        searchQuery = searchQuery,
    ),
    val servicePage: LevelsPageScreenState = LevelsPageScreenState(
        tabConfig = LevelsScreenTabs.service,
        pageType = LevelPageType.SERVICE,
        searchQuery = searchQuery
    )
) {
    /**
     * While loading there are no tabs. Otherwise tabs keep the fixed order info, operator, service
     * and skip disabled pages, so disabling only operator gives [info, service].
     */
    val tabs: List<TabConfig>
        get() = if (isLoading) emptyList()
        else buildList {
            if (infoPage.enabled) add(infoPage.tabConfig)
            if (operatorPage.enabled) add(operatorPage.tabConfig)
            if (servicePage.enabled) add(servicePage.tabConfig)
        }
}
