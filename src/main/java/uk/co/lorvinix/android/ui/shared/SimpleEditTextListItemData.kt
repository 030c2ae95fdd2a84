/*
 * Data for one editable list row, identified by its title for diffing; equality compares the
 * strings by value but positionData by reference.
 */
package uk.co.lorvinix.android.ui.shared

import app.binding.DiffableItem
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

class SimpleEditTextListItemData(
    val title: String,
    val hintText: String,
    private var text: String,
    var positionData: BaseListItemPositionData
) : DiffableItem {
    /**
     * Items with the same title count as the same row, even if their other fields differ.
     */
    override fun getIdentifier(): String = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleEditTextListItemData) return false
        if (title != other.title) return false
        if (hintText != other.hintText) return false
        if (text != other.text) return false
        // Reference comparison, so a positionData that is equal but a distinct instance makes the
        // items unequal.
        return positionData === other.positionData
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, each step multiplying by 31, so
        // equal items hash alike.
        var result = title.hashCode()
        result = result * 31 + hintText.hashCode()
        result = result * 31 + text.hashCode()
        result = result * 31 + positionData.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleEditTextListItemData(title=$title, hintText=$hintText, text=$text, positionData=$positionData)"
    }
}
