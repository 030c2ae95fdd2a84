/*
 * Renders the given SystemUiModel list lazily, with one LocalSystemListItem per entry, and reports
 * a tap as that system's id through onSelect; every item gets the same search text.
 */
package uk.co.lorvinix.android.ui.system_overview.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel

@Composable
fun LocalSystemsList(
	systems: List<SystemUiModel>,
	onSelect: (String) -> Unit,
	searchText: String,
	modifier: Modifier = Modifier
) {
	// The clickable is set on each item's modifier, so tapping anywhere in the row sends that
	// item's system id.
	LazyColumn(
		modifier = modifier
			.fillMaxWidth(),
		contentPadding = PaddingValues(vertical = dimensionResource(id = R.dimen.margin_padding_size_xsmall)),
		content = {
			items(systems) { system ->
				LocalSystemListItem(
					systemUiModel = system,
					searchText = searchText,
					modifier = Modifier
						.fillParentMaxWidth()
						.clickable(onClick = {
							onSelect(system.system.id)
						})
				)
			}
		}
	)
}

/**
 * Two sample rows, one selected at position 1 and one left unselected at position 2, so that both
 * icon states and both position labels can be seen.
 */
private val previewSystems = listOf(
	SystemUiModel(
		system = SystemModel(
			id = "",
			name = "System name",
			city = "City",
			status = null,
			ipAddress = null,
			serialNumber = ""
		),
		isSelected = true,
		position = 1
	),
	SystemUiModel(
		system = SystemModel(
			id = "",
			name = "Second system name",
			city = "Second City",
			status = null,
			ipAddress = null,
			serialNumber = ""
		),
		position = 2
	)
)
