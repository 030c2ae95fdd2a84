package uk.co.lorvinix.android.data.database

import android.os.Parcelable

/**
 * Base class for country and language representations in the app.
 * 
 * Provides a common interface for representing both countries and languages
 * with their display names and flag icons.
 * 
 * Implementations should provide:
 * - [name]: Display name
 * - [flag]: Drawable resource ID for country/language flag icon
 * 
 * @param code The locale code (language or country)
 */
abstract class CountryOrLanguage(open val code: String) : Parcelable {

    /** Display name for this country or language */
    abstract val name: String

    /** Drawable resource ID for the country/language flag icon */
    abstract val flag: Int
}
