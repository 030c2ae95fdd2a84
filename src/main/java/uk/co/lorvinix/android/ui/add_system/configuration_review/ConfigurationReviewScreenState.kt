/*
 * Immutable snapshot of the review screen, replaced through copy: image, sections, IP text,
 * network status and write progress.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.NetworkState

data class ConfigurationReviewScreenState(
    val imageUrl: String? = null,
    val imageRes: Int? = R.drawable.homing,
    val sections: List<ConfigurationSection> = emptyList(),
    val editableSections: List<EditableConfigurationSection> = emptyList(),
    val ipAddress: String = "",
    val networkState: NetworkState = NetworkState.NotLoaded,
    val progress: Float = 0f,
) {
    /**
     * True for a non-blank URL or a non-null, non-zero resource, so the default homing drawable
     * already makes it true.
     */
    val hasImage: Boolean
        get() = !imageUrl.isNullOrBlank() || (imageRes ?: 0) != 0
}
