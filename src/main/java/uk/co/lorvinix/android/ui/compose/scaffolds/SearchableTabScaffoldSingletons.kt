/*
 * Composables that build fixed SearchableTabScaffold screens with placeholder titles, empty search
 * text and do-nothing callbacks, one with two tabs and one with a single tab. Each scaffold's
 * content lambda receives the tab config and draws fixed padded text inside the scaffold's
 * BoxScope.
 */
package uk.co.lorvinix.android.ui.compose.scaffolds

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxScope
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewTab

@Composable
fun renderCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Close"
    )
}

@Composable
fun BoxScope.renderContentTab(config: TabConfig?) {
    Text("Content", modifier = Modifier.padding(16.dp))
}

@Composable
fun BoxScope.renderSingleTabContent(config: TabConfig?) {
    Text("Single Tab Content", modifier = Modifier.padding(16.dp))
}

@Composable
fun renderTitledScaffold() {
    // remember returns the same empty lambda on every recomposition, so the scaffold is not handed
    // a new callback object each time.
    val onSearchQueryChange = remember<(String) -> Unit> { {} }
    val onBack = remember { {} }
    // copy passes a second value whose count is 2 and leaves remoteSystems itself as it is.
    SearchableTabScaffold(
        title = "Title",
        tabs = listOf(
            SystemOverviewTab.localSystems,
            SystemOverviewTab.remoteSystems.copy(count = 2)
        ),
        searchText = "",
        onSearchChange = onSearchQueryChange,
        onRequestClose = onBack,
        content = { config -> renderContentTab(config) }
    )
}

@Composable
fun renderSingleTabScaffold() {
    val onSearchQueryChange = remember<(String) -> Unit> { {} }
    val onBack = remember { {} }
    // Same setup as the titled scaffold, but the tab list holds only localSystems.
    SearchableTabScaffold(
        title = "Single Tab",
        tabs = listOf(SystemOverviewTab.localSystems),
        searchText = "",
        onSearchChange = onSearchQueryChange,
        onRequestClose = onBack,
        content = { config -> renderSingleTabContent(config) }
    )
}
