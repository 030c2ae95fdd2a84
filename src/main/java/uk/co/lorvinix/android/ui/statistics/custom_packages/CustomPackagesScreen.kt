/*
 * Draws a screen where the user ticks package options, with a header, an optional tab row for
 * switching package type and a pair of buttons at the bottom. It keeps no selection state of its
 * own: everything shown comes from CustomPackagesState. Tab changes, row taps, checkbox changes
 * and the second button go back through onEvent as CustomPackagesEvent values, while the close
 * icon calls onClose and the first button calls onConfirm. A ticked box only changes once the
 * caller passes in new state. The separate events flow is turned into a true/false stream for the
 * max-units notice.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.compose.elements.CloseButton
import uk.co.lorvinix.android.ui.compose.helpers.maxContentWidth
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.components.MaxUnitsReachedComposable
import uk.co.lorvinix.android.ui.statistics.components.StatisticsTabRow
import uk.co.lorvinix.android.utils.extensions.text

/**
 * With a 48dp touch target around a 20dp box, the target reaches (48 - 20) / 2 = 14dp past the box
 * on each side, so the row's end padding becomes 24 - 14 = 10dp. The box's visible edge then lines
 * up with the 24dp start inset.
 */
private val minimumInteractiveComponentSize = 48.dp
private val checkboxContentSize = 20.dp

@Composable
fun CustomPackagesScreen(
        state: CustomPackagesState,
        onEvent: (CustomPackagesEvent) -> Unit,
        events: Flow<CustomPackagesUiEvent>,
        onClose: () -> Unit,
        onConfirm: () -> Unit
) {
    Column(
            modifier = Modifier.maxContentWidth()
    ) {
        // The title is centred and has 48dp of horizontal padding on both sides. This keeps it
        // centred and leaves room at the end, where the close button is drawn over the same Box.
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                                top = 24.dp,
                                bottom = 16.dp
                        )
                        .padding(
                                horizontal = 24.dp
                        )
        ) {
            Text(
                    text = stringResource(R.string.deb_additional_packaging),
                    modifier = Modifier
                            .align(Alignment.Center)
                            .padding(
                                    horizontal = 48.dp
                            ),
                    color = colorResource(R.color.darkGreen),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp
            )
            CloseButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = onClose
            )
        }
        // With zero or one package types no tabs are drawn, and the list just shows whatever
        // state.visibleOptions holds.
        if (state.packageTypes.size > 1) {
            StatisticsTabRow(
                    modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 16.dp),
                    entries = state.packageTypes,
                    selectedEntry = state.packageType,
                    onEntrySelected = { onEvent(CustomPackagesEvent.SelectPackageType(it)) }
            )
        }
        // weight(1f) makes the list take all the height left between the header and the button
        // row, so the buttons stay at the bottom and only the list scrolls.
        LazyColumn(
                modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.0f),
                verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Options that can't be selected fade to 30% opacity, and changes to isSelectable
            // animate rather than jump. The fade does not turn off clicks: the row and the
            // checkbox still send SetSelectionState through onEvent.
            items(state.visibleOptions) { option ->
                val alpha by animateFloatAsState(if (option.isSelectable) 1.0f else 0.3f)
                Row(
                        modifier = Modifier.animateItem()
                                .alpha(alpha)
                                .clickable {
                                    // Sends the opposite of the value currently shown, so a tap on
                                    // the row flips it. The state that comes back decides the new
                                    // checkbox value.
                                    onEvent(CustomPackagesEvent.SetSelectionState(option, !option.isSelected))
                                }
                                .padding(vertical = 8.dp)
                                // The checkbox's touch target is wider than its box, so the end padding is reduced
                                .padding(
                                        start = 24.dp,
                                        end = 24.dp - (minimumInteractiveComponentSize - checkboxContentSize) / 2
                                ),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                            modifier = Modifier.weight(1.0f)
                    ) {
                        Text(
                                text = option.option.metadata.name.text,
                                color = MyComfortTheme.colors.onBackground,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                        )
                        // This is the secondary line: component name, a dot separator, then the
                        // unit.
                        Row(
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight with fill = false lets a long component name shrink and end
                            // in an ellipsis, so the unit keeps its full width. A short name takes
                            // only its natural width, so the dot and unit sit right after it.
                            Text(
                                    text = option.component.componentName.text,
                                    modifier = Modifier.weight(1.0f, fill = false),
                                    color = AppColors.theme_text_secondary,
                                    fontSize = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                            )
                            Box(
                                    modifier = Modifier
                                            .size(2.dp)
                                            .background(AppColors.theme_text_secondary, CircleShape)
                            )
                            Text(
                                    text = option.option.metadata.unit.text,
                                    color = AppColors.theme_text_secondary,
                                    fontSize = 12.sp
                            )
                        }
                    }
                    // Unlike the row click, this passes the checkbox's own new value rather than
                    // flipping it, but it sends the same event type. That lets either control
                    // drive the same state change.
                    Checkbox(
                            checked = option.isSelected,
                            onCheckedChange = {
                                onEvent(CustomPackagesEvent.SetSelectionState(option, it))
                            },
                            colors = CheckboxDefaults.colors(checkmarkColor = Color.White)
                    )
                }
            }
        }
        // Both buttons have weight 1f, so they split the width evenly inside the 16dp padding.
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
        ) {
            // Calls onConfirm rather than sending an event, and stays disabled while
            // state.selected is empty.
            MainProgressButtonComposable(
                    modifier = Modifier.weight(1.0f),
                    showLoading = false,
                    text = stringResource(R.string.select_all),
                    enabled = !state
                            .selected
                            .isEmpty(),
                    onClick = { onConfirm() }
            )
            // Sends DeselectAll through onEvent. The label and tint are set by resource id, which
            // sets it apart from the first button.
            MainProgressButtonComposable(
                    modifier = Modifier.weight(1.0f),
                    showLoading = false,
                    text = stringResource(R.string.deselect_all),
                    foregroundColor = R.color.theme_brand_background_alternating,
                    buttonTint = R.color.darkGreen,
                    onClick = {
                        onEvent(CustomPackagesEvent.DeselectAll)
                    }
            )
        }
    }
    // Placed after the Column rather than inside it, so it is laid out at the caller's level. Each
    // UI event becomes true if it is MaxUnitsReached and false for any other event.
    MaxUnitsReachedComposable(
            events
                    .map {
                        it is CustomPackagesUiEvent.MaxUnitsReached
                    }
    )
}
