/*
 * Models an app language choice, identified by a language code, where a blank code or systemCode
 * means following the device. The companion's list, which ends with the blank system entry, is
 * used for lookups, and the two from-code functions differ only in how system and unknown codes
 * resolve. current reads the stored setting, and currentUsable swaps a system choice for the
 * device language via default. Flags map language codes to country flag drawables with a device
 * icon fallback.
 */
package uk.co.lorvinix.android.data.database

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import app.restart.AppContextHolder
import java.util.Locale
import uk.co.lorvinix.android.R

data class AppLanguage(override val code: String) : CountryOrLanguage(code) {
    override val flag: Int by lazy {
        // Most languages reuse the country flag with the same code, e.g. "de" gives
        // ic_flag_country_de; "da" and "sl" differ from their country codes, so they map to "dk"
        // and "si".
        val flag =
            when {
                code.isEmpty() -> "ic_language_device"
                code == systemCode -> "ic_language_device"
                code == "en" -> "ic_flag_language_$code"
                code == "da" -> "ic_flag_country_dk"
                code == "sl" -> "ic_flag_country_si"
                else -> "ic_flag_country_$code"
            }
        val c = AppContextHolder.context
        val res: Int = c.resources.getIdentifier(flag, "drawable", c.packageName)
        // A missing drawable yields 0 from getIdentifier, so any language without a flag shows the
        // device icon.
        if (res > 0) return@lazy res
        R.drawable.ic_language_device
    }

    override val name: String
        get() {
            return if (isSystem) {
                AppContextHolder.context.getString(R.string.language_select_none)
            } else {
                // The name is shown in the language itself, with its first letter uppercased, e.g.
                // "da" gives "Dansk".
                val res = Locale(code).getDisplayLanguage(Locale(code))
                res.replaceFirstChar { it.uppercase(Locale.ROOT) }
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    class Creator : Parcelable.Creator<AppLanguage> {
        override fun createFromParcel(parcel: Parcel): AppLanguage {
            return AppLanguage(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppLanguage?> {
            return arrayOfNulls(size)
        }
    }

    val isSystem: Boolean
        get() = code.isBlank() || code == systemCode

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLanguage> = Creator()
        val systemCode = "from_system"

        /**
         * The blank entry stands for the system choice and is matched by a blank stored setting.
         */
        val languages = listOf("da", "de", "en", "es", "fr", "it", "nl", "pl", "sk", "sl", "").map { AppLanguage(it) }

        /**
         * Known codes are copied from the list; unknown non-blank codes fall back to the
         * configured language.
         */
        fun fromCodeOrDeviceDefault(code: String) = when {
            code.isBlank() || code == systemCode -> default
            else -> languages.firstOrNull { it.code == code }?.let { AppLanguage(it.code) } ?: current
        }

        /**
         * Never resolves to the device language: "" returns the blank entry and any unlisted code,
         * including systemCode, returns AppLanguage(systemCode); both report isSystem.
         */
        fun fromCodeOrDeviceEmpty(code: String) = when {
            else -> languages.firstOrNull { it.code == code }?.let { AppLanguage(it.code) } ?: AppLanguage(systemCode)
        }

        val current: AppLanguage get() = languages.firstOrNull { it.code == Config.appLanguage }?.let { AppLanguage(it.code) } ?: default

        /**
         * Resolves a system choice to a concrete language, so callers get a real code rather than
         * "" or systemCode.
         */
        val currentUsable: AppLanguage
            get() {
                with(current) {
                    if (isSystem) return default
                    return this
                }
            }

        val default: AppLanguage
            get() {
                // Reads the system-wide configuration, so the device's first locale is used
                // regardless of any app-level locale; languages outside the list fall back to
                // "en".
                val languageCode = Resources.getSystem().configuration.locales.get(0).language
                return languages.firstOrNull { it.code == languageCode } ?: AppLanguage("en")
            }
    }
}
