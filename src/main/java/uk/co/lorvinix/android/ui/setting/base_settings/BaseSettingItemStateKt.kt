@file:JvmName("BaseSettingItemStateKt")

package uk.co.lorvinix.android.ui.setting.base_settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BaseSettingItem(
    modifier: Modifier = Modifier,
    state: BaseSettingItemState,
    onClick: (BaseSettingItemState) -> Unit,
    onLongClick: (BaseSettingItemState) -> Unit,
) {
    // Groups always pass an empty highlight and no loading state, whatever their own fields hold,
    // and only call onClick. onLongClick reaches nodes only through onRefresh.
    when (state) {
        is BaseSettingItemState.BaseSettingGroupState -> SettingItemParent(
            modifier = modifier,
            id = state.id,
            name = state.name,
            highlight = "",
            indent = 0,
            enabled = state.enabled,
            tinted = state.tinted,
            isDeletable = false,
            isLoading = false,
            isPreset = true,
            onClick = { onClick(state) }
        )

        is BaseSettingItemState.BaseSettingNodeState -> SettingItemNode(
            modifier = modifier,
            id = state.id,
            name = state.name,
            value = state.value,
            highlight = "",
            indent = 0,
            enabled = state.enabled,
            tinted = state.tinted,
            endIconSpec = when {
                // Signal strength wins over the edit icon, so an editable node with a signal shows
                // only the wifi icon.
                state.signalStrength != null -> SettingItemEndIconSpec.WifiIcon(state.signalStrength)
                state.canEdit -> SettingItemEndIconSpec.EditIcon(false)
                else -> SettingItemEndIconSpec.None
            },
            isLoading = state.isLoading,
            onEdit = { onClick(state) },
            onRefresh = { onLongClick(state) },
        )
    }
}
