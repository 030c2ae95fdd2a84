/*
 * Holds what is needed to show a coachmark over a view: which coachmark, the view's rectangle in
 * window coordinates, and the string resource for the dismiss button. fromView works out that
 * rectangle from a live view. writeToParcel and CREATOR parcel the three fields by hand and must
 * keep the same order.
 */
package uk.co.lorvinix.android.ui.coachmarks

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import uk.co.lorvinix.android.R

data class CoachmarkLaunchData(
    val info: Coachmarks,
    val locationOnScreen: Rect,
    val buttonRes: Int,
) : Parcelable {
    /**
     * The write order here is info, rectangle, then button resource, and createFromParcel reads in
     * exactly that order; changing one without the other mixes up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(info, flags)
        dest.writeParcelable(locationOnScreen, flags)
        dest.writeInt(buttonRes)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * For example, a 200x50 view at window position (40, 100) with extraVerticalOffset 16
         * gives Rect(40, 116, 240, 166).
         */
        fun fromView(
            view: View,
            info: Coachmarks,
            extraVerticalOffset: Int = 0,
            buttonRes: Int = R.string.general_got_it,
        ) = CoachmarkLaunchData(
            info = info,
            locationOnScreen = Rect().also { result ->
                val pointer = IntArray(2)
                // Measure the unrotated position, then restore the rotation
                val originalRotation = view.rotation
                // getLocationInWindow takes the view's rotation into account, so rotation is set
                // to zero before measuring and put back right after.
                view.rotation = 0f
                view.getLocationInWindow(pointer)
                view.rotation = originalRotation
                // The offset is added to the top before the bottom is derived from it, so the
                // whole rectangle moves down and keeps the view's height.
                pointer[1] += extraVerticalOffset

                result.left = pointer[0]
                result.top = pointer[1]
                result.right = result.left + view.width
                result.bottom = result.top + view.height
            },
            buttonRes = buttonRes
        )

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<CoachmarkLaunchData> {
            // The double-bang operators throw if either parcelable field comes back null.
            override fun createFromParcel(parcel: Parcel): CoachmarkLaunchData {
                return CoachmarkLaunchData(
                    info = parcel.readParcelable(CoachmarkLaunchData::class.java.classLoader)!!,
                    locationOnScreen = parcel.readParcelable(CoachmarkLaunchData::class.java.classLoader)!!,
                    buttonRes = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CoachmarkLaunchData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
