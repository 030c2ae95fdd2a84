/*
 * Renders one row of the levels list by mapping an OidLevelItemState onto the shared setting-row
 * composables. Group states become expandable parent rows, and node states become value rows with
 * an optional trailing icon. Indentation depth comes from the number of parent ids, and both kinds
 * of row pass the same state object back to the caller's callbacks.
 */
package uk.co.lorvinix.android.ui.levels

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.lorvinix.android.ui.setting.base_settings.SettingItemEndIconSpec
import uk.co.lorvinix.android.ui.setting.base_settings.SettingItemNode
import uk.co.lorvinix.android.ui.setting.base_settings.SettingItemParent

@Composable
fun OidLevelItem(
    modifier: Modifier = Modifier,
    state: OidLevelItemState,
    highlight: String,
    onClick: (OidLevelItemState) -> Unit,
    onLongClick: (OidLevelItemState) -> Unit,
) {
    when (state) {
        is OidLevelItemState.LevelGroupState -> {
            SettingItemParent(
                modifier = modifier,
                id = state.id,
                name = state.name,
                highlight = highlight,
                depth = state.parentIds.size,
                isEnabled = state.enabled,
                isHighlighted = state.tinted,
                isCentered = false,
                isExpanded = state.expanded,
            ) {
                // Taps on a group go only to onClick, and groups never trigger onLongClick.
                onClick(state)
            }
        }
        is OidLevelItemState.LevelNodeState -> {
            // needsConfirmation outranks canEdit, so a node with both flags shows the confirmation
            // icon, and either icon carries needsRestart.
            val endIcon = when {
                state.needsConfirmation -> SettingItemEndIconSpec.ConfirmationIcon(
                    state.needsRestart
                )
                state.canEdit -> SettingItemEndIconSpec.EditIcon(
                    state.needsRestart
                )
                else -> SettingItemEndIconSpec.None
            }

            SettingItemNode(
                modifier = modifier,
                id = state.id,
                name = state.name,
                value = state.value,
                isEnabled = state.enabled,
                isHighlighted = state.tinted,
                depth = state.parentIds.size,
                isLoading = state.isLoading,
                highlight = highlight,
                endIconSpec = endIcon,
                onEdit = { onClick(state) },
                onLongClick = { onLongClick(state) }
            )
        }
    }
}
