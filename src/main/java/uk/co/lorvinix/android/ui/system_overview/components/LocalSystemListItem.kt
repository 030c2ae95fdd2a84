/*
 * Draws one row of the local systems list: a logo with the system's position on it, the system
 * name passed to SystemTitle along with the current search text, and a selection icon set by
 * isSelected. The caller's modifier is applied first on the Surface, so a click modifier from the
 * list covers the whole row.
 */
package uk.co.lorvinix.android.ui.system_overview.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel
import uk.co.lorvinix.android.utils.extensions.cleanStringAsId
import uk.co.lorvinix.android.utils.extensions.contentDescription

@Composable
fun LocalSystemListItem(
	systemUiModel: SystemUiModel,
	searchText: String,
	modifier: Modifier = Modifier
) {

	// When the name is null, the chain stops before cleanStringAsId and the tag falls back to
	// "NONE"; the title tag below uses the same fallback.
	val testTag = systemUiModel.system.name?.cleanStringAsId() ?: "NONE"

	// Padding comes after fillMaxWidth, so the item keeps its full width while the horizontal list
	// padding insets its contents.
	Surface(
		modifier = modifier
			.contentDescription("localSystemItem" + testTag)
			.fillMaxWidth()
			.padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding_list)),
		color = MaterialTheme.colorScheme.background
	) {
		Row(
			modifier = Modifier
				.padding(horizontal = dimensionResource(id = R.dimen.margin_padding_size_medium)),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			// Logo with the system's position drawn on top of it
			Box(
				contentAlignment = Alignment.Center
			) {
				Image(painter = painterResource(id = R.drawable.ic_lorvinix_logo_scaled), contentDescription = null)
				// The position is printed as plain digits, so position 2 shows "2"; models built
				// through fromSystemModel show "0".
				Text(
					text = "${systemUiModel.position}",
					style = MyComfortTheme.typography.subtitle2.copy(
						color = AppColors.brand_fireEngineRed,
						fontSize = 10.sp
					)
				)
			}
			// weight(1f) gives the title all the width left after the logo and icon, which keeps
			// the icon at the end of the row.
			SystemTitle(
				systemUiModel.system.name ?: "",
				searchText,
				modifier = Modifier
					.contentDescription((systemUiModel.system.name?.cleanStringAsId() ?: "NONE") + "TitleLabel")
					.weight(1f)
					.padding(
						horizontal = dimensionResource(id = R.dimen.margin_padding_size_medium_small),
						vertical = dimensionResource(id = R.dimen.margin_padding_size_small)
					)
			)
			SelectedSystemIcon(
				activeSystem = systemUiModel.isSelected
			)
		}
	}
}
