/*
 * Draws one settings row by checking the state's kind: a group goes to SettingItemParent as a
 * collapsed, uncentred row, and a node goes to SettingItemNode with its value and loading flag.
 * Both kinds use depth zero, and the row's tinted flag sets isHighlighted.
 */
@file:JvmName("BaseSettingItemStateKt")

package uk.co.lorvinix.android.ui.setting.base_settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A node's edit action calls onClick, so taps on groups and nodes reach callers through the same
 * callback.
 */
@Composable
fun BaseSettingItem(
    modifier: Modifier = Modifier,
    state: BaseSettingItemState,
    onClick: (BaseSettingItemState) -> Unit,
    onLongClick: (BaseSettingItemState) -> Unit,
) {
    // Groups always pass an empty highlight and no loading state, whatever their own fields hold,
    // and only call onClick. onLongClick reaches nodes only.
    when (state) {
        is BaseSettingItemState.BaseSettingGroupState -> SettingItemParent(
            modifier = modifier,
            id = state.id,
            name = state.name,
            highlight = "",
            depth = 0,
            isEnabled = state.enabled,
            isHighlighted = state.tinted,
            isCentered = false,
            isExpanded = false,
            onClick = { onClick(state) }
        )

        is BaseSettingItemState.BaseSettingNodeState -> SettingItemNode(
            modifier = modifier,
            id = state.id,
            name = state.name,
            value = state.value,
            highlight = "",
            depth = 0,
            isLoading = state.isLoading,
            isEnabled = state.enabled,
            isHighlighted = state.tinted,
            endIconSpec = when {
                // Signal strength wins over edit: a node with both a signal strength and canEdit
                // shows only the WifiIcon spec, and a node with neither shows no end icon.
                state.signalStrength != null -> SettingItemEndIconSpec.WifiIcon(state.signalStrength)
                state.canEdit -> SettingItemEndIconSpec.EditIcon(false)
                else -> SettingItemEndIconSpec.None
            },
            onEdit = { onClick(state) },
            onLongClick = { onLongClick(state) },
        )
    }
}
