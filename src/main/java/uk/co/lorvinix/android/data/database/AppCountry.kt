/*
 * Models a selectable app country, identified by a lowercase region code, that can be written to
 * and read from a Parcel. The companion's fixed list drives lookups by code or by localized name,
 * and unknown input falls back to the configured country, then to the device's country, then to
 * "at". The code "zz" and a blank code both stand for no country. Flag and display name are
 * resolved from the code through resources and Locale.
 */
package uk.co.lorvinix.android.data.database

import android.os.Parcel
import android.os.Parcelable
import app.restart.AppContextHolder
import java.util.Locale
import uk.co.lorvinix.android.R

data class AppCountry(override val code: String) : CountryOrLanguage(code) {
    /**
     * Looks up a drawable named after the code, e.g. "gb" gives ic_flag_country_gb; getIdentifier
     * returns 0 when no such drawable exists, so the generic flag is used instead.
     */
    override val flag: Int by lazy {
        if (code.isNotBlank() && code != "zz") {
            val c = AppContextHolder.context
            val res: Int = c.resources.getIdentifier(
                    "ic_flag_country_$code", "drawable", c.packageName
            )
            if (res != 0) {
                return@lazy res
            }
        }
        R.drawable.ic_flag_country_default
    }

    override val name: String
        get() {
            return if (code.isBlank() || code == "zz") {
                AppContextHolder.context.getString(R.string.country_select_none)
            } else {
                // Region-only locale, so the name follows the device language, e.g. "de" under an
                // English default gives "Germany".
                Locale("", code).getDisplayName(Locale.getDefault())
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the code is written; createFromParcel rebuilds the object from it and throws if the
        // string read back is null.
        dest.writeString(code)
    }

    class Creator : Parcelable.Creator<AppCountry> {
        override fun createFromParcel(parcel: Parcel): AppCountry {
            return AppCountry(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppCountry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * "zz" (no country) and a few fixed codes come first, the rest follows sorted by code
         */
        val countries: List<AppCountry> = listOf(
            "be", "cl", "cz", "dk", "ee", "es", "fi", "fr", "gb", "hu", "ie", "it", "lt",
            "lu", "lv", "mn", "nl", "no", "pl", "pt", "se", "si", "sk", "ua", "us"
        ).sorted().toMutableList().also { it.addAll(0, listOf("zz", "at", "de", "ch")) }.map { AppCountry(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<AppCountry> = Creator()

        /**
         * Unknown codes resolve to the configured country rather than to the default.
         */
        fun fromCode(code: String) = when {
            code.isBlank() -> default
            code == "zz" -> default
            else -> countries.firstOrNull { it.code == code }?.let { AppCountry(it.code) } ?: current
        }

        /**
         * Compares against localized display names, ignoring case, so it only matches in the
         * locale that produced the name.
         */
        fun fromName(name: String) = when {
            name.isBlank() -> default
            else -> countries.firstOrNull { it.name.lowercase() == name.lowercase() }?.let { AppCountry(it.code) } ?: current
        }

        val current
            get() = countries.firstOrNull { it.code == Config.appCountry }?.let { AppCountry(it.code) } ?: default

        /**
         * Skips "zz" and matches the device locale's country case-insensitively, e.g. Locale
         * country "FR" gives "fr"; unlisted countries give "at".
         */
        val default
            get() = countries.firstOrNull { it.code.isNotBlank() && it.code != "zz" && it.code.equals(Locale.getDefault().country, ignoreCase = true) } ?: AppCountry("at")
    }
}
