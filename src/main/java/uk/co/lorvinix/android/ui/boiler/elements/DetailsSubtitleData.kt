/*
 * Subtitle data whose text is its identifier, so two subtitles with the same text count as one
 * item when diffed.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import app.binding.DiffableItem

data class DetailsSubtitleData(
    val content: String
): DiffableItem {
    override fun getIdentifier() = content
}
