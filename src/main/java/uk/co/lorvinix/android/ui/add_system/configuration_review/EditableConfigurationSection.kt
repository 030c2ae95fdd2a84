/*
 * Editable review section: a subtitle heading over text-entry rows, used for the IP address field.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review

import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.shared.SimpleEditTextListItemData

data class EditableConfigurationSection(
    val title: DetailsSubtitleData,
    val elements: List<SimpleEditTextListItemData>,
)
