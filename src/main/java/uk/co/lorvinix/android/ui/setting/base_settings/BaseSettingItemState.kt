/*
 * Models each row of a settings list as either a group or a node, and each row carries an id and a
 * loading flag.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import uk.co.lorvinix.android.ui.add_system.SignalStrength

sealed interface BaseSettingItemState {
    val id: String
    val isLoading: Boolean

    data class BaseSettingGroupState(
        override val id: String,
        val name: String,
        val highlight: String = "",
        val tinted: Boolean = true,
        val enabled: Boolean = true,
        override val isLoading: Boolean = false,
    ) : BaseSettingItemState

    data class BaseSettingNodeState(
        override val id: String,
        val name: String,
        val highlight: String = "",
        val tinted: Boolean = true,
        val canEdit: Boolean = false,
        val value: String,
        // A node without a value yet is shown as loading
        override val isLoading: Boolean = value.isBlank(),
        val signalStrength: SignalStrength? = null,
    ) : BaseSettingItemState {
        /**
         * A node is enabled only when its value is neither blank nor a lone dash, so a node with a
         * blank value is both loading and disabled by default.
         */
        val enabled: Boolean get() = value.isNotBlank() && value != "-"
    }
}
