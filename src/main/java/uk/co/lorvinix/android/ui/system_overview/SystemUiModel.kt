/*
 * Pairs a system model with UI-only selection state and a list position.
 */
package uk.co.lorvinix.android.ui.system_overview

import uk.co.lorvinix.android.data.system.model.SystemModel

data class SystemUiModel(val system: SystemModel, val isSelected: Boolean = false, val position: Int = 0) {
    companion object {
        /**
         * The position is left at its default of 0.
         */
        fun fromSystemModel(model: SystemModel, isSelected: Boolean): SystemUiModel {
            return SystemUiModel(model, isSelected)
        }
    }
}
