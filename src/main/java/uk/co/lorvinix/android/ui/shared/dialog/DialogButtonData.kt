/*
 * Describes one dialog button by its key, label, style, accessibility description and whether a
 * click dismisses the dialog. The Parcelable support is written by hand so buttons can travel in
 * bundles. Companion factories build positive, negative and neutral buttons with preset styles and
 * descriptions, plus an Ok/Cancel pair read from string resources. writeToParcel and CREATOR must
 * read and write the fields in the same order.
 */
package uk.co.lorvinix.android.ui.shared.dialog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import uk.co.lorvinix.android.R

/**
 * @property key used to identify button
 * @property buttonStyleRes style resource id of the button
 * @property contentDescription description for talkback usage
 * @property dismissOnClick if `true`, clicking the button will dismiss the dialog
 */
data class DialogButtonData(
    val key: String,
    val text: String,
    @StyleRes val buttonStyleRes: Int,
    val contentDescription: String = "",
    val dismissOnClick: Boolean = true,
) : Parcelable {

    /**
     * Resolves the label from a string resource, while the description stays empty and
     * dismissOnClick stays true.
     */
    constructor(
        context: Context,
        keyButton: String,
        @StringRes titleRes: Int,
        @StyleRes styleRes: Int,
    ) : this(
        key = keyButton,
        text = context.getString(titleRes),
        buttonStyleRes = styleRes,
    )

    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel, and the boolean is stored as an
     * int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(text)
        dest.writeInt(buttonStyleRes)
        dest.writeString(contentDescription)
        dest.writeInt(if (dismissOnClick) 1 else 0)
    }

    companion object {
        /**
         * The positive, negative and neutral factories use the last three names as their default
         * keys.
         */
        val keyButtonKey = "keyButtonKey"

        val keyButtonPositive = "keyButtonPositive"

        val keyButtonNegative = "keyButtonNegative"

        val keyButtonNeutral = "keyButtonNeutral"

        /**
         * Positive and neutral buttons share the primary button style and differ only in their
         * default key and description.
         */
        fun positive(title: String, key: String = keyButtonPositive): DialogButtonData {
            return DialogButtonData(
                key = key,
                text = title,
                buttonStyleRes = R.style.AppTheme_DialogButton,
                contentDescription = "buttonActionPositive",
            )
        }

        /**
         * Uses the secondary button style, so in okCancel the Cancel button looks different from
         * Ok.
         */
        fun negative(title: String, key: String = keyButtonNegative): DialogButtonData {
            return DialogButtonData(
                key = key,
                text = title,
                buttonStyleRes = R.style.AppTheme_DialogButton_Secondary,
                contentDescription = "buttonActionNegative",
            )
        }

        fun neutral(title: String, key: String = keyButtonNeutral): DialogButtonData {
            return DialogButtonData(
                key = key,
                text = title,
                buttonStyleRes = R.style.AppTheme_DialogButton,
                contentDescription = "buttonActionNeutral",
            )
        }

        /**
         * Creates a pair of [DialogButtonData] with positive and negative ("Ok"/"Cancel")
         *
         * @param context context used to read string resources
         */
        fun okCancel(context: Context): List<DialogButtonData> {
            // Positive comes first, so index 0 is Ok and index 1 is Cancel.
            return listOf(
                positive(context.getString(R.string.dialog_ok)),
                negative(context.getString(R.string.dialog_cancel)),
            )
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogButtonData> {
            override fun createFromParcel(parcel: Parcel): DialogButtonData {
                // Reads the fields in write order, and any nonzero int for the last field becomes
                // true.
                return DialogButtonData(
                    key = parcel.readString()!!,
                    text = parcel.readString()!!,
                    buttonStyleRes = parcel.readInt(),
                    contentDescription = parcel.readString()!!,
                    dismissOnClick = parcel.readInt() != 0,
                )
            }

            // Returns an array of nulls of the requested size for typed-array unparcelling.
            override fun newArray(size: Int): Array<DialogButtonData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
