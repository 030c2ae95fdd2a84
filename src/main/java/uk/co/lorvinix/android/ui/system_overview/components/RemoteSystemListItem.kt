/*
 * Draws one row of the remote system list as a card with a selection marker, the system name and
 * address, and a directions button. When the model is null while loading, the row becomes a
 * placeholder that cannot be clicked, and defaultPlaceholder draws over its text areas. A loaded
 * row passes its SystemModel to onSelect when tapped. The directions button gets the address from
 * getAddress and passes it to showMapIntent, using the Context captured during composition. The
 * card and its children use test tags that share one prefix built from the system name.
 */
package uk.co.lorvinix.android.ui.system_overview.components

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.compose.defaultPlaceholder
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel
import uk.co.lorvinix.android.utils.extensions.cleanStringAsId
import uk.co.lorvinix.android.utils.extensions.contentDescription
import uk.co.lorvinix.android.utils.extensions.showMapIntent

@Composable
fun RemoteSystemListItem(
    model: SystemUiModel?,
    isLoading: Boolean,
    onSelect: (SystemModel?) -> Unit,
    searchText: String,
    modifier: Modifier = Modifier
) {
    // Read here because a CompositionLocal can only be read during composition; the IconButton's
    // onClick lambda runs later and uses this captured Context.
    val context: Context = LocalContext.current
    // A loading row without data is shown as a placeholder and cannot be clicked
    val isActionDisabled = remember(isLoading, model?.system?.id) { isLoading && model == null }
    // Keyed on model and onSelect so the clickable lambda is rebuilt when either changes. A
    // placeholder row gets the caller's modifier unchanged, so it shows no ripple and never calls
    // onSelect.
    val finalModifier = remember(isActionDisabled, onSelect, model, modifier) {
        if (isActionDisabled) modifier else modifier.clickable { onSelect(model!!.system) }
    }

    // Prefix for this row's content descriptions. Rows without a name, such as every placeholder,
    // all fall back to NONE, so several rows can carry the same tags.
    val contentId = remember(model?.system?.name) {
        model?.system?.name?.cleanStringAsId() ?: "NONE"
    }

    // The clickable comes before both padding modifiers, so the touch area also covers the outer
    // padding around the card.
    Card(
        modifier = finalModifier
            .contentDescription("remoteSystemItem$contentId")
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding_list))
            .padding(dimensionResource(R.dimen.margin_padding_size_small)),
        backgroundColor = MaterialTheme.colors.background
    ) {
        // The fixed height keeps placeholder rows and loaded rows the same size.
        Row(
            modifier = Modifier.height(62.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placeholders never show as active, because their model is null.
            SelectedSystemIcon(
                modifier = Modifier.padding(end = dimensionResource(R.dimen.margin_padding_size_tiny)),
                activeSystem = model != null && model.isSelected
            )
            Column(Modifier.weight(1.0f).padding(start = dimensionResource(R.dimen.margin_padding_size_xlarge))) {
                SystemTitle(
                    name = model?.system?.name ?: "",
                    searchText = searchText,
                    modifier = Modifier
                        .contentDescription("${contentId}TitleLabel")
                        .animateContentSize()
                        .defaultPlaceholder(isActionDisabled, 0.6f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.height(2.dp))

                // A placeholder row always keeps the second line so that its placeholder block is
                // drawn. A loaded row shows it only when getAddress returns non-blank text, so an
                // address of three spaces hides the line.
                if (isActionDisabled || !model?.system?.getAddress().isNullOrBlank()) {
                    val address = model?.system?.getAddress() ?: ""

                    Text(
                        text = address,
                        modifier = Modifier
                            .contentDescription("${contentId}InfoLabel")
                            .animateContentSize()
                            .defaultPlaceholder(isActionDisabled, 0.9f),
                        color = AppColors.theme_text_hint,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MyComfortTheme.typography.body2.copy(fontWeight = FontWeight.Normal)
                    )
                }
            }
            // Enabled only for a non-blank address, and onClick repeats the blank check before
            // calling showMapIntent.
            IconButton(
                onClick = {
                    model?.system?.getAddress()?.let { address ->
                        address.takeIf { it.isNotBlank() }?.let { safeAddress ->
                            context.showMapIntent(safeAddress)
                        }
                    }
                },
                modifier = Modifier.contentDescription("${contentId}NavigationIcon"),
                enabled = !model?.system?.getAddress().isNullOrBlank()
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_directions),
                    contentDescription = "${contentId}NavigationIconLabel"
                )
            }
        }
    }
}
