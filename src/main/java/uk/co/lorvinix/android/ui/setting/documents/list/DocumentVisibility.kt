/*
 * Describes whether a document is external or internal, with a label, a colour, and the text and
 * icon for switching it to the other state.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uk.co.lorvinix.android.R

enum class DocumentVisibility(
    @StringRes val stringRes: Int,
    @ColorRes val colorRes: Int,
    @StringRes val changeStringRes: Int,
    @DrawableRes val changeIconRes: Int,
) {
    EXTERNAL(
        stringRes = R.string.FIELD_PUB_LBL,
        colorRes = R.color.cBabyBlue,
        changeStringRes = R.string.FIELD_INT_CHG,
        changeIconRes = R.drawable.ic_not_published
    ),
    INTERNAL(
        stringRes = R.string.FIELD_INT_LBL,
        colorRes = R.color.cWheatCrunch,
        changeStringRes = R.string.FIELD_PUB_CHG,
        changeIconRes = R.drawable.ic_publish
    );

    companion object {
        /**
         * Maps true to EXTERNAL and false to INTERNAL; null stays null, which DocumentState stores
         * as-is.
         */
        fun fromExternalBoolean(external: Boolean?) = when (external) {
            null -> null
            true -> EXTERNAL
            false -> INTERNAL
        }
    }
}
