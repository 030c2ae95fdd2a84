/*
 * Read-only review section: a subtitle heading over a list of title and value info rows.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review

import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData

data class ConfigurationSection(
    val title: DetailsSubtitleData,
    val elements: List<SimpleInfoListItemData>,
)
