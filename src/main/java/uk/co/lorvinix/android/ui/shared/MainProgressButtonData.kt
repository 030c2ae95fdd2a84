/*
 * Describes one progress button for a diffable list: label, optional icon and tint, info text,
 * loading and enabled flags, description and text size.
 */
package uk.co.lorvinix.android.ui.shared

import app.binding.DiffableItem
import uk.co.lorvinix.android.R

data class MainProgressButtonData(
    var text: String,
    var icon: Int? = null,
    var infoText: String = "",
    var loading: Boolean = false,
    var enabled: Boolean = true,
    var buttonTint: Int? = null,
    // color resource id
    var foregroundColor: Int = R.color.theme_brand_onPrimary,
    val id: String = text,
    val contentDescription: String = "",
    val contentDescriptionButtonSuffix: String = "InnerButton",
    val textSize: Float = 16f
) :
    DiffableItem {

    override fun getIdentifier(): String = id

    // No partial change payload is provided
    override fun getChangePayload(other: Any): String? {
        super.getChangePayload(other)
        return null
    }
}
