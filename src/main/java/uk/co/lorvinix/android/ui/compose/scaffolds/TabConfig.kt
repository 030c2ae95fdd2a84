package uk.co.lorvinix.android.ui.compose.scaffolds

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Configuration for a single tab in the reusable tab layout.
 *
 * @param id Identifier for the tab
 * @param titleRes String resource ID for the tab title
 * @param iconRes Drawable resource ID for the tab icon
 * @param count Optional count to display
 */
data class TabConfig(
    val id: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val count: Int? = null
)
