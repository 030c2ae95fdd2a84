/*
 * Defines solar operating modes with icon and label resources and the integer key used when
 * writing and storing a mode, parsed from either that key or the enum name.
 */
package uk.co.lorvinix.android.data.solar.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import uk.co.lorvinix.android.R

@Keep
enum class SolarOperatingMode(
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    val key: Int
) {
    standby(R.drawable.baseline_stop_circle_24, R.string.standby, 0),
    automatic(R.drawable.auto_mode, R.string.solar_operating_mode_automatic, 2),
    unknown(R.drawable.question, R.string.unknown, 999);

    companion object {
        fun parse(key: Int?) : SolarOperatingMode {
            // Null or unlisted keys, such as 1, give unknown rather than standby.
            return entries.firstOrNull { key != null && it.key == key } ?: unknown
        }

        fun parse(name: String): SolarOperatingMode {
            // Matches the exact, case-sensitive enum name, e.g. "automatic"; anything else gives
            // unknown.
            return SolarOperatingMode.entries.firstOrNull { it.name == name } ?: SolarOperatingMode.unknown
        }
    }
}
