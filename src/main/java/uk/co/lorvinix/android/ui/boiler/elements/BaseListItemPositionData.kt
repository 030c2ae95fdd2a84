/*
 * Marks where a row sits in a grouped list, so each position picks its own background drawable and
 * whether a divider follows it.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import androidx.annotation.DrawableRes
import app.binding.DiffableItem
import uk.co.lorvinix.android.R

enum class BaseListItemPositionData: DiffableItem {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE;

    @get:DrawableRes
    val backgroundRes:Int get() {
        return when(this) {
            TOP -> R.drawable.r_top_light
            MIDDLE -> R.drawable.r_middle_light
            BOTTOM -> R.drawable.r_bottom_light
            SINGLE -> R.drawable.r_item_light
        }
    }

    /**
     * The identifier is the constant's name, such as "TOP", so each position is a distinct and
     * stable item when lists are diffed.
     */
    override fun getIdentifier() = this.toString()

    /**
     * True only for TOP and MIDDLE, because more rows follow them; BOTTOM and SINGLE end the
     * group.
     */
    val divider:Boolean get() {
        return this == TOP || this == MIDDLE
    }
}
